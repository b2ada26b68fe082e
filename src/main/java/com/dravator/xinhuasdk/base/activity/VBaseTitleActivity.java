/*
 * Base activity that places the subclass's view binding inside a shared layout that has a title
 * bar, a divider, an empty-state layout and a content container. initContentView inflates
 * BaseTitleBinding, sets it as the content view and adds the subclass root to contentContainer.
 * initWidget and getEmptyLoad read baseTitleBinding, so initContentView has to run before them.
 * Taps on the empty layout and reloads from the EmptyLoad engine both go to onClickEmptyLayout,
 * which does nothing here.
 */
package com.dravator.xinhuasdk.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.BasePresenter2;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import app.binding.BaseTitleBinding;

public abstract class VBaseTitleActivity<VB extends ViewBinding, P extends BasePresenter2> extends VBaseBizActivity<VB, P> {

    protected TitleBar mTitleBar;
    protected EmptyLayout mEmptyLayout;
    protected View mViewDivider;
    protected BaseTitleBinding baseTitleBinding;


    private void initEmptyLayout() {
        mEmptyLayout = baseTitleBinding.emptyLayout;
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error type is changed before the hook runs, so the layout's state is updated
                // even when the hook does nothing.
                mEmptyLayout.setErrorType(2);
                onClickEmptyLayout();
            }
        });

    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // The EmptyLoad engine is attached to contentLayout, and its reload callback goes to the
        // same hook as the empty layout.
        EmptyLoad emptyLoad = EmptyLoad.startBuilder()
                .setContext(baseTitleBinding.contentLayout)
                .setConfig(new Callback2.CallbackConfig() {
                    @Override
                    public void onReload(View context) {
                        onClickEmptyLayout();
                    }
                })
                .build();
        return emptyLoad;
    }

    @Override
    protected void onClickEmptyLayout() {

    }

    @Override
    protected void initContentView() {
        baseTitleBinding = BaseTitleBinding.inflate(getLayoutInflater());
        setContentView(baseTitleBinding.getRoot());
        // viewBinding must already be inflated before this call, because its root is added to the
        // container.
        baseTitleBinding.contentContainer.addView(viewBinding.getRoot());
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        mTitleBar = baseTitleBinding.titleBar;
        mTitleBar.setTitleBarBackgroundRes(R.color.colorPrimary);
        mTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.black));
        mTitleBar.setTitle(getTitleName());
        mViewDivider = baseTitleBinding.viewDivider;

        initEmptyLayout();
    }

    /**
     * Empty by default; subclasses override it to set the title text.
     */
    protected String getTitleName() {
        return "";
    }
}
