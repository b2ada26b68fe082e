/*
 * Request parameters for the init call. It carries the client version string, client type and
 * client market alongside the action URL given to BaseRequestParamters.
 */
package net.dravator.mainclient.entity.sysconfig;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class InitRequestParamter extends BaseRequestParamters {
    private String clientVer;
    /**
     * Starts at 2 unless setClientType changes it. clientMarket has no initializer, so it is 0
     * until set.
     */
    private int clientType=2;
    private int clientMarket;

    public InitRequestParamter(String _actionUrl) {
        super(_actionUrl);
    }

    public String getClientVer() {
        return clientVer;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public int  getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getClientMarket() {
        return clientMarket;
    }

    public void setClientMarket(int clientMarket) {
        this.clientMarket = clientMarket;
    }
}
