package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The client label: an id made up once per installation (a random UUID, kept in SpUtils) by
 * which the server tells devices apart. No hardware identifier is read.
 */
public class ClientLabelUtils {
    private static final String KEY_CLIENT_LABEL = "KEY_CLIENT_LABEL";
    private static String sLabel;

    private ClientLabelUtils() {
    }

    public static synchronized String getClientLabel(Context context) {
        if (TextUtils.isEmpty(sLabel)) {
            String label = SpUtils.getString(context, KEY_CLIENT_LABEL);
            if (TextUtils.isEmpty(label)) {
                label = UUID.randomUUID().toString().replace("-", "");
                SpUtils.putString(context, KEY_CLIENT_LABEL, label);
            }
            sLabel = label;
        }
        return sLabel;
    }
}
