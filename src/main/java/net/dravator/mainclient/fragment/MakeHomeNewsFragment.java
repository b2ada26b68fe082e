/*
 * Shows a news column as a list with a swipeable image carousel added as a list header.
 * onActivityCreated builds the header, wires HomeFocusAction to fill the carousel and
 * HomeNewsAction with HomeAdapter to feed the list through initList, then starts a refresh.
 * startRefresh(true) reloads the carousel, and onResume calls loadData each time the fragment
 * returns. Tapping a list row opens a screen chosen by its news type. Tapping a carousel page
 * either hands the entity to the adapter's SkipTo or opens, installs or fetches an app.
 */
package net.dravator.mainclient.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.HomeFocusAction;
import com.cyraren.action.HomeNewsAction;
import com.cyraren.activity.SubjectPhotoBrowserActivity;
import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.activity.ZhuanTiActivity;
import com.cyraren.adapter.HomeAdapter;
import com.cyraren.entity.CollectionNewsEntity;
import com.cyraren.entity.HomeNewsEntity;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.util.view.ViewConstansPointUtil;
import com.cyraren.utils.Utils;
import com.cyraren.view.ListViewInViewPage;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import net.dravator.mainclient.util.file.DownLoadUnits;
import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MakeNewsDetailActivity;
import net.dravator.mainclient.adapter.MakeBigImageAdapter;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.util.FilePathUtil;

/**
 * 首页的页面新闻界面
 * 
 */
