/*
 * Callbacks for player events: button clicks, toggles with their new state, progress with a
 * chapter index, and visibility changes.
 */
package net.dravator.mainclient.mvp.ui.widget.barrangegsy;

import android.view.View;

public interface PlayerListener {
    void onClick(View button);
    void onToggle(View button, boolean on);
    void onProgress(int progress, long chapterIndex);
    void onVisibilityChanged(View view, boolean visible);
}
