/*
 * No-network state page: it supplies only its layout, so a tap on it asks the screen to reload.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import com.dravator.xinhuasdk.R;

/**
 * No-network page (layout_empty_no_network: ivEmptyNoNetWork, tvEmptyNoNetWork).
 */
public class NoNetWorkCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_no_network;
    }
}
