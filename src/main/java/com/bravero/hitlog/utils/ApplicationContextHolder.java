/*
 * Gives out the application context by delegating to ApplicationStatus, with no state of its own.
 */
package com.bravero.hitlog.utils;

import android.content.Context;

public class ApplicationContextHolder {
    public static Context getContext() {
        return ApplicationStatus.getApplicationContext();
    }
}
