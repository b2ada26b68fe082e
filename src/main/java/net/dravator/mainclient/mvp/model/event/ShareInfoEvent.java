/*
 * Wraps one LocalShareInfo, stored by the constructor, returned by getShareInfo and replaced
 * through setShareInfo.
 */
package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.news.LocalShareInfo;

public class ShareInfoEvent {
    LocalShareInfo shareInfo;

    public ShareInfoEvent(LocalShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public LocalShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(LocalShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
