// Stand-in for the Aliyun player SDK (AliPlayer; not served by any registry): kinds of info events.
package com.aliyun.player.bean;

public enum InfoCode { Unknown, LoopingStart, BufferedPosition, CurrentPosition, AutoPlayStart, CacheSuccess, CacheError }
