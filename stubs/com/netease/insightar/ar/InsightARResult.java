// Stand-in for the NetEase Insight AR SDK (not served by any registry; its InsightARSession is in the tree): one tracking result of the engine.
package com.netease.insightar.ar;

public class InsightARResult {
}
