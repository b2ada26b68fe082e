/*
 * Draws a chat bubble as one cached, filled path made of a rounded body and a triangular arrow.
 * Builder collects the rect, arrow size, corner radius, colour and side. The private constructor
 * copies them, uses an empty rect or ArrowLocation.getDefault() where the builder left null, sets
 * up the paint and builds the path once. draw only fills that path, so the shape follows the
 * builder's rect and not getBounds().
 */
package net.dravator.mainclient.mvp.ui.assisant.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import net.dravator.mainclient.v4assistant.ui.view.ArrowLocation;

/**
 * Chat bubble background: a rounded rectangle with a small triangular arrow on one side, filled
 * with one colour. Built with {@link Builder}; the rect is fixed when built.
 */
public class BubbleDrawable extends Drawable {
    private final RectF rect;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornerRadius;
    private final ArrowLocation arrowLocation;

    private BubbleDrawable(Builder builder) {
        // The builder's RectF is kept by reference, not copied. Editing it after build changes the
        // intrinsic size but not the path, which is built only here.
        this.rect = builder.rect == null ? new RectF() : builder.rect;
        this.arrowWidth = builder.arrowWidth;
        this.arrowHeight = builder.arrowHeight;
        this.cornerRadius = builder.cornerRadius;
        this.arrowLocation = builder.arrowLocation == null ? ArrowLocation.getDefault() : builder.arrowLocation;
        paint.setColor(builder.fillColor);
        paint.setStyle(Paint.Style.FILL);
        buildPath();
    }

    /**
     * The body is the rect minus the arrow's depth on the arrow's side; the arrow sits centred on
     * that side.
     */
    private void buildPath() {
        path.reset();
        // body is a copy, so rect still marks the outer edge where the arrow tip lands. For
        // example, rect 0..200 wide with LEFT and arrowWidth 25 gives a body from 25 to 200 and a
        // tip at x 0.
        RectF body = new RectF(rect);
        // Left and right arrows use arrowWidth as their depth and arrowHeight as their base; top
        // and bottom arrows use them the other way round.
        switch (arrowLocation) {
            case LEFT:
                body.left += arrowWidth;
                break;
            case RIGHT:
                body.right -= arrowWidth;
                break;
            case TOP:
                body.top += arrowHeight;
                break;
            case BOTTOM:
                body.bottom -= arrowHeight;
                break;
        }
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
        // The centre comes from the shrunk body, so the arrow is centred on the body's side rather
        // than on the whole rect.
        float centerX = body.centerX();
        float centerY = body.centerY();
        switch (arrowLocation) {
            case LEFT:
                // With the default 25 by 25 arrow and centerY 60, the base runs from y 47.5 to
                // 72.5 on body.left and the tip sits at rect.left, y 60.
                path.moveTo(body.left, centerY - arrowHeight / 2);
                path.lineTo(rect.left, centerY);
                path.lineTo(body.left, centerY + arrowHeight / 2);
                break;
            case RIGHT:
                path.moveTo(body.right, centerY - arrowHeight / 2);
                path.lineTo(rect.right, centerY);
                path.lineTo(body.right, centerY + arrowHeight / 2);
                break;
            case TOP:
                path.moveTo(centerX - arrowWidth / 2, body.top);
                path.lineTo(centerX, rect.top);
                path.lineTo(centerX + arrowWidth / 2, body.top);
                break;
            case BOTTOM:
                path.moveTo(centerX - arrowWidth / 2, body.bottom);
                path.lineTo(centerX, rect.bottom);
                path.lineTo(centerX + arrowWidth / 2, body.bottom);
                break;
        }
        // close ends the triangle contour back along the body edge; the triangle and the round
        // rect are separate contours filled together as one shape.
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners and the area beside the arrow stay unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Truncates to int, so a rect 120.7 wide reports 120.
        return (int) rect.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) rect.height();
    }

    public enum FillMode {
        COLOR
    }

    /**
     * Defaults are in the same units as the rect's coordinates: a 25 by 25 arrow, corner radius 20
     * and opaque white.
     */
    public static class Builder {
        public static final float DEFAULT_ARROW_WIDTH = 25;
        public static final float DEFAULT_ARROW_HEIGHT = 25;
        public static final float DEFAULT_CORNER_RADIUS = 20;
        public static final float DEFAULT_BORDER_WIDTH = 0;
        public static final int DEFAULT_FILL_COLOR = 0xFFFFFFFF;

        private RectF rect;
        private float arrowWidth = DEFAULT_ARROW_WIDTH;
        private float arrowHeight = DEFAULT_ARROW_HEIGHT;
        private float cornerRadius = DEFAULT_CORNER_RADIUS;
        private float borderWidth = DEFAULT_BORDER_WIDTH;
        private int fillColor = DEFAULT_FILL_COLOR;
        private ArrowLocation arrowLocation;
        private FillMode fillMode = FillMode.COLOR;

        public Builder rect(RectF rect) {
            this.rect = rect;
            return this;
        }

        public Builder arrowPosition(ArrowLocation arrowLocation) {
            this.arrowLocation = arrowLocation;
            return this;
        }

        public Builder fillMode(FillMode fillMode) {
            this.fillMode = fillMode;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder cornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder borderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder fillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public BubbleDrawable build() {
            return new BubbleDrawable(this);
        }
    }
}
