/*
 * Shows up to maxCount round avatar images in a row, each overlapping the one before it by a
 * fraction of its width. setAvatars copies the URLs and refreshAvatars rebuilds the child views,
 * loading each image with Glide. onMeasure forces every child to a square of twice the radius, and
 * onLayout places them using space and currentOffset. The setters for radius, space, offset and
 * stroke only store values, so stroke changes apply at the next refreshAvatars, and size or offset
 * changes at the next measure and layout pass.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;

/**
 * <p>
 * 描述：重叠头像view
 */
public class OverlayAvatarView extends ViewGroup {

    /**
     * Holds the image URLs; setAvatars replaces its contents, and getRewardUserList returns this
     * same list.
     */
    private List<String> rewardUserList = new ArrayList<>();
    // 展示残影
    private boolean showAnimation;
    // 半径
    private int radius;
    // 重叠百分比
    private float space;
    // 最多显示数量
    private int maxCount;
    // 当前偏移量
    private int currentOffset;
    // 描边宽度
    private int strokeWidth;
    // 描边颜色
    private int strokeColor;
    // inflater
    private LayoutInflater inflater;
    private ValueAnimator animator;

    public OverlayAvatarView(Context context) {
        this(context, null);
    }

    public OverlayAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.OverlayAvatarView);
        if (attributes != null) {
            // The radius attribute is read as an integer in dp and converted to pixels below;
            // space defaults to half a width and the max count to 6.
            int radiusSize = attributes.getInt(R.styleable.OverlayAvatarView_oav_radius, 14);
            space = attributes.getFloat(R.styleable.OverlayAvatarView_oav_space, .5f);
            maxCount = attributes.getInt(R.styleable.OverlayAvatarView_oav_max_count, 6);
            showAnimation = attributes.getBoolean(R.styleable.OverlayAvatarView_oav_animation, true);
            strokeWidth = attributes.getInt(R.styleable.OverlayAvatarView_oav_stroke_width, 0);
            strokeColor = attributes.getColor(R.styleable.OverlayAvatarView_oav_stroke_color, Color.WHITE);
            radius = dp2px(context, radiusSize);
            attributes.recycle();
        }
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 14 dp at density 2.75 is
        // 38.5 + 0.5, giving 39 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public boolean isShowAnimation() {
        return showAnimation;
    }

    /**
     * 刷新头像
     */
    public void refreshAvatars() {
        // Children are rebuilt from scratch each time, so earlier avatars and their stroke
        // settings are discarded.
        removeAllViews();
        int count = 0;
        for (String item : rewardUserList) {
            if (count >= maxCount) {
                break;
            }
            // Inflated with attachToRoot false so the view gets layout params from this parent,
            // and addView then attaches it.
            RCImageView avatar = (RCImageView) inflater.inflate(R.layout.view_layout_avatar, this, false);
            avatar.setStrokeWidth(strokeWidth);
            avatar.setStrokeColor(strokeColor);
            Glide.with(this).load(item).centerCrop().placeholder(R.mipmap.main_ic_connect_head_default).into(avatar);
            addView(avatar);
            count++;
        }
    }

    public int getCurrentOffset() {
        return currentOffset;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getRadius() {
        return radius;
    }

    public List<String> getRewardUserList() {
        return rewardUserList;
    }

    public float getSpace() {
        return space;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Starting both edges at minus the offset shifts the whole row left by currentOffset
        // pixels.
        int left = -currentOffset;
        int right = -currentOffset;
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (i == 0) {
                right += width;
            } else {
                // The first child adds its full width; each later one adds width times space, and
                // each child starts width times space after the previous one. With width 84 and
                // space 0.5 the children span 0 to 84, 42 to 126 and 84 to 168, and later avatars
                // draw over earlier ones.
                right += (float) width * space;
            }
            child.layout(left, 0, right, height);
            // The compound assignment truncates each step to int, so with width 85 and space 0.5
            // each step is 42, not 42.5.
            left += (float) width * space;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = 0;
        int height = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Replaces whatever size the inflated layout declared, so radius alone sets the avatar
            // size.
            params.width = params.height = radius * 2;
            child.setLayoutParams(params);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Width counts only the first maxCount children, the same cap refreshAvatars applies;
            // height is that of the tallest child.
            if (i < maxCount) {
                if (i == 0) {
                    width += childWidth;
                } else {
                    width += (float) childWidth * space;
                }
            }
            height = Math.max(height, childHeight);
        }
        // Only an EXACTLY spec uses the given size; in any other mode the row is sized to its
        // content.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

    public void setAvatars(@Nullable List<String> rewardUserList) {
        this.rewardUserList.clear();
        // Null or empty input leaves the list empty, and the refresh then removes all avatars.
        if (rewardUserList != null && !rewardUserList.isEmpty()) {
            this.rewardUserList.addAll(rewardUserList);
        }
        refreshAvatars();
    }

    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        int count = getChildCount();
        // Lowering the count removes surplus avatars from the end; raising it adds none back until
        // refreshAvatars runs.
        if (count > maxCount) {
            for (int i = 0, remove = count - maxCount; i < remove; i++) {
                removeViewAt(getChildCount() - 1);
            }
        }
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setSpace(float space) {
        this.space = space;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
