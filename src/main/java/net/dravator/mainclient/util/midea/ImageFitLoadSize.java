/*
 * Loads an image URL into an ImageView through Universal Image Loader, starting in the constructor
 * with this object as listener. On completion it resizes the view to the screen width and a height
 * that keeps the bitmap's aspect ratio.
 */
package net.dravator.mainclient.util.midea;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import net.dravator.mainclient.util.device.ScreenSizeHelper;

/**
 * 加载后图片适应屏幕大小
 * */
public class ImageFitLoadSize implements ImageLoadingListener{

	private ImageView img;
	private Context context;
	private String imgUrl;

	public ImageFitLoadSize(Context _context,ImageView imageView,String url) {
		this.img=imageView;
		this.context=_context;
		this.imgUrl=url;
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
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		if(bitmap!=null){
			int resultw=ScreenSizeHelper.getDisplay(context).getWidth();
			// Integer math truncates, e.g. 800x600 on a 1080-wide screen gives 600*1080/800=810.
			int resulth=bitmap.getHeight()*ScreenSizeHelper.getDisplay(context).getWidth()/bitmap.getWidth();
			
			img.setImageBitmap(bitmap);
			// The view must already have layout params, which are changed in place before
			// requestLayout applies them.
			img.getLayoutParams().height=resulth;
			img.getLayoutParams().width=resultw;
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.requestLayout();
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
