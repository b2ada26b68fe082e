package net.dravator.videocrop.util;

/**
 * Action strings prefixed with the package name.
 */
public interface ActionNames {
    String ACTION_UPDATE = "net.dravator.videocrop.ACTION_NAME_UPDATE";
    String ACTION_CANCEL = "net.dravator.videocrop.ACTION_NAME_CANCEL";
    String ACTION_COMPLETE = "net.dravator.videocrop.ACTION_NAME_COMPLETE";
}
