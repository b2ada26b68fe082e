/*
 * A bare View subclass that adds no drawing, measuring or state of its own; each of its four
 * constructors only forwards its arguments to the matching View constructor, so it behaves as a
 * plain View.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ShowModeView extends View {
    public ShowModeView(Context context) {
        super(context);
    }

    public ShowModeView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ShowModeView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public ShowModeView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }
}
