package net.dravator.mainclient.entity.sysconfig;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of asking for the start-up picture (config/startad): the screen size in pixels, so
 * the server picks a fitting picture.
 */
public class StartImgRequestParamter extends BaseRequestParamters {

    private int width;
    private int height;

    public StartImgRequestParamter(String actionUrl, int width, int height) {
        super(actionUrl);
        this.width = width;
        this.height = height;
    }
}
