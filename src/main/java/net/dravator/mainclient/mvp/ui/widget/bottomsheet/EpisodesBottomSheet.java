/*
 * Shows a series' episodes in a bottom sheet dialog, either as a one-column list or a six-column
 * grid, in ascending or descending order, with 60-episode group tabs that follow scrolling and
 * move the list when tapped. The constructor sizes the sheet from the screen and builds both
 * adapters. onCreateDialog inflates the views, fills them through bindViews and setupEpisodes, and
 * registers on the EventBus; onStart then configures the BottomSheetBehavior. listAdapter and
 * gridAdapter hold the episodes in the same displayed order, and the grid gets blank items
 * appended. A tapped episode is looked up by id in the episodes field, and that index is posted in
 * EpisodeSelectedEvent and EpisodeChangedEvent. The sheet reports its edge position as
 * BottomSheetOffsetEvent and listens for ChangePlayShortPositionEvent and sticky
 * NewsStaticInfoEvent.
 */
package net.dravator.mainclient.mvp.ui.widget.bottomsheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppPreferences;
import net.dravator.mainclient.app.utils.CollectManager;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.event.BottomSheetOffsetEvent;
import net.dravator.mainclient.mvp.model.event.ChangePlayShortPositionEvent;
import net.dravator.mainclient.mvp.model.event.EpisodeChangedEvent;
import net.dravator.mainclient.mvp.model.event.EpisodeSelectedEvent;
import net.dravator.mainclient.mvp.model.event.NewsStaticInfoEvent;
import net.dravator.mainclient.mvp.model.event.ShortPlayCollectEvent;
import net.dravator.mainclient.mvp.ui.video.activity.ShortPlayActivity;
import net.dravator.mainclient.mvp.ui.video.adapter.EpisodesAdapter;
import net.dravator.mainclient.mvp.ui.video.adapter.EpisodesGridAdapter;
import net.dravator.mainclient.mvp.ui.video.adapter.EpisodesListAdapter;
import net.dravator.mainclient.mvp.ui.widget.ExpandableText;
import net.dravator.mainclient.mvp.ui.widget.scrolllayout.ScrollLayout;
import net.dravator.mainclient.mvp.ui.widget.scrolllayout.ScrollPositionListener;
import net.dravator.mainclient.mvp.ui.widget.scrolllayout.StringScrollAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpisodesBottomSheet extends BottomSheetDialogFragment {

/**
 * Also the size of each group tab, so tab n covers data positions n * 60 to n * 60 + 59.
 */
public static final int EPISODES_PER_GROUP = 60; // 分页分组每组集数

/**
 * 计算总页数
 *
 * @param totalEpisodes 总集数
 * @return 总页数
 */
public static int pageCount(long totalEpisodes) {
    if (totalEpisodes <= 0) return 0;
    // Ceiling division: 130 episodes give (130 + 59) / 60 = 3 pages, and a zero or negative total
    // gives no pages.
    return (int) ((totalEpisodes + EPISODES_PER_GROUP - 1) / EPISODES_PER_GROUP);
}

/**
 * 在集数列表中查找指定id的集数
 *
 * @param id   集数id
 * @param list 集数列表
 * @return 该id对应的集数在列表中的索引
 */
public static int indexOfEpisode(String id, List<NewsEntity> list) {
    // Returns 0 both for a null list and when no entry's id equals the given one, so a missing id
    // reads as the first episode.
    if (list == null) return 0;
    for (int i = 0; i < list.size(); i++) {
        if (list.get(i).getId().equals(id)) return i;
    }
    return 0;
}

View topLayout;
SpecialZoneDetailEntity specialZone;
/**
 * 集数列表
 */
List<NewsEntity> episodes;
/** 初始选中的集数下标 */
int startIndex;
/**
 * Set per instance by the constructor and applied to the behavior in onStart, which also uses it
 * to choose the first offset event.
 */
@BottomSheetBehavior.State
int initialSheetState = BottomSheetBehavior.STATE_COLLAPSED;

RecyclerView recyclerView;

EpisodesListAdapter listAdapter;
EpisodesGridAdapter gridAdapter;
/**
 * Whichever of listAdapter and gridAdapter is attached to recyclerView; header counts and the
 * selected position are read from it.
 */
EpisodesAdapter currentAdapter;
StringScrollAdapter groupAdapter;
View headerView;
ScrollLayout groupScrollLayout;
private boolean collected = false;
private boolean ascending = true;
/**
 * When true, the single-column LinearLayoutManager with listAdapter is used; when false, a grid of
 * gridSpanCount columns with gridAdapter is used. The value is saved through
 * AppPreferences.setEpisodesListMode.
 */
private boolean gridMode = true;
private final int gridSpanCount = 6;
/**
 * 面板展开时的最大高度
 */
int contentHeight;
/**
 * 面板折叠时的高度
 */
int peekHeight;
/**
 * Its measured height is subtracted from contentHeight to size the list in setListHeight.
 */
View titleLayout;
/**
 * 底部占位空白页
 */
List<NewsEntity> blankItems = new ArrayList<>();

/**
 * Used when the system restores the sheet, without its zone and episodes; onCreateDialog then
 * closes it, and the screen opens a new sheet once its list arrives again.
 */
public EpisodesBottomSheet() {
    this(null, null, 0, BottomSheetBehavior.STATE_COLLAPSED);
}

public EpisodesBottomSheet(SpecialZoneDetailEntity specialZone, List<NewsEntity> episodes, int startIndex, int initialSheetState) {
    this.specialZone = specialZone;
    this.episodes = episodes;
    this.startIndex = startIndex;
    this.initialSheetState = initialSheetState;
    // Sizes are fixed at construction. With a 2400 px screen, a 100 px status bar and a 1080 px
    // width, screenContentHeight is 2300, the 16:9 video area is 607, contentHeight is 1693 and
    // peekHeight is 846.
    statusBarHeight = BarUtils.getStatusBarHeight();
    screenContentHeight = ScreenUtils.getScreenHeight() - statusBarHeight;
    screenWidth = ScreenUtils.getScreenWidth();
    // 展开高度：去掉按 16:9 比例展示的视频区域后的剩余高度
    contentHeight = screenContentHeight - (int) (screenWidth * 0.5625);
    // 折叠高度为展开高度的一半
    peekHeight = contentHeight / 2;
    // A null list is replaced by an empty one and stored in the field as well, so later code can
    // call size() on it.
    if (episodes == null) {
        episodes = new ArrayList<>();
        this.episodes = episodes;
    }
    String selectedId = "";
    // When startIndex is past the end of the list, no id is looked up and the adapters start with
    // the initial selectedId.
    if (startIndex < episodes.size()) {
        selectedId = episodes.get(startIndex).getId();
    }
    // Both adapters receive the same selected id, so the highlighted episode stays the same when
    // switching between list and grid.
    listAdapter = new EpisodesListAdapter(selectedId);
    gridAdapter = new EpisodesGridAdapter(selectedId);
    // Saved choices replace the field defaults before bindViews reads them to pick icons, order
    // and layout.
    gridMode = AppPreferences.isEpisodesListMode();
    ascending = AppPreferences.isEpisodesAscending();
}

/**
 * 保存状态栏高度
 */
private int statusBarHeight;
/**
 * 屏幕高度减去状态栏高度
 */
private int screenContentHeight;
private int screenWidth;
private View.OnLayoutChangeListener sheetLayoutListener;
private BottomSheetBehavior.BottomSheetCallback sheetCallback;


@Override
public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Runs after the fragment is attached, so requireContext is usable here; all view setup
    // happens in this method.
    BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialog);
    View bottomSheetView = LayoutInflater.from(requireContext())
            .inflate(R.layout.bottom_sheet_layout, null);
    dialog.setContentView(bottomSheetView);
    dialog.getWindow().setDimAmount(0.0f);

    bindViews(bottomSheetView);
    // 注册事件
    EventBus.getDefault().register(this);
    // bindViews has already run with an empty episode list in this case, and the EventBus
    // registration above is undone in onDestroy.
    if (specialZone == null) {
        // restored by the system: nothing left to show
        dismissAllowingStateLoss();
    }
    return dialog;
}

