package net.dravator.mainclient.mvp.model.entity.satellitePostcard;

public class PostCardRemoveList {
}
