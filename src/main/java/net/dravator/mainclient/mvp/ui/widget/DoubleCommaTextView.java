/*
 * Shows a TextView, inflated from a layout, inside this RelativeLayout, with text, color and size
 * taken from XML attributes. Chainable setters change them later. Every constructor ends in the
 * three-argument one, which reads the attributes into the fields before init pushes them into the
 * inner TextView, so that order must hold.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;

/**
 * @ClassName DoubleCommaTextView
 * @description 左右双引号视图包裹textview
 */
public class DoubleCommaTextView extends RelativeLayout {

    /**
     * Kept so the setters can resolve color and dimension resources.
     */
    Context context;
    String  text;
    int    textColor;
    /**
     * Size in pixels, applied with COMPLEX_UNIT_PX; the attribute default is 48 pixels, not dp.
     */
    int    textSize;
    TextView textView;

    public DoubleCommaTextView(Context context) {
        this(context, null);
    }

    /**
     * Inflating with a null root drops the layout root's own layout params. addView below supplies
     * match-parent params instead.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.double_comma_view,
                null, false);
        textView = view.findViewById(R.id.textView);
        FontManager.getInstance().applyMediumBoldTypeface(textView);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

    }

    /**
     * textView is always set by the time a setter can run, because every constructor calls init.
     */
    public DoubleCommaTextView setText(String text) {
        this.text = text;
        textView.setText(text);
        return this;
    }

    /**
     * Takes a color resource id, not a color value; the id is resolved through the resources
     * before use.
     */
    public DoubleCommaTextView setTextColor(@ColorRes int textColor) {
        this.textColor = context.getResources().getColor(textColor);
        textView.setTextColor(this.textColor);
        return this;
    }

    /**
     * Takes a dimension resource id, which is turned into whole pixels before it is applied.
     */
    public DoubleCommaTextView setTextSize(@DimenRes int textSize) {
        this.textSize = context.getResources().getDimensionPixelSize(textSize);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        return this;
    }

    public DoubleCommaTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleCommaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DoubleCommaTextView);
        text = a.getString(R.styleable.DoubleCommaTextView_inner_text);
        textColor = a.getColor(R.styleable.DoubleCommaTextView_inner_textColor, getResources().getColor(R.color.black_common_color));
        // The default of 48 is raw pixels, so it is not scaled by screen density.
        textSize = a.getDimensionPixelSize(R.styleable.DoubleCommaTextView_inner_textSize, 48);
        a.recycle();
        init(context);
    }
}