/**
 * 绑定视图
 */
private void bindViews(View view) {
    titleLayout = view.findViewById(R.id.layout_title);

    // Inflated without a parent because it is added to the adapters as a header row that scrolls
    // with the episodes.
    headerView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_bottom_sheet_top, null);

    TextView tvTitle = view.findViewById(R.id.tv_title);
    TextView tvPlayCount = view.findViewById(R.id.tv_views_and_released_episodes);

    ExpandableText tvExpandable = headerView.findViewById(R.id.tv_expandable);
    tvExpandable.setVisibility(View.GONE);
    // On a system restore specialZone is null, and the title, description and counts stay as
    // inflated.
    if (specialZone != null) {
        tvTitle.setText(specialZone.getName());
        tvExpandable.setContent(specialZone.getDescription());
        if (TextUtils.isEmpty(specialZone.getDescription())) {
            tvExpandable.setVisibility(View.GONE);
        } else {
            tvExpandable.setVisibility(View.VISIBLE);
        }
        String unComplete = "已更新至" + specialZone.getNewsNum() + "集";
        // A completeState of 1 switches the label to the complete form; any other value keeps the
        // updated-to text.
        if (specialZone.getCompleteState() == 1) {
            // 完结
            unComplete = specialZone.getNewsNum() + "集全";
        }
        tvPlayCount.setText(PlayCountFormatter.formatPlayCount(specialZone.getVideoPlayQty()) + " | " + unComplete);
    }
    topLayout = headerView.findViewById(R.id.layout_top);
    recyclerView = view.findViewById(R.id.rv_selected_item);

    // Must run before the scroll listener and the group tabs are set up, because it assigns
    // currentAdapter and the layout manager they rely on.
    setupEpisodes(episodes);
    recyclerView.addOnScrollListener(new ScrollPositionListener() {
        @Override
        public void onItemVisible(int position) {
            // Maps a data position to its group tab. In ascending order, position 75 gives tab 1.
            // In descending order with 130 episodes, position 0 (the last episode) gives (129 - 0)
            // / 60 = tab 2.
            int pagePosition = position / EPISODES_PER_GROUP;
            if (!ascending) {
                pagePosition = (listAdapter.getData().size() - 1 - position) / EPISODES_PER_GROUP;
                if (pagePosition < 0) pagePosition = 0;
            }
            groupAdapter.setCurrentPosition(pagePosition);
            LogUtils.d("onItemNewlyAppeared," + "position:" + position + ",group:" + pagePosition);
        }
    });
    // 收藏
    TextView tvCollect = view.findViewById(R.id.tv_collect);
    // The initial state comes from CollectManager, keyed by the zone id as a string; later taps
    // only flip the local flag and post an event.
    collected = specialZone != null && CollectManager.getInstance().isCollected("" + specialZone.getId());
    updateCollectView(tvCollect);
    tvCollect.setOnClickListener((v) -> toggleCollect(tvCollect, v));

    // 排序
    ImageView ivSort = headerView.findViewById(R.id.iv_short_play_sort);
    ivSort.setImageResource(ascending ? R.mipmap.ic_short_play_asc : R.mipmap.ic_short_play_desc);
    ivSort.setOnClickListener((v) -> toggleSortOrder(ivSort, v));

    // 切换列表模式
    ImageView ivDisplayPlay = headerView.findViewById(R.id.iv_episodes_display_play);
    ivDisplayPlay.setImageResource(gridMode ? R.mipmap.ic_episodes_display_play_grid : R.mipmap.iv_episodes_display_play_list);
    ivDisplayPlay.setOnClickListener((v) -> toggleDisplayMode(ivDisplayPlay, v));

    // 剧集分组
    groupScrollLayout = headerView.findViewById(R.id.ll_episodes_group);
    // The tab row is shown only for more than 60 episodes, but one label per page is still built.
    int episodeSize = episodes == null ? 0 : episodes.size();
    if (episodeSize <= EPISODES_PER_GROUP) {
        groupScrollLayout.setVisibility(View.GONE);
    } else {
        groupScrollLayout.setVisibility(View.VISIBLE);
    }
    int groupCount = pageCount(episodeSize);
    List<String> groups = new ArrayList<>();
    for (int i = 0; i < groupCount; i++) {
        // Labels are one-based and the end is (i + 1) * 60 whatever the total, so 130 episodes
        // yield 1-60, 61-120 and 121-180.
        int start = i * EPISODES_PER_GROUP + 1;
        int end = (i + 1) * EPISODES_PER_GROUP;
        groups.add(start + "-" + end);
    }
    groupAdapter = new StringScrollAdapter(requireContext(), groups);
    groupScrollLayout.setAdapter(groupAdapter);
    int initialPage = startIndex / EPISODES_PER_GROUP;
    int selectedPage = ascending ? initialPage : groupAdapter.getItemCount() - 1;
    groupScrollLayout.setOnItemClickListener(new ScrollLayout.OnItemClickListener2() {
        @Override
        public void onItemClick(View view, int position) {
            // Converts a tab into a data position, then adds the header count because header rows
            // come first in the adapter. In descending order with 130 episodes, tab 0 gives 130,
            // which is clamped to 129, and tab 2 gives 130 - 120 = 10.
            int targetPosition = position * EPISODES_PER_GROUP;
            if (!ascending) {
                targetPosition = listAdapter.getData().size() - targetPosition;
            }
            if (targetPosition >= listAdapter.getData().size()) {
                targetPosition = listAdapter.getData().size() - 1;
            }
            if (targetPosition < 0) targetPosition = 0;
            recyclerView.scrollToPosition(targetPosition + currentAdapter.getHeaderLayoutCount());
        }
    });
    // 滚动到当前选中集
    scrollToSelected();
}

