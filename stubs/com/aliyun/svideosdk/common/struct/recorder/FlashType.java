// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): flash mode.
package com.aliyun.svideosdk.common.struct.recorder;

public enum FlashType { ON, OFF, AUTO, TORCH }
