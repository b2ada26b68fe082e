/*
 * Shows the audio downloads stored on the device as a list. Items are loaded a page at a time from
 * AudioResourceStore and passed through verifyList, which drops any entry whose saved file is gone
 * and also removes that entry from the store. The title-bar dustbin turns on a selection mode:
 * each row shows a checkbox, and a bottom bar appears with select-all, a selected count and a
 * delete action. In that mode the selection is kept in mSelctedList and mirrored in each item's
 * checked flag. Deleting removes the file, the store record and the adapter row for each selected
 * item. Tapping a row builds a play queue from every loaded item and opens the player at that row.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import database.AudioResourceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.AudioResource;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.ui.user.adapter.MyDownloadAdapter;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioPlayDetailActivity;

/**
 * 下载界面
 */
@Route(path = "/voice/MyDownloadActivity")
public class MyDownLoadActivity extends HBaseRecyclerViewActivity {

    /**
     * Clicks reach selectAll through onViewClicked. updateDisplay also sets this box in code, so
     * it is ticked exactly when the selection count equals the number of rows.
     */
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    /**
     * Bound to the tv_delete view; its clicks run delete() through onViewClicked.
     */
    @BindView(R.id.tv_delete)
    TextView tvDownload;
    @BindView(R.id.topShadowView)
    View topShadowView;//距离顶部距离阴影

