// Stand-in for the Aliyun short-video demo module recorder (com.aliyun.demo; not served by any registry): tells the recorder when a call rings, is taken or ends.
package com.aliyun.demo.recorder.util.voice;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneStateManger {

    public interface OnPhoneStateChangeListener {
        void stateIdel();

        void stateOff();

        void stateRinging();
    }

    private final TelephonyManager telephonyManager;
    private OnPhoneStateChangeListener listener;

    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            OnPhoneStateChangeListener l = listener;
            if (l == null) {
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    l.stateIdel();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    l.stateOff();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    l.stateRinging();
                    break;
                default:
                    break;
            }
        }
    };

    public PhoneStateManger(Context context) {
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void setOnPhoneStateChangeListener(OnPhoneStateChangeListener listener) {
        this.listener = listener;
    }

    public void registPhoneStateListener() {
        if (telephonyManager != null) {
            try {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException ignored) {
                // no phone-state permission: calls are not reported
            }
        }
    }

    public void unRegistPhoneStateListener() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
