/*
 * A wrapper that inflates a layout holding a top image and a ZoomTopScrollView, hands the image to
 * the scroll view, then forwards its setters and callbacks to that scroll view. Both views are
 * looked up once in the constructor. The image, height and show setters skip the call when the
 * scroll view is absent, while the callback, scroll-to-top, fragment and title-alpha methods call
 * it directly.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.fragment.news.NewsDetailFragment;

public class ZoomTopRelativeLayout extends RelativeLayout {

	private LayoutInflater mInflater;
	private View mainView;
	private ImageView ivTop;
	private ZoomTopScrollView zoomScrollView;
	
	
	public ZoomTopRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();
	}
	
	private void initView()
	{
		mainView=mInflater.inflate(R.layout.layout_zoom_top_relativelayout,null);
		addView(mainView);
		ivTop=(ImageView)findViewById(R.id.ivTop);
		
		zoomScrollView=(ZoomTopScrollView)findViewById(R.id.zoomScrollView);
		zoomScrollView.setTopImg(ivTop);
	}
	
	/**
	 * Returns 0 when the image view is absent, and also before the first layout pass, when
	 * getHeight() is still 0.
	 */
	public int getTopImgHeight()
	{
		return ivTop!=null?ivTop.getHeight():0;
	}
	
	public void setZoomTopImgHeight(int height)
	{
		if(zoomScrollView!=null)
			zoomScrollView.setTopHeight(height);
	}
	
	public void setZoomTopImg(Bitmap bitmap)
	{
		if(zoomScrollView!=null)
			zoomScrollView.setTopZoomImg(bitmap);
	}
	
	public void setShowZoomTop(boolean isShow)
	{
		if(zoomScrollView!=null)
			zoomScrollView.isTopShow(isShow);
	}

	public void setOnScrollChangedCallback(ZoomTopScrollView.onScrollChangedCallBack callBack)
	{
		zoomScrollView.setOnScrollChangedCallback(callBack);
	}
	
	public void scrollToTop()
	{
		// Scrolls the content back to its origin, x and y both 0.
		zoomScrollView.scrollTo(0, 0);
	}

	public void setFragment(NewsDetailFragment fragment) {
		zoomScrollView.setFragment(fragment);
	}
	
	public void setITitleAlphaCallBack(ZoomTopScrollView.IZoomTopTitleAlphaCallBack aCallBack)
	{
		zoomScrollView.setIZoomTopTitleAlphaCallBack(aCallBack);
	}
}
