/*
 * Feedback form whose right title button submits the trimmed text through SuggestAction after an
 * emptiness check and a network check. The result comes back in the task listener, which shows it
 * in the UIAlertView. Only a successful state sets submitSuccess, and the alert's stopAnim
 * callback then closes the screen, so a failed submit leaves the form open for another try.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.SuggestAction;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.StatusModel;
import net.dravator.mainclient.help.KeyboardManager;
import net.dravator.mainclient.util.PackageUtil;
import net.dravator.mainclient.util.PhoneUtil;
import net.dravator.mainclient.web.WebResponse;
import net.dravator.mainclient.widget.UIAlertView;

public class SuggessActivity extends BaseActivity {
	private EditText etSuggess;
	private TextView tvPhoneInfo;

	private KeyboardManager softKeyboardManager;
	private UIAlertView alertView;
	private SuggestAction suggestAction;
	/**
	 * Set only on a successful submit and never reset; read when the alert animation stops to
	 * decide whether to finish.
	 */
	private boolean submitSuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggess_submit_activity);
		showAllButton("意见反馈", R.drawable.white_back_click, R.drawable.suggestion_send_click);
		initWidget();
	}

	public static void launcher(Context context) {
		Intent intent = new Intent(context, SuggessActivity.class);
		// The cast requires context to be an Activity.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	public void initWidget() {
		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {

			@Override
			public void stopAnim() {
				if (submitSuccess) {
					finishactivity(SuggessActivity.this);
				}
			}
		});
		etSuggess = (EditText) findViewById(R.id.etSuggess);
		
		// Pre-fills the text from the "name" extra; launcher above adds no extras.
		etSuggess.setText(getIntent().getStringExtra("name"));
		softKeyboardManager = KeyboardManager.getStance();
		tvPhoneInfo = (TextView) findViewById(R.id.tvPhoneInfo);
		// Labels the device model, OS and app version name.
		tvPhoneInfo.setText("设备:" + PhoneUtil.getPhoneModel() + " 系统:" + PhoneUtil.getPhoneOs() + " 版本:"
				+ PackageUtil.getPackageInfo().versionName);
		suggestAction = new SuggestAction(this);
		suggestAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				Object object = suggestAction.getData();

				// With no data the progress alert is hidden without a message.
				if (object != null) {
					StatusModel submit = (StatusModel) object;
					if (WebResponse.success(submit.getState())) {
						submitSuccess = true;
						alertView.show(R.drawable.request_success, submit.getData());

					} else {
						alertView.show(R.drawable.network_error, submit.getData());
					}

				} else {
					alertView.hiden();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Locks the text field; goneLogin unlocks it.
	 */
	public void showLogin() {
		etSuggess.setEnabled(false);
	}

	public void goneLogin() {
		etSuggess.setEnabled(true);
	}

	/**
	 * 校验输入信息
	 * 
	 * @return
	 */
	public boolean checkInput() {
		boolean result = true;
		// Trimming first means input of only spaces, such as "   ", counts as empty and is
		// rejected.
		if (TextUtils.isEmpty(etSuggess.getText().toString().trim())) {
			result = false;
			alertView.show(R.drawable.network_error, R.string.suggess_null);
		}
		return result;
	}

	@Override
	public void onClickRight() {
		super.onClickRight();
		if (checkInput()) {
			if (MainApplication.application.isHasNetWork()) {
				// The keyboard is hidden only after both checks pass, just before the progress
				// alert appears.
				softKeyboardManager.hidenSoftKeyboard(this, etSuggess.getWindowToken());
				alertView.showProgress(R.string.status_sending);
				suggestAction.submitSugesstion(etSuggess.getText().toString().trim());
			} else {
				alertView.show(R.drawable.network_error, R.string.network_error);
			}
		}

	}

}