/**
 * 收藏点击开关
 */
private void toggleCollect(TextView tvCollect, View v) {
    // The new state is only shown and posted as ShortPlayCollectEvent; nothing here writes it to
    // CollectManager.
    collected = !collected;
    updateCollectView(tvCollect);
    // 通知收藏状态变化
    EventBus.getDefault().post(new ShortPlayCollectEvent(collected));
}

/**
 * 升降序排列点击开关
 */
private void toggleSortOrder(ImageView ivSort, View v) {
    // The flag and preference change first so that reverseEpisodes picks the matching icon. The
    // scroll is then posted after the adapters hold the reversed data.
    ascending = !ascending;
    AppPreferences.setEpisodesAscending(ascending);
    reverseEpisodes(ivSort);
    scrollToSelected();
}

/**
 * 展示模式切换
 */
private void toggleDisplayMode(ImageView ivDisplayPlay, View v) {
    gridMode = !gridMode;
    ivDisplayPlay.setImageResource(gridMode ? R.mipmap.ic_episodes_display_play_grid : R.mipmap.iv_episodes_display_play_list);
    AppPreferences.setEpisodesListMode(gridMode);
    switchLayout(ivDisplayPlay);
}

/**
 * 选中条目滚动到可见区域
 */
private void scrollToSelected() {
    // Posted so the scroll runs after pending adapter and layout updates; the adapter position is
    // the selected data index plus the header rows.
    recyclerView.post(new Runnable() {
        @Override
        public void run() {
            // 滚动位置需要加上header的数量
            recyclerView.scrollToPosition(currentAdapter.getSelectedPosition() + currentAdapter.getHeaderLayoutCount());
        }
    });
}

