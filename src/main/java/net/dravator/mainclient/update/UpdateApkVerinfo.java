package net.dravator.mainclient.update;

import java.util.ArrayList;
import java.util.List;

/**
 * The newest app version as the server reports it: version code, update state, download URL, description, the check interval and the companion APKs to download.
 */
public class UpdateApkVerinfo {

    private String viVerCode;
    private String viUpdateState;
    private String viAppUrl;
    private String viContent;
    private String intervalTime;
    private ArrayList<DownLoadEntity> downloads;

    public String getViVerCode() {
        return viVerCode;
    }

    public String getViUpdateState() {
        return viUpdateState;
    }

    public String getViAppUrl() {
        return viAppUrl;
    }

    public String getViContent() {
        return viContent;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public ArrayList<DownLoadEntity> getDownloads() {
        return downloads;
    }
}
