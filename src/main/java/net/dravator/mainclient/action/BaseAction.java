package net.dravator.mainclient.action;

import android.content.Context;

import net.dravator.mainclient.web.WebBaseResponse;

/**
 * Base of the sub-packaged actions: the background action of com.cyraren plus the web response
 * object a subclass sets in its constructor and calls from doInbackground.
 */
public abstract class BaseAction extends com.cyraren.action.BaseAction {

	protected WebBaseResponse response;

	/**
	 * The listener type under this class's name, so BaseAction.TaskListener can be imported from
	 * here.
	 */
	public interface TaskListener extends com.cyraren.action.BaseAction.TaskListener {
	}

	public BaseAction(Context context) {
		super(context);
	}
}
