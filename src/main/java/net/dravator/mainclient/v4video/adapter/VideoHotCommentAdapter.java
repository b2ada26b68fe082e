/*
 * Binds hot comments: avatar, name, date, text and a like count with a like icon that can be
 * toggled. The like state lives in each item's tag (0 means unliked, any other value means liked),
 * so it survives recycling and is read back on every bind to restore the icon. A toggle flips the
 * tag and icon locally, then hands the item to the optional OnLoveClickListener to add or cancel
 * the like, and finally redisplays the item's good count. Avatar taps open the user's home page
 * only when the user type counts as a journalist.
 */
package net.dravator.mainclient.v4video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.UserUtil;
import net.dravator.mainclient.v4video.contract.OnLoveClickListener;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import net.dravator.mainclient.widget.text.FontTextView;

public class VideoHotCommentAdapter extends BaseRecyclerAdapter<ReportCommentEntity> implements View.OnClickListener {

    /**
     * Optional; while it is null, like taps still flip the tag and icon, but no one else is told.
     */
    private OnLoveClickListener onLoveClickListener;

    public VideoHotCommentAdapter(Context context) {
        super(context);
    }

    public VideoHotCommentAdapter(Context context, List<ReportCommentEntity> list) {
        super(context, list);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_video_hot_comment;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final ReportCommentEntity item) {
        SimpleDraweeView iv_video_hot_head = (SimpleDraweeView) holder.getView(R.id.iv_video_hot_head);
        FrescoImageLoader.setUserHead(iv_video_hot_head, item.getPhotourl());
        if (UserUtil.isJournalist(item.getUsertype())) {
            iv_video_hot_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsSkipUtils.skip2UserHomePage(mContext, item.getUserid());
                }
            });
        } else {
            // Cleared explicitly because a recycled row may still carry the listener bound for an
            // earlier journalist's comment.
            iv_video_hot_head.setOnClickListener(null);
        }

        FontTextView tv_video_hot_name = (FontTextView) holder.getView(R.id.tv_video_hot_name);
        tv_video_hot_name.setText(item.getNickname());
        FontTextView tv_video_hot_date = (FontTextView) holder.getView(R.id.tv_video_hot_date);
        tv_video_hot_date.setText(item.getCommentdate());
        FontTextView tv_video_hot_content = (FontTextView) holder.getView(R.id.tv_video_hot_content);
        tv_video_hot_content.setText(item.getComment());

        final FontTextView tv_video_hot_count = (FontTextView) holder.getView(R.id.tv_video_hot_count);
        tv_video_hot_count.setText(String.valueOf(item.getGood()));
        final ImageView iv_video_hot_love = (ImageView) holder.getView(R.id.iv_video_hot_love);
        iv_video_hot_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 0 means not liked: the tap marks the item liked and calls addLove. Any other
                // value is treated as liked, so the tag is reset to 0 and cancelLove is called.
                if (item.getTag() == 0) {
                    ((ImageView) v).setImageResource(R.mipmap.ic_love_pressed);
                    //添加点赞的监听
                    item.setTag(1);
                    if (onLoveClickListener != null)
                        onLoveClickListener.addLove(item);
                } else {
                    ((ImageView) v).setImageResource(R.mipmap.ic_love_normal);
                    item.setTag(0);
                    if (onLoveClickListener != null)
                        onLoveClickListener.cancelLove(item);
                }
                // The count is read after the listener call and is not changed here, so it only
                // moves if the listener updates the item's good value.
                tv_video_hot_count.setText(String.valueOf(item.getGood()));

            }
        });

        // Restores the icon from the tag on every bind, since a recycled view may still show the
        // previous item's state.
        if (item.getTag() == 0) {
            iv_video_hot_love.setImageResource(R.mipmap.ic_love_normal);
        } else {
            iv_video_hot_love.setImageResource(R.mipmap.ic_love_pressed);
        }


    }

    public void setOnLoveClickListener(OnLoveClickListener onLoveClickListener) {
        this.onLoveClickListener = onLoveClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_hot_head:
                break;
        }

    }
}
