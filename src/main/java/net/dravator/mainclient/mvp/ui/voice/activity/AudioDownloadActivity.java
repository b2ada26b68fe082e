/*
 * Shows a checkable list of audio episodes and downloads the checked ones through
 * BookDownloadManager. Each finished item is saved to AudioResourceStore. There are two ways in.
 * launchSelf with a content id and sort order makes the presenter load pages, which arrive in
 * handleAudioList. launchSelf with an AudioItem list fills the list once, with refresh and paging
 * turned off. mSelctedList is the shared selection, and each item's checked flag mirrors
 * membership in it. Adapter check callbacks, the select-all box and download callbacks all keep
 * the two in step. The counters at the bottom track one download batch.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.util.Preconditions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import database.AudioResourceStore;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.voice.VoiceDownloadComponentImpl;
import net.dravator.mainclient.di.module.voice.VoiceDownloadModule;
import net.dravator.mainclient.mvp.contract.voice.VoiceDownloadContract;
import net.dravator.mainclient.mvp.model.entity.voice.AudioData;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.AudioResource;
import net.dravator.mainclient.mvp.presenter.voice.VoiceDownloadPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.book.help.BookDownloadManager;
import net.dravator.mainclient.mvp.ui.voice.adapter.VoiceDownloadAdapter;

/**
 * Both launchSelf overloads navigate to this exact path, so it must stay in step with them.
 */
