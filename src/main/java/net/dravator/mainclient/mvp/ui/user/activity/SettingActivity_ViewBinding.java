/*
 * Binds the four preference switches of the settings layout into SettingActivity's fields by id,
 * searching the window's decor view unless a source view is given. No listeners are attached here;
 * SettingActivity wires the switches itself.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.xinhuasdk.widget.SwitchButton;

import net.dravator.mainclient.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not a SwitchButton, so the layout
        // must keep all four.
        target.sbtnSmallWin = Utils.findRequiredViewAsType(source, R.id.sbtnSmallWin, "field 'sbtnSmallWin'", SwitchButton.class);
        target.sbtnVoicePlay = Utils.findRequiredViewAsType(source, R.id.sbtnVoicePlay, "field 'sbtnVoicePlay'", SwitchButton.class);
        target.sbtnPicMode = Utils.findRequiredViewAsType(source, R.id.sbtnPicMode, "field 'sbtnPicMode'", SwitchButton.class);
        target.sbtnNightMode = Utils.findRequiredViewAsType(source, R.id.sbtnNightMode, "field 'sbtnNightMode'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // unbind nulls the four fields and can run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbtnSmallWin = null;
        target.sbtnVoicePlay = null;
        target.sbtnPicMode = null;
        target.sbtnNightMode = null;
    }
}
