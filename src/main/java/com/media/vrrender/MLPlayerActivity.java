/*
 * A base activity for video playback that builds its layout and player only once
 * write-external-storage permission is held. onCreate checks the permission. If granted, setup
 * happens at once; otherwise read and write storage are requested and onRequestPermissionsResult
 * repeats the setup on a grant. Subclasses supply the player through createPlayer. Pause, resume
 * and release follow the lifecycle and skip a null player.
 */
package com.media.vrrender;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.VideoView;

import com.tencentmedialab.vrlib.R;

public abstract class MLPlayerActivity extends Activity {
    /**
     * This is called right after setContentView with video_main, so implementations can find views
     * in that layout.
     */
    protected abstract PlayerController createPlayer();
    private boolean contentReady = false;
    private PlayerController player = null;
    private VideoView videoView;
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int PERMISSION_REQUEST_CODE = 1;
    public void checkStoragePermission(Activity activity) {
        // Only the write permission is checked here, though both storage permissions are requested
        // below.
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    storagePermissions,
                    PERMISSION_REQUEST_CODE
            );
        } else {
            // These are the same three setup steps as in onRequestPermissionsResult; a change to
            // one must be matched in the other.
            setContentView(R.layout.video_main);
            player = this.createPlayer();
            contentReady = true;
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkStoragePermission(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != player) {
            player.release();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (null != player) {
            player.pause(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode != PERMISSION_REQUEST_CODE) return;
        // Only grantResults[0] decides, which is the read permission given the order of
        // storagePermissions. An empty array or a denial leaves player null, so the lifecycle
        // callbacks then do nothing.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setContentView(R.layout.video_main);
            player = this.createPlayer();
            contentReady = true;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The player can still be null here, for example when the permission dialog has not yet
        // been answered.
        if (null != player) {
            player.resume(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

}
