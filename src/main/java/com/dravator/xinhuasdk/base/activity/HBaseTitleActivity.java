package com.dravator.xinhuasdk.base.activity;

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
 * Puts the subclass layout (getContentLayoutId) into a title layout (getContentView, by default
 * fragment_base_title: nav_title_bar, view_gradient_divider, error_empty_layout, and the content
 * area view_content with the stub lay_content), which the empty-view engine covers. A screen that
 * names another title layout keeps whichever of these views it has.
 */
public abstract class HBaseTitleActivity<P extends BasePresenter2> extends HBaseActivity<P> {

    protected TitleBar mTitleBar;
    protected EmptyLayout mEmptyLayout;
    protected View mViewDivider;

    /**
     * 内容布局id
     */
    @LayoutRes
    protected abstract int getContentLayoutId();

    @Override
    protected int getContentView() {
        return R.layout.fragment_base_title;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        View stub = findViewById(R.id.lay_content);
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).setLayoutResource(getContentLayoutId());
            ((ViewStub) stub).inflate();
        }
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        View target = findViewById(R.id.view_content);
        if (target == null) {
            return super.getEmptyLoad();
        }
        return EmptyLoad.startBuilder()
                .setContext(target)
                .setConfig(new Callback2.CallbackConfig() {
                    @Override
                    public void onReload(View view) {
                        onClickEmptyLayout();
                    }
                })
                .build();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar = findViewById(R.id.nav_title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitleBarBackgroundRes(R.color.colorPrimary);
            mTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.black));
            mTitleBar.setTitle(getTitleName());
        }
        mViewDivider = findViewById(R.id.view_gradient_divider);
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
     * Default is an empty title.
     */
    protected String getTitleName() {
        return "";
    }
}
