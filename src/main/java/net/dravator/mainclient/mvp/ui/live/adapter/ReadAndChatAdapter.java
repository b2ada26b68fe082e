/*
 * Binds comment entries into list rows showing an avatar, a nickname and the text. For replies, it
 * also shows a quoted line from the parent comment and a link to more replies. A click on that
 * link hands the row's entry to the registered ReplyClickListener. After layout, a vertical line
 * is sized to the wider of the quoted and main text views.
 */
package net.dravator.mainclient.mvp.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

public class ReadAndChatAdapter extends BaseQuickAdapter<ReportCommentEntity, BaseViewHolder> {

    int maxHotChat = 0;
    /**
     * Null until setReplyListener is called; until then, clicks on the more-replies link do
     * nothing.
     */
    ReplyClickListener replyListener;
    protected Context context;


    public interface  ReplyClickListener{
        void  onReply(ReportCommentEntity  reportCommentEntity);
    }

    public ReadAndChatAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public ReadAndChatAdapter(Context context, List<ReportCommentEntity> data) {
        super(R.layout.recycer_item_read_and_chat, data);
        this.context = context;
    }

    private void onReplyClicked(ReportCommentEntity  reportCommentEntity, View _itemView){
        if(null != replyListener){
            replyListener.onReply(reportCommentEntity);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, ReportCommentEntity reportCommentEntity) {
        ImageView iv_user_logo = holder.getView(R.id.iv_user_logo);
        // Loads the avatar, with a default head image shown while loading and on failure.
        ImageLoader.with(context).load(reportCommentEntity.getPhotourl() + "").placeholder(R.mipmap.main_ic_connect_head_default).error(R.mipmap.main_ic_connect_head_default).into(iv_user_logo);
        RelativeLayout rr_container = holder.getView(R.id.rr_container);

        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(reportCommentEntity.getNickname());

        String commentText = reportCommentEntity.getComment();
        TextView _tv_content = holder.getView(R.id.tv_content);
        TextView tv_original_content = holder.getView(R.id.tv_original_content);
        TextView tv_more_hot_chat = holder.getView(R.id.tv_more_hot_chat);
        // Clicking passes the row's own entry, not the floor entry, to the listener.
        tv_more_hot_chat.setOnClickListener((View v)-> onReplyClicked(reportCommentEntity, v));

        View v_line_vertical = holder.getView(R.id.v_line_vertical);
        // Rows are recycled, so the optional views are hidden first and shown again only when this
        // entry needs them.
        tv_original_content.setVisibility(View.GONE);
        tv_more_hot_chat.setVisibility(View.GONE);
        v_line_vertical.setVisibility(View.GONE);

        // The quote appears only when a parent name is set and floor holds at least one entry.
        // Name "Ann" with first floor comment "Hi" gives "Ann:Hi"; a null first entry gives
        // "Ann:".
        if (!TextUtils.isEmpty(reportCommentEntity.getPcomname())
                && null != reportCommentEntity.getFloor() && reportCommentEntity.getFloor().size() > 0) {
            v_line_vertical.setVisibility(View.VISIBLE);
            tv_original_content.setVisibility(View.VISIBLE);
            tv_original_content.setText(reportCommentEntity.getPcomname() + ":" + ((null != reportCommentEntity.getFloor().get(0) ? reportCommentEntity.getFloor().get(0).getComment() : "")));
            ReportCommentEntity moreHotChat = null;
            if (null != reportCommentEntity.getFloor() && reportCommentEntity.getFloor().size() > 0) {
                moreHotChat = reportCommentEntity.getFloor().get(0);
            }
            // The more-replies link shows only when that first floor entry has a positive reply
            // count, which is formatted into the string resource.
            if (null != moreHotChat && moreHotChat.getReplyNum() > 0) {
                tv_more_hot_chat.setVisibility(View.VISIBLE);
                tv_more_hot_chat.setText(String.format(context.getString(R.string.live_more_hot_chat), moreHotChat.getReplyNum()));
            }
        }
        _tv_content.setText(commentText);
        // The listener removes itself on its first pre-draw, so it runs once per bind. At that
        // point the text views have been measured, so their widths can be compared.
        v_line_vertical.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                v_line_vertical.getViewTreeObserver().removeOnPreDrawListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_line_vertical.getLayoutParams();
                int width = Math.max(tv_original_content.getMeasuredWidth(), _tv_content.getMeasuredWidth());
                layoutParams.width = width;
                v_line_vertical.setLayoutParams(layoutParams);
                return true;
            }
        });

    }

    public void setMaxHotChat(int maxHotChat) {
        this.maxHotChat = maxHotChat;
    }

    public void setReplyListener(ReplyClickListener replyListener) {
        this.replyListener = replyListener;
    }
}
