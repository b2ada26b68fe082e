/*
 * Adds a second list, data_main of NewsLiveMainEntity, beside the inherited list typed to
 * NewsLiveEntity. The two lists are set and read independently.
 */
package net.dravator.mainclient.entity.news;

import java.util.ArrayList;

import net.dravator.mainclient.entity.base.BaseListEntity;

public class NewsLiveDetailEntity extends BaseListEntity<NewsLiveEntity> {

    private ArrayList<NewsLiveMainEntity> data_main;

    public ArrayList<NewsLiveMainEntity> getData_main() {
        return data_main;
    }

    public void setData_main(ArrayList<NewsLiveMainEntity> data_main) {
        this.data_main = data_main;
    }

}
