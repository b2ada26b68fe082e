/*
 * Hosts a horizontal list of seats inside a horizontal refresh layout that allows load-more only,
 * with the pulsing ball footer as its indicator. Seat clicks, load-more requests and raw touch
 * phases are each passed on to a listener that the host sets; a listener left null drops the
 * event. Data comes in through setSeatList, which replaces the list, or appendData, which adds to
 * it. Both pass the negativeEmotion flag to the adapter first.
 */
package net.dravator.mainclient.mvp.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.ui.live.adapter.MultiSeatAdapter;

public class MultiSeatHeadView extends RelativeLayout {

    private Context context;
    private SmartRefreshHorizontal refreshLayout;
    private RecyclerView recyclerView;
    private MultiSeatAdapter adapter;

    private OnMultiSeatItemClickListener onMultiSeatItemClick;
    private MultiSeatAdapter.OnSeatClickListener onClickMultiItemVideo;
    private GestureCall gestureCall;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Read only when data is handed to the adapter, so changing it has no effect on rows already
     * shown until the next setSeatList or appendData.
     */
    private boolean negativeEmotion = false;

    public MultiSeatHeadView(Context context) {
        this(context, null);
    }

    public MultiSeatHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSeatHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_live_multi_seat, this, true);

        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.rv_multi_seat);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MultiSeatAdapter();
        recyclerView.setAdapter(adapter);

        // The adapter's row click goes to onItemClick, which looks up the clicked entity by
        // position.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        // The footer is created in translate spinner style with a light gray pulse. Its normal
        // color stays unset, so the refresh layout's primary colors can still fill it in.
        refreshLayout.setRefreshFooter(new MultiBallPulseFooter(this.context)
                .withSpinnerStyle(SpinnerStyle.Translate)
                .setAnimatingColor(ContextCompat.getColor(this.context, R.color.gray_light_color)));
        // Pull-to-refresh is off and only load-more is on; once the host's load is done,
        // finishLoadMore must be called to close the footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(
                refreshLayout -> onLoadMore(refreshLayout)
        );
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if(onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(refreshLayout);
        }
    }

    /**
     * The adapter's items are cast to LiveItemEntity, so the list must hold only that type.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (onMultiSeatItemClick != null) {
            onMultiSeatItemClick.onSeatItemClick(
                    (LiveItemEntity) adapter.getData().get(position),
                    position
            );
        }
    }

    /**
     * Both data methods do nothing until initView has created the adapter, which happens in every
     * constructor.
     */
    public void appendData(List<LiveItemEntity> seatList) {
        if (adapter != null) {
            adapter.setEventReplay(negativeEmotion);
            adapter.addData(seatList);
        }
    }

    public void finishLoadMore() {
        if(refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The gesture callback sees every event that reaches this view, including events a child
        // later consumes, because it is called before the normal dispatch. UP and CANCEL both
        // count as the end of a touch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (gestureCall != null) {
                    gestureCall.onTouchDown();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (gestureCall != null) {
                    gestureCall.onTouchMove();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gestureCall != null) {
                    gestureCall.onTouchUp();
                }
                break;

            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }


    public boolean isNegativeEmotion() {
        return negativeEmotion;
    }

    public int getCurrentPlayPosition() {
        // Returns -1 when there is no adapter; otherwise it returns the adapter's own selected
        // position.
        return adapter != null ? adapter.getSelectedPosition() : -1;
    }

    public int getDataCount() {
        return adapter != null ? adapter.getData().size() : 0;
    }

    public GestureCall getGestureCall() {
        return gestureCall;
    }

    public MultiSeatAdapter.OnSeatClickListener getOnClickMultiItemVideo() {
        return onClickMultiItemVideo;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    public OnMultiSeatItemClickListener getOnMultiSeatItemClick() {
        return onMultiSeatItemClick;
    }

    public void setSeatList(List<LiveItemEntity> seatList) {
        if (adapter != null) {
            adapter.setEventReplay(negativeEmotion);
            // The list is replaced before selectById runs, so the selection is worked out against
            // the new data.
            adapter.replaceData(seatList);
            adapter.selectById();
        }
    }

    public void scrollToTop() {
        if(recyclerView == null) {
            return;
        }

        // This cast holds because initView installs a LinearLayoutManager; offset 0 puts the first
        // item flush with the start edge.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        lm.scrollToPositionWithOffset(0, 0);
    }

    public void updateSeatPlayback(String seatId, boolean isPlayBack) {
        if (adapter != null) {
            adapter.setSelectedState(seatId, isPlayBack);
        }
    }

    public void setGestureCall(GestureCall gestureCall) {
        this.gestureCall = gestureCall;
    }

    public void setNegitiveEmotion(boolean negativeEmotion) {
        this.negativeEmotion = negativeEmotion;
    }

    /**
     * 设置点击块视频的监听
     *
     * @param onClickMultiItemVideo
     */
    public void setOnClickMultiItemVideo(MultiSeatAdapter.OnSeatClickListener onClickMultiItemVideo) {
        this.onClickMultiItemVideo = onClickMultiItemVideo;

        // A null listener is stored here but not passed on, so the adapter keeps whatever listener
        // it had before.
        if (onClickMultiItemVideo != null && adapter != null) {
            adapter.setSeatClickListener(onClickMultiItemVideo);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnMultiSeatItemClick(OnMultiSeatItemClickListener onMultiSeatItemClick) {
        this.onMultiSeatItemClick = onMultiSeatItemClick;
    }

    public void setSeatPlayingStatue(int seatIndex) {
        if (adapter != null && adapter.getData() != null) {
            // An index past the last item is ignored; with 5 items, index 5 returns at once, while
            // index 4 is selected.
            if (seatIndex > adapter.getData().size() - 1) {
                return;
            }
            adapter.selectPosition(seatIndex);
        }
    }


    /**
     * Reports the touch phases seen by dispatchTouchEvent, with no coordinates.
     */
    public interface GestureCall {
        void onTouchDown();

        void onTouchMove();

        void onTouchUp();
    }

    public interface OnMultiSeatItemClickListener {
        void onSeatItemClick(LiveItemEntity itemEntity, int position);
    }
}
