package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import android.content.Context;
import android.view.View;

import com.dravator.xinhuasdk.R;

/**
 * Loading page (layout_empty_loading: a Loading spinner and tvEmptyLoading). A tap on it
 * does not reload.
 */
public class ProgressCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
