package net.dravator.mainclient.util;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import net.dravator.mainclient.widget.ToastView;

/**
 * Decoding helpers that subsample or scale images to keep bitmap memory bounded.
 */
public class BitmapScaleUtil {

	/**
	 * 按手机密度缩放图片 Scale picture by the screen density
	 * 
	 * @param context
	 * @param photoPath
	 * @return
	 */
	public static Bitmap scaleBitmapToScreenSize(Context context,
			String photoPath) {
		/**
		 * 布局显示的图片大小根据手机的分辨率大小缩放，以达到不要出现图在屏幕上显示太小或太大的情况</br>
		 * The layout to show image sizes based on the resolution of a handset
		 * to scale, in order to achieve not appear on the screen of the figure
		 * too small or too big case
		 */
		Bitmap image = null;
		// context must be an Activity, or the cast throws ClassCastException. The window size is
		// the bound the image is shrunk to.
		int lastWidth = ((Activity) context).getWindow().getWindowManager()
				.getDefaultDisplay().getWidth();
		int lastHegiht = ((Activity) context).getWindow().getWindowManager()
				.getDefaultDisplay().getHeight();
		BitmapFactory.Options options = null;
		FileInputStream bFile = null;
		try {
			if (!TextUtils.isEmpty(photoPath)) {
				options = new BitmapFactory.Options();

				/**
				 * 设置inJustDecodeBounds为true以后，decodeFile不分配空间，
				 * 但可计算出原始图片的长度和宽度，
				 * Set inJustDecodeBounds for true, decodeFile later, not to
				 * allocate space, But you can calculate the original picture
				 * length and width,
				 */
				options.inJustDecodeBounds = true;

				/**
				 * 计算原始尺寸和裁剪尺寸的缩放比例
				 * accounting of the original size and cutting scale you can use
				 * the above technique to get the original image size
				 */
				BitmapFactory.decodeFile(photoPath, options);

				int bmpWidth = options.outWidth;
				int bmpHeight = options.outHeight;
				// Each axis ratio is rounded up. A 1920x2560 image on a 1080x1920 window gives
				// wRatio ceil(1.78)=2 and hRatio ceil(1.33)=2.
				int hRatio = (int) Math.ceil(bmpHeight / (float) lastHegiht);
				int wRatio = (int) Math.ceil(bmpWidth / (float) lastWidth);
				/**
				 * 如果在宽和高上，有一方需要压缩尺寸 If a square need to compress size
				 */
				if (hRatio > 1 || wRatio > 1) {
					// The larger ratio wins so both sides fit the bound. The decoder may round
					// inSampleSize down to a power of two.
					if (hRatio > wRatio) {
						options.inSampleSize = hRatio;
					} else {
						options.inSampleSize = wRatio;
					}
				}
				// 将PNG,JPG格式的图片转换为Bitmap
				options.inJustDecodeBounds = false;
				// This second pass allocates pixels. An OutOfMemoryError is caught, and the method
				// then returns null.
				image = BitmapFactory.decodeFile(photoPath, options);
			}
		} catch (OutOfMemoryError e) {

		} finally {
			if (bFile != null) {
				try {
					bFile.close();
				} catch (IOException e) {

				}
			}
		}
		return image;
	}

	/**
	 * 按指定宽高缩放图片 Scale picture to the given width and height
	 * 
	 * @param photoPath
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap scaleBitmap(String photoPath, int width, int height) {
		// Same two-pass decode as scaleBitmapToScreenSize, but bounded by the given width and
		// height instead of the window.
		Bitmap image = null;
		int lastWidth = width;
		int lastHegiht = height;
		BitmapFactory.Options options = null;
		FileInputStream bFile = null;
		try {
			if (!TextUtils.isEmpty(photoPath)) {
				options = new BitmapFactory.Options();

				/**
				 * 设置inJustDecodeBounds为true以后，decodeFile不分配空间，
				 * 但可计算出原始图片的长度和宽度，
				 * Set inJustDecodeBounds for true, decodeFile later, not to
				 * allocate space, But you can calculate the original picture
				 * length and width,
				 */
				options.inJustDecodeBounds = true;

				/**
				 * 计算原始尺寸和裁剪尺寸的缩放比例
				 * accounting of the original size and cutting scale you can use
				 * the above technique to get the original image size
				 */
				BitmapFactory.decodeFile(photoPath, options);

