/*
 * TextSwitcher that cycles through a list of items, showing one at a time and animating each
 * change. setData copies the items and shows the first one. startRolling posts a delayed tick, and
 * the handler moves to the next index, shows it and posts again. Items that are not Strings are
 * read by reflection: the first field marked RollingTitleField gives the text, the first marked
 * RollingColorField gives the color, each through its "get" method. The running flag outlives a
 * detach, so a view put back on screen starts rolling again.
 */
package net.dravator.mainclient.mvp.ui.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;

/**
 * Description: Msg：多条内容无缝轮显
 */
@SuppressLint("HandlerLeak")
public class RollingTextView<T> extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * 旋转
     */
    public static final int TYPE_ROTATE = 0;
    /**
     * 上滑
     */
    public static final int TYPE_SLIDE = 1;
    /**
     * Default value of RollingColorField.color.
     */
    public static final String DEFAULT_COLOR = "1c1c1c";
    /**
     * 自定义颜色
     */
    private String customColor;
    /**
     * 滚动类型
     */
    private int rollingType = TYPE_SLIDE;
    /**
     * 移动距离
     */
    private int txtMarginPercent = 80;
    /**
     * 动画时间
     */
    private int animTime = 600;
    /**
     * Delay in ms between ticks, read each time startRolling posts.
     */
    private int intervalTime = 5000;
    /**
     * Built in initViews; only the non-reverse pair is installed as the switcher's animations.
     */
    private FlipAnimation inAnimation, reverseInAnimation;
    private FlipAnimation outAnimation, reverseOutAnimation;
    private boolean running;
    private ArrayList<T> dataList;
    private int currentIndex = 0;
    private int textColor = Color.parseColor("#000000");

    /**
     * Applied in dip units by makeView.
     */
    private int textSize = 17;
    private Context context;
    private int lineNum = 1; // 限制的行数

    private int lineSpacing = 0;
    private boolean customFont;

    public RollingTextView(Context pContext) {
        this(pContext, null);
    }

    public RollingTextView(Context pContext, AttributeSet pAttributeSet) {
        super(pContext, pAttributeSet);
        this.context = pContext;
        dataList = new ArrayList<>();
        // The indices are positions in the RollingTextView styleable array; unset attributes keep
        // the field defaults above.
        TypedArray a = context.obtainStyledAttributes(pAttributeSet, R.styleable.RollingTextView);
        textColor = a.getColor(3, textColor);
        textSize = a.getInteger(4, textSize);
        customFont = a.getBoolean(2, customFont);
        lineNum = a.getInteger(1, lineNum);
        lineSpacing = a.getDimensionPixelSize(0, lineSpacing);
        a.recycle();
        initViews();
    }

    /**
     * fillAfter false lets each child return to an untransformed state once its animation ends.
     */
    private FlipAnimation createAnimation(float start, float end, boolean turnIn, boolean turnUp) {
        FlipAnimation animation = new FlipAnimation(start, end, turnIn, turnUp);
        animation.setDuration(animTime);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * 首字母大写
     */
    private static String capitalize(String fieldName) throws Exception {
        // Shifts the first byte from a lowercase ASCII letter to uppercase by subtracting 32, e.g.
        // "title" (116) becomes "Title" (84), giving the getter "getTitle".
        byte[] bytes = fieldName.getBytes();
        bytes[0] = ((byte) (bytes[0] - 97 + 65));
        return new String(bytes);
    }

    /**
     * Searches only fields declared on clz itself. It returns "" when none is marked, and that
     * name then fails the getDeclaredField lookup in showCurrentItem.
     */
    private String findAnnotatedFieldName(Class<?> clz, Class<? extends Annotation> annotationClass) {
        Field[] fields = clz.getDeclaredFields();
        if (fields != null) {
            for (Field field : fields) {
                if (field.getAnnotation(annotationClass) != null) {
                    return field.getName();
                }
            }
        }
        return "";
    }

    private void initViews() {
        // setFactory calls makeView to build the two children the switcher alternates between.
        setFactory(this);
        //旋转动画
        inAnimation = createAnimation(-90, 0, true, true);
        outAnimation = createAnimation(0, 90, false, true);
        //反向旋转动画
        reverseInAnimation = createAnimation(90, 0, true, false);
        reverseOutAnimation = createAnimation(0, -90, false, false);
        setOutAnimation(outAnimation);
        setInAnimation(inAnimation);
        setOnClickListener(this::onItemClicked);
    }

    private void onItemClicked(View pView) {
        if (itemClickListener != null)
            if (dataList.size() > 0 && dataList.size() > currentIndex) {
                itemClickListener.onItemClick(dataList.get(currentIndex), currentIndex);
            }
    }

    private void showCurrentItem() {
        // The caller must make sure the list is not empty; setData and the tick handler both check
        // its size first.
        T item = dataList.get(currentIndex);
        if (item instanceof String) {
            showText((String) item, null);
        } else {
            String titleFieldName = findAnnotatedFieldName(item.getClass(), RollingTitleField.class);
            String colorFieldName = findAnnotatedFieldName(item.getClass(), RollingColorField.class);
            try {
                // getName gives back the same name and only confirms the field exists. The value
                // comes from the public getter, found with getMethod.
                String title = item.getClass()
                        .getDeclaredField(titleFieldName)
                        .getName();
                title = (String) item.getClass()
                        .getMethod("get" + capitalize(title)).invoke(item);
                String color = item.getClass()
                        .getDeclaredField(colorFieldName)
                        .getName();
                color = (String) item.getClass()
                        .getMethod("get" + capitalize(color)).invoke(item);
                // A non-empty custom color overrides the color each item carries.
                if (this.customColor != null && this.customColor.length() > 0) {
                    showText(title, this.customColor);
                } else {
                    showText(title, color);
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public T getCurrentValue() {
        if (dataList.size() > 0 && dataList.size() > currentIndex) {
            return dataList.get(currentIndex);
        }
        // null when there are no items or the index is out of range.
        return null;
    }

    public String getCustomColor() {
        return customColor;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setTextColor(textColor);
        textView.setBackgroundColor(context.getResources().getColor(R.color.all_transparent));
        // makeView runs inside setFactory during construction, so lineNum, textSize and the font
        // choice take effect only when set through XML attributes.
        textView.setLines(lineNum);
        if (customFont) {
            FontManager.getInstance().applyMediumBoldTypeface(textView);
        } else {
            textView.setTypeface(FontManager.getInstance().getMediumTypeface(getContext()));
        }
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLineSpacing(lineSpacing, 1);
        // A freshly made TextView has no layout params, so it fills the switcher in both
        // directions.
        FrameLayout.LayoutParams textViewParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        textView.setLayoutParams(textViewParams == null ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) : textViewParams);
        return textView;
    }

    public void pause() {
        if (running) {
            stopRolling();
        }
    }

    public void resume() {
        if (!running) {
            startRolling();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that was rolling when it was taken off (a list row scrolled away) rolls again.
        if (running) {
            startRolling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A view taken off its screen drops its queued tick, so the tick keeps neither it nor its
        // screen alive. It keeps running set, so attaching it again rolls on.
        rollingHandler.removeMessages(0);
    }

    public void showText(CharSequence pCharSequence, String pColor) {
        // The next view is the hidden child. Its text is set before showNext animates it in.
        TextView tempTextView = (TextView) getNextView();
        tempTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tempTextView.setText(pCharSequence);
        // With no color the view keeps the one it last had. Since the two children alternate, that
        // can be a color from an earlier item.
        if (!TextUtils.isEmpty(pColor)) {
            TopicTextHelper.setTextColor(context, tempTextView, pColor);
        }
        showNext();
    }

    public void startRolling() {
        // Fewer than two items schedule nothing and leave running unchanged. Removing first keeps
        // at most one tick pending.
        if (dataList.size() > 1 && rollingHandler != null) { // 多条才滚动
            rollingHandler.removeMessages(0);
            rollingHandler.sendEmptyMessageDelayed(0, intervalTime);
            running = true;
        }
    }

    public void stopRolling() {
        if (rollingHandler != null) {
            rollingHandler.removeMessages(0);
            running = false;
        }
    }

    public void setAnimTime(int animTime) {
        // The duration is fixed when initViews creates the animations, so a later change does not
        // reach them.
        this.animTime = animTime;
    }

    public void setCustomColor(String pColor) {
        customColor = pColor;
    }

    /**
     * pList must not be null. Only the first item is shown; rolling begins when startRolling is
     * called.
     */
    public void setData(List<T> pList) {
        currentIndex = 0;
        dataList.clear();
        dataList.addAll(pList);
        if (dataList.size() > 0) {
            showCurrentItem();
        }
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    private RollingItemClickListener itemClickListener;

    public void setOnRollingItemClickListener(RollingItemClickListener pRollingItemClickListener) {
        itemClickListener = pRollingItemClickListener;
    }

    public void setRollingType(int rollingType) {
        this.rollingType = rollingType;
    }

    public void setTxtMarginPersent(int persent) {
        // Used as is as the animation's translateDistance. It is read in FlipAnimation.initialize,
        // which runs each time an animation starts.
        this.txtMarginPercent = persent;
    }

    /**
     * RUNTIME retention lets getAnnotation see these marks through reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface RollingColorField {
        String color() default DEFAULT_COLOR;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface RollingTitleField {
        String title() default "";
    }

    public interface RollingItemClickListener {
        void onItemClick(Object pItem, int pIndex);
    }

    /**
     * 监听数据滚动
     */
    private Handler rollingHandler = new Handler() {
        // Each tick advances the index, wrapping to 0 at the end (3 items: 0, 1, 2, 0), shows that
        // item and schedules the next tick. The loop runs until stopRolling, or a detach, removes the
        // pending message.
        @Override
        public void dispatchMessage(Message msg) {
            // dispatchMessage is overridden, so this runs for each message. The size check stops
            // the loop if setData left one item while a tick was pending.
            if (msg != null && msg.what == 0 && dataList.size() > 1) { // 多条才滚动
                currentIndex += 1;
                if (currentIndex == dataList.size()) {
                    currentIndex = 0;
                }
                showCurrentItem();
                // Posts the next tick, keeping the loop going.
                startRolling();
            }
        }
    };

    /**
     * 平移旋转动画
     */
    class FlipAnimation extends Animation {
        private final float fromDegrees;// 动画起始位置角度

        private final float toDegrees;// 动画结束位置角度

        private Camera camera;

        private float pivotX;

        private float translateDistance;

        private final boolean reverseTranslate;
        private final boolean forward;

        public FlipAnimation(float fromDegrees, float toDegrees, boolean reverseTranslate, boolean forward) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.reverseTranslate = reverseTranslate;
            this.forward = forward;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear turn between the two angles; with the default TYPE_SLIDE it is computed but
            // not applied.
            float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
            float centerX = pivotX;
            float centerY = translateDistance; // 上移距离
            int direction = forward ? 1 : -1;
            Camera camera = this.camera;
            Matrix matrix = t.getMatrix();
            camera.save();
            // The entering view moves from -d to 0 and the leaving one from 0 to d. With d 80 at
            // half time that is -40 and 40, and the signs flip when forward is false.
            float rangeTranslate = direction * translateDistance * (interpolatedTime - 1.0F);
            float translate = direction * translateDistance * interpolatedTime;
            if (reverseTranslate) {
                camera.translate(0.0F, rangeTranslate, 0.0F);
            } else {
                camera.translate(0.0F, translate, 0.0F);
            }
            if (rollingType == TYPE_ROTATE) {
                camera.rotateX(degrees);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // pre and postTranslate move the Camera's origin to (pivotX, translateDistance) so the
            // turn happens about that point.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            translateDistance = txtMarginPercent;
            // Half the enclosing switcher's width, in integer division.
            pivotX = getWidth() / 2;
        }
    }
}
