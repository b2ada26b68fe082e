/*
 * Shows a horizontal strip of recommended videos that stays hidden until addList gets data. Every
 * constructor runs init, which inflates the layout into this frame and sets up the list. It wires
 * an adapter with this view as the click listener, adds a transparent 10.0F divider between items
 * and finally sets the view to GONE. addList then passes at most five items to the adapter and
 * switches visibility on whether any arrived.
 */
package net.dravator.mainclient.v4video.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.video.VideoItemBean;
import net.dravator.mainclient.v4video.adapter.VideoRecommendAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;

public class VideoRecommendView extends FrameLayout implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Cap on how many items addList forwards; longer lists are cut to their first five entries.
     */
    private static final int MAX_REC_VIDEO_SIZE = 5;

    private RecyclerView mRecyclerView;
    private VideoRecommendAdapter mAdapter;
    private ImageButton mBtnMore;

    public VideoRecommendView(Context context) {
        super(context);
        init();
    }

    public VideoRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The four-argument FrameLayout constructor exists only from API 21, hence the TargetApi
        // annotation; defStyleRes is fixed at 0.
        super(context, attrs, defStyleAttr, 0);
        init();
    }

    private void init() {
        // With attachToRoot true the inflated layout becomes this frame's child and inflate
        // returns this frame, so the lookup searches the whole inflated tree.
        mRecyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.view_video_recommend, this, true).findViewById(R.id.rv_video_detail_recommend);

        mAdapter = new VideoRecommendAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Nested scrolling is off, so this horizontal list does not join a parent's nested scroll
        // handling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayout.HORIZONTAL, getContext().getResources().getColor(R.color.all_transparent), 10.0F));

        //默认gone
        setVisibility(GONE);
    }


    /**
     * 加数据
     *
     * @param list
     */
    public void addList(List<VideoItemBean> list) {
        if (list != null && list.size() > 0) {
            // Example: 3 items are passed whole, while 8 items become subList(0, 5), which is
            // items 0 to 4 as a view over the caller's list.
            if (list.size() < MAX_REC_VIDEO_SIZE) {
                mAdapter.addList(true, list);
            } else {
                mAdapter.addList(true, list.subList(0, MAX_REC_VIDEO_SIZE));
            }
            setVisibility(VISIBLE);
        } else {
            // A null or empty list hides the whole view, matching its state after init.
            setVisibility(GONE);
        }
    }

    @Override
    public void itemClick(int position, Object o) {

    }
}
