package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import android.content.Context;
import android.view.View;

/**
 * Gets a state page's view to fill it in (image, text, extra rows) before or while it shows.
 */
public interface OnReloadListener {

    void onBind(Context context, View contentView);
}
