/*
 * Row of small pager dots in which one dot shows the focus background and the rest show the
 * unfocused one. setSize rebuilds the dots with the first one focused, and setCurrentIndex moves
 * the focus.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dravator.xinhuasdk.utils.ToastUtils2;

import net.dravator.mainclient.R;

public class PointLinearLayout extends LinearLayout {

    int dotWidth = 0;
    int dotHeight = 0;
    private int size = 0;
    private int margin = 0;
    private Context context;

    public PointLinearLayout(Context context) {
        super(context);
        this.context = context;
        initDimens();
    }

    public PointLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDimens();
    }

    private void initDimens() {
        // Dots are 5 dp squares with 2.5 dp margins on every side, so neighbouring dots sit 5 dp
        // apart.
        dotWidth = dotHeight = ToastUtils2.dp2px(context, 5);
        margin = ToastUtils2.dp2px(context, 2.5f);
    }

    public void setCurrentIndex(int currentIndex) {
        // An index at or past size leaves the dots unchanged; a negative index leaves every dot
        // unfocused.
        if (currentIndex >= size) {
            return;
        }
        for (int i = 0; i < size; i++) {
            getChildAt(i).setBackgroundResource(R.drawable.shape_un_focus_point_bg);
            if (i == currentIndex) {
                getChildAt(i).setBackgroundResource(R.drawable.shape_focus_point_bg);
            }
        }
    }

    public void setSize(int size) {
        this.size = size;
        removeAllViews();
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            layoutParams.setMargins(margin, margin, margin, margin);
            View point = new View(getContext());
            // A freshly built row starts focused at index 0.
            if (i == 0) {
                point.setBackgroundResource(R.drawable.shape_focus_point_bg);
            } else {
                point.setBackgroundResource(R.drawable.shape_un_focus_point_bg);
            }

            addView(point, layoutParams);
        }
    }
}
