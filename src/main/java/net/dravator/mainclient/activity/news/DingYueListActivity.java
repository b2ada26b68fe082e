/*
 * Hosts a column detail fragment built from the FragmentParamEntity passed in the launch bundle. A
 * right title button toggles the column's subscription through ColumnOrderAction. isOrder starts
 * from the caller's extra, changes only on a successful request, and sets the button label via
 * initRightBtn. finishactivity returns isOrder in the result intent so DingYueActivity can update
 * the row it launched from.
 */
package net.dravator.mainclient.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.News.ColumnOrderAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.util.business.FragmentManagerUtils;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.text.FontButton;

public class DingYueListActivity extends BaseActivity implements View.OnClickListener{
	
	private String title = " ";
	private Fragment fragment = null;
	private ColumnOrderAction orderAction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingyue_list);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		
		orderAction = new ColumnOrderAction(this, 1);
		orderAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				// Undoes the disable applied when the button was tapped, so only one request runs
				// per tap.
				btnRight.setEnabled(true);
				Object data = orderAction.getData();
				if (data != null) {
					ResultModel<NavChildEntity> resultModel = (ResultModel<NavChildEntity>) data;
					if (resultModel.isSuccState()) {
						// otype 0 means the unsubscribe succeeded and leaves isOrder false; any
						// other type leaves it true.
						isOrder = orderAction.getOtype() == 0 ? false
								: true;
					}
				} else {
					 // With no response, isOrder keeps its old value and the label below is
					 // redrawn unchanged.
					 ToastView.showLong(R.string.network_check);
				}
				initRightBtn();
			}
		});
		
		
		findViewById(R.id.ibtnShare).setVisibility(View.GONE);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = "新华社";
			if(TextUtils.isEmpty(title)){
				title = " ";
			}
			final FragmentParamEntity params = (FragmentParamEntity) bundle.getSerializable("entity");
			if (params != null) {
				// A missing extra defaults to subscribed, so the button reads "退订".
				isOrder = bundle.getBoolean("isOrder", true);
				btnLeft = (Button) findViewById(R.id.btnLeft);
				btnLeft.setBackgroundResource(R.drawable.white_back_click);
				btnLeft.setOnClickListener(this);
				tvTitle = (TextView) findViewById(R.id.tvTitle);
				tvTitle.setText(title + "");

				btnRight = (FontButton) findViewById(R.id.btnRight);
				// Callers can pass isHide to remove the subscribe button.
				boolean isHide = bundle.getBoolean("isHide", false);
				if (isHide) {
					btnRight.setVisibility(View.GONE);
				}
				initRightBtn();
				
				btnRight.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						btnRight.setEnabled(false);
						// The current state picks the action: subscribed columns are deleted,
						// others are ordered.
						if (isOrder){
							orderAction.deleteColumn(params.getId());
						} else
							orderAction.orderColumn(params.getId());
					}
				});

				// The fragment type and id come from the caller's params; DingYueActivity passes
				// type 7 and the child id.
				fragment = FragmentManagerUtils.getInstance().createFragment(
						params);
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.flFragment, fragment).commit();
			}
		}
	}

	private void initRightBtn(){
		if (isOrder)
			btnRight.setText("退订");
		else
			btnRight.setText("订阅");
	}
	
	/**
	 * Shared by the click handler, the order result and finishactivity.
	 */
	boolean isOrder = true;

	@Override
	public void finishactivity(Context context) {
		Intent intent = new Intent("dingyueListActivity");
		Bundle bundle = new Bundle();
		bundle.putBoolean("isOrder", isOrder);
		intent.putExtras(bundle);
		// Extras go out with RESULT_CANCELED; DingYueActivity reads them without checking the
		// result code.
		setResult(RESULT_CANCELED, intent);
		super.finishactivity(context);
	}

	public static void launcher(Activity context, Bundle bundle) {
		Intent intent = new Intent(context, DingYueListActivity.class);
		if (bundle != null)
			intent.putExtras(bundle);
		// Started for a result so the caller's onActivityResult receives the final isOrder.
		context.startActivityForResult(intent, 0);
		context.overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	@Override
	public int fullScreen() {
		int marginTop = findViewById(R.id.rlTitleLayout).getHeight();
		findViewById(R.id.rlTitleLayout).setVisibility(View.GONE);
		super.fullScreen();
		return marginTop;
	}

	@Override
	public void unFullScreen() {
		findViewById(R.id.rlTitleLayout).setVisibility(View.VISIBLE);
		super.unFullScreen();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In landscape, back leaves video playback instead of closing the screen.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				videoPlayBack();
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLeft:
			finish();
			break;
		default:
			break;
		}
	}

}
