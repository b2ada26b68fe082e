/*
 * Request parameters for a version update check. It carries the client market as a string and the
 * version and type as ints, alongside the action URL given to BaseRequestParamters.
 */
package net.dravator.mainclient.entity.sysconfig;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class UpdateVersionRequestParamter extends BaseRequestParamters {

    private String clientMarket;

    private int clientVer;

    /**
     * Has no initializer, so it is 0 until set, unlike the 2 that InitRequestParamter starts with.
     */
    private int clientType;

    public UpdateVersionRequestParamter(String _actionUrl) {
        super(_actionUrl);
    }

    public int getClientVer() {
        return clientVer;
    }

    public void setClientVer(int clientVer) {
        this.clientVer = clientVer;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getClientMarket() {
        return clientMarket;
    }

    public void setClientMarket(String clientMarket) {
        this.clientMarket = clientMarket;
    }

}
