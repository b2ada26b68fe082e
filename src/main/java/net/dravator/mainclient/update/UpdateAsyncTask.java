/*
 * Runs the update check off the UI thread: onPreExecute shows the optional progress dialog,
 * doInBackground fetches version info from WebResponse.updateApp, and onPostExecute dismisses the
 * dialog and passes that result unchanged to the callback. The String parameters given to execute
 * are not read.
 */
package net.dravator.mainclient.update;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import net.dravator.mainclient.web.WebResponse;

/**
 * 用asyncktask方式判断是否需要更新
 * @ClassName: UpdateAsyncTask 
 * @Desciption: 用asyncktask方式判断是否需要更新
 */
public class UpdateAsyncTask extends AsyncTask<String, Integer, UpdateApkVerinfo> {

	private UpdateApkVerUtil.RequestWebUpdateResultCallBack requestWebUpdateResult;
	private ProgressDialog progressDialog;

	public UpdateAsyncTask(UpdateApkVerUtil.RequestWebUpdateResultCallBack requestWebUpdateResultCallBack,
			ProgressDialog progressDialog) {
		this.requestWebUpdateResult = requestWebUpdateResultCallBack;
		this.progressDialog = progressDialog;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			// The dialog is optional, so a null one is skipped, and any exception from show is
			// swallowed so the check still runs.
			if(progressDialog != null ) {
				progressDialog.show();
			}
		} catch (Exception e) {}
	};

	@Override
	protected UpdateApkVerinfo doInBackground(String... params) {
		UpdateApkVerinfo updateApkVerinfo = WebResponse.updateApp();
		return updateApkVerinfo;
	}

	@Override
	protected void onPostExecute(UpdateApkVerinfo result) {
		super.onPostExecute(result);
		try {
			if(progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {}

		// Runs after the dialog is dismissed; the callback passed to the constructor must be
		// non-null or this call throws.
		requestWebUpdateResult.webUpdateRequestResult(result);
		
	}

}
