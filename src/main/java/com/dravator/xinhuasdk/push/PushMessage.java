package com.dravator.xinhuasdk.push;

import java.io.Serializable;

/**
 * What the push service needs from a pushed message to notify the user and open it.
 */
public interface PushMessage extends Serializable {

    String getTitle();

    String getContent();

    /**
     * Small picture of the notification, may be empty.
     */
    String getImageUrl();

    boolean isShowBigPictrue();

    String getBigImageUrl();

    boolean isMulti();

    int getNewsType();

    boolean isNewsNotification();

    /**
     * Whether the message is shown as a dialog when the app is in front.
     */
    boolean isShowGetuiDialog();
}
