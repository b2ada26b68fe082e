package com.lantavel.picture_edit.core;

/**
 * What a touch on the editing canvas does: nothing, or move/resize the clip frame.
 */
public enum EditMode {
    NONE,
    CLIP
}
