/*
 * Binds hot video comments into list rows showing avatar, name, date, text, like count and a like
 * toggle. Like state lives in each entity's tag: 0 means not liked, anything else means liked.
 * Tapping the heart flips the tag, swaps the icon and reports the change to the
 * CommentLoveListener. The count label is then re-read from the entity after that listener has
 * run.
 */
package net.dravator.mainclient.mvp.ui.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

import app.callback2.CommentLoveListener;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;

public class VideoHotCommentAdapter extends BaseQuickAdapter<ReportCommentEntity, BaseViewHolder>
        implements View.OnClickListener {

    /**
     * Receives like and unlike events; it stays null until setLoveListener is called.
     */
    private CommentLoveListener loveListener;

    public VideoHotCommentAdapter() {
        super(R.layout.list_item_video_hot_comment);
    }

    public VideoHotCommentAdapter(List<ReportCommentEntity> data) {

        super(R.layout.list_item_video_hot_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReportCommentEntity entity) {
        ImageView head = helper.getView(R.id.iv_video_hot_head);
        ImageLoader.with(getContext()).placeholder(AppCacheUtils.getDefaultHeadIcon(getContext()))
                .circle(true).load(entity.getPhotourl()).into(head);
        //记者类型
        if (AppCacheUtils.isReporterType(entity.getUsertype())) {
            // Only reporter-type users get a tappable avatar, which opens that user's journal
            // list.
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsLinkRouter.openUserJournalList(getContext(), entity.getUserid());
                }
            });
        } else {
            // Rows are recycled, so a non-reporter row must clear any avatar handler that an
            // earlier reporter row left on the same view.
            head.setOnClickListener(null);
        }
        helper.<TextView>getView(R.id.tv_video_hot_name).setText(entity.getNickname());
        helper.<TextView>getView(R.id.tv_video_hot_date).setText(entity.getCommentdate());
        helper.<TextView>getView(R.id.tv_video_hot_content).setText(entity.getComment());

        // Declared final so the like handler below can refresh this row's count label.
        final TextView countTextView = helper.getView(R.id.tv_video_hot_count);
        countTextView.setText(String.valueOf(entity.getGood()));

        ImageView love = helper.getView(R.id.iv_video_hot_love);
        love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getTag() == 0) {//未被点赞
                    ((ImageView) (v)).setImageResource(R.mipmap.ic_love_pressed);//点赞
                    entity.setTag(1);
                    if (loveListener != null) {
                        loveListener.addLove(entity);//关联评论的适配器的点赞
                    }
                } else {//已被点赞
                    ((ImageView) (v)).setImageResource(R.mipmap.ic_love_unpressed);
                    entity.setTag(0);
                    if (loveListener != null) {
                        loveListener.cancelLove(entity);//关联评论的适配器的取消点赞
                    }
                }
                // The count is re-read after the listener call, so any change the listener made to
                // the entity's good count is shown; with no listener, the number stays as it was.
                countTextView.setText(String.valueOf(entity.getGood()));
            }
        });

        if (entity.getTag() == 0) {//初始化是否被点赞
            love.setImageResource(R.mipmap.ic_love_unpressed);
        } else {
            love.setImageResource(R.mipmap.ic_love_pressed);
        }

    }

    /**
     * May be left unset; both uses check for null, so without a listener a tap only toggles the
     * icon and the tag.
     */
    public void setLoveListener(CommentLoveListener loveListener) {
        this.loveListener = loveListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }
}
