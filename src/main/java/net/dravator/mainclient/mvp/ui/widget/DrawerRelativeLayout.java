/*
 * Lets the user drag a CustomHandPhotoHeadView child around inside this layout. Touch handling
 * goes through a ViewDragHelper: onInterceptTouchEvent lets the helper decide whether to take the
 * gesture, and onTouchEvent feeds it every event. The helper's callback keeps the child within the
 * layout's width. When a DrawerMarginProvider is set, it also keeps the child between the
 * provider's top and bottom limits.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

public class DrawerRelativeLayout extends RelativeLayout {

    /**
     * Optional; while it is null, vertical movement is not clamped at all.
     */
    DrawerMarginProvider marginProvider;
    private ViewDragHelper        dragHelper;
    private ViewDragHelper.Callback dragCallback;

    public DrawerRelativeLayout(Context context) {
        this(context, null);
    }

    public DrawerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    /**
     * The callback must exist before create, because the helper keeps the instance it is given.
     */
    private void initDragHelper() {
        initCallback();
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback);
        //设置可拖动的方向
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);

    }

    private void initCallback() {
        dragCallback = new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View view, int i) {
                // Only a touched CustomHandPhotoHeadView child is captured. The helper offers only
                // direct children of this layout.
                return view instanceof CustomHandPhotoHeadView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {

                // Keeps the whole child inside the width. For a 1080px layout and a 200px child,
                // left stays within 0..880, so a left of 900 becomes 880.
                if (left > getWidth() - child.getMeasuredWidth())
                    left = getWidth() - child.getMeasuredWidth();
                else if (left < 0)
                    left = 0;
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if (marginProvider != null) {
                    // The allowed top range runs from the top limit to the bottom limit minus the
                    // child's height. For example, limits of 100 and 1500 with a 200px child allow
                    // 100..1300. If that range is inverted, the bottom limit wins.
                    if (top > marginProvider.getMarginBottomHeigh() - child.getMeasuredHeight())
                        top = marginProvider.getMarginBottomHeigh() - child.getMeasuredHeight();
                    else if (top < marginProvider.getMarginTopHeigh())
                        top = marginProvider.getMarginTopHeigh();
                }
                return top;
            }
        };
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);//交给ViewDragHelper来拦截
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps this layout receiving the rest of the gesture after
        // ACTION_DOWN.
        dragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * Can be set at any time; the next drag movement uses the new limits.
     */
    public void setMarginInterFace(DrawerMarginProvider marginInterFace) {
        this.marginProvider = marginInterFace;
    }

    /**
     * Both values are in this layout's coordinates: the top value is the smallest allowed child
     * top, and the bottom value is the largest allowed child bottom.
     */
    public interface DrawerMarginProvider {
        int getMarginTopHeigh();

        int getMarginBottomHeigh();
    }
}
