/*
 * Callbacks for a page bridge: storage get and set, going back, opening a parsed UrlData and
 * payment.
 */
package net.dravator.mainclient.mvp.tools.jsinterface;

import net.dravator.mainclient.mvp.model.entity.user.UrlData;

public interface H5BridgeListener {

    void getH5Storage();

    void goBack();

    void jumpToPage(UrlData urlData);

    void nativePay(String params);

    void setH5Storage(String h5Storage);
}
