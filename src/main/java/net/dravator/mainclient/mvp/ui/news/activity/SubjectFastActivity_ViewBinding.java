/*
 * Wires the collect, back and share buttons of the top bar to SubjectFastActivity.myClick through
 * debouncing click listeners, and unbind removes them again. Construction must happen after the
 * layout is set, since each view is required to exist.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class SubjectFastActivity_ViewBinding implements Unbinder {

    private SubjectFastActivity activity;
    private View topicCollectView;
    private View topicBackView;
    private View topicShareView;

    @UiThread
    public SubjectFastActivity_ViewBinding(SubjectFastActivity activity) {
        // Uses the window's decor view as the root for the view lookups.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SubjectFastActivity_ViewBinding(SubjectFastActivity activity, View source) {
        this.activity = activity;
        View view;
        // findRequiredView throws when the id is missing; the description names the method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.ivTopicCollect, "method 'myClick'");
        topicCollectView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // triggers myClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.myClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTopicBack, "method 'myClick'");
        topicBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.myClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTopicShare, "method 'myClick'");
        topicShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.myClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity reference doubles as a bound marker, so a second unbind throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        // Listeners are cleared before the view references are dropped so the views no longer
        // point back at the activity.
        topicCollectView.setOnClickListener(null);
        topicCollectView = null;
        topicBackView.setOnClickListener(null);
        topicBackView = null;
        topicShareView.setOnClickListener(null);
        topicShareView = null;
    }

}
