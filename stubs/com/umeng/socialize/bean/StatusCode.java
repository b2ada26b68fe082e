// Stand-in for the legacy Umeng social SDK 4.x (not served by any registry): the result code of a finished post.
package com.umeng.socialize.bean;

public class StatusCode {
    public static final int ST_CODE_SUCCESSED = 200;
}
