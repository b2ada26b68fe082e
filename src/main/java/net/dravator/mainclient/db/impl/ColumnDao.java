/*
 * Keeps ColumnModel rows in the local database: it adds one row or a list, reads them all back,
 * replaces the whole table, or updates a single row.
 */
package net.dravator.mainclient.db.impl;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;

import java.util.List;

import net.dravator.mainclient.entity.ColumnModel;

public class ColumnDao extends AbDBDaoImpl<ColumnModel> {

	public ColumnDao(Context context) {
		super(new DbHelper(context), ColumnModel.class);
	}

	public boolean insertAll(List<ColumnModel> columnModels) {
		boolean isSusc = false;
		startWritableDatabase(true);
		long stuRowCount = insertList(columnModels, true);
		setTransactionSuccessful();
		closeDatabase(true);
		if (0 < stuRowCount)
			isSusc = true;
		return isSusc;
	}
	public boolean add(ColumnModel columnModel) {
		boolean isSusc = false;
		startWritableDatabase(true);
		long stuRowCount = insert( columnModel);
		setTransactionSuccessful();
		closeDatabase(true);
		if (0 < stuRowCount)
			isSusc = true;
		return isSusc;
	}

	public List<ColumnModel> findAll() {
		startReadableDatabase(false);
		List<ColumnModel> alColumnEntity = queryList();
		closeDatabase(false);
		return alColumnEntity;
	}

	/**
	 * Deletes every row, then inserts the given list. It returns true only when both counts are
	 * above zero. So if deleteAll reports 0, as for a table that is already empty, or if the list
	 * is empty, the result is false even when the other step wrote rows.
	 */
	public boolean saveEditAll(List<ColumnModel> columnModels) {
		boolean isSusc = false;
		startWritableDatabase(true);
		long stuRowCount1 = deleteAll();
		long stuRowCount2 = insertList( columnModels, true);
		setTransactionSuccessful();
		closeDatabase(true);
		if (0 < stuRowCount1 && 0 < stuRowCount2)
			isSusc = true;
		return isSusc;
	}
	/**
	 * Any exception from the update closes the database and returns false instead of propagating.
	 */
	public boolean updateColumn (ColumnModel columnModel){
		try{
			startWritableDatabase(false);
			long updatestatus=update(columnModel);
			closeDatabase(false);
			if (updatestatus>0)
				return true;
			else
				return false;
		}catch(Exception e){
			closeDatabase(false);
			return false;
		}
	}
}
