package net.dravator.mainclient.mvp.ui.widget.card;

/**
 * Default {@link CardStack.SwipeListener}: a drag farther than {@code threshold} pixels (in any
 * direction) discards the top card; shorter drags spring back. Tap, move and progress callbacks
 * are ignored.
 */
public class SwipeDecider implements CardStack.SwipeListener {

    private final float threshold;

    public SwipeDecider(float threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onTap() {
    }

    @Override
    public boolean onSwipeCheck(int direction, float distance) {
        return distance > threshold;
    }

    @Override
    public boolean onSwipeMove(int direction, float progress, float maxProgress) {
        return false;
    }

    @Override
    public boolean onSwipeProgress(int direction, float progress) {
        return false;
    }

    @Override
    public void onSwipeCommitted(int index, int direction) {
    }
}
