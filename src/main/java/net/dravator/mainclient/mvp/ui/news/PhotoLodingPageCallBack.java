package net.dravator.mainclient.mvp.ui.news;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;

import net.dravator.mainclient.R;

/**
 * Loading page for photo lists. It supplies only the layout.
 */
public class PhotoLodingPageCallBack extends Callback2 {

    @Override
    protected int onCreateView() {
        return R.layout.layout_photo_empty_loading;
    }
}
