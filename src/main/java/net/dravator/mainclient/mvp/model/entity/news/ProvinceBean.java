/*
 * Holds two lists of local channel entries, one for city columns and one for district columns.
 * Both are null until set, and the accessors store and return the given references.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.util.List;

public class ProvinceBean {
    List<LocalChannelBean> cityColumns;

    List<LocalChannelBean> districtColumns;

    public List<LocalChannelBean> getCityColumns() {
        return cityColumns;
    }

    public List<LocalChannelBean> getDistrictColumns() {
        return districtColumns;
    }

    public void setCityColumns(List<LocalChannelBean> cityColumns) {
        this.cityColumns = cityColumns;
    }

    public void setDistrictColumns(List<LocalChannelBean> districtColumns) {
        this.districtColumns = districtColumns;
    }
}
