/*
 * Callbacks for progress as a percent and position, view visibility changes and clicks.
 */
package app.player;

import android.view.View;

public interface VideoViewListener {

    void onProgress(int percent, long currentPosition);

    void onVisibilityChanged(View changedView, boolean visible);

    void onClick(View v);

}
