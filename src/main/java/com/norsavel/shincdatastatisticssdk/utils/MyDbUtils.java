/*
 * Lazily created singleton over one SQLite database stored in the app cache directory under db,
 * file shinc_statistics_db. It holds five kinds of statistics beans. The constructor creates any
 * missing tables. The save, getter and delete methods are thin wrappers that skip null beans and
 * pass DbException on to the caller. clearDb drops the database, raises the static version and
 * clears the singleton, so the next getInstance builds a new instance with fresh tables.
 */
package com.norsavel.shincdatastatisticssdk.utils;

import android.content.Context;

import com.norsavel.shincdatastatisticssdk.bean.ActivityStaBean;
import com.norsavel.shincdatastatisticssdk.bean.ErrorStaBean;
import com.norsavel.shincdatastatisticssdk.bean.EventStaBean;
import com.norsavel.shincdatastatisticssdk.bean.FragmentBean;
import com.norsavel.shincdatastatisticssdk.bean.PostClientBean;
import com.norsavel.shincdatastatisticssdk.utils.xutils_dbutils.DbUtils;
import com.norsavel.shincdatastatisticssdk.utils.xutils_dbutils.exception.DbException;

import java.util.List;

public class MyDbUtils {
	
    /**
     * Passed to DaoConfig at construction; starts at 0 and goes up by one on each successful
     * clearDb. Because it is static, only instances created afterwards use the new value.
     */
    private static int dbVersion;

	private DbUtils dbUtils;

	private static MyDbUtils myDbUtils;

	/**
	 * A DbException during setup is logged and not rethrown, so getInstance still returns the
	 * instance.
	 */
	private MyDbUtils(Context context) {
		DbUtils.DaoConfig config;
		try {
			config = new DbUtils.DaoConfig(context);
			config.setDbDir(context.getApplicationContext().getCacheDir().getPath()+"/db");
			config.setDbName("shinc_statistics_db");
			config.setDbVersion(dbVersion);
			dbUtils = DbUtils.create(config);

			dbUtils.createTableIfNotExist(PostClientBean.class);
			dbUtils.createTableIfNotExist(ErrorStaBean.class);
			dbUtils.createTableIfNotExist(ActivityStaBean.class);
			dbUtils.createTableIfNotExist(FragmentBean.class);
			dbUtils.createTableIfNotExist(EventStaBean.class);
		} catch (DbException e) {
			CommonUtil.printLog(e);
		}
	}
	
	/**
	 * The version bump and singleton reset happen only after a successful drop; if dropDb throws,
	 * the same instance stays cached.
	 */
	public void clearDb(Context context){
		try {
			dbUtils.dropDb();
			dbVersion++;
			myDbUtils=null;
		    
		} catch (DbException e) {
			CommonUtil.printLog(e);
		}
	}
	

	/**
	 * The context from the first call configures the database; later contexts are ignored until
	 * clearDb clears the instance.
	 */
	public static MyDbUtils getInstance(Context context) {
		if (myDbUtils == null) {
			myDbUtils = new MyDbUtils(context);
		}
		return myDbUtils;
	}
	
	public void saveStatistics(Context context,ErrorStaBean errorStaBean) throws DbException{
		if(errorStaBean!=null){
			dbUtils.saveOrUpdate(errorStaBean);
		}
	}
	
	/**
	 * Unlike the other overloads, activity beans are stored through saveBindingId rather than
	 * saveOrUpdate.
	 */
	public void saveStatistics(Context context,ActivityStaBean activityStaBean) throws DbException{
		if(activityStaBean!=null){
			dbUtils.saveBindingId(activityStaBean);
		}
	}
	
	public void saveStatistics(Context context,FragmentBean fragmentBean) throws DbException{
		if(fragmentBean!=null){
			dbUtils.saveOrUpdate(fragmentBean);
		}
	}
	
	public void saveStatistics(Context context,EventStaBean eventStaBean) throws DbException{
		if(eventStaBean!=null){
			dbUtils.saveOrUpdate(eventStaBean);
		}
	}
	
	public void saveStatistics(Context context,PostClientBean postClientBean) throws DbException{
		if(postClientBean!=null){
			dbUtils.saveOrUpdate(postClientBean);
		}
	}
	
	/**
	 * Returns null, not an empty list, when the table does not exist; the other four getters
	 * follow the same pattern.
	 */
	public List<ErrorStaBean> getErrorStatistics() throws DbException{
		if(!dbUtils.tableIsExist(ErrorStaBean.class)){
			return null;
		}
		return dbUtils.findAll(ErrorStaBean.class);
	}
	
	public List<ActivityStaBean> getActivityStatistics() throws DbException{
		if(!dbUtils.tableIsExist(ActivityStaBean.class)){
			return null;
		}
		return dbUtils.findAll(ActivityStaBean.class);
	}
	
	public List<FragmentBean> getFragmentStatistics() throws DbException{
		if(!dbUtils.tableIsExist(FragmentBean.class)){
			return null;
		}
		return dbUtils.findAll(FragmentBean.class);
	}
	
	public List<EventStaBean> getEventStatistics() throws DbException{
		if(!dbUtils.tableIsExist(EventStaBean.class)){
			return null;
		}
		return dbUtils.findAll(EventStaBean.class);
	}
	
	public List<PostClientBean> getPostClientStatistics() throws DbException{
		if(!dbUtils.tableIsExist(PostClientBean.class)){
			return null;
		}
		return dbUtils.findAll(PostClientBean.class);
	}
	
	/**
	 * Deletes go by the bean passed in; a null bean does nothing here and in the other delete
	 * methods.
	 */
	public void deletPostClient(PostClientBean postClientBean) throws DbException{
		if(postClientBean!=null){
			dbUtils.delete(postClientBean);
		}
	}
	
	public void deletActivitySta(ActivityStaBean activityStaBean) throws DbException{
		if(activityStaBean!=null){
			dbUtils.delete(activityStaBean);
		}
	}
	
	public void deletErrorSta(ErrorStaBean errorStaBean) throws DbException{
		if(errorStaBean!=null){
			dbUtils.delete(errorStaBean);
		}
	}
	
	public void deletEventSta(EventStaBean eventStaBean) throws DbException{
		if(eventStaBean!=null){
			dbUtils.delete(eventStaBean);
		}
	}
	
	public void deletFragmentSta(FragmentBean fragmentBean) throws DbException{
		if(fragmentBean!=null){
			dbUtils.delete(fragmentBean);
		}
	}
}
