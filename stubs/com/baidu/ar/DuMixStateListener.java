// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): engine state callbacks.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public interface DuMixStateListener {
    void onInputSurfaceTextureAttach(SurfaceTexture surfaceTexture);
}
