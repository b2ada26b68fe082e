// Stand-in for the Baidu robot SDK (not served by any registry; its HttpManager is in the tree): a response
// of the robot service. No request is ever made here, so it carries nothing.
package com.baidu.robot.framework.network.http;

public class BaseResponse {
}