/**
 * 更新收藏图标与文案
 */
private void updateCollectView(TextView tvCollect) {
    tvCollect.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(),
                    collected ? R.mipmap.ic_short_collected : R.mipmap.ic_short_uncollect),
            null, null, null);
    tvCollect.setText(collected ? "已收藏" : "收藏");
}

/**
 * 切换列表数据
 */
private void switchLayout(ImageView ivDisplayPlay) {
    // 移除网格模式下添加的间距装饰
    if (recyclerView.getItemDecorationCount() > 0) {
        // 由于只向列表中添加了一个 ItemDecoration，所以可以按照此方式移除
        recyclerView.removeItemDecorationAt(0);
    }
    // gridMode true selects the single-column list. The grid branch adds the spacing decoration
    // again after the old one was removed above.
    if (gridMode) {
        ivDisplayPlay.setImageResource(R.mipmap.ic_episodes_display_play_grid);
        currentAdapter = listAdapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    } else {
        ivDisplayPlay.setImageResource(R.mipmap.iv_episodes_display_play_list);
        currentAdapter = gridAdapter;
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), gridSpanCount));
        addItemSpacing();
    }
    // The header view has to move to the new adapter, so addHeader first detaches it from the
    // parent it had under the old adapter.
    recyclerView.setAdapter(currentAdapter);
    addHeader();
    // Called directly here, while setupEpisodes posts the same call for the first layout.
    setListHeight(recyclerView, contentHeight);
}

