/*
 * Collects free-text feedback and posts it through SuggestAction, showing the device model, OS and
 * app version beside the input. The top-right text button calls submit, which validates the text,
 * hides the keyboard, shows progress, fills the shared SuggestWebInputBase with the trimmed text
 * and disables the button until a response arrives. On success the server message goes into tips
 * and is shown one second later by the Handler, which also sets submitSuccess so the alert's
 * animation-end callback closes the screen. A failure or an empty result enables the button again.
 */
package net.dravator.mainclient.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.dravator.mainclient.widget.UIAlertView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.SuggestAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.sysconfig.SuggestWebInputBase;
import net.dravator.mainclient.util.device.KeyboardManager;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.PackageUtil;
import net.dravator.mainclient.util.device.PhoneUtil;

public class SuggessActivity extends BaseActivity {

	private Button btnLeft;
	private TextView tvRight;
	private EditText etSuggess;
	private UIAlertView alertView;
	private SuggestAction suggestAction;
	private KeyboardManager softKeyboardManager;
	private TextView tvPhoneInfo;
	/**
	 * Set only by the delayed handler message, so the screen closes only after the success alert
	 * has been shown.
	 */
	private boolean submitSuccess = false;

	/**
	 * Created once in onCreate with the feedback endpoint path and reused for every submission;
	 * submit only overwrites its content.
	 */
	private SuggestWebInputBase webInputArgsBase = null;

	/**
	 * Written before the delayed message is sent, so handleMessage shows the server's success
	 * message.
	 */
	private String tips = "";

	/**
	 * Receives one message per successful response, 1000 ms after it arrives, and shows tips in
	 * the success alert.
	 */
	Handler handle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			submitSuccess = true;
			alertView.show(R.drawable.ic_req_data_emotion_succ, tips);

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggess_submit_activity);
		webInputArgsBase = new SuggestWebInputBase("user/feedback");
		initWidget();

	}

	/**
	 * The context must be an Activity, because it is cast to one to apply the slide-in transition.
	 */
	public static void launcher(Context context) {
		Intent intent = new Intent(context, SuggessActivity.class);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	public void initWidget() {

		btnLeft = (Button) findViewById(R.id.btnLeft);
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishactivity(SuggessActivity.this);
			}
		});

		tvRight = (TextView) findViewById(R.id.tvRight);
		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});

		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {

			@Override
			public void stopAnim() {
				if (submitSuccess) {
					tvRight.setEnabled(true);
					finishactivity(SuggessActivity.this);
				}

			}
		});
		etSuggess = (EditText) findViewById(R.id.etSuggess);
		// launcher adds no extras, so the text box is prefilled only when another caller passes a
		// "name" extra.
		etSuggess.setText(getIntent().getStringExtra("name"));
		softKeyboardManager = KeyboardManager.getStance();
		tvPhoneInfo = (TextView) findViewById(R.id.tvPhoneInfo);
		tvPhoneInfo.setText("设备:" + PhoneUtil.getPhoneModel() + " 系统:"
				+ PhoneUtil.getPhoneOs() + " 版本:"
				+ PackageUtil.getVersionName(this));

		suggestAction = new SuggestAction(SuggessActivity.this);
		suggestAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {

				// A null result means the request produced nothing, so the progress alert is
				// hidden without a message and the button enabled again.
				Object o = suggestAction.getData();
				if (o != null) {
					ResultModel<String> resultModel = (ResultModel<String>) o;
					if (resultModel.isSuccState()) {
						tips = resultModel.getMessage();
						handle.sendEmptyMessageDelayed(0, 1000);
					} else {
						tvRight.setEnabled(true);
						alertView.show(R.drawable.ic_req_data_emotion_failure,
								resultModel.getMessage());
					}
				} else {
					tvRight.setEnabled(true);
					alertView.hiden();
				}

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void showLogin() {
		etSuggess.setEnabled(false);
	}

	public void goneLogin() {
		etSuggess.setEnabled(true);
	}

	/**
	 * Only empty or whitespace-only text is rejected, and the error is shown in the alert view
	 * rather than as a toast.
	 */
	public boolean checkInput() {
		if (TextUtils.isEmpty(etSuggess.getText().toString().trim())) {
			alertView.show(R.drawable.ic_req_data_emotion_failure,
					R.string.suggess_null);
			return false;
		}
		return true;
	}

	public void submit() {
		if (checkInput()) {
			if (NetWork.getNetworkStatus()) {
				softKeyboardManager.hidenSoftKeyboard(this,
						etSuggess.getWindowToken());
				alertView.showProgress(R.string.status_sending);

				webInputArgsBase.setContent(etSuggess.getText().toString()
						.trim());

				suggestAction.submitSugesstion(webInputArgsBase);
				// Disabled once the request starts and enabled again in onPostExecute on failure,
				// which blocks duplicate submissions in between.
				tvRight.setEnabled(false);
			} else {
				alertView.show(R.drawable.ic_req_data_emotion_failure,
						R.string.network_check);
			}

		}
	}

}
