// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): messages a case script sends to the app.
package com.baidu.ar.lua;

import java.util.HashMap;
import java.util.List;

public interface LuaMsgListener {
    List<String> getMsgKeyListened();

    void onLuaMessage(HashMap<String, Object> message);
}
