/*
 * Draft box screen. On every resume, the injected presenter fetches ReportSaveEntity drafts and
 * hands them to showMyDraftList. The title-bar right button switches the adapter's edit mode,
 * where ticking rows fills an id-to-draft map that is the adapter's own selected map. The delete
 * bar asks for confirmation and then passes the selected ids to the presenter.
 * operateDelDraftSuccess then removes those rows and updates the title bar and empty state.
 * Outside edit mode, tapping a draft opens one of two routes depending on its type.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.MyDraftComponent;
import net.dravator.mainclient.di.module.user.MyDraftModule;
import net.dravator.mainclient.mvp.contract.user.MyDraftContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;
import net.dravator.mainclient.mvp.presenter.user.MyDraftPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.user.adapter.MyDraftBoxAdapter;
import net.dravator.mainclient.mvp.ui.widget.dialog.ConfirmDialog;
import net.dravator.statistic.StatisticTracker;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

/**
 * 草稿箱
 */
@Route(path="/user/draftBox")
public class MyDraftActivity extends HBaseRecyclerViewActivity<MyDraftPresenter> implements MyDraftContract.View  {

    private MyDraftBoxAdapter mAdapter;

    /**
     * Assigned from mAdapter.getSelectedMap(), so this activity and the adapter share one map
     * object for clearing and removal.
     */
    private HashMap<Long, ReportSaveEntity> mDeleteIdMap;
    /**
     * Created on first use and reused; the listener is set again each time the dialog is shown.
     */
    private ConfirmDialog saveDig;

