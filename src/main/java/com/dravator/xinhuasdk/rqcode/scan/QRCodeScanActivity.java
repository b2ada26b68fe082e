package com.dravator.xinhuasdk.rqcode.scan;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen of the QR code scanner: shows QRCodeScanFragment with the ScanConfig it was started with
 * (ScanConfig.startForResult); the scanned text comes back under ScanConfig.RESULT_KEY.
 */
public class QRCodeScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.custom);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.custom, QRCodeScanFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
