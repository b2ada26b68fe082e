package net.dravator.mainclient.entity.local;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of the province navigation list (core/provincenav).
 */
public class ProvinceRequestParamters extends BaseRequestParamters {

    public ProvinceRequestParamters(String actionUrl) {
        super(actionUrl);
    }
}
