/*
 * Shows the learning channel: an XxPdFragment list, a follow button and a toggle to show or hide
 * pictures. The fragment reports the first follow status through its listener, which also enables
 * the follow button. A tap sends the opposite status through AttentionAction, and onPostExecute
 * flips the stored status and the label only when the reply state is "success". The picture toggle
 * asks the fragment's adapter to flip its picture state and saves the result in
 * SharedPreferencesDao, and initShowOrHidePic reads that value back when the screen is created.
 */
package net.dravator.mainclient.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.AttentionAction;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.AttitudeEntity;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.fragment.XxPdFragment;
import net.dravator.mainclient.help.LoginHelper;

/**
 * 学习频道activity，学习频道fragment 的响应类
 * 
 * @see BaseActivity
 * 
 */
public class XcPdListActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvleftGuanz, tvleftText;
	private XxPdFragment xxPdFragment = null;
	private TextView tvshowpicorhide = null;
	private String newsId = "";
	private String title = "";
	private AttentionAction attentionAction = null;
	/**
	 * Follow state as text: after a successful request it holds "1" with the +关注 label or "2" with
	 * 已关注; it is "0" until the fragment calls back.
	 */
	private String attationStatus = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xxpd_activity);
		attentionAction = new AttentionAction(this);
		showLeftButton("学习频道", R.drawable.white_back_click);
		newsId = getIntent().getStringExtra("newsId");
		title = getIntent().getStringExtra("title");

		tvshowpicorhide = (TextView) findViewById(R.id.tvshowpicorhide);

		tvleftGuanz = (TextView) findViewById(R.id.tvleftGuanz);
		tvleftGuanz.setOnClickListener(this);
		// Stays disabled until the fragment reports a status, so a tap can't send a request before
		// the current state is known.
		tvleftGuanz.setEnabled(false);
		tvleftText = (TextView) findViewById(R.id.tvleftText);
		tvleftText.setText(title);

		tvshowpicorhide.setOnClickListener(this);

		btnLeft.setBackgroundResource(R.drawable.detail_back_click);

		setTitleBackgroundColor(getResources().getColor(R.color.white));
		setTitleTextColor(Color.rgb(191, 12, 12));
		xxPdFragment = new XxPdFragment(newsId, "600018");

		xxPdFragment.setAttationListener(new XxPdFragment.IAttationListener() {

			@Override
			public void callbackStatus(String statrs) {
				attationStatus = statrs;
				tvleftGuanz.setEnabled(true);
				if ("1".equals(statrs)) {
					tvleftGuanz.setText("+关注");
				} else {
					tvleftGuanz.setText("已关注");
				}

			}
		});
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.mainFrameLayout, xxPdFragment).commit();

		attentionAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {

				// Re-enabled first so that a failed request still lets the user try again; the
				// label flips only on a success reply.
				tvleftGuanz.setEnabled(true);

				AttitudeEntity attitudeEntity = (AttitudeEntity) attentionAction
						.getData();
				if (attitudeEntity != null
						&& "success".equals(attitudeEntity.getState())) {
					// Worked case: from "2" a successful request turns it into "1" with +关注, and
					// from "1" or "0" it becomes "2" with 已关注.
					if ("2".equals(attationStatus)) {
						attationStatus = "1";
						tvleftGuanz.setText("+关注");
					} else {
						attationStatus = "2";
						tvleftGuanz.setText("已关注");
					}
				}
			}
		});

		initShowOrHidePic();
	}

	/**
	 * 启动学习频道页面
	 * 
	 * @param context
	 */
	public static void commentLauncher(Context context, String newsId,
			String title) {
		Bundle bundle = new Bundle();
		bundle.putString("newsId", newsId);
		bundle.putString("title", title);
		launcher(context, XcPdListActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {

		int checkid = v.getId();
		if (checkid == R.id.tvshowpicorhide) {

			// updateHasPicStatus flips the adapter's state. A true result is saved as 1 with the
			// 显示图片 label and false as 0 with 隐藏图片, the same mapping initShowOrHidePic reads back.
			if (xxPdFragment.getXxpdAdapter().updateHasPicStatus()) {

				SharedPreferencesDao.saveXXPD_Pic_Show(this, 1);
				Drawable drawable = getResources().getDrawable(
						R.drawable.yctp_icon);
				// setCompoundDrawables draws with the drawable's bounds, so they are set to its
				// minimum size first; without them the icon would draw at zero size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				tvshowpicorhide.setCompoundDrawables(drawable, null, null, null);
				tvshowpicorhide.setText("显示图片");

			} else {

				Drawable drawable = getResources().getDrawable(
						R.drawable.xstp_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				tvshowpicorhide.setCompoundDrawables(drawable, null, null, null);
				tvshowpicorhide.setText("隐藏图片");

				SharedPreferencesDao.saveXXPD_Pic_Show(this, 0);
			}

		} else if (checkid == R.id.tvleftGuanz) {
			// A request is sent only when LoginHelper.login returns true. A status of "2" sends
			// "0" and anything else sends "1", and the button stays disabled until onPostExecute
			// enables it again.
			if (LoginHelper.login(this, true)) {
				String status = "1";
				if (attationStatus.equals("2")) {
					status = "0";
				}
				attentionAction.load(newsId, status, 0);
				tvleftGuanz.setEnabled(false);
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * 初始化图片的展示和隐藏功能
	 */
	public void initShowOrHidePic() {

		if (SharedPreferencesDao.getXXPD_Pic_Show(this) == 0) {
			Drawable drawable = getResources().getDrawable(R.drawable.xstp_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvshowpicorhide.setCompoundDrawables(drawable, null, null, null);
			tvshowpicorhide.setText("隐藏图片");
		} else {

			Drawable drawable = getResources().getDrawable(R.drawable.yctp_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvshowpicorhide.setCompoundDrawables(drawable, null, null, null);
			tvshowpicorhide.setText("显示图片");
		}
	}

}
