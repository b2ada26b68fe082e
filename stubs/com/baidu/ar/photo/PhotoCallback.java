// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): answer of takePicture.
package com.baidu.ar.photo;

public interface PhotoCallback {
    void onPictureTake(boolean success, String filePath);
}
