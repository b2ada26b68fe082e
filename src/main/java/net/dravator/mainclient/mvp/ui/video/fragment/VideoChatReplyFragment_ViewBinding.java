/*
 * Fills the fragment's @BindView fields from its inflated view: the constructor looks up each id
 * as the field's declared type, and unbind sets them all back to null.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class VideoChatReplyFragment_ViewBinding implements Unbinder {
    private VideoChatReplyFragment target;

    @UiThread
    public VideoChatReplyFragment_ViewBinding(VideoChatReplyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the layout or has another view type.
        target.rrContainer = Utils.findRequiredViewAsType(source, R.id.rr_container, "field 'rrContainer'", RelativeLayout.class);
        target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoChatReplyFragment target = this.target;
        // unbind works only once; a second call finds target already null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rrContainer = null;
        target.ivUserLogo = null;
        target.tvName = null;
        target.tvContent = null;
        target.imgClose = null;
    }
}
