/*
 * A hot-comments block for the video detail screen that shows at most five comments in a vertical
 * list, plus a button that opens the full comment list for the stored news id. The view starts as
 * GONE and becomes visible only once addList receives a non-empty list. Love clicks are passed on
 * to the adapter.
 */
package net.dravator.mainclient.v4video.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.v4video.adapter.VideoHotCommentAdapter;
import net.dravator.mainclient.v4video.contract.OnLoveClickListener;

public class VideoHotCommentView extends FrameLayout {

    /**
     * Cap on the rows shown here; anything beyond it is reachable only through the more button.
     */
    private static final int MAX_COUNT = 5;
    private ImageButton mBtnMore;
    private RecyclerView mRecyclerView;
    private VideoHotCommentAdapter mAdapter;
    /**
     * Set on every addList call, even with an empty list, and read only when the more button is
     * tapped.
     */
    private int mNewId;

    public VideoHotCommentView(Context context) {
        super(context);
        init();
    }

    public VideoHotCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoHotCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_video_hot_comment, this, true);
        mBtnMore = (ImageButton) contentView.findViewById(R.id.ibtn_video_detail_more_comment);
        mBtnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsSkipUtils.skip2CommentList(getContext(), mNewId +"", AppConstant.REQ_PARAMTER_DOC_TYPE.NEWS.getValue(), 4);
            }
        });
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_video_detail_hot_comment);
        mAdapter = new VideoHotCommentAdapter(getContext());
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Lets the list scroll along with its enclosing scroll container instead of scrolling on
        // its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        setVisibility(GONE);
    }

    /**
     * A list of 8 shows its first 5 and the more button; a list of 1 to 5 is shown in full, also
     * with the button visible; a null or empty list hides the whole view.
     */
    public void addList(List<ReportCommentEntity> list, int newId) {
        this.mNewId = newId;
        if (list != null && list.size() > 0) {
            if (list.size() > MAX_COUNT) {
                mAdapter.addList(true, list.subList(0, MAX_COUNT));
                mBtnMore.setVisibility(VISIBLE);
            } else {
                mAdapter.addList(true, list);
                if (list.size() == 0)
                    mBtnMore.setVisibility(GONE);
                else
                    mBtnMore.setVisibility(VISIBLE);
            }
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setOnLoveClickListener(OnLoveClickListener onLoveClickListener) {
        this.mAdapter.setOnLoveClickListener(onLoveClickListener);
    }

    public VideoHotCommentAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Replaces only the field: the RecyclerView keeps the adapter set in init, while later addList
     * and setOnLoveClickListener calls go to the new object.
     */
    public void setmAdapter(VideoHotCommentAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }
}