public class MakeHomeNewsFragment extends BaseListFragment implements
		MakeBigImageAdapter.IOnAdvClickListener {
	private boolean hasAdvert = true;

	private ListViewInViewPage viewPager;
	// 滚动标题数量和总数量的描述
	private TextView tvCurrNum, tvTitle;
	// 适配器数据
	private MakeBigImageAdapter<HomeNewsEntity> imageAdapter;
	/**
	 * Set only by the String constructor. It is passed to the carousel adapter, the focus action
	 * and every CollectionNewsEntity built on item clicks, and it stays null when the fragment is
	 * built with another constructor.
	 */
	private String columnId;

	private HomeAdapter homeAdapter;
	private HomeNewsAction homeNewsAction;
	private HomeFocusAction focusAction;
	private ImageButton btnBack;

	public MakeHomeNewsFragment() {

	}

	@SuppressLint("ValidFragment")
	public MakeHomeNewsFragment(int hidetitle) {

	}

	@SuppressLint("ValidFragment")
	public MakeHomeNewsFragment(String columnId) {
		this.columnId = columnId;
	}

	@Override
	public int setContentView() {

		return R.layout.zgws_home_fragment;
	}

	@Override
	protected void initView() {
		super.initView();
		super.initNotDataView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause. loadData runs on every resume, not just
		// the first.
		MobclickAgent.onResume(getActivity());
		loadData();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// The header is inflated with no parent and only attached to the list further down, so its
		// views are looked up here first.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.zgws_advert_page_layout, null);
		tvCurrNum = (TextView) view.findViewById(R.id.tvCurrNum);
		// Both labels stay hidden until setShowNum has a non-empty carousel to describe.
		tvCurrNum.setVisibility(View.INVISIBLE);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvTitle.setVisibility(View.INVISIBLE);
		// 初始化 viewpager
		viewPager = (ListViewInViewPage) view.findViewById(R.id.viewPager);
		// 给viewpager设置适配器
		imageAdapter = new MakeBigImageAdapter<HomeNewsEntity>(
				getActivity(), columnId);
		viewPager.setAdapter(imageAdapter);
		imageAdapter.setAdvClickListener(this);
		// 添加到listview 中
		listView.addXHeadView(view, false);
		listView.setDivider(getResources().getDrawable(
				R.drawable.model_news_line));
		listView.setDividerHeight(1);
		// viewpager 监听
		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int arg0) {

					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageSelected(int positon) {

						// Keeps the "n/total" counter and the headline in step with the page the
						// user swiped to.
						setShowNum(positon);

					}
				});
		focusAction = new HomeFocusAction(getActivity(), columnId);
		focusAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				System.out.println("on preexcute");
			}

			@Override
			public void onPostExecute() {
				// The carousel is replaced only when the result is a non-empty list. A null or
				// empty result keeps the pages already shown.
				Object object = focusAction.getData();
				if (object != null) {
					@SuppressWarnings("unchecked")
					ArrayList<HomeNewsEntity> alNews = (ArrayList<HomeNewsEntity>) object;
					if (alNews != null && alNews.size() > 0) {
						// 给viewpager设置适配器
						imageAdapter.clear();
						imageAdapter.addList(alNews);
						listView.showHeadView();

						// After new data arrives, the counter is reset to "1/n" and the pager
						// jumps back to the first page.
						setShowNum(0);
						viewPager.setCurrentItem(0);
					}
				}
			}
		});
		homeAdapter = new HomeAdapter(getActivity());
		homeNewsAction = new HomeNewsAction(getActivity());
		homeNewsAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = homeNewsAction.getData();
				// Hides the carousel header when the news list load returns no data at all.
				if (object == null) {
					listView.hideHeadView();
				}
			}
		});
		// Hands the list action and adapter to BaseListFragment, which drives paging with them.
		super.initList(homeNewsAction, homeAdapter);

		startRefresh();
	}

	@Override
	public void startRefresh(boolean isRefresh) {
		// The carousel is reloaded only on a pull-to-refresh, not when more list pages are loaded.
		if (isRefresh) {
			focusAction.execute(isRefresh);
		}

	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		try {
			// The list row position is one ahead of the adapter index. Any failure, such as a bad
			// index or a null news type, is caught below and only logged.
			HomeNewsEntity entity = (HomeNewsEntity) homeAdapter
					.getItem(position - 1);
			String newsType = entity.getNewsType();
			// News types map as follows: 1001 opens an article, 1004 opens live coverage, 1002
			// opens a topic, 1005 opens an ad link and 1003 opens a photo gallery. Any other type
			// does nothing.
			if (newsType.equals("1001")) {
				CollectionNewsEntity collectionEntity = new CollectionNewsEntity();
				collectionEntity.setAttributeOfNew(entity.getAttributeOfNew());
				collectionEntity.setNewsId(entity.getId());
				collectionEntity.setImgUrlList(entity.getImgUrlList());
				collectionEntity.setLinkUrl(entity.getLinkUrl());
				collectionEntity.setNewsTag(entity.getNewsTag());
				collectionEntity.setNewsType(entity.getNewsType());
				collectionEntity.setReleaseDate(entity.getReleaseDate());
				collectionEntity.setShortTitle(entity.getShortTitle());
				collectionEntity.setSubTitle(entity.getSubTitle());
				collectionEntity.setColumnId(columnId);
				if (newsType.equals("1001")) {
					MakeNewsDetailActivity.newsLauncher(getActivity(),
							collectionEntity,
							entity.getId());
				} else if (entity.getAttributeOfNew().equals("300006")) {
					SubjectPhotoBrowserActivity.launcher(view.getContext(),
							collectionEntity, entity.getId() + "", 0,
							entity.getSubTitle());
				}

			}
			// 直播
			else if (newsType.equals("1004")) {
				XianChangDetailActivity.xcDetailLauncher(getActivity(),
						entity.getRelid(), columnId);
			}
			// 专题
			else if (newsType.equals("1002")) {
				ZhuanTiActivity.launcher(getActivity(), entity.getRelid());
			}
			// 广告
			else if (newsType.equals("1005")) {
				Utils.AdvSkipt(entity.getLinkUrl(), entity.getShortTitle(),
						getActivity());
			}
			// 组图
			else if (newsType.equals("1003")) {
				// A gallery gets the same copied fields as an article, and then the photo browser
				// opens at image index 0.
				CollectionNewsEntity collectionEntity = new CollectionNewsEntity();
				collectionEntity.setAttributeOfNew(entity.getAttributeOfNew());
				collectionEntity.setNewsId(entity.getId());
				collectionEntity.setImgUrlList(entity.getImgUrlList());
				collectionEntity.setLinkUrl(entity.getLinkUrl());
				collectionEntity.setNewsTag(entity.getNewsTag());
				collectionEntity.setNewsType(entity.getNewsType());
				collectionEntity.setReleaseDate(entity.getReleaseDate());
				collectionEntity.setColumnId(columnId);
				collectionEntity.setShortTitle(entity.getShortTitle());
				collectionEntity.setSubTitle(entity.getSubTitle());

				SubjectPhotoBrowserActivity.launcher(view.getContext(),
						collectionEntity, entity.getId() + "", 0,
						entity.getSubTitle());

			}
		} catch (Exception e) {
			Log.e("ZGWS3",
					"exception in MakeHomeNewsFragment onItemClick :"
							+ e.toString());
		}
	}

	/**
	 * 设置显示的 文字头条
	 * 
	 * @param titlIndex
	 */
	private void setShowNum(int titlIndex) {

		// 滚动标题的信息描述
		int count = imageAdapter.getCount();
		// With an empty carousel the labels are left as they are.
		if (count > 0) {
			try {
				// Shows a 1-based position over the total. For example, index 2 of 5 pages reads
				// "3/5".
				tvCurrNum.setText(new StringBuilder(String.valueOf(titlIndex
						+ 1)).append("/").append(count).toString());
				HomeNewsEntity entity = imageAdapter.getItem(titlIndex);
				tvTitle.setText(entity.getShortTitle());
				tvCurrNum.setVisibility(View.VISIBLE);
				tvTitle.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				Log.e("ZGWS3",
						"exception in TxtNewsFragment setShowNum :"
								+ e.toString());
			}
		}
	}

	/**
	 * Returns whatever ViewConstansPointUtil decides for the carousel view at the given
	 * coordinates.
	 */
	public boolean constans(int x, int y) {
		return ViewConstansPointUtil.checkViewConstansPoint(viewPager, x, y);
	}

	/**
	 * Handles carousel taps. downType "1" goes straight to SkipTo. Otherwise an installed package
	 * is opened, and a complete downloaded APK is installed. Every other case falls back to
	 * SkipTo.
	 */
	@Override
	public void onclickListener(HomeNewsEntity entitys) {
		// 如果是apk 直接启动一个 拷贝 一个过来
		if (entitys != null) {
			String downloadtype = entitys.getDownType();
			String packName = entitys.getPackageName();
			String className = entitys.getClassName();
			String apkName = entitys.getApkName();
			if ("1".equals(downloadtype)) {
				imageAdapter.SkipTo(entitys);
			} else {
				// 如果存在就打开 如果不存在在下载，如果有下载文件，就安装
				boolean appInstallStatus = DownLoadUnits.checkApkExist(
						getActivity(), packName);
				if (appInstallStatus) {
					DownLoadUnits.openApp(packName, className, getActivity());
				} else {

					// The expected APK path is the download directory string followed directly by
					// apkName.
					File file = new File((new StringBuilder(
							String.valueOf(FilePathUtil.DOWNLOADDIRAPK))).append(apkName)
							.toString());
					// The name must be a bare file name, so the path cannot leave the download
					// directory.
					if (isPlainFileName(apkName) && file.exists()) {
						long filelong = file.length();
						// The file is installed only if its size equals the length saved for this
						// APK. For example, if 1048576 bytes were saved but 524288 are on disk,
						// the download counts as incomplete and SkipTo is used.
						if (filelong == SharedPreferencesDao
								.getAPKFILELENGTH(getActivity(), apkName)) {
							DownLoadUnits.openInstaillFile(file, getActivity());
						} else {
							imageAdapter.SkipTo(entitys);
						}
					} else {
						imageAdapter.SkipTo(entitys);
					}

				}
			}

		}

	};

	/**
	 * True when the name has no directory part and is neither "." nor "..". A null name also
	 * counts as plain.
	 */
	private static boolean isPlainFileName(String name) {
		return name == null
				|| (name.equals(new File(name).getName()) && !".".equals(name) && !".."
						.equals(name));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics session begun in onResume.
		MobclickAgent.onPause(getActivity());
	}

}
