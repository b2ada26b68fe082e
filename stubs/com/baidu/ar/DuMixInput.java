// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): the camera texture the engine reads.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixInput {
    private final SurfaceTexture inputSurfaceTexture;
    private final int inputWidth;
    private final int inputHeight;
    private boolean frontCamera;

    public DuMixInput(SurfaceTexture inputSurfaceTexture, int inputWidth, int inputHeight) {
        this.inputSurfaceTexture = inputSurfaceTexture;
        this.inputWidth = inputWidth;
        this.inputHeight = inputHeight;
    }

    public SurfaceTexture getInputSurfaceTexture() {
        return inputSurfaceTexture;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }
}
