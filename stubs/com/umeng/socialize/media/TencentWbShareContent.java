// Stand-in for the legacy Umeng social SDK 4.x (not served by any registry): Tencent Weibo share content.
package com.umeng.socialize.media;

public class TencentWbShareContent extends BaseShareContent {
    public TencentWbShareContent(UMImage image) {
        super(image);
    }
}
