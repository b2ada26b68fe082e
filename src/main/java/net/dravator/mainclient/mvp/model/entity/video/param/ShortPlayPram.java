package net.dravator.mainclient.mvp.model.entity.video.param;

public class ShortPlayPram {
    public ShortPlayPram(long value) {
    }
}
