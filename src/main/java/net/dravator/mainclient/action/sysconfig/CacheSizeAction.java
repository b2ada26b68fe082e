/*
 * Measures the app's root directory in the background and reports the size as a two-decimal
 * string, capped below 30.
 */
package net.dravator.mainclient.action.sysconfig;

import android.content.Context;

import java.text.DecimalFormat;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.util.file.CacheFileUtils;

public class CacheSizeAction extends BaseAction {

    public CacheSizeAction(Context context) {
        super(context);
    }

    @Override
    protected void doInbackground() {
        double cacheSize = CacheFileUtils.getDirSize(AppConstantFile.SDCARD_ROOT_PATH);
        // Any size over 30 is shown as 29.99. For example, 42.5 becomes "29.99", while 12.3456
        // formats to "12.35".
        if(cacheSize > 30){
            cacheSize  = 29.99;
        }
        DecimalFormat df = new DecimalFormat("0.00");
        update(df.format(cacheSize));
    }

}