    @BindView(R.id.tvDelCount)
    TextView tvDelCount;
    @BindView(R.id.rlDel)
    RelativeLayout rlDel;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger injection that supplies mPresenter, with this activity passed to the module as
        // the view.
        MyDraftComponent.builder()
                .dependencies(appComponent)
                .module(new MyDraftModule(this))
                .build()
                .injectMyDraftActivity(this);
    }

    private void showWarmDialog() {
        if (saveDig == null) {
            saveDig = new ConfirmDialog(this);
            saveDig.setContent(null, "确定要删除", "确定", "取消");
        }
        saveDig.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                saveDig.dismiss();
                // If nothing is selected, confirming only closes the dialog.
                if (mDeleteIdMap.size() > 0) {
                    mPresenter.delMutiply(mDeleteIdMap.keySet(), true);
                }
            }

            @Override
            public void onCancel() {
                saveDig.dismiss();
            }
        });
        saveDig.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The callback reads mDeleteIdMap when it runs, so assigning the field after setting the
        // listener is fine as long as no check fires first.
        mAdapter.setCheckListener(new MyDraftBoxAdapter.OnDraftCheckListener(){

            @Override
            public void onCheckChanged(ReportSaveEntity bean, boolean select) {
                if (select) {
                    mDeleteIdMap.put(bean.getId(), bean);
                } else {
                    mDeleteIdMap.remove(bean.getId());
                }
                changeDeleteBtnState();
            }
        });
        mDeleteIdMap = mAdapter.getSelectedMap();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_draft;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setRecylerMode(RecyclerMode.NONE);
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(R.string.drafts);
        mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_app_color));
        // The edit button stays disabled until showMyDraftList finds at least one draft.
        mTitleBar.setRightBtnTextEnabled(false);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        mTitleBar.setLeftBtnOnClickListen(view -> {
            finish();
        });

        mTitleBar.setRightBtnOnClickListen(view -> {
            // Leaving edit mode drops the whole selection. The delete label is refreshed in both
            // directions so its count matches.
            mAdapter.setEditMode(!mAdapter.isEditMode());
            if (mAdapter.isEditMode()) {
                mTitleBar.setRightBtnOnlyText(R.string.cancel);
                rlDel.setVisibility(View.VISIBLE);
            } else {
                mTitleBar.setRightBtnOnlyText(R.string.edit);
                rlDel.setVisibility(View.GONE);
                mDeleteIdMap.clear();
            }
            changeDeleteBtnState();
        });

        rlDel.setOnClickListener(view -> {
            showWarmDialog();
        });

        // The empty layout stays visible until the first list result arrives and hides it.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("暂无草稿");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.size_0_point_5)
                .colorResId(R.color.divider_color)
                .build();
    }

    @Override
    protected void onClickEmptyLayout() {
        // Tapping the empty layout asks the presenter for the list again.
        mPresenter.getList();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new MyDraftBoxAdapter(this);
        return mAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // In edit mode, row taps are left to selection and do not open anything.
        if (((MyDraftBoxAdapter) adapter).isEditMode()) {
            return;
        }

        ReportSaveEntity itemEntity = mAdapter.getItem(position);
        // Drafts of type 24579 open /live/cutSucc with the draft and a from-draft-box flag. Every
        // other case, including a null item, opens /live/reportCreate.
        if (itemEntity != null && itemEntity.getType() == 24579) {
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("mDraftBean", itemEntity);
            mBundle.putBoolean("fromDraftBox", true);
            RouteNavigator.navigateTo(this, "/live/cutSucc", mBundle);
        }else{
            Bundle b = new Bundle();
            b.putParcelable("reportSaveEntity", itemEntity);
            // showLive is false when there is no item.
            b.putBoolean("showLive",itemEntity != null && itemEntity.isLiveVideo());
            RouteNavigator.navigateTo(this, "/live/reportCreate", b);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        LogUtils2.checkNotNull(message);
        HToast.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMyDraftList(List<ReportSaveEntity> entities) {
        mEmptyLayout.setVisibility(View.GONE);
        // A null result is treated like an empty list, so the empty state is shown rather than
        // failing.
        if (entities == null) entities = new ArrayList<>();
        mAdapter.replaceData(entities);
        // With zero drafts, the edit button is blanked and disabled, and empty state 5 is shown.
        if (mAdapter.getItemCount() == 0) {
            mTitleBar.setRightBtnOnlyText("");
            mTitleBar.setRightBtnTextEnabled(false);//设置编辑按钮为不可点击
            mEmptyLayout.setErrorType(5);
        } else {
            mTitleBar.setRightBtnOnlyText(getString(R.string.edit));
            mTitleBar.setRightBtnTextEnabled(true);
        }
    }

    @Override
    public void operateDelDraftSuccess() {
        // The rows whose ids are in the shared map are removed. The title bar is then set again
        // from the remaining count.
        mAdapter.removeSelected(mDeleteIdMap);

        if (mAdapter.getData().size() == 0) {
            mTitleBar.setRightBtnOnlyText("");
            mTitleBar.setRightBtnTextEnabled(false);//设置编辑按钮为不可点击
            mEmptyLayout.setErrorType(5);
        } else {
            mTitleBar.setRightBtnOnlyText(R.string.edit);
            mTitleBar.setRightBtnTextEnabled(true);
        }
        rlDel.setVisibility(View.GONE);
        HToast.show(getString(R.string.delete_success));
    }

    @Override
    public void handleSave(long downloadId) {

    }

    @Override
    public void handleUpdateStateByPath(Integer result) {

    }

    @Override
    public void handleAddReport(BaseResponse baseResponse) {

    }

    @Override
    public void handleAddReportError() {

    }

    @Override
    public void handleQueryDraftByMergePath(ReportSaveEntity entity) {

    }

    protected void changeDeleteBtnState() {
        // The label reads as delete with the selection count in brackets, for example three
        // selected gives "（3）". Its color switches between the unchecked and checked colors
        // depending on whether anything is selected.
        tvDelCount.setText(getString(R.string.delete) + "（" + mDeleteIdMap.size() + "）");
        if (mDeleteIdMap.size() == 0) {
            tvDelCount.setTextColor(getResources().getColor(R.color.report_voice_unchecked));
        } else {
            tvDelCount.setTextColor(getResources().getColor(R.color.report_voice_checked));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs a "draft" event every time the screen is paused.
        StatisticTracker.getInstance().logEvent("draft");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so drafts edited elsewhere show their current
        // state when the user returns.
        mPresenter.getList();
        StatisticTracker.getInstance().trackBrowsePage();
    }
}
