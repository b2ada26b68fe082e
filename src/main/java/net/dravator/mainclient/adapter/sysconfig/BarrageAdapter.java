/*
 * Serves barrage texts from the list it was given and remembers, by position, which rows have
 * already run the fade-in animation.
 */
package net.dravator.mainclient.adapter.sysconfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.widget.video.BarrageBean;

/**
 * Rows of the barrage (bullet comment) list over a live video: each text fades in once, the first
 * time its row is shown; clearMap() lets every row fade in again.
 */
public class BarrageAdapter extends BaseAdapter {

	private final Context context;
	private final List<BarrageBean> barrages;
	private final LayoutInflater inflater;
	/**
	 * Keyed by row position, not by barrage. Once a position has animated, a different text shown
	 * there later does not fade in until clearMap empties the map.
	 */
	private final Map<Integer, Boolean> animated = new HashMap<Integer, Boolean>();

	public BarrageAdapter(Context context, List<BarrageBean> barrages) {
		this.context = context;
		// The caller's list object is held itself, so items added to it appear after the next
		// notifyDataSetChanged.
		this.barrages = barrages;
		inflater = LayoutInflater.from(context);
	}

	public void clearMap() {
		animated.clear();
	}

	@Override
	public int getCount() {
		return barrages.size();
	}

	@Override
	public Object getItem(int position) {
		return barrages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_lv_barrage, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tv_item);
		String text = barrages.get(position).getBarrageText();
		textView.setText(text);
		// An empty text is made INVISIBLE rather than GONE, so the row keeps its height.
		textView.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
		// On the first display of this position, marks it and runs the animation on the whole row.
		if (animated.get(position) == null) {
			animated.put(position, true);
			convertView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.barrage_gradually));
		}
		return convertView;
	}
}
