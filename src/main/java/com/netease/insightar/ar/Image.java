package com.netease.insightar.ar;

import java.nio.ByteBuffer;

public class Image {

    /** Releases the native frame buffer, if any. */
    public void close()
    {
        // A second call returns here, because the buffer reference is cleared after the native
        // release.
        if(buffer == null)
            return;
        nativeClose(buffer);
        buffer = null;
    }
    /** Frame width. */
    public int width;

    /** Frame height. */
    public int height;

    /** Frame format. */
    public int format;

    /** Frame timestamp. */
    public double timestamp;

    /** Frame data. */
    public ByteBuffer buffer = null;

    private native void nativeClose(ByteBuffer buffer);
}
