/*
 * Wraps one SpecialZoneDetailEntity, stored by the constructor, read through getDetail and
 * replaced through setDetail.
 */
package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;

public class SpecialZoneDetailEvent {
    SpecialZoneDetailEntity detail;

    public SpecialZoneDetailEvent(SpecialZoneDetailEntity detail) {
        this.detail = detail;
    }

    public SpecialZoneDetailEntity getDetail() {
        return detail;
    }

    public void setDetail(SpecialZoneDetailEntity detail) {
        this.detail = detail;
    }
}
