/*
 * Shows short text toasts through one shared Toast whose custom view is one styled TagTextView,
 * both created lazily on the application context by getInstance. Each show call sets the text,
 * duration and view on that shared Toast and shows it, so a new message reuses the previous toast
 * and its view. The resource-id variants resolve the string first and then delegate to the String
 * variants.
 */
package net.dravator.mainclient.widget;

import android.util.TypedValue;
import android.widget.Toast;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.util.device.DensityUtil;

/**
 * 注意:当前ToastView同时只能存在一个,重复调用ToastView将覆盖前一个ToastView
 */
public class ToastView {

	/**
	 * Static singletons shared by every call; each is created once by getInstance and then reused.
	 */
	static ToastView toastView = null;
	static Toast toast = null;
	private static TagTextView textView = null;
	private static final int TOAST_TXT_SIZE = 16;
	
	private static final float paddingLeftRight=16F;
	private static final float paddingTopBottom=8F;

	private ToastView() {
	}

	static ToastView getInstance() {
		
		if (toastView == null)
			toastView = new ToastView();
		
		if (textView == null) {
			
			textView = new TagTextView(MainApplication.application);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TOAST_TXT_SIZE);
			// Padding is converted from dp to pixels: 16 dp on the left and right, 8 dp on the top
			// and bottom.
			textView.setPadding(
					DensityUtil.dip2px(MainApplication.application,
							paddingLeftRight),
							DensityUtil.dip2px(MainApplication.application,
									paddingTopBottom),
					DensityUtil.dip2px(MainApplication.application,
							paddingLeftRight),
					DensityUtil.dip2px(MainApplication.application,
							paddingTopBottom));
			
			// These are resource ids, not resolved colors or sizes; changeWholeColorByResId
			// receives the ids, and update() is called after the style change.
			int strokeColor = R.color.xinhua_toast_black_alpah_65;
			int strokeWidth = R.dimen.tag_stroke_width;
			int solidColor = R.color.xinhua_toast_black_alpah_65;
			int radius = R.dimen.tag_corner_radius;
			int paddingWholeColor = R.color.white;
			
			textView.changeWholeColorByResId(strokeColor, strokeWidth, solidColor, radius, paddingWholeColor);
			textView.update();
		}
		
		if (toast==null)
			toast=new Toast(MainApplication.application);
		
		return toastView;
	}

	/**
	 * 显示短时间的Toast
	 * 
	 * @param warmTxt
	 */
	public static void showShort(String  warmTxt) {

		 // getInstance must run first because it creates the textView and toast used below.
		 toastView = getInstance();
		textView.setText(warmTxt);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(textView);
		toast.show();
	}

	/**
	 * 显示Toast（时长与showShort相同）
	 * 
	 * @param result
	 */
	public static void showLong(String  result) {
		 toastView = getInstance();
		textView.setText(result);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(textView);
		toast.show();
	}

	/**
	 * 显示Toast（时长与showShort相同）
	 * 
	 * @param strId
	 *            string的ID
	 */
	public static void showLong(int strId) {
		String result = MainApplication.application.getResources()
				.getString(strId);
		showLong(result);
	}
	
	/**
	 * Short toast, as showShort.
	 */
	public static void showToast(String text) {
		showShort(text);
	}

	public static void showToast(int strId) {
		showShort(MainApplication.application.getResources().getString(strId));
	}

}
