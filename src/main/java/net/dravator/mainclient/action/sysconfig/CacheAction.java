/*
 * Clears the app's caches on a background task and then reports completion. It empties the image
 * loader's disc cache and the shared ACache store, then deletes each directory named in
 * AppConstantFile in turn. Only after every call has returned does it send true through update.
 */
package net.dravator.mainclient.action.sysconfig;

import android.content.Context;

import java.io.File;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.util.file.CacheFileUtils;

public class CacheAction extends BaseAction {

    public CacheAction(Context context) {
        super(context);
    }

    @Override
    protected void doInbackground() {
        MainApplication.application.getImageLoaderUtils().getImageLoader().clearDiscCache();
        MainApplication.application.getaCache().clear();
        CacheFileUtils.DeleteDir(new File(AppConstantFile.PDF_DIR));
        CacheFileUtils.DeleteDir(new File(AppConstantFile.CACHE_PHOTO_DIR));
        CacheFileUtils.DeleteDir(new File(AppConstantFile.LIVE_VIDEO_DIR));
        CacheFileUtils.DeleteDir(new File(AppConstantFile.AUDIO_DIR));
        CacheFileUtils.DeleteDir(new File(AppConstantFile.APK_DOWNLOAD));
        CacheFileUtils.DeleteDir(new File(AppConstantFile.DOWNLOAD_PIC_CACHE));
        CacheFileUtils.DeleteDir(new File(AppConstantFile.STARTIMG_PIC_CACHE));
        CacheFileUtils.DeleteDir(new File(AppConstantFile.CRASHHANDLER_DIR));
        CacheFileUtils.DeleteDir(new File(AppConstantFile.CACHE_JSON_DIR));
        CacheFileUtils.DeleteDir(new File(AppConstantFile.DOWNLOADDIRAPK));
        // The reported value is always true: no result from the clearing or deletion calls feeds
        // into it.
        update(true);
    }

}
