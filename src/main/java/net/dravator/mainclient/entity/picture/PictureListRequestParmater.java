/*
 * Request parameters for the picture list. It adds no fields and passes only the action URL to
 * BaseRequestParamters.
 */
package net.dravator.mainclient.entity.picture;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class PictureListRequestParmater extends BaseRequestParamters {


    public PictureListRequestParmater(String _actionUrl) {
        super(_actionUrl);
    }
}
