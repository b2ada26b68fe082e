package net.dravator.mainclient.mvp.ui.baiduAr.module;

import com.baidu.ar.ARProxyManager;
import com.baidu.ar.ARType;

/**
 * Listener on the ability module of a loaded AR case (reached through the case's proxy manager);
 * what the module reports goes to the screen's ModuleCallback: tips to show, and the AR key of a
 * recognised image whose case is to be loaded.
 */
public class ModuleListener {
    private final ARType arType;
    private final ARProxyManager proxyManager;
    private ModuleCallback callback;

    public interface ModuleCallback {
        void showModuleTips(String tips);

        void loadImageRecognition(ARType arType, String arKey);
    }

    public ModuleListener(ARType arType, ARProxyManager proxyManager) {
        this.arType = arType;
        this.proxyManager = proxyManager;
    }

    public void setListener(ModuleCallback callback) {
        this.callback = callback;
    }
}
