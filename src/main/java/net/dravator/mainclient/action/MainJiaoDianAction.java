/*
 * Fetches the main JiaoDian index for showData, showType and cursor. The access token is appended
 * at run time from TouTUtil.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import net.dravator.mainclient.entity.MainJiaoDianEntity;
import net.dravator.mainclient.util.TouTUtil;
import net.dravator.mainclient.web.WebResponse;

public class MainJiaoDianAction extends BaseAction {

	private String showData = "";
	private String showType = "";
	private String cursor = "";

	public MainJiaoDianAction(Context context) {
		super(context);
	}

	/**
	 * The fields must be set before execute, since doInbackground reads all three.
	 */
	public void load(String showData, String showType, String cursor, boolean isRefresh) {
		this.showData = showData;
		this.showType = showType;
		this.cursor = cursor;
		execute(isRefresh);
	}

	@Override
	public void doInbackground() {
		// Uses a cursor instead of a page number, and adds the current access token to each
		// request.
		String param = "showData=" + showData + "&showType=" + showType + "&cursor=" + cursor + "&accessToken=" + TouTUtil.getAccessToken();
		MainJiaoDianEntity mainJiaoDianEntity = WebResponse.getIndexParam(param);
		update(mainJiaoDianEntity);
	}

}
