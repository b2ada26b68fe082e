/*
 * Binds NewsLiveEntity posts into rows showing author, time, text and either a picture or a video
 * thumbnail, and plays one inline video at a time. getView fills a LiveHolder and attaches
 * listeners: LiveItemClick forwards picture, comment and share taps to the ILiveItemClickCallBack,
 * and VideoClick builds a VideoView over the tapped row. The shared fields videoView and
 * playPostion record which position is playing, and getView reads them to decide whether a
 * recycled row may be reused.
 */
package net.dravator.mainclient.adapter.news;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.help.ImageLoaderUtil;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.news.NewsLiveEntity;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;

public class NewsLiveAdapter extends CommBaseAdapter {

	private Activity activity;

	private LayoutInflater mInflater;

	private RelativeLayout rlMain;

	private ILiveItemClickCallBack itemClick;

	/**
	 * Precomputes the video frame width as display width less 110dp; for example, on a 1080px
	 * screen where 110dp converts to 330px, width is 750 and the 4:3 frame height used later is
	 * (int) 562.5 = 562.
	 */
	public NewsLiveAdapter(Activity context) {
		activity = context;
		mInflater = activity.getLayoutInflater();
		width = ScreenSize.getDisplay(context).getWidth();
		width = (int) (width - DensityUtil.dip2px(context, 110));

	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public NewsLiveEntity getItem(int position) {
		return (NewsLiveEntity) alObjects.get(position);
	}

	private int width = -1;
	private int height = -1;

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Reassigned on every getView call, so listeners take the holder at bind time instead of
	 * reading this field later.
	 */
	private LiveHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// tag is the playing position (the VideoView's tag) and rlChild the recycled root's child
		// count; both stay -1 while no video was ever started.
		int tag = -1;
		int rlChild = -1;
		if (videoView != null) {
			tag = (Integer) videoView.getTag();
			if (convertView != null) {
				rlChild = ((RelativeLayout) convertView).getChildCount();
			}
		}
		// A new row is inflated when nothing is recycled, or when the recycled root has exactly
		// three children and this is not the playing position; only the playing position may reuse
		// such a row.
		if (convertView == null || (rlChild == 3 && position != tag)) {
			holder = new LiveHolder();
			convertView = mInflater
					.inflate(R.layout.news_live_item_layout, null);
			holder.ivUserHead = (ImageView) convertView
					.findViewById(R.id.ivUserHead);
			holder.tvUserName = (TextView) convertView
					.findViewById(R.id.tvUserName);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvLiveContent = (TextView) convertView
					.findViewById(R.id.tvLiveContent);
			holder.tvShare = (TextView) convertView.findViewById(R.id.tvShare);
			holder.tvComment = (TextView) convertView
					.findViewById(R.id.tvComment);
			holder.ivLiveImg = (ImageView) convertView
					.findViewById(R.id.ivLiveImg);
			holder.ivVideoIcon = (ImageView) convertView
					.findViewById(R.id.ivVideoIcon);
			holder.rlLiveContainer = (RelativeLayout) convertView
					.findViewById(R.id.rlLiveContainer);
			holder.rlLiveMain = (RelativeLayout) convertView
					.findViewById(R.id.rlLiveMain);
			holder.rlTopContainer = (RelativeLayout) convertView
					.findViewById(R.id.rlTopContainer);
			convertView.setTag(holder);
		} else {
			holder = (LiveHolder) convertView.getTag();
		}
		NewsLiveEntity entity = getItem(position);
		holder.tvTime.setText(entity.getReleaseDate() + "");
		holder.tvUserName.setText(entity.getUsername() + "");
		holder.tvLiveContent.setText(entity.getContent() + "\n");
		// Rows without a video show the picture full width with wrapped height, and a tap opens it
		// (key 0).
		if (TextUtils.isEmpty(entity.getVideoHref())) {
			holder.ivLiveImg.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
			holder.ivLiveImg.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.ivLiveImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.ivLiveImg.requestLayout();
			holder.ivVideoIcon.setVisibility(View.GONE);
			holder.rlLiveContainer.setOnClickListener(new LiveItemClick(
					position, 0));
		} else {
			// Video rows size the thumbnail to the same 4:3 frame that VideoClick later gives the
			// player, and a tap starts playback.
			holder.ivLiveImg.getLayoutParams().width = width;
			holder.ivLiveImg.getLayoutParams().height = (int) (0.75 * width);
			holder.ivLiveImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
			holder.ivLiveImg.requestLayout();
			holder.ivVideoIcon.setVisibility(View.VISIBLE);
			holder.rlLiveContainer.setOnClickListener(new VideoClick(holder,
					position));
		}
		ImageLoaderUtil.displayIsFlow(holder.ivLiveImg,
				entity.getSmallImageHref(),
				R.drawable.list_item_default_imageview_4_3, MainApplication
						.getInstance().isFlowMode());
		ImageLoaderUtil.display(holder.ivUserHead, entity.getUserhead(),
				R.drawable.ic_launcher);
		// With no small image href the whole media container is hidden, including the video icon
		// and its tap handler.
		if (TextUtils.isEmpty(entity.getSmallImageHref())) {
			holder.rlLiveContainer.setVisibility(View.GONE);
		} else {
			holder.rlLiveContainer.setVisibility(View.VISIBLE);
		}
		holder.tvComment.setOnClickListener(new LiveItemClick(position, 1));
		holder.tvShare.setOnClickListener(new LiveItemClick(position, 2));
		return convertView;
	}

