/*
 * Important-news channel that reuses NewsHomeFragment with its own layout and a gradient header.
 * Its root view is grayscaled or restored when the view is created, based on the cached setting,
 * and the sticky SelectionEvent switches it later.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.event.SelectionEvent;
import net.dravator.mainclient.mvp.tools.GrayUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 要闻
 */
public class NewsImportantFragment extends NewsHomeFragment {

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_news_important;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Used without a null check, so needShowHeaderView must stay true here or initWidget
        // throws.
        channelHeader.setShowGradient(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGraySubscribe(SelectionEvent selectionEvent) {
        if (selectionEvent.isSelected()) {
            GrayUtils.applyGrayscale(mRootView);
        } else {
            GrayUtils.restoreColor(mRootView);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppCacheUtils.isGrayscaleEnabled()) {
            GrayUtils.applyGrayscale(mRootView);
        } else {
            GrayUtils.restoreColor(mRootView);
        }
    }
}