/**
 * 设置集数
 */
private void setupEpisodes(List<NewsEntity> episodes) {
    // In descending mode the reversal is applied to the list returned by deepCopyList; the
    // episodes field is still searched by id when a selection is posted.
    List<NewsEntity> listEpisodes = SerializationUtils.deepCopyList(episodes);
    if (!ascending) {
        // 默认正序 1,2,3
        Collections.reverse(listEpisodes);
    }
    recyclerView.setLayoutManager(gridMode ? new LinearLayoutManager(requireContext()) : new GridLayoutManager(requireContext(), gridSpanCount));
    listAdapter.setList(listEpisodes);
    if (!gridMode) {
        addItemSpacing();
    }

    List<NewsEntity> gridEpisodes = new ArrayList<>();
    gridEpisodes.addAll(listEpisodes);
    // 计算补齐行所需的空白页
    int extra = 1;
    // Blank items pad the grid only for very short lists. With 3 episodes, listEpisodesSize is 4
    // and 6 - 4 = 2 blanks are appended; from 5 episodes up, fillCount is zero or negative and the
    // loop adds none.
    int listEpisodesSize = listEpisodes.size() + extra;
    if (listEpisodesSize != 0) {
        // Cleared first so that reverseEpisodes later removes and re-adds exactly this set.
        blankItems.clear();
        int fillCount = gridSpanCount - listEpisodesSize;
        for (int i = 0; i < fillCount; i++) {
            NewsEntity newsEntity = new NewsEntity();
            newsEntity.setBlankData(true);
            blankItems.add(newsEntity);
        }
        gridEpisodes.addAll(blankItems);
    }
    gridAdapter.setList(gridEpisodes);

    currentAdapter = gridMode ? listAdapter : gridAdapter;
    recyclerView.setAdapter(currentAdapter);
    // Both adapters share one listener, which reads from whichever adapter reports the click.
    listAdapter.setOnItemClickListener(itemClickListener);
    gridAdapter.setOnItemClickListener(itemClickListener);

    // Only the adapter attached now gets the header; switchLayout adds it to the other adapter
    // when the layout changes.
    BaseQuickAdapter mAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
    mAdapter.addHeaderView(headerView);

    // 设置列表高度
    recyclerView.post(() -> setListHeight(recyclerView, contentHeight));
}

/**
 * 点击条目
 */
OnItemClickListener itemClickListener = new OnItemClickListener() {
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Blank padding items are ignored, so tapping an empty grid cell neither selects an
        // episode nor closes the sheet.
        Object dataObj = adapter.getData().get(position);
        if (dataObj instanceof NewsEntity) {
            NewsEntity item = (NewsEntity) adapter.getData().get(position);
            if (item.isBlankData()) {
                return;
            }
            onEpisodeSelected(item, position);
            // The sheet closes 200 ms after the selection has been applied and the events have
            // been posted.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 200);
        }
    }
};

/**
 * 选中某一集数，并通过事件总线通知外部
 */
