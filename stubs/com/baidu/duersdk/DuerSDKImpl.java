// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): the SDK instance and its parts. No DuerOS service is
// reachable: messages fail to send, recognition reports an error, there is no location fix and no Baidu login.
// Speech goes to the in-tree TTSImpl and the config to the in-tree NullSdkConfigImpl.
package com.baidu.duersdk;

import android.content.Context;
import android.content.res.AssetManager;

import com.baidu.duersdk.message.MessageEngine;
import com.baidu.duersdk.sdkconfig.NullSdkConfigImpl;
import com.baidu.duersdk.sdkconfig.SdkConfigInterface;
import com.baidu.duersdk.sdkverify.SdkVerifyManager;
import com.baidu.duersdk.tts.TTSImpl;
import com.baidu.duersdk.tts.TTSInterface;
import com.baidu.duersdk.voice.VoiceInterface;
import com.baidu.duersdk.voice.VoiceRecognizeImpl;

public class DuerSDKImpl implements DuerSDK {
    private static final DuerSDKImpl instance = new DuerSDKImpl();
    private static final Location location = new Location();
    private static final Login login = new Login();
    private static final Res res = new Res();
    private static SdkConfigInterface sdkConfig;
    private Context mContext;
    private MessageEngine messageEngine;
    private VoiceInterface voice;
    private TTSInterface speech;

    public static DuerSDKImpl getInstance() {
        return instance;
    }

    public Context getmContext() {
        return mContext;
    }

    @Override
    public synchronized void initSDK(Context context, String appId, String appKey) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SdkVerifyManager.getInstance().setApp(appId, appKey);
    }

    @Override
    public synchronized MessageEngine getMessageEngine() {
        if (messageEngine == null) {
            messageEngine = new MessageEngine();
        }
        return messageEngine;
    }

    @Override
    public synchronized VoiceInterface getVoiceRecognize() {
        if (voice == null) {
            voice = new VoiceRecognizeImpl();
        }
        return voice;
    }

    @Override
    public synchronized TTSInterface getSpeech() {
        if (speech == null) {
            speech = new TTSImpl(mContext);
        }
        return speech;
    }

    public static Location getLocation() {
        return location;
    }

    public static Login getLogin() {
        return login;
    }

    public static Res getRes() {
        return res;
    }

    public static synchronized SdkConfigInterface getSdkConfig() {
        if (sdkConfig == null) {
            sdkConfig = new NullSdkConfigImpl(instance.mContext);
        }
        return sdkConfig;
    }

    /** Location part: there is no location service here, so it never has a fix. */
    public static class Location {
        private boolean requested;

        public void requestLocation(boolean once) {
            requested = true;
        }

        public void stopLocation() {
            requested = false;
        }

        public boolean isAvailable() {
            return false;
        }
    }

    /** Login part: no Baidu account is signed in. */
    public static class Login {
        public String getBduss() {
            return "";
        }
    }

    /** Resource part: the app's own assets. */
    public static class Res {
        public AssetManager getAssets(Context context) {
            return context.getAssets();
        }
    }
}
