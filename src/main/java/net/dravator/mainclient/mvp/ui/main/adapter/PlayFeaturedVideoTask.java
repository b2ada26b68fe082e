/*
 * Runs from the carousel view's queue and asks the adapter to play the video in the carousel's
 * current page, but only when the app's autoplay check for the adapter's context passes.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import net.dravator.mainclient.app.AppCacheUtils;

class PlayFeaturedVideoTask implements Runnable {
    final FeaturedVideoPageListener listener;

    PlayFeaturedVideoTask(FeaturedVideoPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (AppCacheUtils.shouldAutoPlayVideo(listener.adapter.getContext())) {
            listener.adapter.playFeaturedVideo(listener.view.getCurrentItemView());
        }
    }
}