@Route(path = "/voice/AudioDownloadActivity")
public class AudioDownloadActivity extends HBaseRecyclerViewActivity<VoiceDownloadPresenter>
        implements VoiceDownloadContract.View {
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.tv_download)
    TextView tvDownload;

    private VoiceDownloadAdapter mAdapter;
    /**
     * The current selection: the rows that will be downloaded when download is pressed. An item is
     * removed once its download succeeds.
     */
    private List<AudioResource> mSelctedList = new ArrayList<>();
    /**
     * The content id used for presenter paging. It is 0 on the AI-page path, because that bundle
     * has no content id key and Bundle.getLong defaults to 0.
     */
    private long mContentId;
    private boolean asc;

    /**
     * Silently does nothing for a null context. The content id and sort order become bundle extras
     * that initBundle reads back under the same keys.
     */
    public static void launchSelf(Context context, long contentId, boolean asc) {
        if (context == null) return;
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_KEY_CONTENT_ID", contentId);
        bundle.putBoolean(BUNDLE_KEY_ASC, asc);
        RouteNavigator.navigateTo(context, "/voice/AudioDownloadActivity", bundle);
    }

    private boolean fromAiAudio = false;// 是否来自AI朗读页

    private ArrayList<AudioItem> audioItems;// 在AI朗读页面直接进入下载页需要传递的参数


    /**
     * This variant sets the from-AI flag and sends no content id. initData then lists the passed
     * items directly instead of asking the presenter.
     */
    public static void launchSelf(Context context, ArrayList<AudioItem> audioItems) {
        if (context == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_AUDIO_ITEM_QUEUE", audioItems);
        bundle.putBoolean("BUNDLE_KEY_FROM_AI_AUDIO", true);
        RouteNavigator.navigateTo(context, "/voice/AudioDownloadActivity", bundle);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_voice_download;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            fromAiAudio = bundle.getBoolean("BUNDLE_KEY_FROM_AI_AUDIO");
            // If this key is absent, audioItems stays null and initData uses the presenter path
            // even when the from-AI flag is set.
            audioItems = (ArrayList<AudioItem>) bundle.getSerializable("BUNDLE_KEY_AUDIO_ITEM_QUEUE");
            mContentId = bundle.getLong("BUNDLE_KEY_CONTENT_ID");
            asc = bundle.getBoolean(BUNDLE_KEY_ASC);
            return super.initBundle(bundle);

        }
        return false;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        // The divider is made full width and 2 pixels tall, because LayoutParams sizes are in
        // pixels.
        mViewDivider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        mTitleBar.setLeftButton(null, R.drawable.white_back_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToFinishActivity();
            }
        });
        mTitleBar.setTitle(getString(R.string.batch_download));
        // The adapter reports a checkbox toggle by position, which indexes its current data.
        // updateDisplay therefore receives the same AudioResource object shown in that row.
        mAdapter.setCheckListener(new VoiceDownloadAdapter.DownloadCheckListener() {
            @Override
            public void onItemChecked(int position, boolean isChecked) {
                updateDisplay(mAdapter.getData().get(position), isChecked);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The AI-page data is complete and fixed, so pull-to-refresh and load-more are turned off
        // and the list is shown at once.
        if (fromAiAudio && audioItems != null) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
            mEmptyLoad.showSuccess();
            cbSelectAll.setChecked(false);
            mAdapter.setList(getAudioResourceByAiData(audioItems));
            // The footer shows the total as "共N集", where N is the number of rows now in the
            // adapter.
            tvTotalCount.setText("共" + mAdapter.getData().size() + "集");
        } else {
            // Requests a page from the presenter. The result comes back through handleAudioList.
            mPresenter.getAudioSpecialPage(mContentId, mPage, asc);
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The base call runs first, so the request uses whatever page number the base class holds
        // afterwards.
        super.onLoadMore(refreshLayout);
        mPresenter.getAudioSpecialPage(mContentId, mPage, asc);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getAudioSpecialPage(mContentId, mPage, asc);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Half-size dividers are drawn before the first row and after the last row as well.
        return new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.size_0_5)
                .colorResId(R.color.divider_color).showLastDivider().showFirstDivider().build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // initWidget and initData both use mAdapter, so they rely on this having been called to
        // create it.
        mAdapter = new VoiceDownloadAdapter();
        return mAdapter;
    }

    /**
     * Turns each AudioItem into a new AudioResource. The URL is the first AudioData's URL when the
     * item has audios; otherwise it is the item's audioUrl. Both id and albumId are set to the
     * album id, so the cache check here and downloadVoice later use the same (url, album id) pair.
     * For example, an item with album id 7, audioUrl "a" and one AudioData with URL "b" becomes a
     * row with URL "b", id 7 and albumId 7.
     */
    private Collection<? extends AudioResource> getAudioResourceByAiData(List<AudioItem> musicItems) {
        List<AudioResource> datas = new ArrayList<>();
        for (AudioItem item : musicItems) {
            long musicAlbumId = item.getMusicAlbumId();
            String audioUrl = item.getAudioUrl();
            if (item.getAudios() != null && !item.getAudios().isEmpty()) {
                audioUrl = ((AudioData) item.getAudios().get(0)).getUrl();
            }
            AudioResource resource = new AudioResource();
            if (BookDownloadManager.getInstance().isVoiceCached(audioUrl, musicAlbumId)) {
                resource.setDownload(true);
            }
            resource.setId(musicAlbumId);
            resource.setUrl(audioUrl);
            resource.setAlbumId(item.getMusicAlbumId());
            resource.setCover(item.getMusicCover());
            resource.setTitle(item.getTitle());
            resource.setShareImage(item.getShareImg());
            datas.add(resource);
        }
        return datas;
    }

    /**
     * Flattens each item's detail audios into rows, changing the existing AudioResource objects
     * rather than creating new ones. Items whose detail audio list is null are skipped. A
     * single-audio item gets the item's title. With several audios, each keeps its own title, but
     * all share the item's album id, cover and share image. For example, an item with 3 audios
     * yields 3 rows. An empty list goes to the else branch and adds nothing.
     */
    private Collection<? extends AudioResource> forEachData(List<AudioItem> musicItems) {
        List<AudioResource> datas = new ArrayList<>();
        for (AudioItem mItem
                :
                musicItems) {
            if (mItem.getDetail().getAudios() == null) {
                continue;
            }
            List<AudioResource> audios = mItem.getDetail().getAudios();
            if (audios.size() == 1) {
                AudioResource audioResource = audios.get(0);
                if (BookDownloadManager.getInstance().isVoiceCached(audioResource.getUrl(), audioResource.getId())) {
                    audioResource.setDownload(true);
                }
                audioResource.setAlbumId(mItem.getMusicAlbumId());
                audioResource.setCover(mItem.getMusicCover());
                audioResource.setTitle(mItem.getTitle());
                audioResource.setShareImage(mItem.getShareImg());
                datas.add(audioResource);
            } else {
                for (AudioResource mAuResource
                        :
                        audios) {
                    if (BookDownloadManager.getInstance().isVoiceCached(mAuResource.getUrl(), mAuResource.getId())) {
                        mAuResource.setDownload(true);
                    }
                    mAuResource.setAlbumId(mItem.getMusicAlbumId());
                    mAuResource.setCover(mItem.getMusicCover());
                    mAuResource.setShareImage(mItem.getShareImg());
                    datas.add(mAuResource);

                }
            }
        }
        return datas;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Stops both spinners so that a failed request does not leave them running. The message
        // itself is only checked for null.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        Preconditions.checkNotNull(message);
    }

    @Override
    public void showNoData(String msg) {
    }

    @Override
    public void handleAudioList(List<AudioItem> mList) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mEmptyLoad.showSuccess();
        // Select-all is unchecked on every page, because the page may add rows that are not
        // selected.
        cbSelectAll.setChecked(false);
        // A refresh replaces the rows and clears the selection. A load-more appends rows and keeps
        // the current selection.
        if (isRefresh) {
            if (mList != null && !mList.isEmpty()) {
                mSelctedList.clear();
                tvSelectCount.setText("");
                mAdapter.replaceData(forEachData(mList));
            } else {
                // An empty refresh shows the empty state but leaves the earlier rows in the
                // adapter.
                mEmptyLoad.showDataEmpty();
            }
        } else {
            if (mList != null && !mList.isEmpty()) {
                mAdapter.addData(forEachData(mList));
            } else {
                HToast.show(getString(R.string.no_more_data));
            }
        }
        // Select-all is disabled when every row is already downloaded, since there is nothing left
        // to select.
        if (isAllAlreadyDownload()) {
            cbSelectAll.setEnabled(false);
        } else {
            cbSelectAll.setEnabled(true);
        }
        tvTotalCount.setText("共" + mAdapter.getData().size() + "集");
    }

    /**
     * Returns true only for a non-empty list in which every item's download flag is set. An empty
     * list returns false, so downLoad on an empty list reports that nothing is selected.
     */
    private boolean isAllAlreadyDownload() {
        List<AudioResource> data = mAdapter.getData();

        if (data != null && !data.isEmpty()) {
            for (AudioResource item : data) {
                if (!item.isDownload()) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        VoiceDownloadComponentImpl.builder()
                .setAppComponent(appComponent)
                .setVoiceDownloadModule(new VoiceDownloadModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.cb_select_all, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_select_all:
                selectAll();
                break;
            case R.id.tv_download:
                downLoad();
                break;
            default:
                break;
        }
    }

    /**
     * Runs after the CheckBox has toggled itself, so isChecked is the new state. Checking rebuilds
     * the selection from rows that have a URL and are not cached, so cached rows are never
     * selected. Unchecking clears only the items in the selection.
     */
    private void selectAll() {
        if (cbSelectAll.isChecked()) {
            mSelctedList.clear();
            for (AudioResource item : mAdapter.getData()) {
                if (!TextUtils.isEmpty(item.getUrl()) && !BookDownloadManager.getInstance().isVoiceCached(item.getUrl(), item.getId())) {
                    item.setChecked(true);
                    mSelctedList.add(item);
                }
            }
        } else {
            for (AudioResource item : mSelctedList) {
                item.setChecked(false);
            }
            mSelctedList.clear();
        }
        // Many rows may change at once, so the whole list is redrawn.
        mAdapter.notifyDataSetChanged();
        updateSelectCount();
    }

    /**
     * Shows "已选N条" for the current selection, or nothing when it is empty.
     */
    private void updateSelectCount() {
        tvSelectCount.setText(mSelctedList.isEmpty() ? "" : "已选" + mSelctedList.size() + "条");
    }

    /**
     * Returns true when every row that has a URL and is not cached is checked; rows without a URL
     * and cached rows are ignored. For example, [cached, unchecked] gives false and [cached,
     * checked] gives true. A non-empty list in which every row is cached also gives true. An empty
     * or missing list gives false.
     */
    private boolean isAllSelectState() {
        if (mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
            for (AudioResource item : mAdapter.getData()) {
                if (!TextUtils.isEmpty(item.getUrl())) {
                    if (!BookDownloadManager.getInstance().isVoiceCached(item.getUrl(), item.getId())) {
                        if (!item.getChecked()) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    private void updateDisplay(AudioResource selectItem, boolean isChecked) {
        selectItem.setChecked(isChecked);
        if (isChecked) {
            mSelctedList.add(selectItem);
        } else {
            mSelctedList.remove(selectItem);
        }
        updateSelectCount();
        // Keeps the select-all box in step after each single-row toggle.
        cbSelectAll.setChecked(isAllSelectState());

    }

    /**
     * A label shown while a download batch is running and hidden when the last callback arrives.
     */
    @BindView(R.id.tv_now_download)
    TextView tvNowDownload;

    /**
     * First refuses when everything is downloaded, then refuses when nothing is selected.
     * Otherwise it starts one download per selected item.
     */
    private void downLoad() {
        if (isAllAlreadyDownload()) {
            HToast.show("已经全部下载");
            return;
        }
        if (mSelctedList == null || mSelctedList.isEmpty()) {
            HToast.show("未选择下载对象");
            return;
        }
        {
            // The counters are fields because the callbacks update them. They are reset here for
            // each new batch.
            completed = 0;
            success = 0;
            fail = 0;
            total = mSelctedList.size();
            if (total == 0) {
                HToast.show("音频下载链接无效");
                return;
            }
            tvNowDownload.setVisibility(View.VISIBLE);

            for (AudioResource resource :
                    mSelctedList) {
                // Each download is keyed by the row's URL and id. Its callback holds that row's
                // resource so it can update the row when it finishes.
                BookDownloadManager.getInstance().downloadVoice(resource.getUrl(), resource.getId(), new BookDownloadManager.DownloadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // On success the row is marked downloaded, unchecked and given its local
                        // path. It is then dropped from the selection and saved to the store.
                        success++;
                        completed++;

                        resource.setDownload(true);
                        resource.setChecked(false);
                        resource.setLocSaveUrl(file.getAbsolutePath());

                        mSelctedList.remove(resource);

                        AudioResourceStore store = AudioResourceStore.getInstance(AudioDownloadActivity.this);
                        store.save(resource);
                        // The list is redrawn only when the last callback of the batch arrives.
                        // For example, with total 3, this happens on the third success or error,
                        // whatever their mix.
                        if (completed == total) {
                            tvNowDownload.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                            updateSelectCount();
                            // cbSelectAll is null-checked because unbind sets it to null, and a
                            // callback may still arrive after that.
                            if (cbSelectAll != null && cbSelectAll.isChecked()) {
                                cbSelectAll.setChecked(false);
                            }
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        // A failed item stays checked and stays in the selection, so pressing
                        // download again retries it.
                        fail++;
                        completed++;
                        // When the last callback is an error, the list is redrawn here.
                        if (completed == total) {
                            tvNowDownload.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                            updateSelectCount();
                        }
                    }
                });


            }

        }
    }

    /**
     * Batch counters shared by downLoad and its callbacks. The batch is done when completed equals
     * total.
     */
    int completed = 0;
    int success = 0;
    int fail = 0;
    int total = 0;

    /**
     * The sort-order key, shared by the first launchSelf and initBundle.
     */
    public static final String BUNDLE_KEY_ASC = "BUNDLE_KEY_ASC";

}
