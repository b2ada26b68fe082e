/*
 * Shows a list of XianChang entries under an advertising slider header. onActivityCreated first
 * builds the header, which creates advAction, then sets up XianChangAction and XianChangAdapter
 * through initList and starts a refresh. Each startRefresh reloads both the list, via the base
 * class, and the ads. The slider auto-scrolls after ads load and on resume when it already has
 * content, and it stops on pause. Tapping an ad uses the same open, install or skip rules as the
 * home carousel.
 */
package net.dravator.mainclient.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cyraren.action.AdvAction;
import com.cyraren.action.BaseAction;
import com.cyraren.action.XianChangAction;
import com.cyraren.adapter.XianChangAdapter;
import com.cyraren.entity.AdvEntity;
import com.cyraren.entity.XianChangEntity;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.util.view.ViewConstansPointUtil;
import com.cyraren.view.ListViewInViewPage;
import com.cyraren.view.MySliderView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import net.dravator.mainclient.util.file.DownLoadUnits;
import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MakeXianChangDetailActivity;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.util.FilePathUtil;

public class MakeXianChangListFragment extends BaseListFragment {

	private ListViewInViewPage viewPager;

	private XianChangAction action;
	private XianChangAdapter adapter;
	private MySliderView mySliderView;
	private ImageView ivAdvClose;
	private String columnId;
	private AdvAction advAction;

	@Override
	public int setContentView() {
		return R.layout.zgws_xianchang_list_layout;
	}

	@Override
	protected void initView() {
		super.initView();
		super.initNotDataView();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
		loadData();
		// Auto-scroll resumes only when the slider already holds ad views.
		if (mySliderView != null && mySliderView.getChildCount() > 0) {
			mySliderView.startAutoScroll(getActivity());
		}
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(getActivity());
		super.onPause();
		// Stops the auto-scroll started in onResume or after the ads load.
		mySliderView.stopAutoScroll();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This must run before startRefresh, because startRefresh uses the advAction created
		// inside addHeadView.
		addHeadView();
		adapter = new XianChangAdapter(getActivity());
		action = new XianChangAction(getActivity());
		super.initList(action, adapter);
		startRefresh();
	}

	@Override
	public void startRefresh() {
		super.startRefresh();
		// Ads are fetched again on every refresh, after the base class starts the list refresh.
		advAction.execute(true);
	}

	public void addHeadView() {
		// Without an activity nothing is inflated, and advAction and mySliderView stay unset.
		if (getActivity() != null) {
			final View advView = getActivity().getLayoutInflater().inflate(
					R.layout.zgws_advert_layout, null);
			ivAdvClose = (ImageView) advView.findViewById(R.id.iv_adv_close);
			ivAdvClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The close button hides the whole inflated header, not just the slider.
					advView.setVisibility(View.GONE);
				}
			});
			mySliderView = (MySliderView) advView
					.findViewById(R.id.mySliderView);
			mySliderView
					.setiTouchSliderViewCallBack(new MySliderView.ITouchSliderViewCallBack() {
						@Override
						public void touchCallBack(AdvEntity adventity) {

							// 如果是apk 直接启动一个 拷贝 一个过来
							String downloadtype = adventity.getDownType();
							String packName = adventity.getPackageName();
							String className = adventity.getClassName();
							String apkName = adventity.getApkName();
							// downType "1" goes to skipTo. Otherwise an installed app is opened,
							// and a downloaded APK whose size matches the saved length is
							// installed. Anything else falls back to skipTo.
							if ("1".equals(downloadtype)) {
								mySliderView.skipTo(adventity);
							} else {
								// 如果存在就打开 如果不存在在下载，如果有下载文件，就安装
								boolean appInstallStatus = DownLoadUnits
										.checkApkExist(getActivity(), packName);
								if (appInstallStatus) {
									DownLoadUnits.openApp(packName, className,
											getActivity());
								} else {

									File file = new File(
											(new StringBuilder(
													String.valueOf(FilePathUtil.DOWNLOADDIRAPK)))
													.append(apkName).toString());
									// The name must be a bare file name with no directory part, so
									// the path stays inside the download directory.
									if (isPlainFileName(apkName) && file.exists()) {
										long filelong = file.length();
										if (filelong == SharedPreferencesDao
												.getAPKFILELENGTH(
														getActivity(), apkName)) {
											DownLoadUnits.openInstaillFile(
													file, getActivity());
										} else {
											mySliderView.skipTo(adventity);
										}
									} else {
										mySliderView.skipTo(adventity);
									}

								}
							}
						}
					});
			listView.addXHeadView(advView, false);
			// 加载广告信息
			advAction = new AdvAction(getActivity(),
					"1002", "27");
			advAction.setTaskListener(new BaseAction.TaskListener() {
				@Override
				public void onPreExecute() {
				}

				@Override
				public void onPostExecute() {
					Object object = advAction.getData();
					if (object != null) {
						@SuppressWarnings("unchecked")
						ArrayList<AdvEntity> advs = (ArrayList<AdvEntity>) object;
						// Only a non-empty ad list makes the slider visible, fills it, shows the
						// header and starts scrolling. A null or empty result leaves the header as
						// it was.
						if (advs != null && advs.size() > 0) {
							mySliderView.setVisibility(View.VISIBLE);
							mySliderView.fillAdapter(advs, getActivity());
							listView.showHeadView();
							mySliderView.startAutoScroll(getActivity());
						}
					}
				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The adapter index is one less than the list position. Failures are logged together
			// with the tapped position.
			XianChangEntity entity = (XianChangEntity) adapter
					.getItem(position - 1);

			MakeXianChangDetailActivity.xcDetailLauncher(getActivity(), entity.getId(), columnId);
		} catch (Exception e) {
			Log.e("MakeXianChangList", "Failed to open item at position " + position, e);
		}
	}

	public boolean constans(int x, int y) {
		return ViewConstansPointUtil.checkViewConstansPoint(viewPager, x, y);
	}

	/**
	 * True when the name has no directory part and is neither "." nor "..". A null name also
	 * counts as plain.
	 */
	private static boolean isPlainFileName(String name) {
		return name == null
				|| (name.equals(new File(name).getName()) && !".".equals(name) && !".."
						.equals(name));
	}

}
