/*
 * Serializable container for three lists of navigation entries, held in order_data, data and
 * data_province. Each starts null and is set and returned as the same ArrayList reference.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import java.io.Serializable;
import java.util.ArrayList;

public class NavIndexEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * edits to the class.
     */
    private static final long serialVersionUID = -2370778605168225840L;

    private ArrayList<NavChildEntity> order_data = null;
    private ArrayList<NavChildEntity> data = null;
    private ArrayList<NavChildEntity> data_province = null;


    public ArrayList<NavChildEntity> getData() {
        return data;
    }

    public ArrayList<NavChildEntity> getData_province() {
        return data_province;
    }

    public ArrayList<NavChildEntity> getOrder_data() {
        return order_data;
    }

    public void setData(ArrayList<NavChildEntity> data) {
        this.data = data;
    }

    public void setData_province(ArrayList<NavChildEntity> data_province) {
        this.data_province = data_province;
    }

    public void setOrder_data(ArrayList<NavChildEntity> order_data) {
        this.order_data = order_data;
    }

}
