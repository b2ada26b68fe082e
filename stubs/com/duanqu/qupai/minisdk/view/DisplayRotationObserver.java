// Stand-in for the Qupai (duanqu) short-video SDK (not served by any registry): reports the device rotation (0/90/180/270)
// from the orientation sensor whenever it changes.
package com.duanqu.qupai.minisdk.view;

import android.content.Context;
import android.view.OrientationEventListener;

public abstract class DisplayRotationObserver {
    private final OrientationEventListener listener;
    private int rotation = -1;

    public DisplayRotationObserver(Context context) {
        listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                int r = ((orientation + 45) / 90 % 4) * 90;
                if (r != rotation) {
                    rotation = r;
                    onRotationChange(r);
                }
            }
        };
    }

    public boolean start() {
        if (!listener.canDetectOrientation()) {
            return false;
        }
        listener.enable();
        return true;
    }

    public void stop() {
        listener.disable();
    }

    protected abstract void onRotationChange(int rotation);
}
