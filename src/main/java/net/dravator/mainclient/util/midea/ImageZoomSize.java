/*
 * Loads an image from a URL into an ImageView and, once it arrives, resizes the view: the height
 * becomes a base height times zoomRatio, and the width follows the bitmap's aspect ratio. The
 * constructor starts the load with itself as the listener, and only onLoadingComplete acts; the
 * other callbacks are empty.
 */
package net.dravator.mainclient.util.midea;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageZoomSize implements ImageLoadingListener{
	
	private ImageView img;
	private Context context;
	private String imgUrl;
	private float zoomRatio;
	// Height each view had before its first resize, so repeated loads scale from the same base.
	private static final Map<ImageView,Integer> BASE_HEIGHTS=new WeakHashMap<ImageView,Integer>();
	public ImageZoomSize(Context context,ImageView img,String imgUrl,float zoomRatio) {
		this.img=img;
		this.context=context;
		this.imgUrl=imgUrl;
		this.zoomRatio=zoomRatio;
		// Loading starts as soon as the object is built, so constructing it is the whole call; the
		// resize happens later, in onLoadingComplete.
		ImageLoader.getInstance().displayImage(imgUrl, img,this);
	}


	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap bitmap) {
		if(bitmap!=null){         //当结果有效时
		    view.getLayoutParams();
		    int bw=bitmap.getWidth();          //得到该 image的.getWidth()
		    int bh=bitmap.getHeight();  //得到该 image的.getHeight()
		    img.setImageBitmap(bitmap);       //设置图片
		    
		    //按比例缩放
		    Integer baseHeight=BASE_HEIGHTS.get(img);
		    if(baseHeight==null){
		        baseHeight=img.getLayoutParams().height;
		        BASE_HEIGHTS.put(img,baseHeight);
		    }
		    // A base of 0 or below, such as WRAP_CONTENT (-2), falls back to the bitmap height.
		    // Example: base 200 with zoomRatio 1.5 gives height 300, and an 800x400 bitmap then
		    // gets width 2.0*300 = 600.
		    img.getLayoutParams().height=(int) ((baseHeight>0?baseHeight:bh)*zoomRatio);   //高度按zoomRatio缩放
		    img.getLayoutParams().width=(int) (((float)bw/bh)*img.getLayoutParams().height);   //宽度按图片宽高比计算
		    img.setScaleType(ImageView.ScaleType.FIT_CENTER);   //不失真的缩放。
		    img.requestLayout();   //重新布局
		}
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
