/*
 * Shows an editable bitmap and lets the user paint freehand strokes onto it with one shared Paint.
 * loadBitmap keeps the given bitmap as the undo base and draws into a mutable ARGB_8888 copy
 * through a Canvas. Touches build a Path that is drawn straight into that copy and, on release,
 * stored as a Stroke with its color and width. undo rebuilds the copy from the base and replays
 * every stroke but the last. A listener learns after each stroke and undo whether anything can
 * still be undone. enableDrawing must run before touch input or the pen setters and getters, since
 * it creates the Paint.
 */
package net.dravator.mainclient.mvp.tools.ScreenCapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

public class DrawingView extends View {

    private static final String TAG = "DrawingView";

    /**
     * Minimum movement in pixels on either axis before a move event extends the path. Smaller
     * moves redraw the path but add no point.
     */
    private static final float TOUCH_TOLERANCE = 4;


    /**
     * Working copy that strokes are drawn into and that onDraw, saving and sharing read.
     */
    private Bitmap imageBitmap;
    /**
     * This class only reads it, copying it again on each undo.
     */
    private Bitmap originalBitmap;// 用于撤销操作
    private Paint bitmapPaint;

    private Canvas canvas;
    private Paint paint;

    private CanDrawBackListener canDrawBackListener;


    // 用于撤销功能的信息
    private LinkedList<Stroke> strokes;   // 存各个笔画
    /**
     * Undo does not clear it, so after every stroke has been undone the next touch reuses this
     * stroke's color and width.
     */
    private Stroke lastStroke;   // 记录最后一个笔画

    private boolean drawingEnabled;   // 画图是否可用

    private Path currentPath;  // 记录当前路径
    private float lastX, lastY;  // 最后的一个点的坐标值


