/*
 * Shows a film zone's intro panel: the title, an expandable summary, a list of column sections, a
 * duration and play-count row, and collect and support buttons with their counts. Callers push
 * state through bindData, which replaces every field and calls render. render also runs from
 * initWidget and returns early while no view exists, so data bound before the view is created is
 * still shown once initWidget runs. Taps on videos in the column adapter and clicks on the two
 * action layouts go out through listeners set by the setters. The collected and supported flags
 * are not changed here; render reads them again from UserStateManager each time.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.video.FilmColumnEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.ui.video.adapter.FilmColumnSectionAdapter;
import net.dravator.mainclient.mvp.ui.widget.ExpandableText;
import net.dravator.mainclient.mvp.ui.widget.bottomsheet.PlayCountFormatter;

/**
 * 剧集简介页：标题、简介、栏目列表及收藏/点赞操作。
 */
public class FilmIntroFragment extends HBaseFragment {

    /**
     * Called when a video in a column section is tapped, with the id of the column it belongs to;
     * the constructor's callback drops null videos and does nothing while no listener is set.
     */
    public interface VideoSelectListener {
        void onVideoSelected(NewsEntity video, long columnId);
    }

    /**
     * onCollectClicked receives the state the user is asking for, the opposite of the current one,
     * while the click handler in initWidget always passes true to onSupportClicked.
     */
    public interface ActionListener {
        void onCollectClicked(boolean collected);

