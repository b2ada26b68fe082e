package net.dravator.mainclient.entity.news;

import java.io.Serializable;

/**
 * The main part of a news live, as sent with its posts.
 */
public class NewsLiveMainEntity implements Serializable {

}
