// Stand-in for the hit-log SDK's ApplicationStatus (missing from the tree, no registry serves it): the
// application context HitLog.init was given.
package com.bravero.hitlog.utils;

import android.content.Context;

public class ApplicationStatus {

    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
