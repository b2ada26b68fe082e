/*
 * Shows a learning-channel list in XxPdFragment, with a follow toggle and a show/hide-pictures
 * toggle. The fragment reports the starting follow status through IAttationListener, which also
 * enables the follow button. A tap sends the opposite state through AttentionAction, and the local
 * status flips only when the reply succeeds. The picture toggle flips the adapter's flag and
 * stores it with SharedPreferencesDao, and initShowOrHidePic reads that value to set the label at
 * start.
 */
package net.dravator.mainclient.activity.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.News.AttentionAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.base.BaseEntity;
import net.dravator.mainclient.fragment.news.XxPdFragment;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.util.file.SharedPreferencesDao;

/** (学习/学问)频道 点击进入部分 **/
public class XcPdListActivity extends BaseActivity implements View.OnClickListener {

	private XxPdFragment xxPdFragment = null;
	private TextView tvshowpicorhide = null;
	private String newsId = "";
	private String title = "";
	private AttentionAction attentionAction = null;
	/**
	 * Follow status as a string. "2" is treated as followed by the click and reply code; the
	 * default "0" is replaced by the fragment callback before the button is enabled.
	 */
	private String attationStatus = "0";
	private TextView tvleftGuanz, tvleftText;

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
		// The button stays disabled until the fragment reports the status, so no request is built
		// from the default "0".
		tvleftGuanz.setEnabled(false);
		tvleftText = (TextView) findViewById(R.id.tvleftText);
		tvleftText.setText(title);

		tvshowpicorhide.setOnClickListener(this);
		btnLeft.setBackgroundResource(R.drawable.detail_back_click);
		setTitleBackgroundColor(getResources().getColor(R.color.white));
		setTitleTextColor(0xffbf0c0c);
		xxPdFragment = new XxPdFragment();
		Bundle extras = new Bundle();
		extras.putString("newsId", newsId);
		extras.putString("showType", "600018");
		xxPdFragment.setArguments(extras);
		xxPdFragment.setAttationListener(new XxPdFragment.IAttationListener() {

			@Override
			public void callbackStatus(String status) {
				attationStatus = status;
				tvleftGuanz.setEnabled(true);
				// Only "1" gets the +关注 label; every other status, including "2", shows 已关注.
				if ("1".equals(status)) {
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
				// The button is re-enabled on every reply, success or not; the status and label
				// flip only on a successful BaseEntity.
				tvleftGuanz.setEnabled(true);
				BaseEntity be = (BaseEntity) attentionAction.getData();
				if (be != null && be.isSuccState()) {
					// For example, with status "2" the click sends state "0"; on success the
					// status becomes "1" and the label +关注.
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

	public static void commentLauncher(Context context, String newsId,
			String title) {
		Bundle extras = new Bundle();
		extras.putString("newsId", newsId);
		extras.putString("title", title);
		launcher(context, XcPdListActivity.class, extras);
	}

	@Override
	public void onClick(View view) {
		int checkid = view.getId();
		if (checkid == R.id.tvshowpicorhide) {

			// When updateHasPicStatus returns true, 1 is stored and the button offers 显示图片; when
			// it returns false, 0 is stored and it offers 隐藏图片. This matches how initShowOrHidePic
			// reads the value.
			if (xxPdFragment.getXxpdAdapter().updateHasPicStatus()) {
				SharedPreferencesDao.saveXXPD_Pic_Show(this, 1);
				Drawable nav_up = getResources().getDrawable(
						R.drawable.yctp_icon);
				// setCompoundDrawables draws nothing without bounds, so they are set to the
				// drawable's minimum size first.
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				tvshowpicorhide.setCompoundDrawables(nav_up, null, null, null);
				tvshowpicorhide.setText("显示图片");
			} else {
				Drawable nav_up = getResources().getDrawable(
						R.drawable.xstp_icon);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				tvshowpicorhide.setCompoundDrawables(nav_up, null, null, null);
				tvshowpicorhide.setText("隐藏图片");
				SharedPreferencesDao.saveXXPD_Pic_Show(this, 0);
			}
		} else if (checkid == R.id.tvleftGuanz) {
			// The request goes out only when LoginHelper.login returns true; the button then stays
			// disabled until onPostExecute.
			if (LoginHelper.login(this, true)) {
				String state = attationStatus.equals("2") ? "0" : "1";
				attentionAction.load(newsId, state, 0);
				tvleftGuanz.setEnabled(false);
			}

		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	public void initShowOrHidePic() {
		// A stored 0 means pictures are shown, so the button offers to hide them; any other value
		// offers to show them.
		if (SharedPreferencesDao.getXXPD_Pic_Show(this) == 0) {
			Drawable nav_up = getResources().getDrawable(R.drawable.xstp_icon);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			tvshowpicorhide.setCompoundDrawables(nav_up, null, null, null);
			tvshowpicorhide.setText("隐藏图片");

		} else {
			Drawable nav_up = getResources().getDrawable(R.drawable.yctp_icon);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			tvshowpicorhide.setCompoundDrawables(nav_up, null, null, null);
			tvshowpicorhide.setText("显示图片");
		}
	}
}
