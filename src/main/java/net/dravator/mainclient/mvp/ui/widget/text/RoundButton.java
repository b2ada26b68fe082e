/*
 * Button with a rounded, stroked, filled rectangle background and a text color. The constructor
 * loads the default width, fill, radius and text color from resources, and the stroke color starts
 * at 0, which is a transparent ARGB value. The chainable setters only store values, and nothing
 * shows until apply() rebuilds the background. setStyle takes resource ids, turns them into colors
 * and pixel sizes, and then applies them.
 */
package net.dravator.mainclient.mvp.ui.widget.text;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import net.dravator.mainclient.R;

/**
 * 圆角描边按钮
 */
public class RoundButton extends FontButton {
    private GradientDrawable background;

    private int fillColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private int textColor;

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth =
                getResources().getDimensionPixelSize(R.dimen.round_button_stroke_width);
        fillColor = getResources().getColor(R.color.white);
        cornerRadius =
                getResources().getDimensionPixelSize(R.dimen.round_button_corner_radius);
        textColor = getResources().getColor(R.color.black);

        // One GradientDrawable is kept and changed in place by every apply call.
        background = new GradientDrawable();

        apply();
    }

    private void applyStyle(int strokeColor, int strokeWidth, int fillColor, int cornerRadius
            , int textColor) {
        background.setStroke(strokeWidth, strokeColor);
        background.setCornerRadius(cornerRadius);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(fillColor);
        // setBackground is called again so the reused drawable is set on the view even after it
        // was changed.
        setBackground(background);
        setTextColor(textColor);
    }

    /**
     * 设置样式 参数都是资源文件id
     */
    public void setStyle(int strokeColor, int strokeWidth, int fillColor, int cornerRadius, int textColor) {
        // Each argument is a resource id: the colors are resolved as colors and the width and
        // radius as pixel sizes.
        strokeColor(getResources().getColor(strokeColor))
                .strokeWidth(getResources().getDimensionPixelSize(strokeWidth))
                .fillColor(getResources().getColor(fillColor))
                .cornerRadius(getResources().getDimensionPixelSize(cornerRadius))
                .textColor(getResources().getColor(textColor))
                .apply();
    }

    /**
     * Like the other setters it only stores the value and returns this for chaining; call apply()
     * to show it.
     */
    public RoundButton cornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public RoundButton fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public RoundButton strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public RoundButton strokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public RoundButton textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public void apply() {
        applyStyle(strokeColor, strokeWidth, fillColor, cornerRadius, textColor);
    }
}
