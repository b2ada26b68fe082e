/*
 * Opens a screen titled from the "title" extra and puts a new XhjjNewsListFragment into its main
 * frame. commentLauncher is the entry point that packs that title into the start bundle.
 */
package net.dravator.mainclient.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import net.dravator.mainclient.R;
import net.dravator.mainclient.fragment.XhjjNewsListFragment;

public class XHJJActivity extends BaseActivity implements
		View.OnClickListener {

	

	String title, showData,showType;

	XhjjNewsListFragment appFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.location_app_activity);
		showData = getIntent().getStringExtra("showData");
		showType = getIntent().getStringExtra("showType");
		title = getIntent().getStringExtra("title");
		showLeftButton(title, R.drawable.white_back_click);
		appFragment = new XhjjNewsListFragment();

		// Uses replace rather than add, so the frame holds only this fragment.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.mainFrameLayout, appFragment).commit();

	}

	public static void commentLauncher(Context context, String title) {
		Bundle bundle = new Bundle();
		
		bundle.putString("title", title);
		launcher(context, XHJJActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {

	}
}
