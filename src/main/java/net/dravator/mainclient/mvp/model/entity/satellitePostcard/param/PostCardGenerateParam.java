package net.dravator.mainclient.mvp.model.entity.satellitePostcard.param;

public class PostCardGenerateParam {
}
