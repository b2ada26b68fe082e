// Stand-in for the MSA OAID SDK (not served by any registry): the device ids the service answers with.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isSupportRequestOAIDPermission();

    String getOAID();
}
