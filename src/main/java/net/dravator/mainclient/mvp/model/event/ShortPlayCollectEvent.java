/*
 * Carries a single collected flag, set once in the constructor and exposed by isCollected.
 */
package net.dravator.mainclient.mvp.model.event;

public class ShortPlayCollectEvent {
    private boolean collected;

    public ShortPlayCollectEvent(boolean collected) {
        this.collected = collected;
    }

    public boolean isCollected() {
        return collected;
    }
}
