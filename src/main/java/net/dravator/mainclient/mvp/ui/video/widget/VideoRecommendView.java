/*
 * A frame holding a horizontal list of at most five recommended videos, hidden until setVideos
 * receives a non-empty list. Items are spaced by a transparent divider whose width comes from the
 * size_10 dimension.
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

import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.video.VideoItemEntity;
import net.dravator.mainclient.mvp.ui.video.adapter.VideoRecommendAdapter;

public class VideoRecommendView extends FrameLayout {

    private VideoRecommendAdapter adapter;
    private static final int MAX_SHOW_COUNT = 5;
    private RecyclerView recyclerView;
    private ImageButton moreButton;

    public VideoRecommendView(Context context) {
        super(context);
        initView();
    }

    public VideoRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_video_recommend, this, true);
        recyclerView = view.findViewById(R.id.rv_video_detail_recommend);
        adapter = new VideoRecommendAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // Turning off nested scrolling keeps this list from taking part in scrolling with an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The divider is transparent, so it only adds a gap between items.
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext())
                .sizeResId(R.dimen.size_10)
                .colorResId(R.color.all_transparent)
                .build());
        // The view starts hidden, and setVideos shows it.
        setVisibility(GONE);
    }

    public void setVideos(List<VideoItemEntity> videos) {
        if (videos != null && videos.size() > 0) {
            // A list shorter than five is shown whole, and otherwise only the first five are kept:
            // 7 videos show 5, and exactly 5 show all 5. A null or empty list hides the view and
            // leaves the adapter's previous data in place.
            if (videos.size() < MAX_SHOW_COUNT) {
                adapter.replaceData(videos);
            } else {
                adapter.replaceData(videos.subList(0, MAX_SHOW_COUNT));
            }
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }


}
