/*
 * Shows the about screen: it inflates the layout, fills the text view from a string resource and
 * shows a back button titled 关于我们. wapLauncher starts it through BaseActivity.launcher with no
 * extras.
 */
package net.dravator.mainclient.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import net.dravator.mainclient.R;

public class AboutActivity extends BaseActivity {
	private Button btnRight;

	private TextView tvlocationAppRecomm = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		initWidget();
	}

	public static void wapLauncher(Context context) {
		launcher(context, AboutActivity.class, null);
	}

	public void initWidget() {
		tvlocationAppRecomm = (TextView) findViewById(R.id.tvlocationAppRecomm);
		String ous = getString(R.string.aboutous);
		// String.format fills the resource's first format argument with an empty string; a
		// resource with no specifier is shown unchanged.
		tvlocationAppRecomm.setText(String.format(ous, ""));
		showLeftButton("关于我们", R.drawable.white_back_click);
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

}
