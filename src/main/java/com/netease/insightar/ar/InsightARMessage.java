/*
 * Describes one message exchanged with the AR layer: a protocol version, a type code from the
 * constants below, and parameters as either a string array or a string map. The type codes fall
 * into groups: functions in the 100s, dialog/toast/vibrate in the 10000s, model operations in the
 * 300s, and script callback or algorithm reset in the 500s. A static default version is shared by
 * all instances and is overwritten by every constructor that takes an explicit version.
 */
package com.netease.insightar.ar;

import java.util.HashMap;

public class InsightARMessage {
    public int version;
    public int type;
    public String[] params;
    public HashMap<String, String> hashParams;
    /**
     * Shared across all messages. Any constructor given an explicit version overwrites it. For
     * example, after new InsightARMessage(10600, FUNC_SHARE, p), a later new
     * InsightARMessage(FUNC_CLOSE_AR, q) also gets version 10600.
     */
    private static int defaultVersion = 10500;

    public  static final int FUNC_EXCUTE_SCRIPTS = 100;
    public  static final int FUNC_CLOSE_AR = 101;
    public  static final int FUNC_RELOAD_AR = 102;
    public  static final int FUNC_PLAY_MUSIC = 103;
    public  static final int FUNC_PAUSE_MUSIC = 104;
    public  static final int FUNC_STOP_MUSIC = 105;
    public  static final int FUNC_START_RECORD_AUDIO = 106;
    public  static final int FUNC_STOP_RECORD_AUDIO = 107;
    public  static final int FUNC_OPEN_URL = 108;
    public  static final int FUNC_DETECT_ENVIRONMENT = 109;
    public  static final int FUNC_SCREENSHOT = 110;
    public  static final int FUNC_SHARE = 111;
    public  static final int FUNC_SCREEN_RECORD_START = 112;
    public  static final int FUNC_SCREEN_RECORD_STOP = 113;
    public  static final int FUNC_TAKE_PICTURE = 114;
    public  static final int FUNC_DATA_TRACKER = 115;
    public  static final int FUNC_NETWORK_API = 116;

    public  static final int  FUNC_SHOW_TOAST             = 10005;
    public  static final int  FUNC_SHOW_DIALOG            = 10006;
    public  static final int  FUNC_SHOW_VIBRATE           = 10007;

    public static final int MODEL_LOAD = 301;
    public static final int MODEL_SWITCH = 302;
    public static final int MODEL_UNLOAD = 303;
    public static final int MODEL_UNLOAD_ALL = 304;
    public static final int MODEL_SELECTED = 305;
    public static final int MODEL_DESELECTED = 306;
    public static final int MODEL_COUNT_IN_SCENE = 307;

    public  static final int  CALLBACK_SCRIPT   = 500;
    public  static final int  RESET_ALGO   = 501;

    /**
     * True only for FUNC_SHOW_DIALOG, FUNC_SHOW_TOAST and FUNC_SHOW_VIBRATE; every other code,
     * including the model and callback codes, returns false.
     */
    public static boolean isInnerType(int type){
        return type==FUNC_SHOW_DIALOG||type==FUNC_SHOW_TOAST||type==FUNC_SHOW_VIBRATE;
    }

    /**
     * Takes the last explicitly given version, or the initial default if none was given.
     * hashParams stays null.
     */
    public  InsightARMessage(int type, String[] params) {
        this.version = defaultVersion;
        this.type = type;
        this.params = params;
    }
    public  InsightARMessage(int version, int type, String[] params) {
        this.version = version;
        defaultVersion = version;
        this.type = type;
        this.params = params;
    }
    /**
     * Sets only hashParams, so params stays null for messages built this way.
     */
    public  InsightARMessage(int version, int type, HashMap<String,String> params) {
        this.version = version;
        defaultVersion = version;
        this.type = type;
        this.hashParams = params;
    }
}
