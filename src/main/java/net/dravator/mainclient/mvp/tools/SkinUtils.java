/*
 * Holds the relative path of each skin asset under a skin directory, turns them into absolute
 * paths under the locally stored skin address, and decodes a skin image into a Drawable. The path
 * list feeds SkinConfigLoader's validation. loadDrawable is the point where a broken skin file
 * turns into a reset of the stored skin state.
 */
package net.dravator.mainclient.mvp.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.event.ToggleStateEvent;

import org.greenrobot.eventbus.EventBus;

public class SkinUtils {

    public static final String SKIN_DIR = File.separator + "skin" + File.separator;
    /**
     * The ten tab constants come in selected and unselected pairs for five tabs.
     */
    public static final String TAB_HOME_SELECTED = SKIN_DIR + "ic_tab_home_skin_selected@3x.png";
    public static final String TAB_HOME_UNSELECTED = SKIN_DIR + "ic_tab_home_skin_unselect@3x.png";
    public static final String TAB_SUBAO_SELECTED = SKIN_DIR + "ic_tab_subao_skin_selected@3x.png";
    public static final String TAB_SUBAO_UNSELECTED = SKIN_DIR + "ic_tab_subao_skin_unselect@3x.png";
    public static final String TAB_PROVING_SELECTED = SKIN_DIR + "ic_tab_proving_skin_selected@3x.png";
    public static final String TAB_PROVING_UNSELECTED = SKIN_DIR + "ic_tab_proving_skin_unselect@3x.png";
    public static final String TAB_LIVE_SELECTED = SKIN_DIR + "ic_tab_live_clound_skin_selected@3x.png";
    public static final String TAB_LIVE_UNSELECTED = SKIN_DIR + "ic_tab_live_clound_skin_unselect@3x.png";
    public static final String TAB_MINE_SELECTED = SKIN_DIR + "ic_tab_mine_skin_selected@3x.png";
    public static final String TAB_MINE_UNSELECTED = SKIN_DIR + "ic_tab_mine_skin_unselect@3x.png";
    public static final String HOME_FM_ICON = SKIN_DIR + "ic_home_fm_skin@3x.png";
    public static final String HOME_XHS_ICON = SKIN_DIR + "ic_home_xhs_skin@3x.png";
    public static final String SEARCH_HOME_ICON = SKIN_DIR + "ic_search_home_skin@3x.png";
    public static final String MAIN_TOP_BG = SKIN_DIR + "ic_main_top_skin_bg@3x.png";
    public static final String TOP_NEWS_ICON = SKIN_DIR + "ic_top_news@3x.png";
    public static final String MORE_CHANNEL_ICON = SKIN_DIR + "ic_more_channel@3x.png";
    public static final String LOCATION_ICON = SKIN_DIR + "ic_location@3x.png";
    /**
     * The only entry that is not an image; SkinConfigLoader parses it rather than decoding it.
     */
    public static final String SKIN_CONFIG_FILE = SKIN_DIR + "AppSkinConfig.json";

    /**
     * This decodes the full bitmap. Any failure clears all stored skin state before returning
     * null, so callers must handle null. That state is the app config, the image check flag, the
     * address "" and the version -1. A ToggleStateEvent(false) is also handed to EventBus.getDefault().postSticky.
     */
    public static Drawable loadDrawable(String path) {
        try {
            // decodeFile returns null rather than throwing for a missing or unreadable file.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                // The application's Resources set the drawable's target density.
                return new BitmapDrawable(MainApplication.getInstance().getResources(), bitmap);
            } else {
                // Sends a null decode down the same catch path, so a missing file and a thrown
                // error get one cleanup.
                throw new RuntimeException();
            }
        } catch (Exception e) {
            e.printStackTrace();
            //清除皮肤相关信息
            MainApplication.appSkinConfig = null;
            MainApplication.imageCheckerResult = false;
            AppCacheUtils.setLocalSkinAddress("");
            AppCacheUtils.setLocalSkinVersion(-1);
            // Sticky, so subscribers registered after the failure still receive the false state.
            EventBus.getDefault().postSticky(new ToggleStateEvent(false));
            return null;
        }
    }

    public static String[] getSkinImagePaths() {
        String dir = AppCacheUtils.getLocalSkinAddress();
        // 18 entries: 17 .png images followed by the config file last, an order SkinConfigLoader
        // depends on because it stops at the first failing entry before reaching the config.
        return new String[]{dir + TAB_HOME_SELECTED,
                dir + TAB_HOME_UNSELECTED,
                dir + TAB_SUBAO_SELECTED,
                dir + TAB_SUBAO_UNSELECTED,
                dir + TAB_LIVE_SELECTED,
                dir + TAB_LIVE_UNSELECTED,
                dir + TAB_PROVING_SELECTED,
                dir + TAB_PROVING_UNSELECTED,
                dir + TAB_MINE_SELECTED,
                dir + TAB_MINE_UNSELECTED,
                dir + HOME_FM_ICON,
                dir + HOME_XHS_ICON,
                dir + SEARCH_HOME_ICON,
                dir + MAIN_TOP_BG,
                dir + TOP_NEWS_ICON,
                dir + MORE_CHANNEL_ICON,
                dir + LOCATION_ICON,
                dir + SKIN_CONFIG_FILE};
    }

}
