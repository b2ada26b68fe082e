/*
 * Binds the two image views from the inflated view onto the fragment and routes close-button
 * clicks to onViewClick through a debouncing listener. unbind reverses this and can run only once.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class VideoChatRecycViewFragment_ViewBinding implements Unbinder {
    private VideoChatRecycViewFragment target;

    private View imgCloseView;

    @UiThread
    public VideoChatRecycViewFragment_ViewBinding(final VideoChatRecycViewFragment target, View source) {
        this.target = target;

        target.iv_go2_bottom = Utils.findRequiredViewAsType(source, R.id.iv_go2_bottom, "field 'iv_go2_bottom'", ImageView.class);
        // One lookup serves both the field and the click listener, so the same view is kept to
        // detach later.
        View view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onViewClick'");
        target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoChatRecycViewFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_go2_bottom = null;
        target.img_close = null;

        // The listener is removed so the view no longer calls back into the fragment.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
