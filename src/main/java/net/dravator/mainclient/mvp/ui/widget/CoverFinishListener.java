/*
 * Bridges the blur step to the final cover load: when the blurred background is done, it loads the
 * target's URL into the poster's cover.
 */
package net.dravator.mainclient.mvp.ui.widget;

class CoverFinishListener implements PosterView.FinishCallback{
    final CoverLoadTarget coverLoadTarget;

    CoverFinishListener(CoverLoadTarget coverLoadTarget) {
        this.coverLoadTarget = coverLoadTarget;
    }

    @Override
    public void onFinish() {
        coverLoadTarget.posterView.loadCoverImage(coverLoadTarget.url);
    }
}
