/*
 * Request parameters for one picture detail. It adds the picture id to the action URL that the
 * BaseRequestParamters constructor receives.
 */
package net.dravator.mainclient.entity.picture;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class PictureDetailRequestParmater extends BaseRequestParamters {
    private int id;

    public PictureDetailRequestParmater(String _actionUrl,int id) {
        super(_actionUrl);
        this.id = id;
    }
}
