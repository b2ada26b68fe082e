/*
 * Hosts a LocationAppFragment under a title bar that shows the city name. The launcher packs
 * newsId, CityName and showtype into the extras. onCreate reads them back and passes them to the
 * fragment's constructor, then places the fragment in mainFrameLayout. onClick does nothing.
 */
package net.dravator.mainclient.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import net.dravator.mainclient.R;
import net.dravator.mainclient.fragment.LocationAppFragment;

public class LocationAppActivity extends BaseActivity implements View.OnClickListener {

	String CityName;

	String newsId;

	String showtype;

	LocationAppFragment appFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_app_activity);
		CityName = getIntent().getStringExtra("CityName");
		newsId = getIntent().getStringExtra("newsId");
		showtype = getIntent().getStringExtra("showtype");
		showLeftButton(CityName, R.drawable.white_back_click);
		appFragment = new LocationAppFragment(newsId, showtype, CityName);
		// replace swaps out whatever is already in mainFrameLayout. A recreated activity therefore
		// gets a new fragment built from the same extras.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.mainFrameLayout, appFragment).commit();
	}

	public static void commentLauncher(Context context, String newsId,
			String CityName, String showtype) {
		Bundle bundle = new Bundle();
		bundle.putString("newsId", newsId);
		bundle.putString("CityName", CityName);
		bundle.putString("showtype", showtype);
		BaseActivity.launcher(context, LocationAppActivity.class, bundle);
	}

	@Override
	public void onClick(View arg0) {

	}

}
