/*
 * Sub-channel list plus two display flags for a theme section.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.ArrayList;
import java.util.List;

public class ThemeSubClassifyBean{
    List<SubTitleEntity> subChannels;
    boolean maskShow=false;//弹框 显示
    boolean arrowClose =true;//箭头关闭状态
    public List<SubTitleEntity> getSubChannels() {
        // Returns a new empty list when none is set, so items added to that returned list are not
        // kept.
        return subChannels==null?new ArrayList<>():subChannels;
    }
    public boolean isArrowClose() {
        return arrowClose;
    }
    public boolean isMaskShow() {
        // The result is derived from the list size, not from the maskShow field. For example, 8
        // sub-channels give false, and 9 or more give true.
        return getSubChannels().size()>=9;
    }

    public void setArrowClose(boolean arrowClose) {
        this.arrowClose = arrowClose;
    }

    public void setMaskShow(boolean maskShow) {
        this.maskShow = maskShow;
    }

    public void setSubChannels(List<SubTitleEntity> subChannels) {
        this.subChannels = subChannels;
    }
}
