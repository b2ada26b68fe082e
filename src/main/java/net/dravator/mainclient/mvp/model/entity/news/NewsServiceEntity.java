package net.dravator.mainclient.mvp.model.entity.news;

public class NewsServiceEntity {
}
