/*
 * Hosts LocationAppFragment in mainFrameLayout for one city, with the city name as the back
 * button's label. commentLauncher packs newsId, CityName and showtype into extras. onCreate reads
 * those extras back and forwards them to the fragment as "id", "name" and "showType".
 */
package net.dravator.mainclient.activity.local;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.fragment.local.LocationAppFragment;

public class LocationAppActivity extends BaseActivity implements View.OnClickListener{
	String cityName;
	String newsId;
	String showtype;
	LocationAppFragment appFragment=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_app_activity);
		cityName=getIntent().getStringExtra("CityName");
		newsId=getIntent().getStringExtra("newsId");
		showtype=getIntent().getStringExtra("showtype");
		showLeftButton(cityName, R.drawable.white_back_click);
		appFragment=LocationAppFragment.getIntance();
		Bundle bundle=new Bundle();
		bundle.putString("id", newsId);
		bundle.putString("showType", showtype);
		bundle.putString("name", cityName);
		// Arguments are attached before the transaction is committed, so the fragment has them
		// when it is created.
		appFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.mainFrameLayout, appFragment).commit();
	}

	/**
	 * These extra keys must match the ones onCreate reads; the parameter named CityName is stored
	 * under "CityName".
	 */
	public static void commentLauncher(Context context, String newsId,String CityName,String showtype) {
		Bundle bundle = new Bundle();
		bundle.putString("newsId", newsId);
		bundle.putString("CityName", CityName);
		bundle.putString("showtype", showtype);
		launcher(context, LocationAppActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {
		
	}
}
