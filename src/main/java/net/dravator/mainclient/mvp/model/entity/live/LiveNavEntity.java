/*
 * Serializable carrier for the live page's carousel data: an order number, a tag list and two
 * lists of LiveAppointmentBean. The live activity list and the cloud live list share that bean
 * type and are kept apart only by field. Every list is null until set.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;
import java.util.List;

/**
 * description: 直播页 轮播数据实体
 */

public class LiveNavEntity implements Serializable {

    /**
     * Plain int with no default, so it reads 0 until set.
     */
    private int ordernum;
    private List<LiveNavTagEntity> scenetaglist;
    /**
     * 直播活动
     */
    private List<LiveAppointmentBean> scenelist;

    /**
     * 云直播
     */
    private List<LiveAppointmentBean> scenecloudlist;

    public void setScenelist(List<LiveAppointmentBean> scenelist) {
        this.scenelist = scenelist;
    }

    public List<LiveAppointmentBean> getScenelist() {
        return scenelist;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public List<LiveAppointmentBean> getScenecloudlist() {
        return scenecloudlist;
    }

    public void setScenecloudlist(List<LiveAppointmentBean> scenecloudlist) {
        this.scenecloudlist = scenecloudlist;
    }

    public List<LiveNavTagEntity> getScenetaglist() {
        return scenetaglist;
    }

    public void setScenetaglist(List<LiveNavTagEntity> scenetaglist) {
        this.scenetaglist = scenetaglist;
    }

}
