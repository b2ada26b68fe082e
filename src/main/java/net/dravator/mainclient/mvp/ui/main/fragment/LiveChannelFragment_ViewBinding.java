/*
 * Binds the four views that LiveChannelFragment marks with BindView to their layout ids, and
 * clears them again. The constructor fills the fields from the given source view, and unbind sets
 * them back to null.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.xinhuasdk.widget.EmptyLayout;

import net.dravator.mainclient.R;

public class LiveChannelFragment_ViewBinding implements Unbinder {
    private LiveChannelFragment target;

    @UiThread
    public LiveChannelFragment_ViewBinding(LiveChannelFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from the layout, so every one of
        // these four views must be present in fragment_live_channel.
        target.tvTipsNum = Utils.findRequiredViewAsType(source, R.id.tvTipsNum, "field 'tvTipsNum'", TextView.class);
        target.ivXianChangTips = Utils.findRequiredViewAsType(source, R.id.ivXianChangTips, "field 'ivXianChangTips'", ImageView.class);
        target.rvLiveChannel = Utils.findRequiredViewAsType(source, R.id.rv_live_channel, "field 'rvLiveChannel'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveChannelFragment target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws, so each binding can be cleared
            // only once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTipsNum = null;
        target.ivXianChangTips = null;
        target.rvLiveChannel = null;
        target.mEmptyLayout = null;
    }
}
