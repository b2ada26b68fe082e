/*
 * Binds the followed-users list: a round avatar, a nickname and a follow-state button per row.
 * Tapping the avatar opens that user's journal list. Tapping the button hands the item and its
 * current position to an AttentClickListener, which decides what to do. The button's look follows
 * only attentiontype as bound.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import net.dravator.mainclient.mvp.ui.widget.text.TagTextView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.user.AttentionEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;

public class UserAttentionAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> {

    public UserAttentionAdapter(List<AttentionEntity> data) {
        super(R.layout.list_item_user_attention, data);
    }

    public UserAttentionAdapter() {
        super(R.layout.list_item_user_attention);
    }

    /**
     * Followed style. Both state methods set text, then style, then apply, so switching a reused
     * view fully overwrites the other state's look.
     */
    private void showAttentionState(TagTextView textView) {
        textView.setText(R.string.already_attention);
        textView.setStyle(R.color.attention_already_checked,
                R.dimen.v4_btn_border_width_normal,
                R.color.attention_already_checked,
                R.dimen.size_12,
                R.color.white);
        textView.apply();
    }

    /**
     * Unfollowed style: the same border width, text size and white text as the followed style, but
     * with the unchecked colours.
     */
    private void showUnattentionState(TagTextView textView) {
        textView.setText(R.string.attention);
        textView.setStyle(R.color.attention_un_checked,
                R.dimen.v4_btn_border_width_normal,
                R.color.attention_un_checked,
                R.dimen.size_12,
                R.color.white);
        textView.apply();
    }


    @Override
    protected void convert(BaseViewHolder helper, final AttentionEntity item) {
        ImageView headIv = helper.getView(R.id.iv_attention_item_head);
        // Circle-cropped avatar, with the user's default head icon as placeholder.
        ImageLoader.with(getContext())
                .placeholder(AppCacheUtils.getDefaultHeadIcon(getContext()))
                .circleCrop(true)
                .load(item.getAttentionuserheader())
                .into(headIv);

        headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric user id is turned into a string for the router.
                NewsLinkRouter.openUserJournalList(getContext(), Integer.toString(item.getAttentionuserid()));
            }
        });

        TextView nickTv = helper.getView(R.id.tv_attention_nick);
        nickTv.setText(item.getAttentionusername());

        final TagTextView attentionTv = helper.getView(R.id.rb_attention);
        attentionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so it stays correct
                // after earlier rows move. With no listener set, the tap does nothing.
                if (attentClickListener != null) {
                    attentClickListener.onAttentClick(item, helper.getLayoutPosition());
                }
            }
        });
        // attentiontype 1 shows the followed state; any other value shows the unfollowed state.
        if (item.getAttentiontype() == 1) {
            showAttentionState(attentionTv);
        } else {
            showUnattentionState(attentionTv);
        }


    }

    public interface AttentClickListener {
        public void onAttentClick(AttentionEntity item, int position);
    }

    /**
     * Set by setAttentClickListener and null until then.
     */
    private AttentClickListener attentClickListener;

    public void setAttentClickListener(AttentClickListener attentClickListener) {
        this.attentClickListener = attentClickListener;
    }
}
