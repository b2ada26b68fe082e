package net.dravator.mainclient.mvp.tools.floatingview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Folds the floating audio bar to its small form while a list scrolls down and unfolds it when the
 * list scrolls back up.
 */
public class FloatingViewHelper {

    private FloatingViewHelper() {
    }

    public static void attach(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0) {
                    FloatingViewManager.getInstance().collapse(true);
                } else if (dy < 0) {
                    FloatingViewManager.getInstance().collapse(false);
                }
            }
        });
    }
}