        void onSupportClicked(boolean supported);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_meta_info)
    View layoutMetaInfo;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.view_meta_divider)
    View viewMetaDivider;
    @BindView(R.id.iv_play_count)
    ImageView ivPlayCount;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R.id.iv_collect_icon)
    ImageView ivCollectIcon;
    @BindView(R.id.iv_support_icon)
    ImageView ivSupportIcon;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.tv_support_count)
    TextView tvSupportCount;
    @BindView(R.id.tv_summary)
    ExpandableText tvSummary;
    @BindView(R.id.layout_collect_action)
    View layoutCollectAction;
    @BindView(R.id.layout_support_action)
    View layoutSupportAction;
    @BindView(R.id.rv_columns)
    RecyclerView rvColumns;
    @BindView(R.id.layout_columns_empty)
    View layoutColumnsEmpty;

    /**
     * The fragment's own list: bindData clears it and copies the caller's elements in, so later
     * changes to the caller's list do not reach the adapter.
     */
    private final List<FilmColumnEntity> filmColumns = new ArrayList<>();
    /**
     * Built in the constructor rather than in initWidget, so one adapter instance lasts for the
     * life of the fragment and is attached again whenever the view is recreated.
     */
    private final FilmColumnSectionAdapter columnAdapter;
    /**
     * filmDetail and currentPlayingNews may be null; render then shows empty text and disables the
     * matching action layout.
     */
    private SpecialZoneDetailEntity filmDetail;
    private NewsEntity currentPlayingNews;
    private long currentPlayingColumnId;
    private Map<String, NewsStaticInfoEntity> infoMap;
    private Long zoneVideoPlayQty;
    /**
     * Nullable zone counts: a null support or collect count is read as 0, and a null play count
     * falls back to filmDetail's own value.
     */
    private Long zoneSupportQty;
    private Long zoneCollectQty;
    /**
     * Derived in render from UserStateManager; the collect click handler and the icon updaters
     * read them but never write them.
     */
    private boolean currentCollected;
    private boolean currentSupported;
    private VideoSelectListener onVideoSelectListener;
    private ActionListener onActionListener;

    public FilmIntroFragment() {
        // The second argument is called back with section lists so they can get touch handling
        // that cooperates with an enclosing ViewPager2.
        columnAdapter = new FilmColumnSectionAdapter((video, columnId) -> {
            if (video != null && onVideoSelectListener != null) {
                onVideoSelectListener.onVideoSelected(video, columnId);
            }
        }, this::attachPagerNestedScroll);
    }

    // 协调可横向滑动的子列表与外层 ViewPager2 之间的触摸拦截
    private void attachPagerNestedScroll(RecyclerView recyclerView) {
        // The tag marks a list that already has the listener, so binding the same RecyclerView
        // again does not add a second one.
        if (Boolean.TRUE.equals(recyclerView.getTag(R.id.rv_section_videos))) {
            return;
        }
        recyclerView.setTag(R.id.rv_section_videos, true);
        // Movement up to the system touch slop counts as a tap, so no intercept decision is made
        // for it.
        final int touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private float startX;
            private float startY;

            // Halves the movement along the pager's own axis before comparing. Example for a
            // horizontal pager with slop 16: dx=60, dy=10 gives weighted 30 and 10; 30 passes the
            // slop and horizontal wins, so the child keeps the gesture only if it can still scroll
            // that way.
            private void updateParentIntercept(RecyclerView child, ViewPager2 pager,
                                               MotionEvent event, int touchSlop) {
                boolean pagerHorizontal = pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;
                float dx = event.getX() - startX;
                float dy = event.getY() - startY;
                float weightedDx = Math.abs(dx) * (pagerHorizontal ? 0.5f : 1f);
                float weightedDy = Math.abs(dy) * (pagerHorizontal ? 1f : 0.5f);
                if (weightedDx <= touchSlop && weightedDy <= touchSlop) {
                    return;
                }
                // With a horizontal pager, the parent may intercept when weighted vertical
                // movement is larger; with a vertical pager, when weighted horizontal movement is
                // equal or larger.
                boolean shouldLetPagerHandle = pagerHorizontal ? weightedDy > weightedDx : weightedDx >= weightedDy;
                if (shouldLetPagerHandle) {
                    child.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    float delta = pagerHorizontal ? dx : dy;
                    if (canChildScroll(child, pager.getOrientation(), delta)) {
                        child.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        child.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // With no ViewPager2 among the ancestors the listener leaves touch handling as it
                // is.
                ViewPager2 pager = findParentViewPager(rv);
                if (pager == null) {
                    return false;
                }
                // A list that cannot scroll horizontally in either direction gives the gesture
                // straight back to the parent.
                boolean canScrollHorizontally = rv.canScrollHorizontally(-1) || rv.canScrollHorizontally(1);
                if (!canScrollHorizontally) {
                    rv.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // The down point is the origin for every later move comparison, and
                        // claiming the gesture at once stops the pager from taking it before a
                        // direction is known.
                        startX = e.getX();
                        startY = e.getY();
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        updateParentIntercept(rv, pager, e, touchSlop);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // The claim is released when the gesture ends, so the next gesture starts
                        // with normal interception.
                        rv.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                // Always false: the listener never takes events from the RecyclerView; it only
                // controls whether the parent may intercept.
                return false;
            }
        });
    }

    /**
     * Delta is negated because a finger moving right or down scrolls content toward its start.
     * Example: dx=+50 gives direction -50, which asks whether the list can still scroll back
     * toward its start.
     */
    private boolean canChildScroll(RecyclerView child, int pagerOrientation, float delta) {
        int direction = (int) -delta;
        if (pagerOrientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            return child.canScrollHorizontally(direction);
        }
        return child.canScrollVertically(direction);
    }

    /**
     * Walks up every ancestor and returns the nearest ViewPager2, or null at the root.
     */
    @Nullable
    private ViewPager2 findParentViewPager(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof ViewPager2) {
                return (ViewPager2) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    public static FilmIntroFragment newInstance() {
        return new FilmIntroFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_intro;
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        rvColumns.setLayoutManager(new LinearLayoutManager(mContext));
        rvColumns.setAdapter(columnAdapter);
        // With nested scrolling off, this list does not pass its scroll deltas to nested-scrolling
        // parents.
        rvColumns.setNestedScrollingEnabled(false);
        tvSummary.setContent("");
        layoutCollectAction.setOnClickListener(v -> {
            // Ignored until a film detail is bound; the listener receives the toggled state.
            if (onActionListener != null && filmDetail != null) {
                onActionListener.onCollectClicked(!currentCollected);
            }
        });
        layoutSupportAction.setOnClickListener(v -> {
            // Only active while a playing video is set, the same condition render uses to enable
            // this layout.
            if (onActionListener != null && currentPlayingNews != null) {
                onActionListener.onSupportClicked(true);
            }
        });
        // Shows any data that bindData stored before the view existed.
        render();
    }

    /**
     * Replaces all state in one call, with a null column list becoming empty, then renders; before
     * the view exists only the fields are updated.
     */
    public void bindData(@Nullable SpecialZoneDetailEntity filmDetail,
                         @Nullable List<FilmColumnEntity> filmColumns,
                         @Nullable NewsEntity currentPlayingNews,
                         long currentPlayingColumnId,
                         @Nullable Map<String, NewsStaticInfoEntity> infoMap,
                         @Nullable Long zoneVideoPlayQty,
                         @Nullable Long zoneSupportQty,
                         @Nullable Long zoneCollectQty) {
        this.filmDetail = filmDetail;
        this.filmColumns.clear();
        if (filmColumns != null) {
            this.filmColumns.addAll(filmColumns);
        }
        this.currentPlayingNews = currentPlayingNews;
        this.currentPlayingColumnId = currentPlayingColumnId;
        this.infoMap = infoMap;
        this.zoneVideoPlayQty = zoneVideoPlayQty;
        this.zoneSupportQty = zoneSupportQty;
        this.zoneCollectQty = zoneCollectQty;
        render();
    }

    public void setOnVideoSelectListener(VideoSelectListener onVideoSelectListener) {
        this.onVideoSelectListener = onVideoSelectListener;
    }

    public void setOnActionListener(ActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    private void render() {
        // With no view, for example before creation or after destruction, the bound fields stay
        // stored and are drawn on the next render.
        if (getView() == null) {
            return;
        }
        tvTitle.setText(filmDetail == null ? "" : filmDetail.getName());
        tvSummary.setContent(filmDetail == null ? "" : filmDetail.getDescription());

        String currentNewsId = currentPlayingNews == null ? null : currentPlayingNews.getId();
        columnAdapter.setSelection(currentNewsId, currentPlayingColumnId);
        columnAdapter.setList(filmColumns);
        // With no columns the empty layout replaces the list, and hasColumns also hides the
        // duration and play-count row below.
        boolean hasColumns = !filmColumns.isEmpty();
        rvColumns.setVisibility(hasColumns ? View.VISIBLE : View.GONE);
        layoutColumnsEmpty.setVisibility(hasColumns ? View.GONE : View.VISIBLE);

        int videoLength = currentPlayingNews == null ? 0 : currentPlayingNews.getMedialength();
        // Collect state is looked up by the zone id as a string, and support state by the playing
        // news id; a null news or empty id counts as not supported.
        currentCollected = filmDetail != null && UserStateManager.getInstance()
                .isCollectZone(String.valueOf(filmDetail.getId()));
        currentSupported = currentPlayingNews != null && !TextUtils.isEmpty(currentPlayingNews.getId())
                && UserStateManager.getInstance().isSupportNews(currentPlayingNews.getId());
        updateCollectIcon();
        updateSupportIcon();
        layoutCollectAction.setEnabled(filmDetail != null);
        layoutSupportAction.setEnabled(currentPlayingNews != null);

        NewsStaticInfoEntity newsStaticInfo = currentPlayingNews == null || infoMap == null
                ? null
                : infoMap.get(currentPlayingNews.getId());
        // A non-null zoneVideoPlayQty wins even when it is 0. Example: zoneVideoPlayQty=0 and a
        // detail count of 500 give 0, so the play count stays hidden.
        long playCount = zoneVideoPlayQty != null
                ? zoneVideoPlayQty
                : (filmDetail == null ? 0L : filmDetail.getVideoPlayQty());
        boolean hasDuration = hasColumns && videoLength > 0;
        boolean hasPlayCount = hasColumns && playCount > 0;
        layoutMetaInfo.setVisibility(hasDuration || hasPlayCount ? View.VISIBLE : View.GONE);
        tvDuration.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
        // The divider appears only when both parts show. Example: a 95-second video with a play
        // count of 0 shows the duration alone, with no divider or play icon.
        viewMetaDivider.setVisibility(hasDuration && hasPlayCount ? View.VISIBLE : View.GONE);
        ivPlayCount.setVisibility(hasPlayCount ? View.VISIBLE : View.GONE);
        tvPlayCount.setVisibility(hasPlayCount ? View.VISIBLE : View.GONE);
        tvDuration.setText(hasDuration ? formatDuration(videoLength) : "");
        tvPlayCount.setText(hasPlayCount ? PlayCountFormatter.formatPlayCount(playCount) : "");

        long supportCount = zoneSupportQty == null ? 0L : zoneSupportQty;
        // A positive count is shown through reMakeViews; otherwise the label falls back to the
        // mode-dependent default text.
        tvSupportCount.setText(supportCount > 0
                ? NewsStaticInfoEntity.reMakeViews(String.valueOf(supportCount))
                : getSupportDefaultText());
        long collectCount = zoneCollectQty == null ? 0L : zoneCollectQty;
        tvCollectCount.setText(collectCount > 0 ? NewsStaticInfoEntity.reMakeViews(String.valueOf(collectCount)) : "收藏");
    }

    private String getSupportDefaultText() {
        return isPrayMode() ? "祈祷" : "赞";
    }

    private boolean isPrayMode() {
        // Pray mode depends only on the playing video's support type being 1; with no video the
        // plain support label and icons are used.
        return currentPlayingNews != null && currentPlayingNews.getSupportType() == 1;
    }

    private String formatDuration(int durationSeconds) {
        return TimeUtil.formatVideoCardDurationZh(durationSeconds);
    }

    private void updateCollectIcon() {
        // Guards against view fields already set to null by unbind.
        if (ivCollectIcon == null) {
            return;
        }
        ivCollectIcon.setImageResource(currentCollected
                ? R.mipmap.ic_film_intro_collect_selected
                : R.mipmap.ic_film_intro_collect_normal);
    }

    private void updateSupportIcon() {
        if (ivSupportIcon == null) {
            return;
        }
        // Pray mode uses its own drawable pair; otherwise the mipmap pair is chosen by the same
        // supported flag.
        if (isPrayMode()) {
            ivSupportIcon.setImageResource(currentSupported
                    ? R.drawable.ic_film_supported_pray
                    : R.drawable.ic_film_unsupported_pray);
            return;
        }
        ivSupportIcon.setImageResource(currentSupported
                ? R.mipmap.ic_film_intro_support_selected
                : R.mipmap.ic_film_intro_support_normal);
    }
}