private void onEpisodeSelected(NewsEntity episode, int position) {
    // Same mapping as the scroll listener: in descending order with 130 episodes, position 10
    // gives (129 - 10) / 60 = tab 1.
    int pagePosition = position / EPISODES_PER_GROUP;
    if (!ascending) {
        pagePosition = (listAdapter.getData().size() - 1 - position) / EPISODES_PER_GROUP;
        if (pagePosition < 0) pagePosition = 0;
    }
    groupAdapter.setCurrentPosition(pagePosition);
    String episodeId = episode.getId();
    listAdapter.setSelectedId(episodeId);
    gridAdapter.setSelectedId(episodeId);
    // The posted index is the position of this id in the episodes field, not the adapter position,
    // so both events name the same episode whatever the displayed order.
    int realIndex = indexOfEpisode(episodeId, episodes);
    EventBus.getDefault().post(new EpisodeSelectedEvent(realIndex));
    EventBus.getDefault().post(new EpisodeChangedEvent(realIndex));
}

/**
 * 升降序逆转集数
 */
private void reverseEpisodes(ImageView ivDisplayPlay) {
    ivDisplayPlay.setImageResource(ascending ? R.mipmap.ic_short_play_asc : R.mipmap.ic_short_play_desc);
    // Both adapters hold the same order, so the current one serves as the source. Blanks are
    // removed before reversing so that they are appended again at the end of the grid.
    List<NewsEntity> data = currentAdapter.getData();
    if (blankItems.size() > 0) {
        data.removeAll(blankItems);
    }
    List<NewsEntity> listEpisodes = SerializationUtils.deepCopyList(data);
    List<NewsEntity> gridEpisodes = SerializationUtils.deepCopyList(data);
    Collections.reverse(listEpisodes);
    Collections.reverse(gridEpisodes);
    gridEpisodes.addAll(blankItems);

    listAdapter.setList(listEpisodes);
    gridAdapter.setList(gridEpisodes);
    // 正序定位到第一页，倒序定位到最后一页
    int defaultSelectedGroup = ascending ? 0 : groupAdapter.getItemCount() - 1;
    groupAdapter.setCurrentPosition(defaultSelectedGroup);
}


/**
 * 检查是否已有父 View，如果有则先移除
 */
private void addHeader() {
    // A View can have only one parent, so the header is detached from the layout of the previous
    // adapter before being added again.
    if (headerView.getParent() != null) {
        // 检查是否已有父 View，如果有则先移除
        ((ViewGroup) headerView.getParent()).removeView(headerView);
    }

    BaseQuickAdapter mAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
    mAdapter.addHeaderView(headerView);

}

private void addItemSpacing() {
    // Uses 9 dp between cells and 16 dp of padding. switchLayout removes the decoration at index
    // 0, so this must stay the only decoration on recyclerView.
    int spacingPx = SizeUtils.dp2px(9f);
    int paddingPx = SizeUtils.dp2px(16f);
    HeaderGridOffsetDecoration decoration = new HeaderGridOffsetDecoration(spacingPx, paddingPx, 0);
    recyclerView.addItemDecoration(decoration);
}

private void setListHeight(@NonNull RecyclerView listView, int contentHeight) {
    // Before the title has been measured its height reads as 0, which is why setupEpisodes posts
    // this call instead of making it directly.
    int titleHeight = titleLayout.getMeasuredHeight();
    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
    layoutParams.height = contentHeight - titleHeight;
    listView.setLayoutParams(layoutParams);
}

/**
 * Sticky, so the latest NewsStaticInfoEvent posted before registration is delivered when the sheet
 * registers. The statistics are read from ShortPlayActivity.infoMap, not from the event.
 */
