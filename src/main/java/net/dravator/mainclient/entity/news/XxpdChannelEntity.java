/*
 * Holds the two lists of a channel response: data1 with MainJiaoDianChildListEntity items and
 * data2 with XxpdListEntity items. Each getter returns the stored list itself, on top of what
 * BaseEntity supplies.
 */
package net.dravator.mainclient.entity.news;

import java.util.ArrayList;

import net.dravator.mainclient.entity.base.BaseEntity;

public class XxpdChannelEntity extends BaseEntity {

    private ArrayList<MainJiaoDianChildListEntity> data1;
    private ArrayList<XxpdListEntity> data2;

    public ArrayList<MainJiaoDianChildListEntity> getData1() {
        return data1;
    }

    public void setData1(ArrayList<MainJiaoDianChildListEntity> data1) {
        this.data1 = data1;
    }

    public ArrayList<XxpdListEntity> getData2() {
        return data2;
    }

    public void setData2(ArrayList<XxpdListEntity> data2) {
        this.data2 = data2;
    }
}
