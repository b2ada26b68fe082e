// Stand-in for the legacy Umeng social SDK 4.x (not served by any registry): WeChat share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
