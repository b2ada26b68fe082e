// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): how the picture fits the frame.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoDisplayMode { SCALE, FILL }
