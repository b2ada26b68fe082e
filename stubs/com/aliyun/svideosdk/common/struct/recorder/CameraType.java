// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): which camera.
package com.aliyun.svideosdk.common.struct.recorder;

public enum CameraType { BACK, FRONT }
