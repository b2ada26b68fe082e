/*
 * Carries the splash ad list on top of the inherited splash settings. The constructor sets the
 * inherited splashType to 17, and the list may stay null.
 */
package net.dravator.mainclient.mvp.ui.splash;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;

public class PictureSplashModeConfig extends SplashConfigMode {
    private List<SubQuickAdverEntity> Advs;

    public PictureSplashModeConfig() {
        splashType = 17;
    }

    public List<SubQuickAdverEntity> getAdvs() {
        return Advs;
    }

    public void setAdvs(List<SubQuickAdverEntity> advs) {
        Advs = advs;
    }
}
