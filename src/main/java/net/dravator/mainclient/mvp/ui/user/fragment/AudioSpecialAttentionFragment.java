/*
 * Shows a paged, pull-to-refresh list of followed audio specials and opens a detail screen when a
 * row is tapped. The first load, refresh, load-more and empty-layout retry all ask the presenter
 * for the page in the inherited mPage field. The presenter replies through handleAttentionAudio
 * with rows or through showMessage with an error. The inherited isRefresh flag decides whether
 * incoming rows replace the list or are appended to it.
 */
package net.dravator.mainclient.mvp.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.attention.AudioSpecialAttentionComponentImpl;
import net.dravator.mainclient.di.module.attention.AudioSpecialAttentionModule;
import net.dravator.mainclient.mvp.contract.attention.AudioSpecialAttentionContract;
import net.dravator.mainclient.mvp.model.entity.attention.AttentionAudioEntity;
import net.dravator.mainclient.mvp.presenter.attention.AudioSpecialAttentionPresenter;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewHelper;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioSpecialDetailActivity;
import net.dravator.mainclient.mvp.ui.voice.adapter.AudioSpecialAttentionAdapter;

public class AudioSpecialAttentionFragment extends HBaseRecyclerViewFragment<AudioSpecialAttentionPresenter> implements AudioSpecialAttentionContract.View {

    private AudioSpecialAttentionAdapter mAudioSpecialAttentionAdapter;

    public static Fragment newInstance() {
        return new AudioSpecialAttentionFragment();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Kept in a field so handleAttentionAudio and onItemClick can use the concrete adapter
        // type.
        mAudioSpecialAttentionAdapter = new AudioSpecialAttentionAdapter();
        return mAudioSpecialAttentionAdapter;
    }

    @Override
    public void handleAttentionAudio(List<AttentionAudioEntity> mAttentionAudioEntities) {
        // Success is shown first, so the empty state set below, if reached, is the one left
        // visible.
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            // On refresh, a null or empty result clears the old rows and shows the empty state.
            // For example, a refresh returning zero items empties a list that held ten.
            if (mAttentionAudioEntities != null && !mAttentionAudioEntities.isEmpty()) {
                this.mAudioSpecialAttentionAdapter.replaceData(mAttentionAudioEntities);
            } else {
                this.mAudioSpecialAttentionAdapter.replaceData(new ArrayList<>());
                mEmptyLoad.showDataEmpty();
            }
        } else {
            // On load more, rows are appended; a null or empty page leaves the list unchanged and
            // only shows a toast.
            if (mAttentionAudioEntities != null && !mAttentionAudioEntities.isEmpty()) {
                this.mAudioSpecialAttentionAdapter.addData(mAttentionAudioEntities);
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The request runs after the superclass setup, so it uses whatever mPage the base class
        // holds at that point.
        mPresenter.getAudioAttention(mPage);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        FloatingViewHelper.attach(mRecyclerView);
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        mEmptyLoad.showLoading();
        // The retry reuses the current mPage and shows the loading state while the request runs.
        mPresenter.getAudioAttention(mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Fast repeated taps are dropped, so one burst of taps opens only one detail screen.
        if (DoubleUtils.isFastDoubleClick())
            return;
        AttentionAudioEntity mAttentionAudioEntity = this.mAudioSpecialAttentionAdapter.getItem(position);
        // BaseQuickAdapter.getItem returns null for an out-of-range position, so a stale position
        // opens nothing.
        if (mAttentionAudioEntity != null) {
            AudioSpecialDetailActivity.launchSelf(mContext, mAttentionAudioEntity.getId(), 0L);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The page is read after the superclass handler runs, so any paging change made there
        // applies to this request.
        mPresenter.getAudioAttention(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The request is sent after the superclass handler runs, as in onLoadMore.
        mPresenter.getAudioAttention(mPage);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The module receives this fragment as the view. Injection fills mPresenter, which every
        // load path uses.
        AudioSpecialAttentionComponentImpl.builder()
                .appComponent(appComponent)
                .audioSpecialAttentionModule(new AudioSpecialAttentionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        // With no rows, the full-screen no-network state replaces the list and shows the message
        // if there is one. With rows present, they stay visible and a toast shows the message, or
        // a fallback string when the message is null.
        boolean showError = this.mAdapter.getItemCount() == 0;
        if (showError) {
            if (!TextUtils.isEmpty(message)) {
                this.mEmptyLoad.showNoNetWork(message);
            } else {
                this.mEmptyLoad.showNoNetWork();
            }
        } else {
            this.mEmptyLoad.showSuccess();
            HToast.show(message == null ? mContext.getString(R.string.network_not_geili) : message);
        }
    }
}
