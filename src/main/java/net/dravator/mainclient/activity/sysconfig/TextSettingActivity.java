/*
 * Lets the user pick one of five font sizes: tapping a row saves a size from 1 (smallest) to 5
 * (biggest) through SharedPreferencesDao and moves the check mark to that row. On creation,
 * initWidget binds the rows and marks and then calls initUI, which reads the saved size back so
 * the screen opens with the current choice marked. The mark index passed to chooseShowUI is the
 * stored size minus one in both the click and restore paths.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.util.file.SharedPreferencesDao;

public class TextSettingActivity extends BaseActivity implements View.OnClickListener {

	private Button btnRight;
	private RelativeLayout rlbigerlayout,rlbiglayout, rlcenterlayout, rllittlelayout,rlslittlelayout;
	private ImageView ivbigerchoose,ivbigchoose, ivcenterchoose, ivlittlechoose,ivslittlechoose;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_setting_activity);
		initWidget();
	}

	public static void wapLauncher(Context context) {
		launcher(context, TextSettingActivity.class, null);
	}

	public void initWidget() {
		showLeftButton("字体设置", R.drawable.white_back_click);
		rlbiglayout = (RelativeLayout) findViewById(R.id.rlbiglayout);
		rlcenterlayout = (RelativeLayout) findViewById(R.id.rlcenterlayout);
		rllittlelayout = (RelativeLayout) findViewById(R.id.rllittlelayout);
		
		rlbigerlayout = (RelativeLayout) findViewById(R.id.rlbigerlayout);
		rlslittlelayout = (RelativeLayout) findViewById(R.id.rlslittlelayout);
		rlbigerlayout.setOnClickListener(this);
		rlslittlelayout.setOnClickListener(this);
		
		ivbigerchoose = (ImageView) findViewById(R.id.ivbigerchoose);
		ivbigchoose = (ImageView) findViewById(R.id.ivbigchoose);
		ivcenterchoose = (ImageView) findViewById(R.id.ivcenterchoose);
		ivlittlechoose = (ImageView) findViewById(R.id.ivlittlechoose);
		ivslittlechoose = (ImageView) findViewById(R.id.ivslittlechoose);
		rlbiglayout.setOnClickListener(this);
		rlcenterlayout.setOnClickListener(this);
		rllittlelayout.setOnClickListener(this);

		ivbigerchoose.setOnClickListener(this);
		// Must run after the five image views are bound, since chooseShowUI changes all of their
		// visibilities.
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
		// Each row saves its size and shows mark index size minus one, e.g. tapping rlbiglayout
		// saves 4 and shows index 3, which is ivbigchoose.
		switch (v.getId()) {
		case R.id.rlbigerlayout: {
			SharedPreferencesDao.saveFontSize(this, 5);
			chooseShowUI(4);
			break;
		}
		case R.id.rlbiglayout: {
			SharedPreferencesDao.saveFontSize(this, 4);
			chooseShowUI(3);
			break;
		}
		case R.id.rlcenterlayout: {
			SharedPreferencesDao.saveFontSize(this, 3);
			chooseShowUI(2);
			break;
		}
		case R.id.rllittlelayout: {
			SharedPreferencesDao.saveFontSize(this, 2);
			chooseShowUI(1);
			break;
		}
		case R.id.rlslittlelayout: {
			SharedPreferencesDao.saveFontSize(this, 1);
			chooseShowUI(0);
			break;
		}

		default:
			break;
		}
	}

	public void initUI() {
		// Reads back the value stored by onClick, so a reopened screen marks the same row as the
		// last tap.
		int fontSize = SharedPreferencesDao.getFontSize(this);
		switch (fontSize) {
		case 1: {
			chooseShowUI(0);
			break;
		}
		case 2: {
			chooseShowUI(1);
			break;
		}
		case 3: {
			chooseShowUI(2);
			break;
		}
		case 4: {
			chooseShowUI(3);
			break;
		}
		case 5: {
			chooseShowUI(4);
			break;
		}
		// A stored value outside 1..5 leaves the check marks as the layout defines them.
		default:
			break;
		}
	}

	/**
	 * Shows the check mark for the given choice: 0 smallest up to 4 biggest.
	 */
	public void chooseShowUI(int status) {
		// All five marks are hidden first so at most one stays visible; a status outside 0..4
		// leaves none shown.
		ivbigchoose.setVisibility(View.GONE);
		ivcenterchoose.setVisibility(View.GONE);
		ivlittlechoose.setVisibility(View.GONE);
		ivbigerchoose.setVisibility(View.GONE);
		ivslittlechoose.setVisibility(View.GONE);
		if (status == 3) {
			ivbigchoose.setVisibility(View.VISIBLE);
		} else if (status == 2) {
			ivcenterchoose.setVisibility(View.VISIBLE);
		} else if (status == 1) {
			ivlittlechoose.setVisibility(View.VISIBLE);
		} else if (status == 4) {
			ivbigerchoose.setVisibility(View.VISIBLE);
		} else if (status == 0) {
			ivslittlechoose.setVisibility(View.VISIBLE);
		}
	}
}
