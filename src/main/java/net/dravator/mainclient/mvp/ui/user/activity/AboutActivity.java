/*
 * Shows the about-us screen: a title bar with a back button, the about text, and the app version
 * prefixed with V. It reports a page browse on resume and logs an "about" event on pause. It also
 * keeps a tap counter, a registration-id string and a dialog that shows a text with a button to
 * copy it. The listener classes in this package write the counter and the id and open the dialog.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.statistic.StatisticTracker;

@Route(path = "/user/about")
public class AboutActivity extends HBaseTitleActivity {
	private TextView tvlocationAppRecomm = null;
	private TextView tvVersion;
	/**
	 * Package-private so TapCounterListener can increment and reset it.
	 */
	int count = 0;

	@Override
	public void setupActivityComponent(AppComponent appComponent) {

	}

	// 初始化titlebar
	private void loadTitle() {
		mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
		// Back closes the screen through the router instead of calling finish directly.
		mTitleBar.setLeftBtnOnClickListen(v -> RouteNavigator.closeActivity(AboutActivity.this));
		mTitleBar.setTitle(getString(R.string.about_us));
	}

	private void loadWidget() {
		tvlocationAppRecomm = (TextView) findViewById(R.id.tvlocationAppRecomm);
		String aboutous = getString(R.string.aboutous);
		// Any format placeholder in the about text is filled with an empty string.
		tvlocationAppRecomm.setText(String.format(aboutous, ""));
		tvVersion = findViewById(R.id.tvVersion);
		// The version text is the letter V followed by whatever PackageHelper returns for this
		// package.
		tvVersion.setText("V" + PackageHelper.getVersionName(this));
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initWidget(Bundle savedInstanceState) {
		super.initWidget(savedInstanceState);
		loadTitle();
		loadWidget();
	}

	/**
	 * Registration id, filled by RegIdListener on success. It stays empty until then, and
	 * TapCounterListener shows no dialog while it is empty.
	 */
	String regid = "";

	@Override
	protected void onResume() {
		super.onResume();
		StatisticTracker.getInstance().trackBrowsePage();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticTracker.getInstance().logEvent("about");
	}

	/**
	 * The dialog is created before the copy button is wired so that the click handler can dismiss
	 * it.
	 */
	final void showCopyDialog(String title, String content) {
		final View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_copy_dialog, null);
		TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
		TextView dialogDescription = dialogView.findViewById(R.id.dialog_description);
		Button copyButton = dialogView.findViewById(R.id.btn_copy);
		// 设置对话框标题和描述
		dialogTitle.setText(title);
		dialogDescription.setText(content);

		// 创建对话框并显示
		final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("label", content);
				// Copying and the toast happen only when the clipboard service is available, but
				// the dialog is dismissed either way.
				if (clipboard != null) {
					clipboard.setPrimaryClip(clip);
					HToast.show("内容已复制到剪贴板");
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