	/**
	 * Position of the last started video, -1 before any; VideoClick compares it so tapping the
	 * playing row again does nothing.
	 */
	private int playPostion = -1;
	VideoView videoView;

	class VideoClick implements View.OnClickListener {
		private int position = 0;
		private LiveHolder holder;

		public VideoClick(LiveHolder holder, int position) {
			this.holder = holder;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (playPostion == -1 || playPostion != position) {
				// Any earlier player is detached and destroyed before the new one is created.
				if (position != -1 && videoView != null) {
					videoView.removedFromParent();
					videoView.destoryVideo();
				}
				NewsLiveEntity entity = getItem(position);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						width, (int) (width * 0.75));
				VideoPlayEntity value = new VideoPlayEntity();
				int[] location = new int[2];
				holder.rlLiveContainer.getLocationInWindow(location);
				// Top margin is header height plus content text height plus 10dp; left margin is
				// the container's window x plus 10dp.
				int top = holder.rlTopContainer.getHeight()
						+ holder.tvLiveContent.getHeight()
						+ DensityUtil.dip2px(activity, 10);
				value.setHeight((int) (width * 0.75));
				value.setWidth(width);
				value.setMarginLeft(location[0]
						+ DensityUtil.dip2px(activity, 10));
				value.setMarginTop(top);
				value.setVideoUrl(entity.getVideoHref());
				lp.topMargin = value.getMarginTop();
				lp.leftMargin = value.getMarginLeft();
				// rlMain is kept for setFullScreen, and tag and playPostion are set before
				// playback so getView and later taps see this position.
				rlMain = holder.rlLiveMain;
				videoView = new VideoView(activity, value);
				videoView.setTag(position);
				playPostion = position;
				videoView.initVideoPlayer(rlMain, lp);
				videoView.start();
			}
		}

	}

	/**
	 * Key 0 opens the picture, 1 comments, 2 shares; taps are dropped while no callback is set.
	 */
	class LiveItemClick implements View.OnClickListener {
		private int position;
		private int key;

		public LiveItemClick(int position, int key) {
			this.position = position;
			this.key = key;
		}

		@Override
		public void onClick(View v) {
			if (itemClick != null) {
				if (key == 0) {
					itemClick.openPicture(position);
				} else if (1 == key) {
					itemClick.commentItem(position);
				} else if (2 == key) {
					itemClick.shareItem(position);
				}
			}
		}

	}

	class LiveHolder {
		public ImageView ivVideoIcon;
		public RelativeLayout rlLiveContainer;
		public RelativeLayout rlTopContainer;
		public RelativeLayout rlLiveMain;
		public ImageView ivUserHead;
		TextView tvUserName;
		TextView tvTime;
		TextView tvLiveContent;
		TextView tvShare;
		TextView tvComment;
		ImageView ivLiveImg;

	}

	/**
	 * Returns the window y of the row hosting the last started video, or 0 if none was started.
	 */
	public int setFullScreen() {
		int height = 0;
		if (rlMain != null) {
			int[] location = new int[2];
			rlMain.getLocationInWindow(location);
			height = location[1];
		}

		return height;
	}

	public void setUnFullScreen() {

	}

	public void setILiveItemClick(ILiveItemClickCallBack itemClick) {
		this.itemClick = itemClick;
	}

	public interface ILiveItemClickCallBack {
		public void commentItem(int postion);

		public void shareItem(int position);

		public void openPicture(int position);
	}

}
