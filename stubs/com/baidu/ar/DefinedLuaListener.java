// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): requests a case script makes of the app.
package com.baidu.ar;

import java.util.HashMap;

public interface DefinedLuaListener {
    void onOpenUrl(String url, int jumpType, HashMap<String, Object> extra);

    void onRequireSwitchCamera(int cameraType);
}
