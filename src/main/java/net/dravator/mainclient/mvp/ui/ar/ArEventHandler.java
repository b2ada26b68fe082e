/*
 * Turns events raised by a NetEase Insight AR view into app actions for ArInSightActivity. Script
 * requests get script replies or vibration, URL requests open a news page or a web page, reload
 * requests either reload the view or hand back the pid, and screenshot requests write the AR frame
 * as a JPEG. Saving and sharing run on a new worker thread and switch to the activity's UI thread
 * only for toasts, the media scan broadcast and the share call. The activity and the pvs count are
 * the only state held, and pvs is read each time g_UpdatePVSInfo arrives, so setPvs must run
 * before that event for its value to be sent.
 */
package net.dravator.mainclient.mvp.ui.ar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.netease.insightar.NEArView;
import com.netease.insightar.entity.message.ExecuteScript3dEventMessage;
import com.netease.insightar.entity.message.OpenUrl3dEventMessage;
import com.netease.insightar.entity.message.Reload3dEventMessage;
import com.netease.insightar.entity.message.Share3dEventMessage;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;

public class ArEventHandler {

    private static final String TAG = "h";

    /**
     * Used for system services, navigation, runOnUiThread and sharing. handleScriptEvent and
     * saveArScreenshot check it for null; the other methods assume it is set.
     */
    private ArInSightActivity activity;
    /**
     * Page-view count sent in the g_UpdatePVSInfo reply. It stays 0 when the one-argument
     * constructor is used and setPvs is never called.
     */
    private int pvs;

    public ArEventHandler(ArInSightActivity activity) {
        this.activity = activity;
    }

    public ArEventHandler(ArInSightActivity activity, int pvs) {
        this.activity = activity;
        this.pvs = pvs;
    }

    public void finishActivity() {
        activity.finish();
    }

    /**
     * Matches the script name exactly and answers by running a script back in the AR view, so an
     * empty or unknown name does nothing. The second argument of doArExecuteScript is false only
     * for g_ShowText.
     */
    public void handleScriptEvent(ExecuteScript3dEventMessage event, final NEArView mInsightArView) {

        final String scriptName = event.getScriptName();
        if (TextUtils.isEmpty(scriptName)) {
            return;
        }
        if (scriptName.equals("g_ShowText")) {
            //js返回参数
            String script = "g_ShowText(\"天下平安\")";
            mInsightArView.doArExecuteScript(script, false);

        } else if (scriptName.equals("g_SetUserInfo")) {
            //js返回参数
            String script = "g_SetUserInfo (\"{\"userId\":\"a123\", \"coin\":\"5\", \"probability\":\"0.65\", \"bulletList\":[{\"content\":\"吐**司中了5元优惠券\"},{\"content\":\"悟**空中了3元优惠券\"}],\"adList\":[{\"content\":\" 百雀羚满200减20\"},{\"content\":\"风油精满100减30 \"}]}\")";
            mInsightArView.doArExecuteScript(script, true);

        } else if (scriptName.equals("g_UpdatePVSInfo")) {
            //js返回参数
            String script = "g_UpdatePVSInfo(\"{\"pvs\":" + pvs + "}\")";
            // With pvs 12 the script sent is g_UpdatePVSInfo("{"pvs":12}"), with the number
            // unquoted, unlike the string values in the other payloads.
            mInsightArView.doArExecuteScript(script, true);

        }
        // This is a separate if rather than another else-if, but the names all differ, so each
        // event still runs at most one branch.
        if (scriptName.equals("g_UpdateUserInfo")) {
            //js返回参数
            String script = "g_UpdateUserInfo(\"{\"coin\":\"4\",\"showMenu\":\"1\",\"probability\":\"0.80\",\"situation\":\"1\"}\")";
            mInsightArView.doArExecuteScript(script, true);
        }
        // A start request causes a 1000 ms vibration; a stop request cancels the vibration.
        if (scriptName.equals("g_ShockStartRequest") || scriptName.equals("g_ShockStopRequest")) {
            // 震动
            if (activity != null) {
                // The vibrator is only fetched when an activity is present, so with a null
                // activity shock requests are ignored.
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (scriptName.equals("g_ShockStopRequest")) {
                    vibrator.cancel();
                } else {
                    vibrator.vibrate(1000);
                }
            }
        }
    }

    public int getPvs() {
        return pvs;
    }

    public void setPvs(int pvs) {
        this.pvs = pvs;
    }

