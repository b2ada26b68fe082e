/*
 * Hosts a WapFragment that shows the page for the url extra, with the title extra in the header.
 * wapLauncher refuses an empty url with a toast. The back key first asks the fragment to step back
 * and finishes the activity only when it can't.
 */
package net.dravator.mainclient.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.fragment.WapFragment;
import net.dravator.mainclient.widget.ToastView;

/**
 * 通过WapFragment加载网页地址的Activity
 * 
 * @see BaseActivity
 * 
 */
public class WapActivity extends BaseActivity {

	WapFragment wapFragment = null;
	String title;
	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.location_app_activity);
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		showLeftButton(title, R.drawable.white_back_click);
		// Built from the url extra, which wapLauncher only sends when it is non-empty.
		wapFragment = new WapFragment(url);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.mainFrameLayout, wapFragment).commit();

	}

	public static void wapLauncher(Context context, String title, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);

		bundle.putString("url", url);
		if (!TextUtils.isEmpty(url)) {
			launcher(context, WapActivity.class, bundle);
		} else {
			ToastView.showToast("栏目地址为空");
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A false result from beforePage closes the screen; in both cases returning true
			// consumes the back key.
			if (!wapFragment.beforePage()) {
				finishactivity(this);
			}
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
