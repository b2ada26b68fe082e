/*
 * Font-size picker with three rows that store 2, 1 or 0 in preferences and mark the chosen row.
 * initUI reads the stored value when the screen is built. Each click saves the new value and calls
 * chooseShowUI, so exactly one check mark is visible for any value from 0 to 2.
 */
package net.dravator.mainclient.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.file.SharedPreferencesDao;

public class TextSettingActivity extends BaseActivity implements View.OnClickListener {

	private Button btnRight;

	private RelativeLayout rlbiglayout, rlcenterlayout, rllittlelayout;
	private ImageView ivbigchoose, ivcenterchoose, ivlittlechoose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.text_setting_activity);
		initWidget();
	}

	/**
	 * Opens this screen through BaseActivity.launcher, passing null as the third argument.
	 */
	public static void wapLauncher(Context context) {
		BaseActivity.launcher(context, TextSettingActivity.class, null);
	}

	public void initWidget() {
		showLeftButton("字体设置", R.drawable.white_back_click);
		rlbiglayout = (RelativeLayout) findViewById(R.id.rlbiglayout);
		rlcenterlayout = (RelativeLayout) findViewById(R.id.rlcenterlayout);
		rllittlelayout = (RelativeLayout) findViewById(R.id.rllittlelayout);
		ivbigchoose = (ImageView) findViewById(R.id.ivbigchoose);
		ivcenterchoose = (ImageView) findViewById(R.id.ivcenterchoose);
		ivlittlechoose = (ImageView) findViewById(R.id.ivlittlechoose);
		rlbiglayout.setOnClickListener(this);
		rlcenterlayout.setOnClickListener(this);
		rllittlelayout.setOnClickListener(this);

		initUI();
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		return super.onKeyBack(keyCode, event);
	}

	public void disableView() {
		btnRight.setClickable(false);
	}

	public void enableView() {
		btnRight.setClickable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlbiglayout:
			// The value is saved before the marks change, so leaving right after a tap keeps the
			// choice.
			SharedPreferencesDao.saveFontSize(this, 2);
			chooseShowUI(2);
			break;
		case R.id.rlcenterlayout:
			SharedPreferencesDao.saveFontSize(this, 1);
			chooseShowUI(1);
			break;
		case R.id.rllittlelayout:
			SharedPreferencesDao.saveFontSize(this, 0);
			chooseShowUI(0);
			break;
		default:
			break;
		}
	}

	public void initUI() {
		int fontsize = SharedPreferencesDao.getFontSize(this);

		// A stored value outside 0 to 2 matches no case, so the marks keep their layout
		// visibility.
		switch (fontsize) {
		case 0:
			chooseShowUI(0);
			break;
		case 1:
			chooseShowUI(1);
			break;
		case 2:
			chooseShowUI(2);
			break;

		}
	}

	public void chooseShowUI(int status) {

		// All three marks are hidden first so only the one matching status shows; any other status
		// leaves all of them hidden.
		ivbigchoose.setVisibility(View.GONE);
		ivcenterchoose.setVisibility(View.GONE);
		ivlittlechoose.setVisibility(View.GONE);

		if (status == 2) {
			ivbigchoose.setVisibility(View.VISIBLE);
		} else if (status == 1) {
			ivcenterchoose.setVisibility(View.VISIBLE);
		} else if (status == 0) {
			ivlittlechoose.setVisibility(View.VISIBLE);
		}

	}

}
