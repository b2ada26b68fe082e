/*
 * Adds or removes the fixed attention channel entry in a navigation list. An entry counts as the
 * attention entry when its column type equals the ATTENTION channel id. Both methods edit the
 * given list in place.
 */
package net.dravator.mainclient.mvp.tools.business;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;

/**
 * [直播频道/普通专题] 关注相关项目
 */
public class NavChildHelper {

    /**
     * 添加关注
     * @param navChildren
     */
    public static void addAttentionNav(List<NavChildEntity> navChildren){
        if(navChildren == null || navChildren.size() == 0){
            return;
        }
        // Built before the scan, but inserted only if the scan finds no attention entry; isFixed
        // is set to 1 on it.
        NavChildEntity entity = new NavChildEntity("-10001",
                ChannelEnums.ChannelCategory.ATTENTION.getChannelId(), 0);
        entity.setName(ChannelEnums.ChannelCategory.ATTENTION.getChannelName());
        entity.setIsFixed(1);
        //关注已存在时不再加入
        boolean isFind = false;
        // The flag is reset on each non-match, but the loop breaks on the first match. So after
        // the loop it is true exactly when some non-null entry has the attention column type.
        for (NavChildEntity navChild : navChildren) {
            if (navChild != null && navChild.getColumnType() != null &&
                    ChannelEnums.ChannelCategory.ATTENTION.getChannelId()
                            .equals(navChild.getColumnType())) {
                isFind = true;
            }else{
                isFind = false;
            }
            if(isFind){
                break;
            }
        }
        if(isFind == false){
            // Index 0 puts the attention channel first; a null or empty list gets nothing, so the
            // entry is never added alone.
            navChildren.add(0, entity);
        }
    }

    /**
     * 移除关注
     * @param navChildren
     * @return    始终返回false
     */
    public static boolean removeAttentionNav(List<NavChildEntity> navChildren){
        boolean remove = false;
        NavChildEntity entity = null;
        // navChildren must not be null here, unlike in addAttentionNav, which returns early.
        for (NavChildEntity navChild : navChildren) {
            if (navChild != null && navChild.getColumnType() != null &&
                    ChannelEnums.ChannelCategory.ATTENTION.getChannelId()
                            .equals(navChild.getColumnType())) {
                remove = true;entity = navChild;
            }else{
                remove = false;entity = null;
            }
            if(remove){
                break;
            }
        }
        if(remove){
            // Only the first matching entry is removed; any later duplicate stays.
            navChildren.remove(entity);
        }
        return false;
    }
}
