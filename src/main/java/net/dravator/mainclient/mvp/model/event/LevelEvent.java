/*
 * Holds one int level, set at construction and changeable through setLevel.
 */
package net.dravator.mainclient.mvp.model.event;

public class LevelEvent {
    int level;

    public LevelEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
