package net.dravator.mainclient.mvp.model.entity.sqlite;

public class CollectionNewsEntityDao {
    public static zzmark.M268 createTable(org.greenrobot.greendao.database.Database database) {
        return null;
    }

    public static zzmark.M269 dropTable(org.greenrobot.greendao.database.Database database) {
        return null;
    }
}
