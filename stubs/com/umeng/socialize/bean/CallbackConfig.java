// Stand-in for the legacy Umeng social SDK 4.x (not served by any registry): callback registration types.
package com.umeng.socialize.bean;

public class CallbackConfig {
    public interface ICallbackListener {
    }
}