    /**
     * 0 means the bitmap is drawn unscaled. Any other value is the shrink factor from the last
     * onDraw, which onTouchEvent uses to rescale touch points.
     */
    private float scale = 0f;
    private Matrix matrix;


    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }


    /**
     * Paint stays null here and is only created by enableDrawing.
     */
    private void initDefaults() {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        drawingEnabled = false;
        strokes = new LinkedList<>();
        matrix = new Matrix();
    }

    /**
     * 设置画笔属性
     */
    public void enableDrawing() {
        // 初始化画笔
        drawingEnabled = true;
        paint = null;
        // A fresh Paint on every call drops any earlier color and width, falling back to the Paint
        // defaults of black and a hairline width.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // SRC_OVER blends new strokes on top of the existing pixels.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    /**
     * 加载用于编辑的图片
     */
    public void loadBitmap(final Bitmap alteredBitmap) {
        // A null bitmap is ignored, keeping the current image and canvas.
        if (alteredBitmap == null) {
            return;
        }
        originalBitmap = alteredBitmap;
        // The mutable copy is what gets drawn on, so strokes do not land in the bitmap that was
        // passed in.
        imageBitmap = alteredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(imageBitmap);
        invalidate();
    }


    /**
     * 保存编辑好的图片
     */
    public boolean saveBitmap(String path, String filename,
                              Bitmap.CompressFormat format, int quality) {
        boolean result = false;
        FileOutputStream stream = null;
        // Only quality above 100 is rejected. PNG output ignores the quality value.
        if (quality > 100) {
            return result;
        }

        try {
            switch (format) {
                case JPEG:
                    // JPEG gets a .jpg name. Every other format falls to the PNG branch and gets a
                    // .png name.
                    File file = new File(path, filename + ".jpg");
                    stream = new FileOutputStream(file);
                    result = imageBitmap.compress(Bitmap.CompressFormat.JPEG,
                            quality, stream);
                    break;


                case PNG:
                default:
                    File file1 = new File(path, filename + ".png");
                    stream = new FileOutputStream(file1);
                    result = imageBitmap.compress(Bitmap.CompressFormat.PNG,
                            quality, stream);
                    break;
            }
        } catch (Exception ex) {
            // Any failure leaves result false. The stream is still closed in the finally block.
            ex.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();

                }
            }
        }

        return result;
    }

    /**
     * 撤销编辑
     */
    public void undo() {
        // With no strokes there is nothing to undo, so the bitmap and the listener are left as
        // they are.
        if (strokes == null || strokes.size() <= 0) {
            return;
        }
        // 清除 canvas
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // Replaces the working bitmap and canvas with a fresh copy of the original. If no original
        // was loaded, this returns early and the replay draws onto the cleared existing canvas.
        loadBitmap(originalBitmap);

        // 移除最后一个笔画
        strokes.removeLast();

        // 重新画图
        for (Stroke stroke : strokes) {
            // The replay leaves the shared paint set to the color and width of the last replayed
            // stroke.
            paint.setColor(stroke.getColor());
            paint.setStrokeWidth(stroke.getWidth());
            canvas.drawPath(stroke.path, paint);
        }
        invalidate();
        updateUndoState();
    }

    public CanDrawBackListener getCanDrawBackListener() {
        return canDrawBackListener;
    }

    public void setCanDrawBackListener(CanDrawBackListener canDrawBackListener) {
        this.canDrawBackListener = canDrawBackListener;
    }

    /**
     * Reports true whenever strokes remain and false otherwise. It fires on every call, not only
     * when the answer changes.
     */
    private void updateUndoState() {
        if (strokes != null && strokes.size() > 0) {
            if (canDrawBackListener != null) {
                canDrawBackListener.onCanDrawBackChanged(true);
            }
        } else {
            if (canDrawBackListener != null) {
                canDrawBackListener.onCanDrawBackChanged(false);
            }
        }
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    @ColorInt
    public int getPenColor() {
        // Needs enableDrawing to have run first, because paint is null until then.
        return paint.getColor();
    }

    public float getPenSize() {
        return paint.getStrokeWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int wHeight = canvas.getHeight(); //画布的高度
        // Needs imageBitmap to be set, either by loadBitmap or by onSizeChanged.
        int pHeight = imageBitmap.getHeight(); //图片的高度

        // Example: a canvas height of 1200 and an image height of 2400 give sc 0.5. The image is
        // drawn at half size and shifted right to centre it. With a 1080-wide image on a 1080-wide
        // canvas the shift is (1080 - 540) / 2 = 270.
        float sc = (float) wHeight / pHeight;
        if (sc < 1) { //图片高于画布时，按比例缩小并水平居中
            scale = sc;
            matrix.reset();
            matrix.postScale(sc, sc);
            matrix.postTranslate(
                    (canvas.getWidth() - sc * imageBitmap.getWidth()) / 2, 0);
            canvas.drawBitmap(imageBitmap, matrix, bitmapPaint);


        } else {
            // The image fits vertically, so it is drawn full size at the top left. Scale 0 tells
            // onTouchEvent not to rescale touches.
            scale = 0;
            canvas.drawBitmap(imageBitmap, 0, 0, bitmapPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (imageBitmap != null) { //图片不为空才重新设置组件的大小
            // For a tall portrait image the available height is kept and the width is scaled down.
            // Example: a 1080x2400 image with h = 1800 gives w = 1080 * 1800 / 2400 = 810.
            if (imageBitmap.getHeight() > h && imageBitmap.getHeight() > imageBitmap.getWidth()) { //图片高度大于组件高度，那么就让组件高度为最大值,宽度按比例缩放
                w = (imageBitmap.getWidth() * h) / imageBitmap.getHeight();
            } else if (imageBitmap.getWidth() > w && imageBitmap.getWidth() > imageBitmap.getHeight()) { //图片宽度大于组件宽度，那么就让组件宽度为最大值,高度按比例缩放
                // For a wide landscape image the available width is kept and the height is scaled.
                // Example: a 2400x1080 image with w = 1200 gives h = 540, with integer division
                // truncating.
                h = (imageBitmap.getHeight() * w) / imageBitmap.getWidth();
            } else {
                // Otherwise the view takes the image's own size, which can be larger than the
                // sizes in the specs.
                h = imageBitmap.getHeight();
                w = imageBitmap.getWidth();
            }
        }
        setMeasuredDimension(w, h);

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //没有图片时创建组件大小的位图
        if (imageBitmap == null) {
            // If nothing was loaded before layout, this creates a blank transparent bitmap the
            // size of the view. A later loadBitmap replaces it.
            imageBitmap = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);
        }

        //创建一个画布
        canvas = new Canvas(imageBitmap);

        //设置画布透明
        canvas.drawColor(Color.TRANSPARENT);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while drawing is disabled leaves the event unconsumed.
        if (!drawingEnabled) {
            return false;
        }
        float x = 0f;
        float y = 0f;

        //根据缩放比例算出原图中的真实坐标点
        if (scale != 0f) {
            // Example: with scale 0.5, a touch at (200, 300) becomes (400, 600).
            x = event.getX() / scale;
            y = event.getY() / scale;
        } else {
            x = event.getX();
            y = event.getY();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Once every stroke has been undone, this restores the color and width of the most
                // recent finished stroke.
                if (strokes.size() == 0 && lastStroke != null) {
                    paint.setColor(lastStroke.getColor());
                    paint.setStrokeWidth(lastStroke.getWidth());
                }
                // Each stroke gets a new Path, so the Path stored in the previous Stroke is not
                // extended.
                currentPath = new Path();
                currentPath.reset();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                canvas.drawPath(currentPath, paint);
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    // Adds a curve whose control point is the previous point and whose end is the
                    // midpoint, which smooths the line. Example: from (0, 0) to (10, 0) the curve
                    // ends at (5, 0).
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2,
                            (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                // The whole path is drawn onto the bitmap again on every move, including moves
                // below the tolerance.
                canvas.drawPath(currentPath, paint);
                break;

            case MotionEvent.ACTION_UP:
                // Extends the path to the last accepted point, so the half segment after the last
                // midpoint is drawn.
                currentPath.lineTo(lastX, lastY);
                canvas.drawPath(currentPath, paint);

                // Color and width are captured now, so a replay uses this stroke's own settings
                // even if the pen changes later.
                lastStroke = new Stroke(currentPath, paint.getColor(), paint.getStrokeWidth());
                strokes.add(lastStroke);

                currentPath = null;
                updateUndoState();
                break;
            default:
                break;

        }
        // Runs for every event while drawing is enabled, including actions the switch does not
        // handle.
        invalidate();
        return true;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Fills the whole working bitmap, covering the image and the strokes, and needs canvas to
        // be set. The fill is not stored as a stroke, so an undo reloads the original without it.
        canvas.drawColor(color);
        super.setBackgroundColor(color);
    }

    public void setPenColor(@ColorInt int color) {
        // Affects only strokes drawn after this call, because earlier strokes keep their own
        // stored color.
        paint.setColor(color);
    }

    public void setPenSize(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }


    /**
     * One finished stroke, kept so undo can replay it.
     */
    private class Stroke {
        int color;
        float width;
        Path path;

        Stroke(Path path, int color, float width) {
            this.path = path;
            this.color = color;
            this.width = width;
        }

        int getColor() {
            return this.color;
        }

        float getWidth() {
            return this.width;
        }
    }

    /**
     * Called with true while at least one stroke can be undone.
     */
    public interface CanDrawBackListener {
        void onCanDrawBackChanged(boolean canDraw);
    }
}
