package com.dravator.xinhuasdk.widget.titlebar;

import androidx.fragment.app.Fragment;

/**
 * Fragment without a view, added to an activity so a {@link LifecycleView} in it hears the
 * activity's start, stop and destroy.
 */
public class LifecycleListenerFragment extends Fragment {
    private LifecycleView mLifecycleView;

    public void setLifecycleView(LifecycleView lifecycleView) {
        this.mLifecycleView = lifecycleView;
    }

    /**
     * Forgets the view (it is being destroyed).
     */
    public void release() {
        this.mLifecycleView = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mLifecycleView != null) mLifecycleView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLifecycleView != null) mLifecycleView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLifecycleView != null) {
            LifecycleView view = mLifecycleView;
            mLifecycleView = null;
            view.onDestroy();
        }
    }
}
