/*
 * Holds a liked flag, set by the constructor and changeable with setLiked.
 */
package net.dravator.mainclient.mvp.model.event;

public class LikeEvent {
    boolean liked;

    public LikeEvent(boolean liked) {
        this.liked = liked;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