@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
public void handleStatisticNewsInfoEvent(NewsStaticInfoEvent event) {
    if (event != null) {
        // 统计信息按条目展示
        Map<String, NewsStaticInfoEntity> infoMap = ShortPlayActivity.infoMap;
        listAdapter.setInfoMap(infoMap);
        gridAdapter.setInfoMap(infoMap);
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onChangePlayShortPositionEvent(ChangePlayShortPositionEvent event) {
    if (event != null) {
        if (currentAdapter == null || episodes == null) {
            return;
        }
        // The position indexes the episodes field, and positions at or past its size are ignored.
        if (event.getPosition() >= episodes.size()) {
            return;
        }
        String id = episodes.get(event.getPosition()).getId();
        listAdapter.setSelectedId(id);
        gridAdapter.setSelectedId(id);
        scrollToSelected();
    }
}

@Override
public void onDismiss(@NonNull DialogInterface dialog) {
    // Posts -1 as the offset when the sheet closes.
    super.onDismiss(dialog);
    // 关闭时通知外部
    postSlideEvent(-1, true, false);
}

@Override
public void onDestroy() {
    // Guarded because registration happens in onCreateDialog, which may not have run for this
    // instance.
    if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
}

@Override
public void onStart() {
    super.onStart();
    BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
    if (dialog == null) return;

    View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
    if (bottomSheet == null) return;

    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
    // 隐藏时跳过折叠状态
    behavior.setSkipCollapsed(true);
    // 允许拖拽
    behavior.setDraggable(true);
    behavior.setPeekHeight(peekHeight);
    // Caps the sheet at contentHeight (what BottomSheetBehavior.setMaxHeight does in newer
    // material versions): a sheet laid out taller is given contentHeight as its height.
    if (sheetLayoutListener != null) {
        // onStart can run more than once for the same dialog; removing the old listener here, and
        // the old callback below, keeps them from stacking up.
        bottomSheet.removeOnLayoutChangeListener(sheetLayoutListener);
    }
    sheetLayoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        // Only shrinks the sheet: one laid out 1800 px tall with contentHeight 1693 is set to
        // 1693, and a shorter one keeps its height.
        if (bottom - top > contentHeight) {
            ViewGroup.LayoutParams sheetParams = v.getLayoutParams();
            sheetParams.height = contentHeight;
            v.setLayoutParams(sheetParams);
        }
    };
    bottomSheet.addOnLayoutChangeListener(sheetLayoutListener);
    behavior.setState(initialSheetState);
    // 按初始状态同步底板位置
    if (initialSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
        // The first edge position is the usable height minus the visible sheet, for example 2300 -
        // 846 = 1454 px when collapsed.
        postSlideEvent(screenContentHeight - peekHeight, false, true);
    } else {
        postSlideEvent(screenContentHeight - contentHeight, false, true);
    }
    if (sheetCallback != null) {
        behavior.removeBottomSheetCallback(sheetCallback);
    }
    sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // 面板拖动时通知外部底板边缘位置，向下拖动时额外偏移
            int mDragRange = slideOffset < 0 ? (int) (SizeUtils.dp2px(55f) * Math.abs(slideOffset)) : 0;
            // Below the collapsed position slideOffset is negative, so the reported edge moves up
            // by up to 55 dp in pixels; at -0.5 it is half of that above the sheet's top.
            int mTransY = bottomSheet.getTop() - mDragRange;
            // 完全展开
            boolean maximize = slideOffset != -1.0f && slideOffset == 1.0f;
            postScrollEvent(mTransY, maximize);
        }
    };
    behavior.addBottomSheetCallback(sheetCallback);
}

/**
 * 发布面板位置事件
 *
 * @param bottomSheetOffsetY 底板边缘在屏幕中的 Y 坐标（像素）
 */
private void postSlideEvent(int bottomSheetOffsetY, boolean fromOnSlide, boolean isFixed) {
    // State events pass true as the second constructor argument and call setStateEvent(true);
    // postScrollEvent passes false and does neither.
    BottomSheetOffsetEvent event = new BottomSheetOffsetEvent(bottomSheetOffsetY, true, fromOnSlide, isFixed);
    event.setStateEvent(true);
    EventBus.getDefault().post(event);
}

private void postScrollEvent(int bottomSheetOffsetY, boolean isFixed) {
    BottomSheetOffsetEvent event = new BottomSheetOffsetEvent(bottomSheetOffsetY, false, false, isFixed);
    EventBus.getDefault().post(event);
}

}
