/*
 * A frame holding a vertical list of at most five comments and a button that opens the full
 * comment list. It stays hidden until setComments receives a non-empty list, and that call also
 * stores the newsId the button later passes on. Like clicks on items are forwarded to the adapter
 * through a CommentLoveListener. An optional PageSkipListener is notified before the comment page
 * opens.
 */
package net.dravator.mainclient.mvp.ui.video.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.CommentLoveListener;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.video.adapter.VideoHotCommentAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;

public class VideoHotCommentView extends FrameLayout {

    public interface PageSkipListener{
        void onSkip();
    }

    private VideoHotCommentAdapter adapter;
    private static final int MAX_SHOW_COUNT = 5;
    private RecyclerView recyclerView;
    /**
     * newsId stays 0 until setComments runs, and the more button sends whatever value is stored at
     * click time.
     */
    private int newsId;
    private ImageButton moreButton;
    private PageSkipListener pageSkipListener;

    public VideoHotCommentView(Context context) {
        super(context);
        initView();
    }

    public VideoHotCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoHotCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The four-argument FrameLayout constructor exists only from Lollipop on, hence the
        // TargetApi annotation.
        super(context, attrs, defStyleAttr, 0);
        initView();
    }

    private void initView(){
        // With attachToRoot set to true, inflate returns this view, so the lookups below search
        // the layout inflated into it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_video_hot_comment, this, true);
        moreButton = view.findViewById(R.id.ibtn_video_detail_more_comment);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(pageSkipListener != null){
                    // The skip listener runs before the comment page is opened, and newsId is sent
                    // as a string.
                    pageSkipListener.onSkip();
                }
                NewsLinkRouter.openCommentListForDoc(getContext(), String.valueOf(newsId), CommentEnums.CommentPageType.NEWS_DETAIL.getCode(), null);
            }
        });
        recyclerView = view.findViewById(R.id.rv_video_detail_hot_comment);
        adapter = new VideoHotCommentAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // Turning off nested scrolling keeps the list from taking part in scrolling with an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The view stays hidden until setComments gets at least one comment.
        setVisibility(GONE);
    }

    public void setComments(List<ReportCommentEntity> comments, int newsId) {
        // newsId is stored even when the list is null or empty.
        this.newsId = newsId;
        if(comments != null && comments.size() > 0){
            // For example, 8 comments show the first 5 with the more button, and 3 comments show
            // all three, also with the more button. A null or empty list hides the whole view.
            if(comments.size() > MAX_SHOW_COUNT){
                adapter.replaceData(comments.subList(0, MAX_SHOW_COUNT));
                moreButton.setVisibility(View.VISIBLE);
            }else{
                adapter.replaceData(comments);
                if(comments.size() == 0){
                    moreButton.setVisibility(View.GONE);
                }else{
                    moreButton.setVisibility(View.VISIBLE);
                }
            }
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
    }

    public VideoHotCommentAdapter getmAdapter() {
        return adapter;
    }

    public void setOnLoveClickListener(CommentLoveListener listener){
        adapter.setLoveListener(listener);
    }

    public void setOnPageSkipListener(PageSkipListener listener){
        this.pageSkipListener = listener;
    }

    public void setmAdapter(VideoHotCommentAdapter adapter) {
        this.adapter = adapter;
    }
}
