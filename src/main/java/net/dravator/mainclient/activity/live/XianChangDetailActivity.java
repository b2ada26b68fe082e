/*
 * Shows the activity_xian_chang_detail layout after BaseActivity's onCreate has run; no further
 * views, listeners or state are set up.
 */
package net.dravator.mainclient.activity.live;

import android.os.Bundle;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;

public class XianChangDetailActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xian_chang_detail);
	}

}
