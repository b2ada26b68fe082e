/*
 * Binds FontSettingActivity's font bar and sample text fields to views found by id in a source
 * view, by default the window's decor view, and clears both on unbind. Each lookup is required, so
 * a layout missing either id fails when binding.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.text.HorizontalFontBar;

public class FontSettingActivity_ViewBinding implements Unbinder {
    private FontSettingActivity target;

    @UiThread
    public FontSettingActivity_ViewBinding(FontSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FontSettingActivity_ViewBinding(FontSettingActivity target, View source) {
        this.target = target;

        target.fontHorBar = Utils.findRequiredViewAsType(source, R.id.fontHorBar, "field 'fontHorBar'", HorizontalFontBar.class);
        target.tvTxtDemo = Utils.findRequiredViewAsType(source, R.id.tvTxtDemo, "field 'tvTxtDemo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FontSettingActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fontHorBar = null;
        target.tvTxtDemo = null;
    }
}
