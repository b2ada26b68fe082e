/*
 * Hosts a WapFragment that shows a web address passed in through the intent. onCreate reads the
 * title and url extras, gives the url to the fragment as its "url" argument and places it in
 * mainFrameLayout. The Back key goes to the fragment first, so in-page history is walked before
 * the activity closes.
 */
package net.dravator.mainclient.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.fragment.syscofig.WapFragment;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.widget.ToastView;

public class WapActivity extends BaseActivity {

	WapFragment wapFragment = null;
	String title, url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_app_activity);
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		showLeftButton(title, R.drawable.white_back_click);
		wapFragment = new WapFragment();
		Bundle extras = new Bundle();
		extras.putString("url", url);
		LogXhs.i("WapActivity", "url=" + url);
		wapFragment.setArguments(extras);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.mainFrameLayout, wapFragment).commit();

	}

	/**
	 * When url is null or empty no screen opens and a long toast is shown instead; the title may
	 * still be empty.
	 */
	public static void wapLauncher(Context context, String title, String url) {
		Bundle extras = new Bundle();
		extras.putString("title", title);
		extras.putString("url", url);
		if (!TextUtils.isEmpty(url))
			launcher(context, WapActivity.class, extras);
		else {
			ToastView.showLong("栏目地址为空");
		}

	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		boolean super_Handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A true result from beforePage means the fragment stepped back itself; otherwise the
			// activity finishes. In both cases the key is reported as handled.
			if (wapFragment.beforePage()) {
				super_Handled = true;
			} else {
				finishactivity(this);
				super_Handled = true;
			}
		} else {
			super_Handled = super.onKeyDown(keyCode, event);
		}
		return super_Handled;
	}

}
