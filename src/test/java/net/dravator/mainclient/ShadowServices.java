package net.dravator.mainclient;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Host part: Android creates an app's service when it is first started or bound, gives it onStartCommand on
 * each start and hands its onBind binder to each connection, on the main thread; Robolectric's own shadow only
 * records those calls. This one does what Android does for the app's own services (the calls are still recorded)
 * and leaves other packages' services to Robolectric.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowServices extends ShadowContextImpl {

    private static final Map<ComponentName, Service> running = new HashMap<>();
    private static int lastStartId;

    /**
     * A new process runs none of an earlier test's services (called by FreshProcess: Robolectric resets no shadow
     * outside its own).
     */
    static void stopAll() {
        running.clear();
        lastStartId = 0;
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = super.startService(intent);
        ComponentName own = own(intent);
        if (own != null) {
            onMain(() -> service(own, intent).onStartCommand(intent, 0, ++lastStartId));
        }
        return name;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName own = own(intent);
        if (own == null) {
            return super.bindService(intent, connection, flags);
        }
        onMain(() -> connection.onServiceConnected(own, service(own, intent).onBind(intent)));
        return true;
    }

    private static ComponentName own(Intent intent) {
        ComponentName name = intent.getComponent();
        return name != null && name.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())
                ? name : null;
    }

    /** The running service of this component, created (onCreate) on first use. */
    private static Service service(ComponentName name, Intent intent) {
        Service service = running.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent)
                        .get(); // attached; not create(): it would run the main looper's queued starts and binds first
                running.put(name, service);
                service.onCreate();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return service;
    }

    private static void onMain(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
