/*
 * Holds one int volume, set at construction and changeable through setVolume, with no range check.
 */
package net.dravator.mainclient.mvp.model.event;

public class VolumeEvent {
    int volume;

    public VolumeEvent(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