    @BindView(R.id.bottom)
    RelativeLayout bottom;
    /**
     * Created in getRecyclerAdapter. initWidget and initData use it without a null check, so they
     * rely on that call having run first.
     */
    private MyDownloadAdapter mAdapter;
    /**
     * Used as part of the play-queue id that onItemClick builds.
     */
    private final String PAGE_NAME =MyDownLoadActivity.class.getSimpleName();
    /**
     * Items picked for deletion, kept in step with each item's checked flag. hideDelete empties
     * it, and delete drains it.
     */
    private List<AudioResource> mSelctedList = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_download;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads page mPage and verifies it. If no valid downloads remain, the empty layout shows
        // error type 3, the same state hideDelete uses.
        List<AudioResource> mAudioResource = verifyList(AudioResourceStore.getInstance(this).queryPage(mPage));
        if(mAudioResource.isEmpty())
            mEmptyLayout.setErrorType(3);
        mAdapter.replaceData(mAudioResource);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        // The divider is made full width and 2 pixels high.
        mViewDivider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        mTitleBar.setLeftButton(null, R.drawable.white_back_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleBar.setRightBtn(null, R.mipmap.ic_dustbin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelete();
            }
        });
        mTitleBar.setTitle(getString(R.string.my_download));
        // A checkbox change in a row is routed to updateDisplay with the item at that adapter
        // position.
        mAdapter.setItemCheckedListener(new MyDownloadAdapter.ItemCheckedListener() {
            @Override
            public void onItemChecked(int position, boolean isChecked) {
                updateDisplay(mAdapter.getData().get(position), isChecked);
            }
        });
        // Pull-to-refresh and load-more gestures are both switched off for this list.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new MyDownloadAdapter();
        return mAdapter;
    }

    /**
     * The generated binding sends clicks on both views here, and the view id picks the action.
     */
    @OnClick({R.id.cb_select_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_select_all:
                selectAll();
                break;
            case R.id.tv_delete:
                delete();
                break;
        }
    }

    /**
     * Sets the item's flag, then adds or removes it from the selection. Unticking any row also
     * unticks select-all. The count label and select-all are then recomputed: with 3 rows and 2
     * already selected, ticking the third gives 3 == 3, so select-all becomes checked.
     */
    private void updateDisplay(final AudioResource audioResource, boolean isChecked) {
        audioResource.setChecked(isChecked);
        if (isChecked)
            mSelctedList.add(audioResource);
        else{
            if(cbSelectAll.isChecked())
                cbSelectAll.setChecked(false);
            mSelctedList.remove(audioResource);
        }

        if (mSelctedList.size() == 0)
            tvSelectCount.setText("");
        else
            tvSelectCount.setText("已选" + mSelctedList.size() + "条");
        if (mSelctedList.size() == mAdapter.getData().size())
            cbSelectAll.setChecked(true);
        else
            cbSelectAll.setChecked(false);
    }


    /**
     * 显示删除按钮
     */
    private void showDelete() {
        // With no rows there is nothing to select, so only a toast is shown and the mode does not
        // change.
        if(mAdapter.getData().isEmpty()){
            HToast.show("无数据");
            return;
        }
        bottom.setVisibility(View.VISIBLE);
        topShadowView.setVisibility(View.VISIBLE);
        // Every row gets a visible, unticked checkbox. The adapter is then redrawn as a whole.
        for (AudioResource audioResource : mAdapter.getData()) {
            audioResource.setShowBox(true);
            audioResource.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
        // The right button becomes a text Cancel button that calls hideDelete, replacing the
        // dustbin until hideDelete restores it.
        mTitleBar.setRightBtnOnlyText(R.string.cancel);
        mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.text_color));
        mTitleBar.setRightBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDelete();
            }
        });
    }

    /**
     * 隐藏删除按钮
     */
    private void hideDelete() {
        // Undoes showDelete: it hides the bar, clears the selection and all row flags, restores
        // the dustbin, and resets select-all and the count. If deletions left the list empty, the
        // empty state is shown.
        bottom.setVisibility(View.GONE);
        topShadowView.setVisibility(View.GONE);
        mSelctedList.clear();
        for (AudioResource audioResource : mAdapter.getData()) {
            audioResource.setShowBox(false);
            audioResource.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
        mTitleBar.setRightBtn(null, R.mipmap.ic_dustbin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelete();
            }
        });
        cbSelectAll.setChecked(false);
        tvSelectCount.setText("");
        if(mAdapter!=null&&mAdapter.getData().isEmpty())
            mEmptyLayout.setErrorType(3);
    }


    /**
     * 根据选择情况设置控件状态
     */
    private void selectAll() {
        // By the time this runs, the click has already toggled the checkbox, so isChecked is the
        // new state. Selecting all skips items with an empty URL: with 4 rows and one empty URL, 3
        // are selected and the count shows 3.
        if (cbSelectAll.isChecked()) {
            // The list is cleared first so that rows already selected are not added a second time.
            mSelctedList.clear();
            for (AudioResource bean : mAdapter.getData()) {
                if (!bean.getUrl().isEmpty()) {
                    bean.setChecked(true);
                    mSelctedList.add(bean);
                }
            }
        } else {
            // Only the items in the selection are unticked, and then the selection is emptied.
            for (AudioResource bean : mSelctedList) {
                bean.setChecked(false);
            }
            mSelctedList.clear();
        }
        mAdapter.notifyDataSetChanged();
        if (mSelctedList.size() == 0)
            tvSelectCount.setText("");
        else
            tvSelectCount.setText("已选" + mSelctedList.size() + "条");
    }

    /**
     * 删除
     */
    private void delete() {
        // With nothing selected, a toast asks for at least one item and nothing is deleted.
        if (mSelctedList.isEmpty()) {
            HToast.show("请至少选择一首进行删除");
            return;
        }
        // Always takes the first entry and removes it, so the loop ends once every selected item
        // is processed. Rows are removed from the adapter's data directly, and the redraw happens
        // in hideDelete.
        while (mSelctedList.size() > 0) {
            AudioResource mAudioResource = mSelctedList.get(0);
            // The file is deleted only if it exists, and the result of the delete is not checked.
            // The store record is removed either way.
            File file = new File(mAudioResource.getLocSaveUrl());
            if (file.exists())
                file.delete();
            AudioResourceStore.getInstance(this).delete(mAudioResource);
            mSelctedList.remove(mAudioResource);
            mAdapter.getData().remove(mAudioResource);
        }
        hideDelete();
        HToast.show("删除成功");
    }


    @Override
    public void onBackPressed() {
        // Clears the checkbox flags on every loaded item before the activity closes.
        for (AudioResource audioResource : mAdapter.getData()) {
            audioResource.setShowBox(false);
            audioResource.setChecked(false);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // A second tap that comes too soon after the first is ignored.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        AudioResource mAudioResource = mAdapter.getData().get(position);
        // Passes the whole list as the queue and the tapped position as the start. The queue id is
        // built from PAGE_NAME and the tapped item's album id.
        AudioPlayDetailActivity.launchSelf(this, true, getAudioItems(), position, Constants.generatePlayQueueId(true, PAGE_NAME,  mAudioResource.getAlbumId()), true, 0, false);
    }

    /**
     * Turns each non-null loaded item into an AudioItem. The album id becomes the id, the resource
     * id becomes the audio id, and the cover becomes a one-element image list. An empty adapter
     * gives an empty list.
     */
    private ArrayList<AudioItem> getAudioItems() {
        ArrayList<AudioItem> audioItems = new ArrayList<>();
        List<AudioResource> bean = mAdapter.getData();
        if (bean.isEmpty())
            return audioItems;
        for (AudioResource audioResource : bean) {
            if (audioResource != null) {
                AudioItem info = new AudioItem();
                info.setId(audioResource.getAlbumId());
                info.setAudioUrl(audioResource.getUrl());
                info.setAudioId(audioResource.getId());
                info.setTitle(audioResource.getTitle());
                info.setShareImg(audioResource.getShareImage());
                List<String> imgs = new ArrayList<>();
                imgs.add(audioResource.getCover());
                info.setListImgs(imgs);
                audioItems.add(info);
            }
        }
        return audioItems;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The next page is verified like the first and appended. The load-more indicator is closed
        // after a 300 ms delay.
        List<AudioResource> mAudioResource = verifyList(AudioResourceStore.getInstance(this).queryPage(mPage));
        mAdapter.addData(mAudioResource);
        refreshLayout.finishLoadMore(300);
    }


    /**
     * 校验本地数据完整性
     */
    private List<AudioResource> verifyList(List<AudioResource> list) {
        // Changes the given list in place and returns it. When an entry's local file is missing,
        // the entry is deleted from the store and removed from the list, and i-- keeps the index
        // on the element that shifted down. For [A, B, C] with B missing: at i=1, B is removed and
        // i drops to 0, then the loop moves i to 1, which is now C.
        if (list.isEmpty()) {
            return list;
        }
        for (int i = 0; i < list.size(); i++) {
            AudioResource bean = list.get(i);
            File file = new File(bean.getLocSaveUrl());
            if (!file.exists()) {
                AudioResourceStore.getInstance(this).delete(bean);
                list.remove(bean);
                i--;
            }
        }
        return list;
    }
}
