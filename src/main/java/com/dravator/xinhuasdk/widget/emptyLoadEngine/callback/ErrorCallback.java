/*
 * Failed-load state page: it supplies only its layout, so a tap on it asks the screen to reload.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import com.dravator.xinhuasdk.R;

/**
 * Load-error page (layout_empty_error: ivEmptyError, tvEmptyError).
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_error;
    }
}
