// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): hands out the one SDK instance.
package com.baidu.duersdk;

public class DuerSDKFactory {
    public static DuerSDK getDuerSDK() {
        return DuerSDKImpl.getInstance();
    }
}
