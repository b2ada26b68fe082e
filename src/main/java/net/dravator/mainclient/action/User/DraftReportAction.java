/*
 * Manages locally stored report drafts through a DraftReportDao. Each entry point stores its
 * entity, id list or id together with a doType code and then calls execute. doInbackground
 * switches on the code to list, delete one, delete many, replace or save. The value passed to
 * update depends on the code: a list for listing, a boolean for the deletes and replace, and the
 * new row id as a long for save.
 */
package net.dravator.mainclient.action.User;

import android.content.Context;

import java.util.List;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.live.ReportSaveEntity;
import net.dravator.mainclient.web.sqldao.DraftReportDao;

/**
 * 草稿箱
 */
public class DraftReportAction extends BaseAction {
	private int doType = 0;
	public static final int FINDALL_CODE = 1;
	public static final int DEL_CODE_N = 6;
	public static final int DEL_CODE = 2;

	public static final int INSERT_CODE = 3;

	public static final int UPDATE_CODE = 5;
	public static final int FIND_ID_CODE = 4;

	private ReportSaveEntity reportSaveEntity;

	private List<Integer> delIdList = null;
	private boolean result = false;
	private String id;
	private DraftReportDao draftReportDao;

	public DraftReportAction(Context context) {
		super(context);
		draftReportDao = new DraftReportDao(context);
	}

	public void findByAll() {
		doType = FINDALL_CODE;
		execute(true);
	}
	public void del(ReportSaveEntity reportSaveEntity) {
		this.reportSaveEntity = reportSaveEntity;
		doType = DEL_CODE;
		execute(true);
	}

	
	public void delMutiply(List<Integer> _delIdList) {
		this.delIdList = _delIdList;
		doType = DEL_CODE_N;
		execute(true);
	}
	/**
	 * Wraps the id in a fresh ReportSaveEntity, so deleting by id goes through the same DEL_CODE
	 * path as deleting a full entity.
	 */
	public void del(int draftId) {
		ReportSaveEntity reportSaveEntity = new ReportSaveEntity();
		reportSaveEntity.setId(draftId);
		del(reportSaveEntity);
	}

	/**
	 * This overload takes a ReportSaveEntity and schedules a replace. It is separate from the
	 * inherited update that doInbackground calls with a list, boolean or long to deliver results.
	 */
	public void update(ReportSaveEntity reportSaveEntity) {
		this.reportSaveEntity = reportSaveEntity;
		doType = UPDATE_CODE;
		execute(true);
	}

	public void save(ReportSaveEntity reportSaveEntity) {
		this.reportSaveEntity = reportSaveEntity;
		doType = INSERT_CODE;
		execute(true);
	}

	public void findById(String id) {
		this.id = id;
		doType = FIND_ID_CODE;
		execute(true);
	}

	@Override
	public void doInbackground() {
		switch (doType) {
		case FINDALL_CODE:
			List<ReportSaveEntity> arrayList = draftReportDao.findAll();
			update(arrayList);
			break;
		case DEL_CODE:
			result = draftReportDao.del(reportSaveEntity);
			update(result);
			break;
			
		case DEL_CODE_N:
			result = draftReportDao.delMutiply(delIdList);
			update(result);
			break;
		case UPDATE_CODE:
			result = draftReportDao.replace(reportSaveEntity);
			update(result);
			break;
		case INSERT_CODE:
			long newsAddedId = draftReportDao.save(reportSaveEntity);
			update(newsAddedId);
			break;
		default:
			break;
		}
	}

	public int getDoType() {
		return doType;
	}
}
