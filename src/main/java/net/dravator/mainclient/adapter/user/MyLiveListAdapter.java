/*
 * Renders the user's live sessions: topic, an optional coloured state badge, summary, address,
 * creation date and a contact-editor button. The button appears only for rows with a positive
 * operationid. Each optional part is hidden when its text is empty, so recycled rows do not show
 * stale values. The button forwards its row's MyLiveItemEntity to the OnContactEditorClickListener
 * set through setOnContactEditorClickListener. Count, item and id come directly from alObjects.
 */
package net.dravator.mainclient.adapter.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.live.MyLiveItemEntity;

public class MyLiveListAdapter extends CommBaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Optional; while it is null, contact-editor taps are ignored.
	 */
	private OnContactEditorClickListener onContactEditorClickListener;

	public MyLiveListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
		notifyDataSetChanged();
	}

	@Override
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflating against the parent without attaching keeps the item root's layout
			// parameters.
			convertView = inflater.inflate(R.layout.my_live_list_item_layout, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvTopic = (TextView) convertView.findViewById(R.id.tvTopic);
			viewHolder.tvLiveState = (TextView) convertView.findViewById(R.id.tvLiveState);
			viewHolder.tvSummary = (TextView) convertView.findViewById(R.id.tvSummary);
			viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
			viewHolder.btnContactEditor = (TextView) convertView.findViewById(R.id.btnContactEditor);
			viewHolder.addressLayout = (LinearLayout) convertView.findViewById(R.id.addressLayout);
			viewHolder.rlContactEditor = (RelativeLayout) convertView.findViewById(R.id.rlContactEditor);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MyLiveItemEntity myLiveItemEntity = (MyLiveItemEntity) alObjects.get(position);
		// A null entry returns the row unbound, so a recycled view keeps its previous content.
		if (myLiveItemEntity != null) {
			if (TextUtils.isEmpty(myLiveItemEntity.getTopic())) {
				// Empty or null topics show the placeholder 未命名.
				viewHolder.tvTopic.setText("未命名");
			} else {
				viewHolder.tvTopic.setText(myLiveItemEntity.getTopic());
			}
			if (!TextUtils.isEmpty(myLiveItemEntity.getLivestate())) {
				viewHolder.tvLiveState.setVisibility(View.VISIBLE);
				viewHolder.tvLiveState.setText(myLiveItemEntity.getLivestate());
				// The badge colour comes from livestate_color. An empty value, or one that
				// Color.parseColor rejects with IllegalArgumentException (for example "blue-ish"),
				// falls back to main_title_color.
				if (!TextUtils.isEmpty(myLiveItemEntity.getLivestate_color())) {
					try {
						setStateBg(viewHolder.tvLiveState, Color.parseColor(myLiveItemEntity.getLivestate_color()));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						setStateBg(viewHolder.tvLiveState, this.mContext.getResources().getColor(R.color.main_title_color));
					}
				} else {
					setStateBg(viewHolder.tvLiveState, this.mContext.getResources().getColor(R.color.main_title_color));
				}

			} else {
				viewHolder.tvLiveState.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(myLiveItemEntity.getSummary())) {
				viewHolder.tvSummary.setVisibility(View.GONE);
			} else {
				viewHolder.tvSummary.setVisibility(View.VISIBLE);
				viewHolder.tvSummary.setText(myLiveItemEntity.getSummary());
			}
			if (TextUtils.isEmpty(myLiveItemEntity.getNsaddress())) {
				viewHolder.addressLayout.setVisibility(View.GONE);
			} else {
				viewHolder.addressLayout.setVisibility(View.VISIBLE);
				viewHolder.tvAddress.setText(myLiveItemEntity.getNsaddress());
			}
			
			// A zero or negative operationid hides the whole button block.
			if (myLiveItemEntity.getOperationid() <= 0) {
				viewHolder.rlContactEditor.setVisibility(View.GONE);
			} else {
				viewHolder.rlContactEditor.setVisibility(View.VISIBLE);
				// A fresh listener is set on each bind to capture the current entity, so a
				// recycled button acts for the item it now shows.
				viewHolder.btnContactEditor.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (onContactEditorClickListener != null) {
							onContactEditorClickListener.contactEditor(myLiveItemEntity);
						}
					}
				});
			}

			// The date is prefixed with 创建于; string concatenation turns a null releasedate into
			// the text null.
			viewHolder.tvDate.setText("创建于 " + myLiveItemEntity.getReleasedate());
		}
		return convertView;
	}

	/**
	 * Gives the badge a rounded background in the given colour with a 10-pixel corner radius. It
	 * reuses a GradientDrawable kept in the view's tag and otherwise builds a new one; nothing in
	 * this adapter sets that tag.
	 */
	private void setStateBg(TextView tv, int color) {
		if (tv.getTag() == null) {
			GradientDrawable gd = new GradientDrawable();// 创建drawable
			gd.setColor(color);
			gd.setCornerRadius(10);
			tv.setBackgroundDrawable(gd);
		} else {
			GradientDrawable gd = (GradientDrawable) tv.getTag();
			gd.setColor(color);
			gd.setCornerRadius(10);
			tv.setBackgroundDrawable(gd);
		}
	 }
	
	public void setOnContactEditorClickListener(OnContactEditorClickListener onContactEditorClickListener) {
		this.onContactEditorClickListener = onContactEditorClickListener;
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	/**
	 * Position-based ids change when rows are added or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView tvTopic;
		TextView tvLiveState;
		TextView tvSummary;
		TextView tvDate, tvAddress;
		LinearLayout addressLayout;
		TextView btnContactEditor;
		RelativeLayout rlContactEditor;
	}

	/**
	 * Receives the entity of the row whose contact-editor button was tapped.
	 */
	public interface OnContactEditorClickListener {
		void contactEditor(MyLiveItemEntity myLiveItemEntity);
	}
}
