package net.dravator.mainclient.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import net.dravator.mainclient.widget.text.FontButton;

/**
 * Button in the app font with a rounded, outlined background: set stroke, fill, corner radius and
 * text colour (as values or as resource ids), then call update() to apply them.
 */
public class RoundButton extends FontButton {

    private int strokeColor;
    private int strokeWidth;
    private int solidColor;
    private int radius;
    private int textColor;

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundButton strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public RoundButton strokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public RoundButton solidColor(int solidColor) {
        this.solidColor = solidColor;
        return this;
    }

    public RoundButton radius(int radius) {
        this.radius = radius;
        return this;
    }

    public RoundButton textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * Colours and sizes given as resource ids: stroke colour, stroke width (dimen), fill colour,
     * corner radius (dimen) and text colour.
     */
    public void changeWholeColorByResId(int strokeColorId, int strokeWidthId, int solidColorId,
                                        int radiusId, int textColorId) {
        strokeColor = getResources().getColor(strokeColorId);
        strokeWidth = getResources().getDimensionPixelSize(strokeWidthId);
        solidColor = getResources().getColor(solidColorId);
        radius = getResources().getDimensionPixelSize(radiusId);
        textColor = getResources().getColor(textColorId);
    }

    public void update() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(solidColor);
        background.setStroke(strokeWidth, strokeColor);
        background.setCornerRadius(radius);
        setBackground(background);
        setTextColor(textColor);
    }
}
