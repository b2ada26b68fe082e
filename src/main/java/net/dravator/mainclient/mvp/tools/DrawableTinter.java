/*
 * Tints compound drawables of a TextView, which are the images shown left of, above, right of or
 * below its text. One method loads a drawable resource, tints it and puts it into a chosen slot.
 * The other tints whatever drawable already sits in a slot. Both read the four current slots in
 * left, top, right, bottom order and write all four back, so only the chosen slot changes.
 */
package net.dravator.mainclient.mvp.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTinter {

    /**
     * Picks one compound drawable slot. The ordinals 0 to 3 follow the same left, top, right,
     * bottom order as the array from getCompoundDrawables.
     */
    public enum DrawableDirection {LEFT, TOP, RIGHT, BOTTOM}

    /**
     * Tint the compound drawable of a TextView.
     *
     * @param tv        TextView
     * @param ctx       Context
     * @param drawable  Drawable resource to be tinted, 0 for none
     * @param direction DrawableDirection specified which drawable should be tinted
     * @param color     Tint colour as integer
     */
    public static void setDrawableWithTint(@NonNull TextView tv, @NonNull Context ctx, @Nullable int drawable, @NonNull DrawableDirection direction, @ColorInt int color) {

        // A resource id of 0 means no drawable, so there is no lookup and the method returns
        // without touching the TextView.
        Drawable d = drawable != 0 ? ContextCompat.getDrawable(ctx, drawable) : null;

        if (d != null) {

            // mutate gives this drawable its own state, so the tint does not carry over to other
            // drawables loaded from the same resource.
            Drawable mDrawable = DrawableCompat.wrap(d).mutate();
            DrawableCompat.setTint(mDrawable, color);

            // Compound drawables
            Drawable leftDrawable = tv.getCompoundDrawables()[0];
            // Slots not chosen below keep their current drawables, including null for empty slots.
            Drawable topDrawable = tv.getCompoundDrawables()[1];
            Drawable rightDrawable = tv.getCompoundDrawables()[2];
            Drawable bottomDrawable = tv.getCompoundDrawables()[3];

            switch (direction) {
                case LEFT:
                    leftDrawable = mDrawable;
                    break;

                case TOP:
                    topDrawable = mDrawable;
                    break;

                case RIGHT:
                    rightDrawable = mDrawable;
                    break;

                case BOTTOM:
                    bottomDrawable = mDrawable;
                    break;
            }

            // Bounds are reset to each drawable's intrinsic size, so the new drawable shows at its
            // natural dimensions.
            tv.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);

        }

    }

    /**
     * Recolours the drawable already in the given slot. An empty slot leaves the view unchanged,
     * and ctx is not read.
     */
    public static void tintCompoundDrawable(@NonNull TextView tv, @NonNull Context ctx, @NonNull DrawableDirection direction, @ColorInt int color) {

        Drawable[] drawables = tv.getCompoundDrawables();
        Drawable selectedDrawable;

        switch (direction) {
            case TOP:
                selectedDrawable = drawables[1];
                break;
            case RIGHT:
                selectedDrawable = drawables[2];
                break;
            case BOTTOM:
                selectedDrawable = drawables[3];
                break;
            case LEFT:
                selectedDrawable = drawables[0];
                break;
            default:
                throw new IllegalArgumentException("Invalid DrawableDirection: " + direction);
        }

        // A null slot means there is nothing to tint, so no setter call is made.
        if (selectedDrawable != null) {

            // Get mutable drawable for selected direction
            Drawable mDrawable = DrawableCompat.wrap(selectedDrawable).mutate();

            // Set tint
            DrawableCompat.setTint(mDrawable, color);

            // finally, set tinted drawable to TextView
            switch (direction) {
                case TOP:
                    // Each case writes the tinted drawable into its own slot and passes the other
                    // three original drawables back unchanged.
                    tv.setCompoundDrawablesWithIntrinsicBounds(drawables[0], mDrawable, drawables[2], drawables[3]);
                    break;
                case RIGHT:
                    tv.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], mDrawable, drawables[3]);
                    break;
                case BOTTOM:
                    tv.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], mDrawable);
                    break;
                case LEFT:
                    tv.setCompoundDrawablesWithIntrinsicBounds(mDrawable, drawables[1], drawables[2], drawables[3]);
                    break;
            }

        }

    }
}
