/*
 * Decodes camera preview frames for QRCodeView with zxing. decode reads the whole frame as a
 * luminance source, binarizes it and returns the text of the code the reader finds, or null when
 * it finds none.
 */
package com.dravator.xinhuasdk.rqcode.scan.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * QRCodeView that decodes QR codes (and other formats zxing reads) from the preview frames.
 */
public class QRCodeScanView extends QRCodeView {
    private final MultiFormatReader reader = new MultiFormatReader();

    public QRCodeScanView(Context context) {
        super(context);
    }

    public QRCodeScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String decode(byte[] data, int width, int height) {
        try {
            // Reads only the first width*height bytes, which are the luminance plane of an NV21
            // frame. It covers the full frame, with no crop and no mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                    width, height, false);
            // A frame without a code throws, so null means nothing was found. reset in finally
            // clears the reader's state before the next frame.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
