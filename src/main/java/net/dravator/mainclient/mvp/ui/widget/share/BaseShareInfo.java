/*
 * Contract for share data: a news type code, a list of broadcast entities, a share URL and a
 * magazine date.
 */
package net.dravator.mainclient.mvp.ui.widget.share;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.BroadcastNewsEntity;

public interface BaseShareInfo {
    String getNewsType();

    List<BroadcastNewsEntity> getNewsList();

    String getShareUrl();

    String getMagazineDate();
}
