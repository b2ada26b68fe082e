/*
 * Binds each followed-user record to a row with avatar, nickname, user-type label, a journalist
 * badge and a follow toggle button. Tapping the avatar opens that user's home page. Tapping the
 * button only forwards the item and its position to the one registered OnAttentClickListener,
 * which does the follow or unfollow work. The button style is chosen from attentiontype on every
 * bind, so a caller that changes that field and notifies the row sees the new style.
 */
package net.dravator.mainclient.v4user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.UserUtil;
import net.dravator.mainclient.v4user.entity.AttentionEntity;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import net.dravator.mainclient.widget.TagTextView;

public class UserAttentionAdapter extends BaseRecyclerAdapter<AttentionEntity> {

	private OnAttentClickListener mOnAttentClickListener;

	public UserAttentionAdapter(Context context) {
		super(context);
	}

	public UserAttentionAdapter(Context context, List<AttentionEntity> data) {
		super(context, data);
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.list_item_user_attention;
	}

	@Override
	public void bindData(RecyclerViewHolder holder, final int position, final AttentionEntity item) {
		SimpleDraweeView ivHead = holder.getDraweeView(R.id.iv_attention_item_head);
		FrescoImageLoader.setUserHead(ivHead, item.getAttentionuserheader());
		ivHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user id is stored as an int, so it is turned into a string for the
				// navigation helper.
				NewsSkipUtils.skip2UserHomePage(mContext, Integer.toString(item.getAttentionuserid()));
			}
		});
		TextView tvNick = holder.getTextView(R.id.tv_attention_nick);
		tvNick.setText(item.getAttentionusername());
		TextView tvReport = holder.getTextView(R.id.tv_attention_report);
		tvReport.setText(UserUtil.getUserTypeName(item.getAttentionusertype()));

		ImageView ivVip = holder.getImageView(R.id.iv_attention_vip);
		if (UserUtil.isJournalist(item.getAttentionusertype())) {
			ivVip.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the same
			// whether or not the user is a journalist.
			ivVip.setVisibility(View.INVISIBLE);
		}

		final TagTextView cbAttention = (TagTextView) holder.getView(R.id.rb_attention);
		
		cbAttention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Clicks that come before setAttentClickListener is called are ignored.
                if (null != mOnAttentClickListener) {
                    mOnAttentClickListener.onAttentClick(item, position);
                }
			}
		});
		// Any value other than TYPE_ATTENTION_YES, including unknown codes, gets the unfollowed
		// style.
		if (item.getAttentiontype() == AttentionEntity.TYPE_ATTENTION_YES) {
            setAlreadyAttention(cbAttention);
		} else {
            setNoAttention(cbAttention);
		}
	}

	/**
	 * Shares the border width and corner radius with setNoAttention; only the label and the third
	 * and fifth colour arguments differ, with blue and white swapped, and update() applies the
	 * change.
	 */
	private void setAlreadyAttention(TagTextView rb) {
		rb.setText(R.string.already_attention);
		rb.changeWholeColorByResId(R.color.v4_main_blue,R.dimen.v4_btn_border_width_normal,
				R.color.v4_main_white,R.dimen.v4_btn_corner_radius_2dp,R.color.v4_main_blue);
		rb.update();
	}

	private void setNoAttention(TagTextView rb) {
		rb.setText(R.string.attention);
		rb.changeWholeColorByResId(R.color.v4_main_blue,R.dimen.v4_btn_border_width_normal,
				R.color.v4_main_blue,R.dimen.v4_btn_corner_radius_2dp,R.color.white);
		rb.update();
	}

	public interface OnAttentClickListener {
		void onAttentClick(AttentionEntity item, int position);
	}

	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void setAttentClickListener(OnAttentClickListener l) {
		mOnAttentClickListener = l;
	}
}
