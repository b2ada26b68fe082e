// Stand-in for the legacy Umeng social SDK 4.x (not served by any registry): Weibo share content.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
    public SinaShareContent(UMImage image) {
        super(image);
    }
}
