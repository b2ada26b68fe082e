// Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView, JitPack only): tap callback with
// the tap position in the view.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
