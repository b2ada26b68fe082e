/*
 * Text helpers for TextViews: estimating how many lines a string takes, turning full-width
 * characters into half-width ones, and showing or hiding a comment count.
 */
package net.dravator.mainclient.util.txt;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class TextViewUtils {

	/**
	 * Holds the paint of the last TextView passed to getTextLenes and is shared by all callers.
	 */
	static TextPaint paint;

	/****
	 * 
	 * 方法 getTextLenes的注解： 1、计算出给定的文本长度，单位为汉字
	 * 
	 * @return int
	 */

	public static int getTextLenes(Context context, TextView tv,
			String mTitleString, int mTitleEms) {
		paint = tv.getPaint();
		int titleLines;
		if(TextUtils.isEmpty(mTitleString))
			titleLines = 1;
		else {
			float width = paint.measureText(mTitleString);
			// Pixel width over mTitleEms, rounded up, e.g. 250px over 100 gives 3 lines; empty
			// text counts as one line.
			titleLines = (int) Math.ceil(width / mTitleEms);
		}

		return titleLines;
	}

	/**
	 * 将字符串的全角字符，转成半角字符
	 * 
	 * @param input
	 *            全角字符串
	 * @return 半角字符串
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// 12288 is the ideographic space and becomes an ASCII space.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			// Full-width forms 65281 to 65374 move down by 65248 onto ASCII 33 to 126, e.g. 65313
			// becomes 65, the letter A.
			if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * 评论数目为空或为0时不显示
	 * @param mCanComment
	 * @param mCommentCount
	 * @param mTv_commentCount
	 */
	public static void setCommentUIwithZero(boolean mCanComment,
			String mCommentCount, TextView mTv_commentCount) {
		// 评论
		if (!mCanComment) {
			mTv_commentCount.setVisibility(View.GONE);
		} else {
			// Null, empty and "0" hide the count; any other text is shown as given.
			if(mCommentCount!=null&&!mCommentCount.equals("")&&!mCommentCount.equals("0")){
				mTv_commentCount.setVisibility(View.VISIBLE);
				mTv_commentCount.setText(mCommentCount);
			}else{
				mTv_commentCount.setVisibility(View.GONE);
			}
		}		
	
}
}
