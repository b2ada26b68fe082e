package net.dravator.mainclient.mvp.model.event;

/**
 * Which item of a live is playing: (id, true) starts it, (id, "") stops it, (null, false) clears.
 */
public class RouterEvent {
    public String id;
    public String routerId;
    private boolean playing;
    private boolean selected;

    public RouterEvent(String id, boolean playing) {
        this.id = id;
        this.routerId = id;
        this.playing = playing;
        this.selected = playing;
    }

    public RouterEvent(String id, String state) {
        this(id, false);
    }

    public String getRouterId() {
        return routerId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isSelected() {
        return selected;
    }
}
