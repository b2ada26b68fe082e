package net.dravator.mainclient.mvp.model.entity.learn;

public class FeaturedVideoNewsListParam {
}
