/*
 * Nests a subclass's own view binding inside a shared title layout and wires that layout's title
 * bar and empty/error handling. onBindViewBefore inflates FragmentBaseTitleBinding and moves the
 * subclass binding's root into its layContent container. initContentView then returns the outer
 * root. initWidget reads baseTitleBinding, so it depends on onBindViewBefore having run first. It
 * styles the title bar from getTitleName and sets up an EmptyLoad over viewContent plus the error
 * layout; both send retries to the onClickEmptyLayout hook.
 */
package com.dravator.xinhuasdk.base.fragment;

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

import app.binding.FragmentBaseTitleBinding;

public abstract class VBaseTitleFragment<VB extends ViewBinding, P extends BasePresenter2>
        extends VBaseBizFragment<VB, P> {
    protected FragmentBaseTitleBinding baseTitleBinding;
    protected EmptyLoad mEmptyLoad;
    protected TitleBar mTitleBar;
    protected EmptyLayout mEmptyLayout;
    protected View mViewDivider;

    /**
     * Caches the error layout from the binding. On a click it sets the error type to 2 and then
     * calls onClickEmptyLayout, so subclasses only override the hook.
     */
    private void initEmptyLayout() {
        // 监听点击事件
        mEmptyLayout = baseTitleBinding.errorEmptyLayout;
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(2);
                onClickEmptyLayout();
            }
        });
    }

    /**
     * Builds a new EmptyLoad on every call, attached to viewContent. Its reload callback goes to
     * the same onClickEmptyLayout hook as the error layout, and subclasses can override this to
     * supply their own.
     */
    protected EmptyLoad getEmptyLoad() {
        EmptyLoad emptyLoad = EmptyLoad.startBuilder()
                .setContext(baseTitleBinding.viewContent)
                .setConfig(new Callback2.CallbackConfig() {
                    @Override
                    public void onReload(View targetView) {
                        onClickEmptyLayout();
                    }
                })
                .build();
        return emptyLoad;
    }

    /**
     * Does nothing by default; override it to reload data when the empty or error view asks for a
     * retry.
     */
    protected void onClickEmptyLayout() {

    }

    /**
     * Returns an empty string by default, so the title bar shows no text unless a subclass
     * overrides this.
     */
    protected String getTitleName() {
        return "";
    }

    @Override
    protected View initContentView() {
        // Returns the outer title layout, which already contains the subclass binding's root.
        return baseTitleBinding.getRoot();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar = baseTitleBinding.navTitleBar;
        mTitleBar.setTitleBarBackgroundRes(R.color.colorPrimary);
        mTitleBar.setTitleColor(ContextCompat.getColor(mContext, R.color.black));
        mTitleBar.setTitle(getTitleName());
        mViewDivider = baseTitleBinding.viewGradientDivider;
        mEmptyLoad = getEmptyLoad();
        initEmptyLayout();
    }


    @Override
    protected void onBindViewBefore() {
        super.onBindViewBefore();
        // viewBinding must already be set here, because its root is added into layContent of the
        // newly inflated title layout.
        baseTitleBinding = FragmentBaseTitleBinding.inflate(getLayoutInflater());
        baseTitleBinding.layContent.addView(viewBinding.getRoot());
    }
}
