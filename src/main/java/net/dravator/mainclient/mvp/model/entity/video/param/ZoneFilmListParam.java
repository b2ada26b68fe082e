package net.dravator.mainclient.mvp.model.entity.video.param;

public class ZoneFilmListParam {
}
