/*
 * Binds CollectFragment's four annotated view fields to their views when created, and clears them
 * again on unbind.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tubb.smrv.SwipeMenuRecyclerView;

import net.dravator.mainclient.R;

public class CollectFragment_ViewBinding
implements Unbinder {
    private CollectFragment target;

    @UiThread
    public CollectFragment_ViewBinding(CollectFragment collectFragment, View view) {
        this.target = collectFragment;
        collectFragment.swipList = Utils.findRequiredViewAsType(view, R.id.swipList, "field 'swipList'", SwipeMenuRecyclerView.class);
        collectFragment.rl_delete_root = Utils.findRequiredViewAsType(view, R.id.rl_delete_root, "field 'rl_delete_root'", RelativeLayout.class);
        collectFragment.tv_delete_count = Utils.findRequiredViewAsType(view, R.id.tv_delete, "field 'tv_delete_count'", TextView.class);
        collectFragment.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears the target first, so a second unbind finds it null and throws instead of running
        // again.
        CollectFragment collectFragment = this.target;
        if (collectFragment != null) {
            this.target = null;
            collectFragment.swipList = null;
            collectFragment.rl_delete_root = null;
            collectFragment.tv_delete_count = null;
            collectFragment.mRefreshLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
