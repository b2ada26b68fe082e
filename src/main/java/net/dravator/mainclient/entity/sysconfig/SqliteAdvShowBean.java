/*
 * Maps one row of the SqliteAdvShowBean table through the com.ab ORM annotations. Each row has an
 * _id primary key, an ad id string and a show count, each tied to the column named in its @Column.
 */
package net.dravator.mainclient.entity.sysconfig;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * 广告显示策略表： 哪些广告已显示了几次
 */
@Table(name = "SqliteAdvShowBean")
public class SqliteAdvShowBean {
    @Id
    @Column(name = "_id")
    private int _id;

    @Column(name = "adId")
    private String adId;
    @Column(name = "showTimes")
    private int showTimes;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }
}
