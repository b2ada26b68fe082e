package net.dravator.mainclient.mvp.model.entity.video;

public class VideoItemEntity {
}
