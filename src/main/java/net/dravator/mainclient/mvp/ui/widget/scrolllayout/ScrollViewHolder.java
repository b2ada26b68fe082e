/*
 * Wraps one item view, caches child lookups by id, and offers chainable setters that act on a
 * child only when it is found.
 */
package net.dravator.mainclient.mvp.ui.widget.scrolllayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public class ScrollViewHolder {
    /**
     * Id to view cache; an id that is not found is stored as null, which reads as a miss, so it is
     * searched again on every call.
     */
    private final Map<Integer, View> views;

    @NonNull
    public final View itemView;

    public ScrollViewHolder(@NonNull View itemView) {
        // Checked at run time because the @NonNull annotation does not stop a null argument.
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
        this.views = new LinkedHashMap<>();
    }

    @NonNull
    public View getItemView() {
        return itemView;
    }

    /**
     * The result is cast unchecked to whatever type the caller assigns, so an id whose view is of
     * another type throws ClassCastException at the caller, for example setText on an ImageView
     * id.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }

    public ScrollViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        View v = findView(viewId);
        if (v != null) v.setBackgroundColor(color);
        return this;
    }

    public ScrollViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView v = findView(viewId);
        if (v != null) v.setImageResource(resId);
        return this;
    }

    public ScrollViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView v = findView(viewId);
        if (v != null) v.setText(text);
        return this;
    }

    public ScrollViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView v = findView(viewId);
        if (v != null) v.setTextColor(color);
        return this;
    }

    public ScrollViewHolder setVisibility(@IdRes int viewId, int visibility) {
        View v = findView(viewId);
        if (v != null) v.setVisibility(visibility);
        return this;
    }
}
