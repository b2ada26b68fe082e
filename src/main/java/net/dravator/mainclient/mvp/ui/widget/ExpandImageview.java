/*
 * An ImageView whose touch area grows by 20dp whenever a click listener is assigned; its
 * constructors only forward to ImageView.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

import net.dravator.mainclient.app.utils.ViewUtils;

/**
 * @ClassName ExpandImageview
 * @description 可以扩大点击范围的imageview
 */
@SuppressLint("AppCompatCustomView")
public class ExpandImageview extends ImageView {
    public ExpandImageview(Context context) {
        super(context);
    }

    public ExpandImageview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandImageview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExpandImageview(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener l) {
        super.setOnClickListener(l);
        // Runs on every call, including calls with a null listener; 20dp is converted to pixels
        // first.
        ViewUtils.expandTouchArea(this, SizeUtils.dp2px(20));
    }
}
