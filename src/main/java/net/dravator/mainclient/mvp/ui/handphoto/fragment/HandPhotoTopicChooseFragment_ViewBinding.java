/*
 * Binds the pull icon to the fragment's iv_pull field and routes its clicks, through a debouncing
 * listener, to onViewClick. The view is kept so that unbind can detach the listener. unbind clears
 * the field and the listener and may only run once.
 */
package net.dravator.mainclient.mvp.ui.handphoto.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class HandPhotoTopicChooseFragment_ViewBinding implements Unbinder {
    private HandPhotoTopicChooseFragment target;

    private View pullView;

    @UiThread
    public HandPhotoTopicChooseFragment_ViewBinding(final HandPhotoTopicChooseFragment target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws if the id is missing from the layout. The message names the
        // field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.iv_pull, "field 'iv_pull' and method 'onViewClick'");
        target.iv_pull = Utils.castView(view, R.id.iv_pull, "field 'iv_pull'", ImageView.class);
        pullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HandPhotoTopicChooseFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pull = null;

        pullView.setOnClickListener(null);
        pullView = null;
    }
}
