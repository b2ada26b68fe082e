/*
 * Empty-data state page: it supplies only its layout, so a tap on it asks the screen to reload.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import com.dravator.xinhuasdk.R;

/**
 * Empty-data page (layout_empty_no_data: ivEmptyNoData, tvEmptyNoData).
 */
public class NoDataCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_no_data;
    }
}
