/*
 * Shows one county screen for the NavChildEntity passed under the "entity" extra. The title shows
 * the entity's name, and a ScrollParallaxView built from the entity is added into the flLocalConty
 * frame as the page content. Back closes the screen, and tapping the title flips isOpen.
 */
package net.dravator.mainclient.activity.local;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.widget.scroll.ScrollParallaxView;

public class LocalCountyActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton ibtnBack;
	private boolean isOpen = false;
	private NavChildEntity entity;
	private ScrollParallaxView parallaxView;
	private TextView tvTitle;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_county);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			entity = (NavChildEntity) bundle.getSerializable("entity");
		}
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setOnClickListener(this);
		if (entity != null) {
			tvTitle.setText(entity.getName());
		}
		ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
		ibtnBack.setOnClickListener(this);

		// The parallax view gets its entity from a second read of the extras rather than from the
		// field set above.
		NavChildEntity entity = (NavChildEntity) getIntent().getExtras()
				.getSerializable("entity");
		parallaxView = new ScrollParallaxView(this, entity);
		FrameLayout fragment = (FrameLayout) findViewById(R.id.flLocalConty);
		fragment.addView(parallaxView);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnBack:
			finish();
			break;
		case R.id.tvTitle:
			isOpen = !isOpen;
			break;
		default:
			break;
		}
	}

}
