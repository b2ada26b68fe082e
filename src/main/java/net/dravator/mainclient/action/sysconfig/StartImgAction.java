/*
 * Handles the start-screen image in three modes selected by doType, which each public entry point
 * sets before calling execute. DO_LOAD fetches the image list and reports it. DO_DOWNLOAD fetches
 * the list, downloads the first image to a local file once, and records that path in shared
 * preferences under "startAdXinhua". DO_SAVE_LOCAL copies the cached start image into the download
 * folder and reports whether the copy succeeded. Because doType and requestParamter are shared
 * fields, a run uses whatever values were last set.
 */
package net.dravator.mainclient.action.sysconfig;

import android.content.Context;
import android.text.TextUtils;

import net.dravator.mainclient.util.file.FileRwUtil;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.mvp.model.entity.sysconfig.StartImgModel;
import net.dravator.mainclient.entity.sysconfig.StartImgRequestParamter;
import net.dravator.mainclient.util.datetime.SimpleDate;
import net.dravator.mainclient.util.encrypt.Encrypts;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.Sysconfig.ConfigResponse;

public class StartImgAction extends BaseAction {
    public final static int DO_LOAD = 1;

    public final static int DO_DOWNLOAD = 2;

    public final static int DO_SAVE_LOCAL = 3;

    /**
     * The value 0 matches no case, so doInbackground does nothing until an entry point sets a
     * mode.
     */
    private int doType = 0;

    private StartImgRequestParamter requestParamter = null;

    public StartImgAction(Context context) {
        super(context);
        response = new ConfigResponse();
    }

    public void getBannerList(StartImgRequestParamter _requestParamter) {
        requestParamter = _requestParamter;
        doType = DO_LOAD;
        execute(true);
    }

    public void startImageDownload(StartImgRequestParamter _requestParamter) {
        doType = DO_DOWNLOAD;
        requestParamter = _requestParamter;
        execute(true);
    }

    /**
     * This mode uses no request parameters and leaves requestParamter as it was last set.
     */
    public void saveLocal() {
        doType = DO_SAVE_LOCAL;
        execute(true);
    }

    @Override
    public void doInbackground() {

        switch (doType) {
            case DO_LOAD:
                ResultModelList<StartImgModel> resultModelList = ((ConfigResponse) response).getStartImage(requestParamter);
                // The raw result is passed on unchecked, including null or a failed state, for the
                // listener to inspect.
                update(resultModelList);
                break;
            case DO_DOWNLOAD: {
                ResultModelList<StartImgModel> resultModel = ((ConfigResponse) response).getStartImage(requestParamter);
                if (resultModel != null && resultModel.isSuccState() && resultModel.getData() != null && resultModel.getData().size() > 0) {
                    StartImgModel startImgModel = resultModel.getData().get(0);
                    String url = startImgModel.getImgUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // The local name joins the MD5 of the whole URL with the URL's last path
                        // segment. For example, ".../a/b.jpg" gives startImg/<md5>b.jpg under the
                        // root, so a changed URL always yields a new path.
                        String filePath = AppConstantFile.SDCARD_ROOT_PATH + "startImg/" + Encrypts.encryptMD5(url) + url.substring(url.lastIndexOf("/") + 1);
                        boolean hadDownload = false;
                        // If the stored path equals the new one, the same URL was already saved,
                        // so the download and the preference write are skipped.
                        if (SharedPreferencesBase.getInstance(context).getStrParams("startAdXinhua") != null && SharedPreferencesBase.getInstance(context).getStrParams("startAdXinhua").equals(filePath)) {
                            hadDownload = true;
                        }
                        if (!hadDownload) {
                            FileRwUtil.writeNetWorkFileToDir(startImgModel.getImgUrl(), filePath);
                            LogXhs.i("StartImgAction", "start img path=" + filePath);
                            SharedPreferencesBase.getInstance(context).saveParams("startAdXinhua", filePath);
                        }
                    } else {
                        // An empty URL, like a failed or empty list below, clears the stored path
                        // to "".
                        SharedPreferencesBase.getInstance(context).saveParams("startAdXinhua", "");
                    }
                } else {
                    SharedPreferencesBase.getInstance(context).saveParams("startAdXinhua", "");
                }
                break;
            }
            case DO_SAVE_LOCAL: {
                // The target file name appends the current time from SimpleDate to the download
                // folder, so each save writes a separate .jpg.
                boolean download = FileRwUtil.writeFileToDir(AppConstantFile.STARTIMG_PIC_CACHE, AppConstantFile.DOWNLOAD_PIC_CACHE + SimpleDate.getYMDateTime() + ".jpg");
                update(download);
            }
            default:
                break;
        }

    }

    public int getDoType() {
        return doType;
    }
}
