/*
 * Binds and clears the comment bar view of NewsDetailActivity. A constructor looks up the view
 * with id bottomCommentBar under a source view and stores it in the activity's commentBottomBar
 * field, and unbind sets that field back to null.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity activity;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity activity) {
        // The one-argument form searches the whole window's decor view, so the activity's content
        // view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        NewsDetailActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.commentBottomBar = null;
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity activity, View source) {
        this.activity = activity;

        activity.commentBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomCommentBar, "field 'commentBottomBar'", CommentBottomBar.class);
    }
}
