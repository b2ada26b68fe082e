package net.dravator.mainclient;

import android.os.Looper;

import com.dravator.xinhuasdk.base.ForegroundTracker;
import com.luck.picture.lib.tools.DoubleUtils;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.config.MMKVMultiHelper;
import net.dravator.mainclient.app.config.MkAndroidDataHelper;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part: each test's application starts as in a new process, without what an earlier test's app kept in statics
 * (the event bus with its screens on it, the user, config and init memos, the key-value stores opened on the earlier
 * application and the foreground tracker that follows that application's screens, its running services and the music
 * service it bound, the bound views' tap guard that the earlier test's main looper was to lift, the picker library's
 * tap guard with the time of the earlier test's last tap), on a clock that runs on from the earlier test's. Robolectric
 * calls it before it creates each test's application (META-INF/services).
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        for (String memo : new String[] {"userEntity", "appConfigEntity", "initUrlEntity"}) {
            ReflectionHelpers.setStaticField(AppCacheUtils.class, memo, null);
        }
        ReflectionHelpers.setStaticField(MkAndroidDataHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(MMKVMultiHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(ForegroundTracker.class, "instance", null);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        MusicPlayerController.service = null;
        ShadowServices.stopAll();
        if (Looper.getMainLooper() != null) { // an earlier test ran: its taps may have left the guard down
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        }
        AppRun.runClockOn();
    }
}
