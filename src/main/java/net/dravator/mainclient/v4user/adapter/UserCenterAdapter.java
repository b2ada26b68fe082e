/*
 * Builds the fixed menu of the user-center page from paired name and icon array resources. The
 * reporter list is used when the status is STATUS_REPORTER_LOGIN, and the other-role list is used
 * for any other value. Each item's divider flag picks its view type and so its layout, with a head
 * or without one. bindData shows a count line only for the two question entries, found by their
 * shown name, using counts passed in through setCount.
 */
package net.dravator.mainclient.v4user.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.v4user.entity.UserItemEntity;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import net.dravator.mainclient.widget.text.FontTextView;

public class UserCenterAdapter extends BaseRecyclerAdapter<UserItemEntity> {
	public static final int STATUS_NO_LOGIN = -1;
	public static final int STATUS_OTHER_LOGIN = 0;
	public static final int STATUS_REPORTER_LOGIN = 1;

	private final int TYPE_HAS_DIVIDER = 0;
	private final int TYPE_NO_DIVIDER = 1;
	/**
	 * Starts at -2, which matches none of the STATUS constants, until loadUserStatus stores a
	 * value.
	 */
	private int mUserStatus = -2;

	/**
	 * Builds no menu items itself; loadUserStatus must be called to fill the list.
	 */
	public UserCenterAdapter(Context context) {
		super(context);
	}

	public UserCenterAdapter(Context context, int userStatus) {
		super(context);
		initData(userStatus);
	}

	private void initData(int userStatus) {
		if (userStatus == STATUS_REPORTER_LOGIN) {
			initReporterData();
		} else {
			initOtherData(userStatus);
		}
	}

	private void initOtherData(int userStatus) {
		// Clearing first makes repeated loadUserStatus calls replace the menu instead of appending
		// to it.
		mData.clear();

		String[] nameArr = mContext.getResources().getStringArray(R.array.other_role_names);
		TypedArray iconArr = mContext.getResources().obtainTypedArray(R.array.other_role_icons);
		// Icons are paired with names by index, so both arrays must list the entries in the same
		// order.
		for (int i = 0; i < nameArr.length; i++) {
			UserItemEntity entity = new UserItemEntity();
			entity.setName(nameArr[i]);
			entity.setIcon(iconArr.getResourceId(i, 0));
			// Items 0, 2 and 4 each start a group with a head. With five names, for example, the
			// groups are {0,1}, {2,3} and {4}.
			if (i == 0 || i == 2 || i == 4) {
				entity.setHasDivider(true);
			} else {
				entity.setHasDivider(false);
			}
			mData.add(entity);
		}
		// The TypedArray is recycled only after every icon id has been read; it must not be read
		// after this.
		iconArr.recycle();
	}

	private void initReporterData() {
		mData.clear();

		String[] nameArr = mContext.getResources().getStringArray(R.array.report_role_names);
		TypedArray iconArr = mContext.getResources().obtainTypedArray(R.array.report_role_icons);
		for (int i = 0; i < nameArr.length; i++) {
			UserItemEntity entity = new UserItemEntity();
			entity.setName(nameArr[i]);
			entity.setIcon(iconArr.getResourceId(i, 0));
			// Reporter groups start at items 0, 3 and 7.
			if (i == 0 || i == 3 || i == 7) {
				entity.setHasDivider(true);
			} else {
				entity.setHasDivider(false);
			}
			mData.add(entity);
		}
		iconArr.recycle();
	}

	public int getItemViewType(int position) {
		UserItemEntity video = mData.get(position);
		return video.isHasDivider() ? TYPE_HAS_DIVIDER : TYPE_NO_DIVIDER;
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return (viewType == TYPE_HAS_DIVIDER) ? R.layout.list_item_user_info_has_head
				: R.layout.list_item_user_info_no_head;
	}

	public void loadUserStatus(int userStatus) {
		mUserStatus = userStatus;
		initData(userStatus);
		notifyDataSetChanged();
	}

	public void bindData(RecyclerViewHolder holder, int position, UserItemEntity item) {
		ImageView ivIcon = (ImageView) holder.getView(R.id.iv_user_item_icon);
		ivIcon.setImageResource(item.getIcon());

		FontTextView tvTitle = (FontTextView) holder.getView(R.id.tv_user_item_name);
		tvTitle.setText(item.getName());

		FontTextView tvDesc = (FontTextView) holder.getView(R.id.tv_user_item_desc);
		// Matching is by the shown text, so if the string resource and the array entry differ, the
		// row gets no count.
		if (item.getName().equals(mContext.getString(R.string.my_question))) {
			// A count of 3 gives "3条新回复"; zero or a negative count gives an empty line.
			tvDesc.setText(0 < mAskReplyNum ? mAskReplyNum + "条新回复" : "");
		} else if (item.getName().equals(mContext.getString(R.string.my_asked_question))) {
			tvDesc.setText(0 < mAskMeNum ? mAskMeNum + "条新提问" : "");
		} else {
            // The text is cleared on purpose, because a recycled view may still hold a count from
            // a question row.
            tvDesc.setText("");
        }
	}

	private int mAskReplyNum = 0;
	private int mAskMeNum = 0;

	/**
	 * The whole list is refreshed because the rows that show counts are found by name, not by
	 * position.
	 */
	public void setCount(int myAskNum, int askMeNum) {
		mAskReplyNum = myAskNum;
		mAskMeNum = askMeNum;
		notifyDataSetChanged();
	}
}
