/*
 * Stores saved news records in the local database and looks them up by the pair newsId and
 * newsType. Each method opens the database, runs one operation, then closes it before returning
 * its result.
 */
package net.dravator.mainclient.db.impl;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;

import java.util.List;

import net.dravator.mainclient.entity.CollectionNewsModel;

public class CollecitonDao extends AbDBDaoImpl<CollectionNewsModel> {

	public CollecitonDao(Context context) {
		super(new DbHelper(context));
	}

	public boolean save(CollectionNewsModel ne) {
		boolean isSusc = false;
		startWritableDatabase(false);
		if (insert(ne) > 0)
			isSusc = true;
		closeDatabase(true);
		return isSusc;

	}

	/**
	 * Returns true when at least one stored row matches both id and showtype; a null or empty
	 * result list gives false.
	 */
	public boolean findById(String id, String showtype) {
		boolean isFind = false;
		startWritableDatabase(false);
		List<CollectionNewsModel> alNewsEntity = queryList("newsId = ? and newsType = ?", new String[] { id, showtype });
		closeDatabase(true);
		if (alNewsEntity != null && alNewsEntity.size() > 0)
			isFind = true;
		return isFind;
	}

	public List<CollectionNewsModel> findAll() {
		startReadableDatabase(false);
		// "_id desc" returns the rows with the highest _id first.
		List<CollectionNewsModel> alNewsEntity = queryList(null, null, null, null, null, "_id desc", null);
		closeDatabase(false);
		return alNewsEntity;
	}


	public boolean del(String id, String showtype) {
		boolean isSusc = false;
		startWritableDatabase(false);
		long stuRowCount = delete("newsId = ? and newsType = ?", new String[] { id, showtype });
		setTransactionSuccessful();
		closeDatabase(true);
		if (0 < stuRowCount)
			isSusc = true;
		return isSusc;
	}

}
