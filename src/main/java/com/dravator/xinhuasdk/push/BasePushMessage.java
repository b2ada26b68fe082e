package com.dravator.xinhuasdk.push;

/**
 * Base of the app's pushed-message entities (parsed from the push payload).
 */
public abstract class BasePushMessage implements PushMessage {
}
