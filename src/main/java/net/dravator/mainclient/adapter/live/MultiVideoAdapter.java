/*
 * Lists alternative video lines in an AdapterView and highlights the one at positionPlayer with a
 * pressed-style background. Entries live in one internal list that the constructor fills and
 * addMoreDatas appends to or replaces. getView recycles rows through a ViewHolder stored as the
 * view tag. Each row is labelled with its one-based line number.
 */
package net.dravator.mainclient.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.widget.text.FontTextView;

public class MultiVideoAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Never reassigned, only cleared or appended. getListDatas hands out this same list, so
	 * outside edits change what the adapter shows.
	 */
	private final List<LiveBlockEntity> blockEntities = new ArrayList<LiveBlockEntity>();
	private Context context;
	private int width;
	private int height;

	public MultiVideoAdapter(Context context, List<LiveBlockEntity> _blockEntities) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		// For example, with a 1080 px width and dip2px returning 30, this gives (1080 - 30) * 0.4
		// = 420 and height (int) 236.25 = 236.
		width = (int) ((ScreenSize.getDisplay(context).getWidth() - DensityUtil.dip2px(context, 5 * 2)) * 0.4f);
		height = (int) (width * 0.5625);

		// A null or empty argument leaves the adapter empty.
		if (_blockEntities != null && _blockEntities.size() > 0)
			blockEntities.addAll(_blockEntities);

	}

	/**
	 * Starts at 0, so the first row is highlighted before any call.
	 */
	private int positionPlayer = 0;

	public void setPositionPlayer(int position) {
		// Notifies even when the index is unchanged.
		this.positionPlayer = position;
		notifyDataSetChanged();
	}

	/**
	 * 添加新数据
	 * 
	 * @param isFirstAdd
	 *            是否是第一页的数据
	 */
	public boolean addMoreDatas(boolean isFirstAdd, List<LiveBlockEntity> liveVideos) {
		// Returns true only for a non-empty list. An empty list leaves old data untouched even
		// when isFirstAdd is true. This method does not call notifyDataSetChanged itself.
		boolean result = false;

		if (null != liveVideos && liveVideos.size() != 0) {

			result = true;

			/** 刷新 adapter 中的数据 */

			if (isFirstAdd)
				blockEntities.clear();

			blockEntities.addAll(liveVideos);
		}

		return result;
	}

	public List<LiveBlockEntity> getListDatas() {
		return blockEntities;
	}

	@Override
	public int getCount() {
		if (blockEntities != null && blockEntities.size() > 0) {
			return blockEntities.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return blockEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when the list is replaced.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_live_multi_road, parent, false);

			holder = new ViewHolder();
			holder.rlRoot = (RelativeLayout) convertView.findViewById(R.id.rlRoot);
			// The size is applied only when the row is first inflated, and recycled rows keep it.
			holder.rlRoot.getLayoutParams().width = width;
			holder.rlRoot.getLayoutParams().height = height;
			holder.rlRoot.requestLayout();
			holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.imageView);
			holder.tvTitle = (FontTextView) convertView.findViewById(R.id.tvTitle);
			holder.tvNumber = (FontTextView) convertView.findViewById(R.id.tvNumber);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LiveBlockEntity blockEntity = blockEntities.get(position);

		holder.tvTitle.setText(blockEntity.getTitle());
		holder.tvNumber.setText((position + 1) + "号线路");
		FrescoImageLoader.setFrescoImage(context, holder.imageView, blockEntity.getImgurl(), true, false);

		// The background is set on every bind because recycled rows may still carry the other
		// state.
		if (positionPlayer == position) {
			holder.rlRoot.setBackgroundResource(R.drawable.draw_rect_live_video_press);
		} else {
			holder.rlRoot.setBackgroundResource(R.drawable.draw_rect_live_video_normal);
		}

		return convertView;
	}

	public class ViewHolder {
		public RelativeLayout rlRoot;
		public SimpleDraweeView imageView;
		public FontTextView tvTitle;
		public FontTextView tvNumber;
	}

}
