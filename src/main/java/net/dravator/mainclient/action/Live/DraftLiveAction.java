/*
 * Runs local draft operations through DraftLiveDao on the background action. Each public method
 * records its entity and operation code, then calls execute(true). doInbackground switches on that
 * code, calls the matching DAO method and passes its result to update. The code stays set after
 * the call, so getDoType tells a listener which operation produced a result.
 */
package net.dravator.mainclient.action.Live;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.mvp.model.entity.sqlite.LiveSaveEntity;
import net.dravator.mainclient.web.sqldao.DraftLiveDao;

/**
 * Live drafts in the local database, like DraftReportAction for reports: findByAll gives the
 * list (type 1), del, save and update a Boolean (types 2, 3 and 5).
 */
public class DraftLiveAction extends BaseAction {

	public static final int FINDALL_CODE = 1;
	public static final int DEL_CODE = 2;
	public static final int INSERT_CODE = 3;
	public static final int UPDATE_CODE = 5;

	/**
	 * Zero matches no case, so doInbackground does nothing until one of the public methods has
	 * run.
	 */
	private int doType = 0;
	private LiveSaveEntity liveSaveEntity;
	private final DraftLiveDao draftLiveDao;

	public DraftLiveAction(Context context) {
		super(context);
		draftLiveDao = new DraftLiveDao(context);
	}

	public void findByAll() {
		doType = FINDALL_CODE;
		execute(true);
	}

	public void del(LiveSaveEntity liveSaveEntity) {
		this.liveSaveEntity = liveSaveEntity;
		doType = DEL_CODE;
		execute(true);
	}

	public void save(LiveSaveEntity liveSaveEntity) {
		this.liveSaveEntity = liveSaveEntity;
		doType = INSERT_CODE;
		execute(true);
	}

	public void update(LiveSaveEntity liveSaveEntity) {
		this.liveSaveEntity = liveSaveEntity;
		doType = UPDATE_CODE;
		execute(true);
	}

	@Override
	protected void doInbackground() {
		switch (doType) {
		case FINDALL_CODE:
			// The cast to Object keeps overload resolution away from this class's own
			// update(LiveSaveEntity), which would start a new save.
			update((Object) draftLiveDao.findAll());
			break;
		case DEL_CODE:
			update((Object) draftLiveDao.del(liveSaveEntity));
			break;
		case INSERT_CODE:
			update((Object) draftLiveDao.save(liveSaveEntity));
			break;
		case UPDATE_CODE:
			update((Object) draftLiveDao.replace(liveSaveEntity));
			break;
		default:
			break;
		}
	}

	/** Which operation the result belongs to. */
	public int getDoType() {
		return doType;
	}
}
