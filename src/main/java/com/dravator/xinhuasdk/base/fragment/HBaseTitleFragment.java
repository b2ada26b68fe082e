package com.dravator.xinhuasdk.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.BasePresenter2;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

/**
 * Puts the subclass layout (getContentLayoutId) into the shared title layout (fragment_base_title:
 * nav_title_bar, view_gradient_divider, error_empty_layout, and the content area view_content with
 * the stub lay_content). A subclass that replaces getLayoutId keeps whichever of these views its
 * own layout has.
 */
public abstract class HBaseTitleFragment<P extends BasePresenter2> extends HBaseFragment<P> {
    protected EmptyLoad mEmptyLoad;
    protected TitleBar mTitleBar;
    protected EmptyLayout mEmptyLayout;
    protected View mViewDivider;
    protected View mViewContent;

    /**
     * 内容布局id
     */
    @LayoutRes
    protected abstract int getContentLayoutId();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_title;
    }

    @Override
    protected void onBindViewBefore(View view) {
        super.onBindViewBefore(view);
        // The content goes in before ButterKnife binds, so its views can be bound.
        View stub = view.findViewById(R.id.lay_content);
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).setLayoutResource(getContentLayoutId());
            ((ViewStub) stub).inflate();
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar = findViewById(R.id.nav_title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitleBarBackgroundRes(R.color.colorPrimary);
            mTitleBar.setTitleColor(ContextCompat.getColor(mContext, R.color.black));
            mTitleBar.setTitle(getTitleName());
        }
        mViewDivider = findViewById(R.id.view_gradient_divider);
        mViewContent = findViewById(R.id.view_content);
        mEmptyLoad = getEmptyLoad();
        initEmptyLayout();
    }

    /**
     * A tap on the state cover shows loading and asks for a reload (onClickEmptyLayout).
     */
    protected void initEmptyLayout() {
        mEmptyLayout = findViewById(R.id.error_empty_layout);
        if (mEmptyLayout == null) return;
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                onClickEmptyLayout();
            }
        });
    }

    /**
     * Empty/error/loading pages over the content area (the whole view when there is none).
     */
    protected EmptyLoad getEmptyLoad() {
        View target = findViewById(R.id.view_content);
        return EmptyLoad.startBuilder()
                .setContext(target != null ? target : mRootView)
                .setConfig(new Callback2.CallbackConfig() {
                    @Override
                    public void onReload(View targetView) {
                        onClickEmptyLayout();
                    }
                })
                .build();
    }

    protected void onClickEmptyLayout() {
    }

    /**
     * An empty default leaves the title bar without text.
     */
    protected String getTitleName() {
        return "";
    }
}
