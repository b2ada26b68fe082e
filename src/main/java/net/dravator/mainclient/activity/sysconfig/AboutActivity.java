/*
 * Shows the about screen: onCreate inflates the layout and binds its views in initWidget. It then
 * reveals a block with the version name and channel value, but only when the CHANNEL manifest
 * metadata passes ChannelIdHelper.isPrefixInstallApp. initWidget must run before
 * setChannelByPreinstall, because the latter writes into the views the former looks up.
 * wapLauncher opens the screen through BaseActivity's launcher with no extras.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.util.business.ChannelIdHelper;
import net.dravator.mainclient.util.device.PackageUtil;

/**
 * 描述 : (设置->关于我们)
 */
public class AboutActivity extends BaseActivity {
	private Button btnRight;
	private TextView tvlocationAppRecomm = null;
	private LinearLayout llChannel;
	private TextView tvVersion;
	private TextView tvChannel;

	/**
	 * ******************************************************************
	 *
	 * 生命周期
	 *
	 * ******************************************************************
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Order matters: setChannelByPreinstall dereferences llChannel, tvVersion and tvChannel,
		// which stay null until initWidget assigns them.
		initWidget();
		setChannelByPreinstall();
	}

	/**
	 * ******************************************************************
	 *
	 * 初始化方法
	 *
	 * ******************************************************************
	 */
	public static void wapLauncher(Context activity) {
		launcher(activity, AboutActivity.class, null);
	}

	/**
	 * 初始化界面控件
	 */
	public void initWidget() {
		tvlocationAppRecomm = (TextView) findViewById(R.id.tvlocationAppRecomm);
		String ous = getString(R.string.aboutous);
		// The aboutous string is used as a format pattern and filled with an empty string, so a
		// single placeholder in it comes out blank.
		tvlocationAppRecomm.setText(String.format(ous, ""));

		showLeftButton("关于我们", R.drawable.white_back_click);

		// 预装渠道号
		llChannel = (LinearLayout) findViewById(R.id.llChannel);
		tvVersion = (TextView) findViewById(R.id.tvVersion);
		tvChannel = (TextView) findViewById(R.id.tvChannel);

	}

	/*
	 * 预装渠道，登录渠道显示
	 */
	private void setChannelByPreinstall() {
		// The channel metadata is read twice, once for the check and once for the label; when the
		// check fails, the channel block keeps whatever visibility the layout gives it.
		if (ChannelIdHelper.isPrefixInstallApp(PackageUtil.getMataValue(this,
				"CHANNEL"))) {
			llChannel.setVisibility(View.VISIBLE);
			tvVersion.setText("版本号：v" + PackageUtil.getVersionName(this));
			tvChannel.setText("渠道号：" + PackageUtil.getMataValue(this, "CHANNEL"));
		}
	}


	/**
	 * *****************************************************************
	 *
	 * 回调方法
	 *
	 * *****************************************************************
	 */
	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// Defers entirely to BaseActivity, so back handling is the same as on any other screen.
		return super.onKeyBack(keyCode, event);
	}

    /**
     * ******************************************************************
     *
     * 公共方法
     *
     * ******************************************************************
     */
	public void disableView() {
		btnRight.setClickable(false);
	}

	public void enableView() {
		btnRight.setClickable(true);
	}
}
