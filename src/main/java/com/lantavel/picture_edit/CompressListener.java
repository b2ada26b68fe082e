package com.lantavel.picture_edit;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Result of ImageCompressor: the compressed file, then the end of the run.
 */
public interface CompressListener {

    void onSuccess(@NonNull File file);

    void onCompletion();
}
