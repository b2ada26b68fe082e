package net.dravator.mainclient.mvp.ui.assisant.entity;

import java.util.List;

/**
 * The action attached to an assistant answer; for a news answer it carries the news entries the
 * banner pages through.
 */
public class ActionInfo {
    public List<NewsItem> newsItems;
}
