/*
 * Inflates the main screen layout with its title bar, and on construction places a new
 * MainClientFragment into the mainFrameLayout container through the host activity's support
 * fragment manager. The view must be created inside a MainClientActivity, because it casts its
 * Context to that class to reach the side menu and the fragment manager. The left button opens the
 * side menu, the right area launches LocationCenterActivity, and tapping the title calls
 * setFirstItem on the current fragment. The title starts as the app_name string resource.
 */
package net.dravator.mainclient.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.LocationCenterActivity;
import net.dravator.mainclient.activity.MainClientActivity;

public class UIMainFragmentView extends FrameLayout implements View.OnClickListener{

	private ImageButton btnLeft ;
	private TextView tvTitle;
	private MainClientFragment currentFragment ;
	private String title;
	private RelativeLayout rlTitleLayout ;
	private MainClientActivity homeActivity ;
	private LinearLayout llRight = null ;
	private ImageView ivwearthicon = null ;
	
	public UIMainFragmentView(Context context) {
		super(context);
		initView();
	}
	
	public UIMainFragmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	
	
	public ImageView getIvwearthicon() {
		return ivwearthicon;
	}

	public void setIvwearthicon(ImageView ivwearthicon) {
		this.ivwearthicon = ivwearthicon;
	}

	public void initView(){
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.main_layout, null);
		addView(view);
		// Throws ClassCastException if this view is inflated from any context other than a
		// MainClientActivity.
		homeActivity = (MainClientActivity) getContext();
		ivwearthicon = (ImageView) findViewById(R.id.ivwearthicon);
		tvTitle = (TextView)findViewById(R.id.tvTitle);
		tvTitle.setOnClickListener(this);
		rlTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleLayout);
		btnLeft = (ImageButton)findViewById(R.id.btnLeft);
		btnLeft.setBackgroundResource(R.drawable.user_center_bg);
		llRight = (LinearLayout)findViewById(R.id.llRight) ;
		/**
		 * 打开侧滑
		 */
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the activity's menu field directly, so the activity must have created its
				// menu before the user can tap this button.
				homeActivity.menu.setMode(0);
				homeActivity.showMenu();
			}
		});
		
		/**
		 * 打开定位
		 */
		llRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LocationCenterActivity.launcher(getContext());
			}
		});
		// Must come after tvTitle is found, because setTitle writes straight into it.
		setTitle(getHomeTitle());
		// Runs during construction, so the view replaces the container's fragment as soon as it is
		// built.
		changeFragment();
	}
    
	public String getHomeTitle(){
		return getResources().getString(R.string.app_name);
	}
	
	public void setTitle(String title){
		this.title = title;
		tvTitle.setText(title);
	}
	
	public void setPageTitle(String title){
		setTitle(title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// currentFragment is always set by changeFragment during initView, so this click never
		// sees a null fragment.
		case R.id.tvTitle:
			currentFragment.setFirstItem();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 切換fragment
	 */
	public void changeFragment(){
		// Each call builds a fresh fragment, and replace() drops whatever fragment held the
		// container before, along with its state.
		currentFragment = new MainClientFragment();
		if(currentFragment != null){
			// commit() only schedules the transaction, so the new fragment is attached later,
			// after this method returns.
			homeActivity.getSupportFragmentManager().beginTransaction().replace(R.id.mainFrameLayout, currentFragment).commit();
		}
	}
	
	public Fragment getCurrentFragment(){
		return currentFragment ;
	}


}
