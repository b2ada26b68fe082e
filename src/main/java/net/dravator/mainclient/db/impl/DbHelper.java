/*
 * Names the database file and version and registers the two entity classes whose tables it holds.
 * Both DAOs build their own instance with these same values.
 */
package net.dravator.mainclient.db.impl;

import android.content.Context;

import com.ab.db.orm.AbDBHelper;

import net.dravator.mainclient.entity.CollectionNewsModel;
import net.dravator.mainclient.entity.ColumnModel;

public class DbHelper extends AbDBHelper {
	private static final String DBNAME = "SHZMQ.db";// 数据库名称
	private static final int DBVERSION = 1;// 数据库版本号
	
	private static final Class<?>[] clazz = { CollectionNewsModel.class,
			ColumnModel.class};

	public DbHelper(Context context) {
		super(context, DBNAME, null, DBVERSION, clazz);

	}

}
