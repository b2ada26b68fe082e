/*
 * Shows a just-taken screenshot as an overlay with actions to edit it or share it to the WEIXIN or
 * WEIXIN_CIRCLE targets. It closes itself six seconds after a resume unless the user acts first.
 * The image path and AR flag come from the IMG_PATH and IsAr extras, are read again in
 * onNewIntent, and the image is loaded into the preview on each onResume. The AR flag picks the
 * edit page's ENTER_TYPE and which ShareHelper method shares the image. The live instance is
 * reachable through a static field set in onCreate and cleared in onDestroy.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.share_v4.ShareHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;

@Route(path = "/sysconfig/ScreenCaptureRightBar")
public class ScreenCaptureRightBarActivity extends Activity implements View.OnClickListener {
    /**
     * getInstance returns null whenever no such activity is between onCreate and onDestroy.
     */
    private static ScreenCaptureRightBarActivity instance;

    public static ScreenCaptureRightBarActivity getInstance() {
        return instance;
    }

    private RelativeLayout rootLayout;
    private ImageView screenshotView;
    private LinearLayout skipDrawLayout, weixinLayout, weixinCircleLayout;

    private String imagePath = "";
    private boolean isArMode = false;

    private static final int AUTO_FINISH_WHAT = 0x123;

    /**
     * Handles only the delayed auto-close message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_FINISH_WHAT:
                    RouteNavigator.closeActivity(ScreenCaptureRightBarActivity.this);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screencapture_right);
        instance = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    private void initViews() {
        imagePath = getIntent().getStringExtra("IMG_PATH");
        isArMode = getIntent().getBooleanExtra("IsAr", false);
        // Casts assume the view types in activity_screencapture_right; a mismatch throws
        // ClassCastException.
        rootLayout = (RelativeLayout) findViewById(R.id.rl_sc_root);
        skipDrawLayout = (LinearLayout) findViewById(R.id.ll_skip_draw);
        weixinLayout = (LinearLayout) findViewById(R.id.ll_share_weixin);
        weixinCircleLayout = (LinearLayout) findViewById(R.id.ll_share_weixin_circle);
        screenshotView = (ImageView) findViewById(R.id.iv_showScreenCapturen);

        rootLayout.setOnClickListener(this);
        skipDrawLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        weixinCircleLayout.setOnClickListener(this);
        rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        // Drops pending auto-close messages so a close chosen by the user is not followed by
        // another from the timer.
        super.finish();
        if(null != handler){
            handler.removeMessages(AUTO_FINISH_WHAT);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rl_sc_root:
                // Tapping the overlay background dismisses it.
                finish();
                break;
            case R.id.ll_skip_draw:
                bundle = new Bundle();
                // ENTER_TYPE 2 marks an AR capture and 1 an ordinary one; the edit page also gets
                // the image path.
                if (isArMode) {
                    bundle.putInt("ENTER_TYPE", 2);
                } else {
                    bundle.putInt("ENTER_TYPE", 1);
                }
                bundle.putString("SysCaptureImgPath", imagePath);
                RouteNavigator.navigateTo(this, "/sys/SYS_EDIT_SCREEN_CAPTURE", bundle);
                finish();
                break;
            case R.id.ll_share_weixin:
                // Hides the overlay before sharing, then finishes the activity.
                rootLayout.setVisibility(View.INVISIBLE);
                if (isArMode) {
                    ShareHelper.getInstance(this).shareImagePath(imagePath, SHARE_MEDIA.WEIXIN);
                } else {
                    ShareHelper.getInstance(this).shareScreenshotPath(imagePath, SHARE_MEDIA.WEIXIN);
                }
                finish();
                break;
            case R.id.ll_share_weixin_circle:
                rootLayout.setVisibility(View.INVISIBLE);
                if (isArMode) {
                    // For AR captures sent to WEIXIN_CIRCLE, shareImagePath gets an extra false
                    // argument.
                    ShareHelper.getInstance(this).shareImagePath(imagePath, SHARE_MEDIA.WEIXIN_CIRCLE, false);
                } else {
                    ShareHelper.getInstance(this).shareScreenshotPath(imagePath, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Takes the new capture's path and AR flag, which onResume loads. Shows the overlay again
        // in case sharing had hidden it.
        setIntent(intent);
        imagePath = getIntent().getStringExtra("IMG_PATH");
        isArMode = getIntent().getBooleanExtra("IsAr", false);
        if (null != rootLayout) {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the preview each time, so a path replaced by onNewIntent is shown.
        ImageLoader.with(this).load(imagePath).into(screenshotView);
        // Every resume starts another 6000 ms timer; finish cancels all the pending ones together.
        handler.sendEmptyMessageDelayed(AUTO_FINISH_WHAT, 6000);
    }
}
