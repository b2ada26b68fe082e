/*
 * Key names for the shared preferences file, kept in one interface so each stored value gets its
 * own key; interface fields are implicitly public static final.
 */
package net.dravator.mainlib.files;

/*
 * 各个文件统一的命名规范
 * 统一管理，避免同名
 */
public interface ShareFileKey {
    String MINE_COLUMS_LISTKEYNAME = "mins_columns";
    String OTHER_COLUMS_LISTKEYNAME = "other_columns";
    String MINE_COLUMS_LISTKEYNAME_LOCAL = "mins_columns_local";
    String MINE_PROVINCE_LISTKEYNAME = "mins_province";
    String GEDI_OTHER = "ge_other";
    String XINHUAOTHER = "xinhua_other";
}
