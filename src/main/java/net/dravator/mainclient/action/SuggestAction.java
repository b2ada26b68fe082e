/*
 * Submits a suggestion text and passes the server's StatusModel to update.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import net.dravator.mainclient.entity.StatusModel;
import net.dravator.mainclient.web.WebResponse;

public class SuggestAction extends BaseAction {

	private String content;

	public SuggestAction(Context context) {
		super(context);
	}

	/**
	 * Stores the content before execute(true), so doInbackground sends this text.
	 */
	public void submitSugesstion(String content) {
		this.content = content;
		execute(true);
	}

	@Override
	public void doInbackground() {
		StatusModel submitModel = WebResponse.submitSuggess(content);
		update(submitModel);
	}

}
