/*
 * Binds three views of a video controller layout onto a VideoControllerFragment and later releases
 * them. The constructor looks up each view by id in the given root view and writes it into the
 * fragment's fields; unbind clears those fields and may run only once per binder.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class VideoControllerFragment_ViewBinding implements Unbinder {
    private VideoControllerFragment target;

    @UiThread
    public VideoControllerFragment_ViewBinding(VideoControllerFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its error if the id is absent or the
        // view has a different type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.ivSearchVideo = Utils.findRequiredViewAsType(source, R.id.ivSearchVideo, "field 'ivSearchVideo'", ImageView.class);
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoControllerFragment target = this.target;
        // A second unbind throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.ivSearchVideo = null;
        target.rl_root = null;
    }
}