				int bmpWidth = options.outWidth;
				int bmpHeight = options.outHeight;
				int hRatio = (int) Math.ceil(bmpHeight / (float) lastHegiht);
				int wRatio = (int) Math.ceil(bmpWidth / (float) lastWidth);
				/**
				 * 如果在宽和高上，有一方需要压缩尺寸 If a square need to compress size
				 */
				if (hRatio > 1 || wRatio > 1) {
					if (hRatio > wRatio) {
						options.inSampleSize = hRatio;
					} else {
						options.inSampleSize = wRatio;
					}
				}
				// 将PNG,JPG格式的图片转换为Bitmap
				options.inJustDecodeBounds = false;
				image = BitmapFactory.decodeFile(photoPath, options);
			} else {
				// An empty or null path shows a toast and returns null.
				ToastView.showToast("获取图片失败");
			}
		} catch (OutOfMemoryError e) {

		} finally {
			if (bFile != null) {
				try {
					bFile.close();
				} catch (IOException e) {

				}
			}
		}
		return image;
	}

	/**
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return 根据目标高宽计算缩放比例 Calculate zoom ratio according to the height and
	 *         width of the target
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight) {

		// options must already hold outWidth and outHeight from a bounds-only decode.
		final int height = options.outHeight;

		final int width = options.outWidth;

		int inSampleSize = 1;



		if (height > reqHeight || width > reqWidth) {

			// The starting ratio comes from the shorter side, rounded to the nearest integer.
			if (width > height) {

				// Calculate the ratio of the actual and required high

				inSampleSize = Math.round((float) height / (float) reqHeight);

			} else {

				// Calculate the ratio of the actual and wide

				inSampleSize = Math.round((float) width / (float) reqWidth);

			}



			// This ratio value will be used to use as a multiplier

			// calculation memory height and width of the required dimensions.

			// The inSampleSize big value will lead to lower the image quality,

			// but such is the case for display thumbnails, usually negligible effect

			final float totalPixels = width * height;



			// The number of pixels more than twice as much

			final float totalReqPixelsCap = reqWidth * reqHeight * 2;



			// Raises the sample size until the pixel count is at most twice the requested area.
			// For 1200x4000 with 800x600 requested: round(1.2)=1, then 4.8M/4=1.2M no longer
			// exceeds the 0.96M cap at 2, so 3. A rounded start of 0 is lifted too, since float
			// division by zero gives infinity.
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {

				inSampleSize++;

			}



		}

		// Returns 1 when the image already fits both requested dimensions.
		return inSampleSize;

	}

	/**
	 * 重新设置图片的质量
	 * 
	 * @param orginbmp
	 *            源图片
	 * @param outJPGFilename
	 *            目标图片的绝对路径
	 * @return
	 */
	public static Bitmap resetBitmapQuality(Bitmap orginbmp, String outJPGFilename) {
		// Acts only when the target file already exists; otherwise the bitmap comes back
		// untouched.
		if (orginbmp != null) {
			try {
				File file = new File(outJPGFilename);
				if (file.exists()) {
					// For /sdcard/a/b.jpg this gives path /sdcard/a and name /b, so the temp file
					// is /sdcard/a/b.tmp. The name must have a dot after the last separator.
					String path = outJPGFilename.substring(0, outJPGFilename
							.lastIndexOf(File.separator));
					String name = outJPGFilename.substring(outJPGFilename
							.lastIndexOf(File.separator), outJPGFilename
							.lastIndexOf("."));
					String tmpFileName = path + name + ".tmp";

					File tmpFile = new File(tmpFileName);
					FileOutputStream fOut = new FileOutputStream(tmpFile);
					Bitmap b = orginbmp;
					Drawable drawable = new BitmapDrawable(b);
					Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
					// Images with transparency are written as PNG, where the quality value of 60
					// has no effect. Opaque images are written as JPEG.
					if (drawable.getOpacity() != PixelFormat.OPAQUE) {
						format = Bitmap.CompressFormat.PNG;
					}
					boolean success;
					try {
						success = b.compress(format, 60, fOut);
						if (success) {
							fOut.flush();
						}
					} finally {
						fOut.close();
					}
					if (success) {

						String fn = file.getAbsolutePath();
						// The original is deleted before the rename so the temp file can take its
						// name. If compress fails, the original file is kept and the temp file is
						// deleted.
						file.delete();
						file = new File(fn);
						tmpFile.renameTo(file);
					} else {
						tmpFile.delete();
					}

					// The input bitmap is recycled here, so callers must not use it afterwards.
					// The return value is a fresh decode of the written file.
					if (!orginbmp.isRecycled()) {
						// 强制释放图片内存
						orginbmp.recycle();
						orginbmp = null;
						System.gc(); // 提醒系统及时回收
					}

					Bitmap.Config config = Bitmap.Config.RGB_565;
					if (drawable.getOpacity() != PixelFormat.OPAQUE) {
						config = Bitmap.Config.ARGB_8888;
					}
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inPreferredConfig = config;
					orginbmp = BitmapFactory
							.decodeFile(file.getAbsolutePath(), opts);
				}
			} catch (IOException ioe) {
			}
		}
		return orginbmp;
	}
	
	/**
	 * 将图片缩放到480x640 Scale picture to 480x640
	 * 
	 * @param photoPath
	 * @param netWorkType
	 * @return
	 */
	public static Bitmap zoomBitmapBySize(String photoPath, boolean netWorkType) {
		// Stretches the image to exactly 480x640 whatever its aspect ratio. A failed decode ends
		// in the catch and returns null.
		int lastWidth = 480;
		int lastHegiht = 640;
		if(!netWorkType){
			lastWidth = 480;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
		Bitmap newBitmap = null;
		try {
			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();
			// For example, a 960x1280 source gives a scale of 0.5 on both axes.
			float scaleWidth = ((float) lastWidth) / bmpWidth;
			float scaleHeight = ((float) lastHegiht) / bmpHeight;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight,
					matrix, true);
			if (newBitmap != bitmap) {
				bitmap.recycle();
			}
			System.gc();
		} catch (Exception e) {

		}
		return newBitmap;
	}
	
	/**
	 * Recycles the input image, so callers must use only the returned bitmap.
	 */
	public static Bitmap roundCorners(Bitmap image, float corners) {

		int w = image.getWidth();
		int h = image.getHeight();
		
		Paint maskPaint = new Paint();
		maskPaint.setAntiAlias(true);
		maskPaint.setColor(Color.WHITE);
		
		Bitmap maskBitmap =Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(maskBitmap);

		RectF rect = new RectF(0, 0, w, h);
		canvas.drawRoundRect(rect, corners, corners, maskPaint);

		// DST_IN keeps the already-drawn image only where the mask is opaque, so the image must be
		// drawn before the mask.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		Bitmap tempBitmap =Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(tempBitmap);
		tempCanvas.drawBitmap(image, 0, 0, null);
		tempCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
		
		image.recycle();
		maskBitmap.recycle();
		
		return tempBitmap;
	}
}