    public void handleOpenUrl(OpenUrl3dEventMessage event) {
        String openUrl = event.getOpenUrl();
        if (TextUtils.isEmpty(openUrl)) {
            return;
        }
        if (!TextUtils.isEmpty(openUrl) && openUrl.startsWith("xhpfm://")) {
            try {
                Uri uri = Uri.parse(openUrl);
                String id = uri.getQueryParameter("id");
                String newstype = uri.getQueryParameter("newstype");

                NewsEntity newsEntity = new NewsEntity();
                newsEntity.setId(id);
                newsEntity.setNewstype(newstype);

                NewsLinkRouter.openNews(activity, newsEntity, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(openUrl) && openUrl.startsWith("http")) {
            NewsWebPageBuilder.with(activity)
                    .setUrl(openUrl)
                    .setShowShare(false)
                    .setShowTitleBar(true)
                    .setShowComment(false)
                    .setShowCollect(false)
                    .setShowFontSize(false)
                    .build().start();
        }
    }

    /**
     * If the reload is marked as background or there is no view, nothing is reloaded; a non-empty
     * pid from the event goes to pidCallback when one is given. Otherwise the view reloads itself
     * and the pid is not passed on.
     */
    public void handleReload(NEArView mInsightArView, Reload3dEventMessage event, boolean backgroundReload, PidCallback pidCallback) {
        if (backgroundReload || mInsightArView == null) {
            if (!TextUtils.isEmpty(event.getPid())) {
                if (pidCallback != null) {
                    pidCallback.onPid(event.getPid());
                }
            }
            return;
        }
        if (mInsightArView != null) {
            mInsightArView.doArReload();
        }
    }

    /**
     * Writes the current AR frame to a new file on a worker thread, so the caller returns at once
     * and gets no result. Nothing is written if the activity is gone or finishing, the view is
     * null, or the view yields no bitmap.
     */
    public void saveArScreenshot(final NEArView mInsightArView, final String pid) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                /** 储存截图到本地 */
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                if (mInsightArView == null) {
                    return;
                }

                Bitmap bitmap = mInsightArView.getArBitmap();
                if (bitmap == null) {
                    return;
                }
                try {
                    final String path = createSampleFilePath(pid);
                    FileOutputStream fos = new FileOutputStream(new File(path));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HToast.show("截图成功，已保存");
                            // The media-scanner broadcast makes the new file visible to gallery
                            // apps. It and the toast run only after the file was written and
                            // closed.
                            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path))));
                        }
                    });

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The logo path is read on the calling thread. The worker then loads the logo, frames the AR
     * image with it if it loaded, saves the JPEG and hands the path to the activity's share flow.
     * If the view gives no bitmap, the worker stops before telling the script that sharing is
     * finished.
     */
    public void shareArScreenshot(final Share3dEventMessage event, final NEArView mInsightArView, final String pid) {
        final String logoPath = event.getLogoBitmapPath();
        new Thread(new Runnable() {
            @Override
            public void run() {

                Bitmap arBitmap = mInsightArView.getArBitmap();
                if (arBitmap == null) {
                    return;
                }
                Bitmap logoBitmap = null;
                if (!TextUtils.isEmpty(logoPath)) {
                    logoBitmap = loadBitmap(logoPath);
                }
                final String cachePath = createSampleFilePath(pid);

                Bitmap composeBitmap;
                if (logoBitmap == null) {
                    // Without a logo the raw frame is saved as is, without the rotation and
                    // scaling that composeShareImage applies.
                    composeBitmap = arBitmap;
                } else {
                    composeBitmap = composeShareImage(activity, logoBitmap, arBitmap);
                }

                final boolean success = saveBitmapAsJpeg(composeBitmap, cachePath);
                // Sent whether or not the save succeeded, so the AR scene can leave its sharing
                // state; only the share call depends on success.
                mInsightArView.doArExecuteScript("g_FinishSharing()", false);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            activity.performShare(cachePath);
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Rotates the AR frame by -90° and scales it so its rotated height is 1080 px, then draws it
     * back upright onto a new ARGB_8888 bitmap. For example, a 720×1280 frame gives scale 1.5 and
     * arReverse 1920×1080, so arHeight is 1080 and arWidth is 1920. With a logo, white strips of
     * 26 dp on three sides and a 100 dp bottom band surround the frame, and the logo sits
     * bottom-right.
     */
    private Bitmap composeShareImage(Context context, Bitmap logoBitmap, Bitmap arBitmap) {
        Bitmap resultBitmap;
        arBitmap.setHasAlpha(false);
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        float scale = 1080f / arBitmap.getWidth();
        matrix.postScale(scale, scale);
        Bitmap arReverse = Bitmap.createBitmap(arBitmap, 0, 0, arBitmap.getWidth(), arBitmap.getHeight(), matrix, true);
        int arHeight = arReverse.getHeight();
        int arWidth = arReverse.getWidth();
        if (logoBitmap != null) {
            Drawable logoBg = new BitmapDrawable(context.getResources(), logoBitmap);
            int sideWidth = (int) DensityUtils.dpToPx(context, 26);
            //底部空白高度
            int bottomHeight = (int) DensityUtils.dpToPx(context, 100);

            // The width adds a side strip left and right, and the height adds one strip on top
            // plus the bottom band. This leaves an inner area of exactly arHeight × arWidth for
            // the upright frame.
            resultBitmap = Bitmap.createBitmap(arHeight + sideWidth * 2, arWidth + sideWidth + bottomHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(resultBitmap);

            int currentWidth = canvas.getWidth();

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);

            // Four white rectangles paint the top strip, the left and right strips between the top
            // strip and the bottom band, and the bottom band itself. The inner area stays
            // transparent until the frame covers it.
            canvas.drawRect(0, 0, currentWidth, sideWidth, paint);

            int currentHeight = canvas.getHeight();

            canvas.drawRect(0, sideWidth, sideWidth, currentHeight - bottomHeight, paint);
            canvas.drawRect(currentWidth - sideWidth, sideWidth, currentWidth, currentHeight - bottomHeight, paint);
            canvas.drawRect(0, currentHeight - bottomHeight, currentWidth, currentHeight, paint);


            // save and restore keep the translation by the side width from moving the logo drawn
            // afterwards.
            canvas.save();

            canvas.translate(sideWidth, sideWidth);
            Matrix mtx = new Matrix();
            // Rotating by +90° swings the image into negative x, so translating by arHeight brings
            // it back to x 0..arHeight.
            mtx.postRotate(90);
            // offset reduces to bottomHeight minus the logo's intrinsic height. If it is within
            // one side width of zero, the frame moves down by it (up when negative); for example,
            // b=300, logo 280 and s=78 give offset 20. Otherwise the frame stays at the top.
            int offset = currentHeight - logoBg.getIntrinsicHeight() - sideWidth - arWidth;
            if (Math.abs(offset) < sideWidth) {
                mtx.postTranslate(arHeight, offset);
            } else {
                mtx.postTranslate(arHeight, 0);
            }
            canvas.drawBitmap(arReverse, mtx, null);
            canvas.restore();

            // The logo is drawn at its intrinsic size, right-aligned to the inner edge of the
            // right strip and bottom-aligned to the image.
            logoBg.setBounds(currentWidth - sideWidth - logoBg.getIntrinsicWidth(), currentHeight - logoBg.getIntrinsicHeight(), currentWidth - sideWidth, currentHeight);
            logoBg.draw(canvas);

        } else {
            resultBitmap = Bitmap.createBitmap(arHeight, arWidth, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            Matrix mtx = new Matrix();
            mtx.postRotate(90);
            mtx.postTranslate(arHeight, 0);
            canvas.drawBitmap(arReverse, mtx, null);
        }
        return resultBitmap;
    }

    /**
     * Returns null when the file does not exist or cannot be decoded; shareArScreenshot treats
     * that as no logo.
     */
    private Bitmap loadBitmap(String filepath) {
        Bitmap bitmap = null;
        try {
            File file = new File(filepath);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(filepath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns false only when the file cannot be opened. Once compress has been called it returns
     * true, and the finally block flushes and closes the stream before the value reaches the
     * caller.
     */
    private boolean saveBitmapAsJpeg(Bitmap bitmap, String filepath) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(filepath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Called from the worker threads of both save and share. The millisecond stamp keeps repeated
     * captures for one pid apart, but two calls in the same millisecond with the same pid get the
     * same path.
     */
    private String createSampleFilePath(String pid) {
        // sample_<pid>_<wall-clock ms>.jpg in external storage, the ms from System.currentTimeMillis.
        return Environment.getExternalStorageDirectory() + File.separator + "sample_" + pid + "_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The longToast flag is not passed on; HToast.show receives only the resource.
     */
    protected void showToastRes(@StringRes int resId, boolean longToast) {
        HToast.show(resId);
    }

    protected void showToast(String text) {
        showToastWithFlag(text, true);
    }

    /**
     * As in showToastRes the flag is not passed on, so the true that showToast supplies does not
     * change the toast.
     */
    protected void showToastWithFlag(String text, boolean longToast) {
        HToast.show(text);
    }

    /**
     * Receives the pid that handleReload passes on when it skips reloading the view.
     */
    public interface PidCallback {
        void onPid(String pid);
    }
}
