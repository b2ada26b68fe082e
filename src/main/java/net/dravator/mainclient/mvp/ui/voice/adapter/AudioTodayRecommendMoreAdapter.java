/*
 * Binds recommended AudioItem rows with a cover, title, publish time and play icon, and marks the
 * row whose id equals currentPlayId. The icon is animated only while MusicPlayerController reports
 * playback. A title's line count is measured once, after layout, and stored on the item.
 * adjustLayoutMargins then uses that count to set margins and the time's visibility. Taps on the
 * cover go to an optional listener along with the row's position.
 */
package net.dravator.mainclient.mvp.ui.voice.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;

/**
 * description ：主投推荐更多适配器
 * <p>
 */
public class AudioTodayRecommendMoreAdapter extends BaseQuickAdapter<AudioItem, BaseViewHolder> {

    /**
     * currentPlayId starts at this value, so no row is marked until refreshCurrentListPlayStatus
     * is called.
     */
    public static final long NO_ID = -1L;
    private long currentPlayId = NO_ID;
    /**
     * When no listener is set, cover taps do nothing.
     */
    private OnItemPlayClickListener itemPlayClickListener;

    public AudioTodayRecommendMoreAdapter() {
        super(R.layout.item_voice_recommend);
    }

    private void initDailyRecommendItem(BaseViewHolder baseViewHolder, AudioItem item) {
        ImageView play = baseViewHolder.getView(R.id.play);
        TextView title = baseViewHolder.getView(R.id.title);
        TextView time = baseViewHolder.getView(R.id.time);
        ImageView cover = baseViewHolder.getView(R.id.cover);
        title.setText(item.getTitle());
        time.setText(item.getPublishTime());

        measureTitleLines(item, title, time);
        // The current row shows the animated icon while playing and the still icon when paused;
        // both keep the highlight colour.
        if (currentPlayId == item.getId()) {
            if (MusicPlayerController.isPlaying()) {
                ImageLoader.with(getContext()).load(R.mipmap.voice_bar_state_play_gif).into(play);
            } else {
                ImageLoader.with(getContext()).load(R.mipmap.ic_voice_listen).into(play);
            }
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.main_app_color));
        } else {
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.black_common_color));
            ImageLoader.with(getContext()).load(R.mipmap.ic_voice_listen).into(play);
        }
        // The cover loads over the small 4:3 placeholder until the image arrives.
        ImageLoader.with(getContext()).placeholder(R.drawable.bg_common_default_small_4_3).load(item.getItemImage()).into(cover);
        // Only the cover view sends the play tap; taps elsewhere in the row go to the adapter's
        // normal item click handling.
        cover.setOnClickListener(v -> dispatchPlayClick(baseViewHolder, item, v));
    }

    private void dispatchPlayClick(BaseViewHolder baseViewHolder, AudioItem item, View v) {
        if (itemPlayClickListener != null) {
            // The position is read when the tap happens, so it matches the row's layout position
            // at that moment.
            itemPlayClickListener.onItemPlayClickListener(baseViewHolder.getLayoutPosition(), item);
        }
    }

    private void measureTitleLines(AudioItem voice, TextView title, TextView time) {
        if (voice != null && title != null) {
            // A count of 0 or less means the title has not been measured; once a count is stored,
            // later binds skip measuring and only apply it.
            if (voice.getTitleTextCount() <= 0) {
                // A TextView has no Layout before its first layout pass, so measuring then has to
                // wait for the pre-draw callback.
                if (title.getLayout() != null) {
                    //获取当前文本控件有多少行
                    int titleLineCount = title.getLayout().getLineCount();
                    // A Layout with zero lines is also treated as not yet measured, so the code
                    // waits for the next draw.
                    if (titleLineCount > 0) {
                        voice.setTitleTextCount(titleLineCount);
                        //调整对齐方式
                        adjustLayoutMargins(voice, title, time);
                    } else {
                        // The listener removes itself first so it runs only once per bind, and it
                        // reads the line count after layout is done.
                        title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                title.getViewTreeObserver().removeOnPreDrawListener(this);
                                int firstTitleLineCount = title.getLineCount();
                                voice.setTitleTextCount(firstTitleLineCount);
                                //调整对齐方式
                                adjustLayoutMargins(voice, title, time);
                                // Returning true lets the pending frame draw.
                                return true;
                            }
                        });
                    }
                } else {
                    // This is the same one-shot wait, used when no Layout exists yet.
                    title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            title.getViewTreeObserver().removeOnPreDrawListener(this);
                            int firstTitleLineCount = title.getLineCount();
                            voice.setTitleTextCount(firstTitleLineCount);
                            //调整对齐方式
                            adjustLayoutMargins(voice, title, time);
                            return true;
                        }
                    });
                }
            } else {
                // The stored count is applied directly, with no need to wait for layout.
                adjustLayoutMargins(voice, title, time);
            }
        }
    }

    private void adjustLayoutMargins(AudioItem item, TextView title, TextView time) {
        // A count of 0 or less changes nothing, which leaves the views as they are until a
        // measurement arrives.
        int titleLines = item.getTitleTextCount();
        if (titleLines > 0 && title != null) {
            // Both casts require title and time to sit directly inside a RelativeLayout; any other
            // parent throws ClassCastException.
            RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) time.getLayoutParams();
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
            //复位
            timeParams.bottomMargin = 0;
            titleParams.topMargin = 0;
            time.setVisibility(View.VISIBLE);
            //如果只有一行则要居中,两边各留出15dp来居中
            if (titleLines == 1) {
                // One line gets 15dp above the title and below the time; on a density-3 screen
                // dpToPx gives 45 px for each.
                timeParams.bottomMargin = (int) DensityUtils.dpToPx(getContext(), 15.0F);
                titleParams.topMargin = (int) DensityUtils.dpToPx(getContext(), 15.0F);
            } else if (titleLines == 3) {//如果三行则隐藏时间
                // Three lines hide the time; two lines or four or more keep the reset zero margins
                // with the time visible.
                time.setVisibility(View.GONE);
            }
            title.setLayoutParams(titleParams);
            time.setLayoutParams(timeParams);
        }
    }

    public OnItemPlayClickListener getItemPlayClickListener() {
        return itemPlayClickListener;
    }

    public void setItemPlayClickListener(OnItemPlayClickListener itemPlayClickListener) {
        this.itemPlayClickListener = itemPlayClickListener;
    }

    public void refreshCurrentListPlayStatus(long playId) {
        currentPlayId = playId;
        // Every row is redrawn so that the old current row loses its highlight.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AudioItem item) {
        initDailyRecommendItem(baseViewHolder, item);
    }

    /**
     * This is the callback for cover taps; it receives the tapped row's layout position and its
     * item.
     */
    public interface OnItemPlayClickListener {
        void onItemPlayClickListener(int position, AudioItem item);
    }
}
