/*
 * Wraps a SearchAccountDataEntity under a data field; getData returns null until setData is
 * called.
 */
package net.dravator.mainclient.mvp.model.entity.search;

public class SearchAccountEntity {

    private SearchAccountDataEntity data;

    public SearchAccountDataEntity getData() {
        return data;
    }

    public void setData(SearchAccountDataEntity data) {
        this.data = data;
    }
}
