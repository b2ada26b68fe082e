package net.dravator.mainclient.activity.live;

import android.os.Bundle;
import android.widget.RelativeLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.fragment.live.AppointLiveFragment;

/**
 *  现场预告页面
 **/
public class LiveAppointActivity extends BaseActivity {
	
	RelativeLayout rlBody;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_appointment);
		this.setTitle("现场预告");
		// AppointLiveFragment is added to rlBody with an empty string argument when there is no saved state.
		if (savedInstanceState == null) {
			AppointLiveFragment fragment = AppointLiveFragment.newInstance("");
			getSupportFragmentManager().beginTransaction().add(R.id.rlBody, fragment).commit();
		}
	}
}
