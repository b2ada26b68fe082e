package net.dravator.mainclient.mvp.ui.baiduAr.module;

import com.baidu.ar.ARProxyManager;
import com.baidu.ar.ARType;

/**
 * Picks the module listener for an AR type: only image recognition (cloud or on-device) has a
 * module that reports back; other types get none.
 */
public final class ModuleFactory {

    private ModuleFactory() {
    }

    public static ModuleListener create(ARType arType, ARProxyManager proxyManager) {
        if (arType == ARType.CLOUD_IR || arType == ARType.ON_DEVICE_IR) {
            return new ModuleListener(arType, proxyManager);
        }
        return null;
    }
}
