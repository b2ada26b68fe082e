// Stand-in for the legacy Umeng social SDK 4.x (not served by any registry). The share panel is a plain list;
// no vendor platform is reachable, so a pick reports a failed post, sign-in reports an error and a profile
// request reports no data.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UMSocialService {
    public static final int POST_FAILED = -1;
    private final SocializeEntity entity;
    private final SocializeConfig config = new SocializeConfig();
    private final List<BaseShareContent> contents = new ArrayList<>();
    private final List<CallbackConfig.ICallbackListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        contents.add(content);
    }

    public void registerListener(CallbackConfig.ICallbackListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(CallbackConfig.ICallbackListener listener) {
        listeners.remove(listener);
    }

    public void openShare(Activity activity, boolean forceSso) {
        final List<SHARE_MEDIA> platforms = config.getPlatforms();
        String[] names = new String[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).name();
        }
        new AlertDialog.Builder(activity).setItems(names, (d, which) -> {
            SHARE_MEDIA platform = platforms.get(which);
            for (CallbackConfig.ICallbackListener l : new ArrayList<>(listeners)) {
                if (l instanceof SocializeListeners.SnsPostListener) {
                    ((SocializeListeners.SnsPostListener) l).onStart();
                    ((SocializeListeners.SnsPostListener) l).onComplete(platform, POST_FAILED, entity);
                }
            }
        }).show();
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            listener.onError(new SocializeException("sign-in with " + platform + " is not available"), platform);
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        handler.post(() -> {
            listener.onStart();
            listener.onComplete(POST_FAILED, new HashMap<>());
        });
    }
}
