// Stand-in for the Aliyun player SDK (AliPlayer; not served by any registry): one media track.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public int index;
    public String description;
}
