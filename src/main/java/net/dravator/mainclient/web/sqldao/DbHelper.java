/*
 * Configures the app's SQLite database: its file name, its schema version and the entity classes
 * registered with the helper. Each DAO beside it constructs its own helper from a Context.
 */
package net.dravator.mainclient.web.sqldao;

import android.content.Context;

import com.ab.db.orm.AbDBHelper;

import net.dravator.mainclient.mvp.model.entity.sqlite.LiveSaveEntity;
import net.dravator.mainclient.entity.live.ReportSaveEntity;
import net.dravator.mainclient.entity.user.CollectionNewsModel;
import net.dravator.mainclient.entity.user.ColumnModel;
import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBean;

public class DbHelper extends AbDBHelper {
    private static final String DBNAME = "xinhuashe.db";//数据库
    /**
     * Changing the registered entity classes goes together with raising this version.
     */
    private static final int DBVERSION = 12;

    private static final Class<?>[] clazz = {CollectionNewsModel.class,ColumnModel.class, LiveSaveEntity.class, ReportSaveEntity.class,LoveSqliteBean.class};

    public DbHelper(Context context) {
        super(context, DBNAME, null, DBVERSION, clazz);
    }

}
