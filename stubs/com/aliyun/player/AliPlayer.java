// Stand-in for the Aliyun player SDK (AliPlayer; not served by any registry): the URL player.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);
}
