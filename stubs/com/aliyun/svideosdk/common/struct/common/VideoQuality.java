// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): output quality.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoQuality { SSD, HD, SD, LD, PD, EPD }
