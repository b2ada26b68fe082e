// Stand-in for the Getui push SDK (not served by any registry): no push server is reached. initialize() makes a client id
// locally (kept in preferences) and hands it to the app's GTIntentService; tags are kept locally and
// answered with a success result; feedback receipts are accepted.
package com.igexin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "getui_standin";
    private static final PushManager instance = new PushManager();
    private Class<? extends GTIntentService> intentService;
    private int tagSn;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        deliver(app, new Intent(GTIntentService.ACTION_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(app)));
    }

    public void initialize(Context context, Class<?> pushService) {
        initialize(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    public String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = sp.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    public void turnOnPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("on", true).apply();
    }

    public void turnOffPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("on", false).apply();
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        StringBuilder names = new StringBuilder();
        for (Tag tag : tags) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(tag.getName());
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("tags", names.toString()).apply();
        deliver(context, new Intent(GTIntentService.ACTION_SET_TAG)
                .putExtra(GTIntentService.EXTRA_SN, sn)
                .putExtra(GTIntentService.EXTRA_CODE, tags.length == 0 ? "20006" : "0"));
        return ++tagSn;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return taskId != null && messageId != null;
    }

    public boolean setBadgeNum(Context context, int num) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("badge", num).apply();
        return true;
    }

    /** Starts the app's intent service (the registered one, else the first GTIntentService in the manifest). */
    private void deliver(Context context, Intent intent) {
        Class<?> target = intentService;
        if (target == null) {
            try {
                ServiceInfo[] services = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
                if (services != null) {
                    for (ServiceInfo info : services) {
                        Class<?> c = Class.forName(info.name, false, context.getClassLoader());
                        if (GTIntentService.class.isAssignableFrom(c)) {
                            target = c;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                target = null;
            }
        }
        if (target != null) {
            intent.setComponent(new ComponentName(context, target));
            try {
                context.startService(intent);
            } catch (IllegalStateException e) {
                // the app is in the background; this answer is dropped, as a push service's would be
            }
        }
    }
}
