/*
 * Shows a vertical list of blocks on the right side of a full-screen video, hidden at first and
 * toggled by a switch button. Showing and hiding can slide rootContainer with the right_in and
 * right_out animations. When hiding with animation, the list is set to GONE only at the end of the
 * animation, so it stays visible while sliding out. Row clicks are passed to
 * OnVideoSeatItemClickListener with the clicked LiveBlockEntity and its position.
 */
package net.dravator.mainclient.mvp.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.mvp.ui.live.adapter.VideoFullMultiSeatAdapter;

public class VideoFullRightMultiSeatView extends RelativeLayout {

    private Context context;
    private RelativeLayout rootContainer;
    private RelativeLayout switchLayout;
    private ImageView switchIcon;
    private RecyclerView recyclerView;
    private VideoFullMultiSeatAdapter adapter;
    private Animation hideAnimation, showAnimation;
    private OnVideoSeatItemClickListener onMultiSeatItemClick;

    public VideoFullRightMultiSeatView (Context context) {
        this(context, null);
    }

    public VideoFullRightMultiSeatView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoFullRightMultiSeatView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView (Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_video_full_multi_seat, this, true);

        rootContainer = findViewById(R.id.rootContainer);
        switchLayout = findViewById(R.id.rl_switch_multi_seat);
        switchIcon = findViewById(R.id.iv_switch_multi_seat);
        recyclerView = findViewById(R.id.rv_multi_seat);
        // The list starts hidden, so the first switch tap takes the show branch.
        recyclerView.setVisibility(GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        adapter = new VideoFullMultiSeatAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        switchLayout.setOnClickListener(view -> onSwitchClick(view));

        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.right_out);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.right_in);

        // Hiding waits for the animation to end so the content is still drawn while it slides out;
        // without this listener the animated hide would leave the list visible.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart (Animation animation) {
            }

            @Override
            public void onAnimationEnd (Animation animation) {
                recyclerView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat (Animation animation) {
            }
        });
    }

    private void onItemClick (BaseQuickAdapter adapter, View view, int position) {
        if (onMultiSeatItemClick != null) {
            onMultiSeatItemClick.onSeatItemClick(
                    (LiveBlockEntity) adapter.getData().get(position),
                    position
            );
        }
    }

    /**
     * The current visibility decides the direction. During an animated hide, visibility is still
     * VISIBLE, so another tap starts the hide animation again.
     */
    private void onSwitchClick (View view) {
        if (recyclerView.getVisibility() == VISIBLE) {
            hideList(true);
        } else {
            showList(true);
        }
    }

    /**
     * The animation is applied to rootContainer, not just the list, so the switch button slides as
     * well.
     */
    public void hideList (boolean animate) {
        if (animate) {
            rootContainer.startAnimation(hideAnimation);
        } else {
            recyclerView.setVisibility(GONE);
        }
    }

    /**
     * Reports true during an animated hide until the animation ends.
     */
    public boolean isListVisible () {
        return recyclerView.getVisibility() == VISIBLE;
    }

    public OnVideoSeatItemClickListener getOnMultiSeatItemClick () {
        return onMultiSeatItemClick;
    }

    public void setSeatList (List<LiveBlockEntity> seatList) {
        if (adapter != null) {
            adapter.replaceData(seatList);
        }
    }

    /**
     * Here the list becomes visible at once, at the same time as the slide-in starts, so it is
     * drawn throughout the animation.
     */
    public void showList (boolean animate) {
        if (animate) {
            rootContainer.startAnimation(showAnimation);
            recyclerView.setVisibility(VISIBLE);
        } else {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    public void setOnMultiSeatItemClick (OnVideoSeatItemClickListener onMultiSeatItemClick) {
        this.onMultiSeatItemClick = onMultiSeatItemClick;
    }

    public void setSeatPlayingStatue(int seatIndex) {
        if (adapter != null && adapter.getData() != null) {
            // Indices past the last item are ignored, as in the horizontal seat view.
            if(seatIndex > adapter.getData().size() - 1) {
                return;
            }
            adapter.setSelectedPosition(seatIndex);
        }
    }

    public interface OnVideoSeatItemClickListener {
        void onSeatItemClick (LiveBlockEntity seat, int position);
    }
}
