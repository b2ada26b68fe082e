package net.dravator.mainclient.mvp.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 描述: 工具类用于创建 Drawable 对象 (如渐变、圆角形状) 和颜色处理。
 * 提供了用于创建渐变圆角形状和动态圆角渐变、解析 ARGB 颜色以及处理图像着色和遮罩的方法。
 */
public class DrawableUtils {

    private static final String TAG = "DrawableUtils";

    /**
     * 创建一个简单的线性渐变 Drawable，带有圆角。
     * 渐变从上到下。
     *
     * @param context        用于获取资源 (如 dp 到 px 转换)。
     * @param startColorIntHex 渐变的起始颜色整数 (例如 Color.RED, 0xFF0000FF)。
     * @param endColorIntHex   渐变的结束颜色整数。
     * @param cornerRadiusDp  角半径 (dp)。
     * @return 配置后的 GradientDrawable；context 为空或发生错误时返回透明的 GradientDrawable。
     */
    @NonNull
    public static GradientDrawable createRoundedGradient(Context context, int startColorIntHex, int endColorIntHex, float cornerRadiusDp) {
        // A null context yields a fully transparent drawable instead of throwing, so the @NonNull
        // result can always be used.
        if (context == null) {
            GradientDrawable errorDrawable = new GradientDrawable();
            errorDrawable.setColors(new int[]{0x00000000, 0x00000000});
            errorDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            errorDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            errorDrawable.setCornerRadius(0f);
            return errorDrawable;
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        try {
            // The start color is drawn at the top, the end color at the bottom.
            int[] gradientColors = {startColorIntHex, endColorIntHex};

            gradientDrawable.setColors(gradientColors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

            // The radius is given in dp and converted, e.g. 8dp at density 2.0 becomes 16px.
            float cornerRadiusPx = dpToPx(context, cornerRadiusDp);
            gradientDrawable.setCornerRadius(cornerRadiusPx);

            return gradientDrawable;
        } catch (Exception e) {
            new StringBuilder().append("Error configuring GradientDrawable. Returning a transparent default drawable. ")
                    .append(e.getMessage());
            GradientDrawable errorDrawable = new GradientDrawable();
            errorDrawable.setColors(new int[]{0x00000000, 0x00000000});
            errorDrawable.setCornerRadius(0f);
            return errorDrawable;
        }
    }

    /**
     * 创建一个带有固定角半径的渐变圆角 Drawable。
     * 渐变从上到下。
     *
     * @param context             为空时返回透明的 GradientDrawable。
     * @param startColorIntHex    渐变的起始颜色。
     * @param endColorIntHex      渐变的结束颜色。
     * @param topLeftCornerDp     左上角半径 (px)。
     * @param topRightCornerDp    右上角半径 (px)。
     * @param bottomRightCornerDp 右下角半径 (px)。
     * @param bottomLeftCornerDp  左下角半径 (px)。
     * @return 配置后的 GradientDrawable。
     */
    @NonNull
    public static GradientDrawable createCornerGradient(Context context,
                                                        int startColorIntHex,
                                                        int endColorIntHex,
                                                        float topLeftCornerDp,
                                                        float topRightCornerDp,
                                                        float bottomRightCornerDp,
                                                        float bottomLeftCornerDp) {
        // Same transparent, square-cornered fallback as createRoundedGradient.
        if (context == null) {
            GradientDrawable errorDrawable = new GradientDrawable();
            errorDrawable.setColors(new int[]{0x00000000, 0x00000000});
            errorDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            errorDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            errorDrawable.setCornerRadius(0f);
            return errorDrawable;
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        try {
            int[] gradientColors = {startColorIntHex, endColorIntHex};

            gradientDrawable.setColors(gradientColors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

            // These values reach setCornerRadii unconverted, as pixels; context is only checked
            // for null. Each corner takes an x and a y radius.
            float[] radii = {
                    topLeftCornerDp, topLeftCornerDp,         // 左上
                    topRightCornerDp, topRightCornerDp,       // 右上
                    bottomRightCornerDp, bottomRightCornerDp, // 右下
                    bottomLeftCornerDp, bottomLeftCornerDp    // 左下
            };
            gradientDrawable.setCornerRadii(radii);

            return gradientDrawable;
        } catch (Exception e) {
            new StringBuilder().append("Error configuring GradientDrawable. Returning a transparent default drawable. ")
                    .append(e.getMessage());
            GradientDrawable errorDrawable = new GradientDrawable();
            errorDrawable.setColors(new int[]{0x00000000, 0x00000000});
            // 设置默认的圆角
            errorDrawable.setCornerRadius(0f);
            return errorDrawable;
        }
    }

    /**
     * 使用单一颜色和特定圆角创建圆角形状 Drawable。
     *
     * @param colorInt        形状填充颜色整数。
     * @param topLeftCornerDp 左上角半径 (px)。
     * @param topRightCornerDp 右上角半径 (px)。
     * @param bottomRightCornerDp 右下角半径 (px)。
     * @param bottomLeftCornerDp 左下角半径 (px)。
     * @return 创建的 GradientDrawable。
     */
    @NonNull
    public static GradientDrawable createRoundedShape(@ColorInt int colorInt, float topLeftCornerDp, float topRightCornerDp, float bottomRightCornerDp, float bottomLeftCornerDp) {
        // Radii are pixels here too, in the same corner order as createCornerGradient.
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setColor(colorInt);

        // 根据以下顺序定义角半径:
        // x0, y0, x1, y1, x2, y2, x3, y3
        // 左上, 左上, 右上, 右上, 右下, 右下, 左下, 左下
        float[] radii = {
                topLeftCornerDp, topLeftCornerDp,
                topRightCornerDp, topRightCornerDp,
                bottomRightCornerDp, bottomRightCornerDp,
                bottomLeftCornerDp, bottomLeftCornerDp
        };
        shapeDrawable.setCornerRadii(radii);

        return shapeDrawable;
    }
    /**
     * 将 dp 值转换为 px 值。
     *
     * @param context 用于获取资源和显示指标，为空时返回 0。
     * @param dp      要转换的 dp 值。
     * @return 转换后的 px 值。
     */
    public static float dpToPx(Context context, float dp) {
        // Returns 0 rather than throwing for a null context.
        if (context == null) {
            return 0f;
        }
        // 使用 TypedValue 进行转换更健壮。
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * 从颜色整数中获取 Alpha 组件。
     */
    public static int getAlphaComponent(@ColorInt int colorInt) {
        // Range 0–255, e.g. 0x7F0000FF gives 127.
        return Color.alpha(colorInt);
    }



    /**
     * 从格式为 #AARRGGBB 的字符串中解析颜色整数。
     * AA 是 alpha，RR 是 red，GG 是 green，BB 是 blue，这些都是十六进制。
     *
     * @param colorString 颜色字符串，例如 "#FF00FF00" (不透明绿色) 或 "#7F0000FF" (半透明蓝色)。
     *                    字符串必须以 '#'，后跟 8 个十六进制字符组成。
     * @return 此颜色字符串的整数色彩表示。
     *         如果字符串格式无效，则返回 Color.TRANSPARENT。
     */
    @ColorInt
    public static int parseArgbColor(@Nullable String colorString) {
        // 验证字符串的基本格式
        if (colorString == null ||
                !colorString.startsWith("#") ||
                colorString.length() != 9) { // # + 8 个十六进制字符 = 9 个字符
            new StringBuilder().append("Invalid color string format. Expected #AARRGGBB, but got: ").append(colorString)
                    .append(". Returning Color.TRANSPARENT.");
            // Only the '#' and the length are checked, so a "#RRGGBB" string without alpha is
            // rejected and returns transparent rather than opaque. Non-hex characters are caught
            // below.
            return Color.TRANSPARENT;
        }

        // Each pair is parsed separately in base 16, e.g. "#7F0000FF" gives alpha 127, red 0,
        // green 0 and blue 255.
        try {
            // 从字符串中移除 '#' (例如, "#FF00FF00" -> "FF00FF00")
            String hexColor = colorString.substring(1);

            // 从 ARGB 十六进制字符串中提取各个分量
            return Color.argb(
                    Integer.parseInt(hexColor.substring(0, 2), 16), // AA
                    Integer.parseInt(hexColor.substring(2, 4), 16), // RR
                    Integer.parseInt(hexColor.substring(4, 6), 16), // GG
                    Integer.parseInt(hexColor.substring(6, 8), 16)  // BB
            );
        } catch (NumberFormatException e) {
            new StringBuilder().append("Invalid hex color components in string: ").append(colorString)
                    .append(". Returning Color.TRANSPARENT. Error: ").append(e.getMessage());
            return Color.TRANSPARENT;
        } catch (Exception e) {
            new StringBuilder().append("Unexpected error parsing color string: ").append(colorString)
                    .append(". Returning Color.TRANSPARENT. Error: ").append(e.getMessage());
            return Color.TRANSPARENT;
        }
    }



    /**
     * 为 ImageView 的图像着色。
     * 此方法将 ImageView 当前的 drawable 包装在 DrawableCompat 中，
     * 并设置指定的颜色作为色调。
     *
     * @param imageView 图像着色的 ImageView。
     * @param tintColor 要应用的颜色。
     */
    public static void tintImage(@NonNull ImageView imageView, @ColorInt int tintColor) {
        // Nothing happens when the view has no drawable.
        Drawable currentDrawable = imageView.getDrawable();
        if (currentDrawable == null) {
            return; // 无 drawable 可着色。
        }

        // 包装 Drawable。DrawableCompat.wrap 是安全的。
        // 非原始 Drawable，应该修改副本，而不是原始的，以避免着色在动画中时影响同一原始的其他实例。
        Drawable wrappedDrawable = DrawableCompat.wrap(currentDrawable.mutate());

        // 设置 Drawable 的色调列表。
        DrawableCompat.setTint(wrappedDrawable, tintColor);

        // 使用着色后的 Drawable 更新 ImageView
        imageView.setImageDrawable(wrappedDrawable);
    }

    /**
     * 将 ImageView 的源图像着色。着色基于源图像的 Alpha 通道。
     *
     * @param targetImageView 其源图像将被着色的 ImageView。
     * @param targetColor     应用于形状的着色颜色。
     */
    public static void applyColorMask(@NonNull ImageView targetImageView,
                                      @ColorInt int targetColor) {

        // 1. 获取目标 ImageView 当前的 Drawable。
        Drawable sourceDrawable = targetImageView.getDrawable();
        if (sourceDrawable == null) {
            return;
        }
        Drawable mutableDrawable = sourceDrawable.mutate();

        // 2. 获取 Drawable 的尺寸。
        int intrinsicWidth = mutableDrawable.getIntrinsicWidth();
        int intrinsicHeight = mutableDrawable.getIntrinsicHeight();

        // Drawables without an intrinsic size report -1. In that case the view's size is used, or
        // 64px when the view has not been laid out yet.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            intrinsicWidth = (targetImageView.getWidth() > 0) ? targetImageView.getWidth() : 64;
            intrinsicHeight = (targetImageView.getHeight() > 0) ? targetImageView.getHeight() : 64;

            if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                return;
            }
        }

        // 3. 创建最终将渲染的透明结果 Bitmap。
        Bitmap finalBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas finalCanvas = new Canvas(finalBitmap);

        // 4. 将源 Drawable 绘制到其正确的边界。
        mutableDrawable.setBounds(0, 0, finalCanvas.getWidth(), finalCanvas.getHeight());
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(targetColor, PorterDuff.Mode.SRC_IN));

        finalCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        mutableDrawable.draw(finalCanvas);

        // 5. 创建着色基础 Bitmap (实心颜色矩形)
        Bitmap tintBaseBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas tintBaseCanvas = new Canvas(tintBaseBitmap);
        tintBaseCanvas.drawColor(targetColor);

        // 6. 合成。使用 SRC_IN，以 finalCanvas 中已存在形状的 Alpha
        //    合成 tintBaseBitmap 的颜色。
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        finalCanvas.drawBitmap(tintBaseBitmap, 0, 0, paint);
        paint.setXfermode(null);

        // 7. 更新目标 ImageView 的 Drawable。
        BitmapDrawable finalDrawable = new BitmapDrawable(targetImageView.getResources(), finalBitmap);
        // From here the ImageView holds a bitmap snapshot, so later changes to the original
        // drawable, such as animation frames, no longer show.
        targetImageView.setImageDrawable(finalDrawable);

        // 8. 清理临时 Bitmap 资源。
        tintBaseBitmap.recycle();
    }
}
