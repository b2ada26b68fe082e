/*
 * Decodes, downsamples, recompresses and reshapes Android bitmaps. The path-based methods decode
 * twice: a bounds-only pass reads the image size, a sample size is picked from the ratio of that
 * size to a target, and a second pass decodes with it. resetBitmapQuality rewrites an image file
 * at lower quality and reads it back. The zoom methods stretch a bitmap to fixed dimensions with a
 * Matrix, and roundCorners masks one with a rounded rectangle. Several methods recycle the bitmap
 * passed in, so callers must not touch it afterwards.
 */
package net.dravator.mainclient.util.midea;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import net.dravator.mainclient.widget.ToastView;

public class BitmapScaleUtil {

	/**
	 * 转换显示的Bitmap的大小
	 * 
	 * @param context
	 * @param imagePath
	 * @return
	 */
	public static Bitmap scaleBitmapToScreenSize(Context context, String imagePath) {
		// Returns null when imagePath is empty or when the full decode runs out of memory.
		Bitmap resizedBitmap = null;
		FileInputStream in = null;
		int lastWidth;
		int lastHegiht;
		// The context must be an Activity because it is cast to reach the window's default
		// display, whose width and height are the target bounds.
		Display display = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay();
		lastWidth = display.getWidth();
		lastHegiht = display.getHeight();
		try {
			if (!TextUtils.isEmpty(imagePath)) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A bounds-only decode fills outWidth and outHeight without allocating pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePath, options);
				int bmpWidth = options.outWidth;
				int bmpHeight = options.outHeight;
				// Both ratios round up so the sampled image fits the screen in that dimension;
				// e.g. 3000x4000 on 1080x1920 gives hRatio ceil(2.08)=3 and wRatio ceil(2.78)=3.
				int hRatio = (int) Math.ceil((float) bmpHeight / lastHegiht);
				int wRatio = (int) Math.ceil((float) bmpWidth / lastWidth);

				// The larger ratio is chosen so that both dimensions fit. When both ratios are at
				// most 1, inSampleSize keeps its default and the image decodes at full size.
				if (hRatio > 1 || wRatio > 1) {
					if (hRatio > wRatio) {
						options.inSampleSize = hRatio;
					} else {
						options.inSampleSize = wRatio;
					}
				}
				// Must be reset, otherwise the second decode would again return no pixels.
				options.inJustDecodeBounds = false;
				// An OutOfMemoryError from this decode is caught below, so the method returns null
				// instead of throwing.
				resizedBitmap = BitmapFactory.decodeFile(imagePath, options);
			}
		} catch (OutOfMemoryError e) {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
				}
			}
			// 这里位图创建错误时不知道是否可以告诉用户，不然代码段看不懂
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		return resizedBitmap;
	}

	/**
	 * Uses the same two-pass sampling as scaleBitmapToScreenSize, but against a caller-given width
	 * and height; an empty path shows a toast and returns null.
	 */
	public static Bitmap scaleBitmap(String imagePath, int width, int height) {
		Bitmap resizedBitmap = null;
		FileInputStream in = null;
		int lastWidth = width;
		int lastHegiht = height;
		try {
			if (!TextUtils.isEmpty(imagePath)) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePath, options);
				int bmpWidth = options.outWidth;
				int bmpHeight = options.outHeight;
				// E.g. a 1600x1200 image with target 480x540 gives hRatio ceil(2.22)=3 and wRatio
				// ceil(3.33)=4, so inSampleSize becomes 4.
				int hRatio = (int) Math.ceil((float) bmpHeight / lastHegiht);
				int wRatio = (int) Math.ceil((float) bmpWidth / lastWidth);

				if (hRatio > 1 || wRatio > 1) {
					if (hRatio > wRatio) {
						options.inSampleSize = hRatio;
					} else {
						options.inSampleSize = wRatio;
					}
				}
				options.inJustDecodeBounds = false;
				resizedBitmap = BitmapFactory.decodeFile(imagePath, options);
			} else {
				ToastView.showLong("获取图片失败");
			}
		} catch (OutOfMemoryError e) {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
				}
			}
			// 这里位图创建错误时不知道是否可以告诉用户，不然代码段看不懂
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		return resizedBitmap;
	}

	/**
	 * Returns {width, height} from a bounds-only decode; the 480x360 defaults survive only when
	 * the path is empty.
	 */
	public static int[] getImgWidthHeight(String localImgPath) {
		int[] wh = { 480, 360 };

		if (!TextUtils.isEmpty(localImgPath)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(localImgPath, options);
			wh[0] = options.outWidth;
			wh[1] = options.outHeight;
		}

		return wh;
	}

	/**
	 * 根据设定的显示的图片的大小设置图片的缩放比例
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Expects options already filled by a bounds-only decode.
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			if (width > height) {
				// The ratio of the shorter side is used, rounded to nearest; e.g. 4000x3000
				// requested at 800x600 gives 3000/600=5, and 12,000,000/25=480,000 is under the
				// 960,000 cap, so 5 is kept.
				inSampleSize = Math.round((float) height / reqHeight);
			} else {
				inSampleSize = Math.round((float) width / reqWidth);
			}

			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height. In these cases the total pixels might still
			// end up being too large to fit into memory. So we should be more
			// aggressive with sample down the image (=larger inSampleSize).

			final float totalPixels = width * height;

			// Anything more than 2x the requested pixels we'll sample down
			// further
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;

			// Handles extreme aspect ratios, e.g. 8000x1000 requested at 400x400: round(2.5)=3,
			// then 888,889 and 500,000 exceed the 320,000 cap, so it stops at 5. A rounded value
			// of 0 divides to Infinity and is lifted to at least 1.
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	/**
	 * 调整图片的质量
	 * 
	 * @param bitmap
	 * @param filePath
	 */
	public static Bitmap resetBitmapQuality(Bitmap bitmap, String filePath) {
		// A null bitmap, or a file that does not exist, returns the bitmap unchanged. Otherwise
		// the bitmap is compressed into a temp file that replaces the original, the input is
		// recycled, and the file is decoded again.
		if (bitmap != null) {
			try {
				File f = new File(filePath);
				if (f.exists()) {
					FileOutputStream fos = null;
					// E.g. "/a/b/img.jpg" gives folder "/a/b" and prefix "/img", so the temp file
					// is "/a/b/img.tmp"; the path needs a separator with a "." after it.
					String folderpath = filePath.substring(0, filePath.lastIndexOf(File.separator));
					String filePrepath = filePath.substring(filePath.lastIndexOf(File.separator), filePath.lastIndexOf("."));
					folderpath = folderpath + filePrepath + ".tmp";
					File tmpf = new File(folderpath);
					fos = new FileOutputStream(tmpf);
					Drawable draw = new BitmapDrawable(bitmap);
					Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
					// Non-opaque bitmaps go to PNG to keep alpha, and PNG ignores the quality
					// value of 60.
					if (draw.getOpacity() != PixelFormat.OPAQUE) {
						format = Bitmap.CompressFormat.PNG;
					}
					boolean compressed = false;
					try {
						if (bitmap.compress(format, 60, fos)) {
							fos.flush();
							compressed = true;
						}
					} finally {
						// The stream is closed either way, and a failed compression deletes the
						// temp file so the original stays intact.
						fos.close();
						if (!compressed) {
							tmpf.delete();
						}
					}
					// The original is deleted first so the temp file can be renamed onto its path.
					if (compressed) {
						String oPrepath = f.getAbsolutePath();
						f.delete();

						f = new File(oPrepath);
						tmpf.renameTo(f);
					}

					// The input is recycled here, so the caller's reference becomes unusable even
					// though a new bitmap is returned.
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
						bitmap = null;
						System.gc();
					}

					// Opaque images decode as RGB_565, which has no alpha and takes 2 bytes per
					// pixel; others decode as ARGB_8888.
					Bitmap.Config mConfig = draw.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

					BitmapFactory.Options ops = new BitmapFactory.Options();
					ops.inPreferredConfig = mConfig;
					bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), ops);
				}
			} catch (IOException e) {
			}
		}

		return bitmap;
	}

	/**
	 * 按比例缩放图片
	 * 
	 * @return 新的bitmap
	 */
	public static Bitmap zoomBitmapBySize(String imagePath, boolean netWorkType) {
		// Decodes at full size and then stretches to 480x640 without keeping the aspect ratio. A
		// failed decode makes getWidth throw inside the try, so the method returns null.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		int lastWidth = 480;
		int lastHegiht = 640;
		if (netWorkType) {
			lastWidth = 480;
		} else {
			lastWidth = 480;
		}

		Bitmap newBM = null;
		try {
			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();

			// 计算宽高缩放率
			float scaleWidth = ((float) lastWidth) / bmpWidth;
			// E.g. 960x1280 scales by 0.5 on both axes, while 1000x1000 scales by 0.48 and 0.64
			// and is distorted.
			float scaleHeight = ((float) lastHegiht) / bmpHeight;
			// 缩放图片动作
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);

			newBM = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
			// The source is recycled only after the copy succeeds, and only when the copy is a new
			// bitmap. On an exception it is left untouched.
			if (newBM != bitmap) {
				bitmap.recycle();
			}
			bitmap = null;
			System.gc();
		} catch (Exception e) {
		}

		return newBM;
	}

	/**
	 * 按比例缩放图片
	 * 
	 * @param bitmap
	 *            原图
	 * @return 新的bitmap
	 */
	public static Bitmap zoomBitmapBySize(Bitmap bitmap) {
		// Stretches the given bitmap to 720x405 regardless of its aspect ratio; a null or failing
		// bitmap yields null.
		int lastWidth = 720;
		int lastHegiht = 405;

		Bitmap newBM = null;
		try {
			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();

			// 计算宽高缩放率
			float scaleWidth = ((float) lastWidth) / bmpWidth;
			float scaleHeight = ((float) lastHegiht) / bmpHeight;
			// 缩放图片动作
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);

			newBM = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
			if (newBM != bitmap) {
				bitmap.recycle();
			}
			bitmap = null;
			System.gc();
		} catch (Exception e) {
		}

		return newBM;
	}

	/**
	 * Re-encodes to JPEG at 75, or at 50 when the size exceeds compressMin thousand bytes, then
	 * decodes that JPEG sampled toward width or height. The input bitmap is not recycled.
	 */
	public static Bitmap zoomBtimapBySize(Bitmap bitmap, int width, int height, int compressMin) {
		Bitmap zoomBitmap = null;

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 75, os);
		// E.g. 250,000 bytes gives 250, so with compressMin 200 the image is re-encoded at quality
		// 50.
		int kb = os.toByteArray().length / 1000;
		if (kb > compressMin) {
			os.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
		}

		// 开始压缩方法一：使用BitmapFactory.decodeStream生成新的图片进行压缩
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.size(), newOpts);
		newOpts.inJustDecodeBounds = false;

		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = height;
		float ww = width;
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// 1表示不缩放
		// E.g. a 3000x2000 JPEG with width 720 gives be=(int)4.17=4. A square image matches
		// neither branch and stays at 1.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0) {
			be = 1;
		}
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		ByteArrayInputStream isBm = new ByteArrayInputStream(os.toByteArray());
		zoomBitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		return zoomBitmap;
	}

	/**
	 * 把图片转成圆角
	 * 
	 * @param bitmap
	 *            需要修改的图片
	 * @param px
	 *            圆角的弧度
	 * @return 圆角图片
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float px) {
		// The corner radius px is in pixels; the input bitmap is recycled before returning.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Paint paint = new Paint();

		// 防止锯齿
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);

		Bitmap dstbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dstbmp);

		canvas.drawRoundRect(new RectF(0, 0, width, height), px, px, paint);

		// DST_IN keeps the already drawn source only where the white rounded mask has alpha, so
		// the corners turn transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas outputCanvas = new Canvas(output);

		outputCanvas.drawBitmap(bitmap, 0, 0, null);
		outputCanvas.drawBitmap(dstbmp, 0, 0, paint);
		bitmap.recycle();
		dstbmp.recycle();

		return output;
	}
}
