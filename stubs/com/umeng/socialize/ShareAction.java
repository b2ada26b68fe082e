// Stand-in for the Umeng share SDK (not served by any registry). Shares to SMS, e-mail and "more" go to the
// system share sheet as a plain local action and report success; vendor platforms (WeChat, QQ, Weibo,
// DingTalk, ...) are not reachable here and report an error. open() shows a plain list of the platforms.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String text;
    private String subject;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener[] listenerList = new UMShareListener[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        this.listenerList = listeners == null ? new UMShareListener[0] : listeners;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(displayList[i]);
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    platform = displayList[which];
                    UMShareListener listener = which < listenerList.length ? listenerList[which]
                            : (listenerList.length > 0 ? listenerList[0] : callback);
                    share(listener);
                })
                .show();
    }

    public void share() {
        share(callback);
    }

    private void share(UMShareListener listener) {
        final SHARE_MEDIA target = platform;
        handler.post(() -> {
            if (listener != null) {
                listener.onStart(target);
            }
            if (target != null && target.isSystemShare()) {
                try {
                    activity.startActivity(systemIntent(target));
                    if (listener != null) {
                        listener.onResult(target);
                    }
                } catch (ActivityNotFoundException e) {
                    if (listener != null) {
                        listener.onError(target, e);
                    }
                }
            } else if (listener != null) {
                listener.onError(target, new IllegalStateException("sharing to " + target + " is not available"));
            }
        });
    }

    private Intent systemIntent(SHARE_MEDIA target) {
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        if (media != null && media.toUrl() != null) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(media.toUrl());
        }
        Intent intent;
        if (target == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", body.toString());
        } else if (target == SHARE_MEDIA.EMAIL) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body.toString());
            intent = Intent.createChooser(intent, subject);
        }
        return intent;
    }
}
