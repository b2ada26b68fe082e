package net.dravator.mainclient;

import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: on Android, Debug.stopMethodTracing() without a running trace only logs, while
 * Robolectric's own shadow throws. MainActivity.onResume calls it, so the host answers as Android does.
 */
@Implements(Debug.class)
public class ShadowMethodTracing {

    @Implementation
    protected static void stopMethodTracing() {
    }
}
