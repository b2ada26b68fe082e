/*
 * Saves, deletes or looks up love records stored locally through a LoveDao. saveLove and
 * queryLoveStateByIds set the bean and a mode number before calling execute, and doInbackground
 * picks the DAO call from that mode.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBean;
import net.dravator.mainclient.web.sqldao.LoveDao;

public class LoveAction extends BaseAction {
	LoveDao loveDao = null;
	// 数据操作类型
	private int exec_data_type = 0;

	private LoveSqliteBean loveSqliteBean = null;

	public LoveAction(Context context) {
		super(context);
		loveDao = new LoveDao(context);
	}

	public void saveLove(LoveSqliteBean loveSqliteBean, boolean isAddLove) {
		this.loveSqliteBean = loveSqliteBean;
		// isAddLove true selects mode 0 (save) and false selects mode 1 (delete); any other mode,
		// such as 2, falls to findLovedIds.
		if (isAddLove) {
			exec_data_type = 0;
		} else {
			exec_data_type = 1;
		}
		execute(true);
	}

	// 根据制定的newsid获取newsids中已经收藏的id
	public void queryLoveStateByIds(LoveSqliteBean beanIds) {
		exec_data_type = 2;
		loveSqliteBean = beanIds;
		execute(true);
	}

	@Override
	public void doInbackground() {
		if (exec_data_type == 0) {
			update(loveDao.save(loveSqliteBean));
		} else if (exec_data_type == 1) {
			update(loveDao.del(loveSqliteBean));
		} else {
			update(loveDao.findLovedIds(loveSqliteBean));
		}
	}

}
