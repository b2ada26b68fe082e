/*
 * Shows one topic page as a list: a header with a banner image, title, memo and optional focus
 * carousel, followed by news items grouped under column-name section rows. doInbackgroundCallBack
 * fetches the topic by the "relid" argument, keeps it in the entitys field and passes it to
 * baseAction.update, after which doHandelData fills the header and builds the row list. Row 0 of
 * that list is the list of section titles, which the adapter uses to call titleClick when a title
 * is tapped. shareSub reuses the title, URL and image saved during doHandelData, so it has data
 * only after a load has finished.
 */
package net.dravator.mainclient.fragment.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyraren.help.ImageLoaderUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.adapter.news.NewsItemBaseAdapter;
import net.dravator.mainclient.adapter.news.SubTwoItemAdapter;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.news.SubTitleEntity;
import net.dravator.mainclient.entity.news.SubjectEntity;
import net.dravator.mainclient.entity.news.ThemeRequestParamter;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.News.ThemeNewsResponse;
import net.dravator.mainclient.widget.FocusHeadPageLayout;
import net.dravator.mainclient.widget.text.FontTextView;

/**
 * 专题
 */
public class SubjectTwoFragment extends BaseListFragment<Object> implements
		AbsListView.OnScrollListener, SubTwoItemAdapter.SubTitleClickListener {

	/**
	 * Set only by doInbackgroundCallBack; shareSub does nothing while this is null.
	 */
	private SubjectEntity entitys;

	private FocusHeadPageLayout fh;

	private View headView;

	private ImageView ivSubHeadPic;

	private FontTextView tvSubHeadTitle;

	private FontTextView tvSubMemo;

	/**
	 * Written nowhere in this class.
	 */
	private boolean isScroll = false;
	
	private String title = "";

	private String shareUrl = "";
	
	private String shareImg = "";

	private ArrayList<SubTitleEntity> titleList = new ArrayList<SubTitleEntity>();

	/**
	 * Passed to sharing as both the news type and the statistics page type.
	 */
	private String norsavel_stat_page_type = "index"; // 统计分页标识

	@Override
	protected String getColumnName() {
		// The topic id comes from the "relid" argument; without arguments the class name is used
		// as the column name.
		Bundle bd = getArguments();
		return bd != null ? bd.getString("relid") : getClass().getName();
	}

	@Override
	public void onActivityCreatedCallBack() {
		headView = mInflater
				.inflate(R.layout.subject_headview_layout, null);
		fh = (FocusHeadPageLayout) headView.findViewById(R.id.fh);
		ivSubHeadPic = (ImageView) headView.findViewById(R.id.ivSubHeadPic);
		tvSubHeadTitle = (FontTextView) headView
				.findViewById(R.id.tvSubHeadTitle);
		tvSubMemo = (FontTextView) headView.findViewById(R.id.tvSubMemo);
		// Hidden until doHandelData receives a non-null topic.
		headView.setVisibility(View.GONE);

		// 图片容器高度为屏幕宽度的1/4
		int screenWidth = (int) ScreenSize.getDisplay(getActivity()).getWidth();
		int width = screenWidth;
		// Height is 9/36, a quarter of the screen width: a 1080-pixel screen gives 270.
		int height = (int) (width * (9.0 / 36.0));
		RelativeLayout.LayoutParams vsLp = (RelativeLayout.LayoutParams) ivSubHeadPic
				.getLayoutParams();
		vsLp.height = height;
		ivSubHeadPic.setLayoutParams(vsLp);

		// The cast needs a BaseActivity host. The adapter gets this fragment both as its scroll
		// listener and as its section-title click listener.
		itemAdapter = new SubTwoItemAdapter((BaseActivity) getActivity());
		setBaseListAdapter(itemAdapter);
		itemAdapter.setListViewScroll(this);
		((SubTwoItemAdapter) itemAdapter).setTitleClickListener(this);
	}

	/**
	 * 子专题列表
	 */
	@Override
	public void doInbackgroundCallBack() {
		Bundle bd = getArguments();
		// Without arguments nothing is loaded and baseAction.update is not called.
		if (bd != null) {
			String url = "core/themes";
			ThemeRequestParamter trparam = new ThemeRequestParamter(url);
			trparam.setRelid(bd.getString("relid"));

			ResultModel<SubjectEntity> resultModel = new ThemeNewsResponse()
					.getSubList(trparam);

			// A null result or null data is passed on as null, and doHandelData then returns no
			// rows.
			if (resultModel == null || resultModel.getData() == null) {
				baseAction.update(null);
			} else {
				entitys = (SubjectEntity) resultModel.getData();
				// getHasmore is turned into a String by concatenation, so setHasMore receives its
				// text form.
				setHasMore(entitys.getHasmore() + "");
				baseAction.update(entitys);
			}
		}
	}

	@Override
	public void onPreExecuteCallBack() {
		
	}

	@Override
	public void onItemClickCallBack(AdapterView parent, View view, int position,
			long id) {
		int OutHVCount = listView.getHeaderViewsCount();
		try {
			// Converts the list position to an adapter index by removing the list's header views.
			int p = position - OutHVCount;
			Object item = null;
			item = itemAdapter.getItem(p);
			if (item instanceof SubTitleEntity) {
				SubTitleEntity sub = (SubTitleEntity) itemAdapter.getItem(p);
				Bundle bd = new Bundle();
				bd.putString("title", sub.getTitle());
				bd.putString("subThemeShareUrl", sub.getShareUrl());
				
				FragmentParamEntity paramEntity = new FragmentParamEntity();
				// Type 13 with an empty id, wrapping the section's column type and id, is what
				// FrameActivity is launched with for a section row.
				paramEntity.setType(13);
				paramEntity.setId("");
				NavChildEntity navEntity = new NavChildEntity();
				navEntity.setColumntype(sub.getType());
				navEntity.setId(sub.getId());
				paramEntity.setEntity(navEntity);
				
				bd.putString("subThemeShareUrl", sub.getShareUrl());
				bd.putSerializable("entity", paramEntity);
				FrameActivity.launcher(getActivity(), bd);
			} else {
				NewsEntity ne = (NewsEntity) itemAdapter.getItem(p);
				if (ne != null) {
					// Show types "3008" and "3013" are handed to the adapter's videoClick through
					// the row's NewsHolder tag instead of opening the news page.
					if (ne.getShowtype().equals("3008") || ne.getShowtype().equals("3013")) {
						NewsItemBaseAdapter.NewsHolder holder = (NewsItemBaseAdapter.NewsHolder) view.getTag();
						itemAdapter.videoClick(holder.rlMain ,p);
					} else {
						NewsSkipUtils.skipNews(getActivity(), ne, true);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ArrayList<Object> doHandelData(Object object) {
		ArrayList<Object> list = null;
		if (object == null) {
			list = null;
		} else {
			// This local shadows the field; the field itself was assigned in
			// doInbackgroundCallBack.
			SubjectEntity entitys = (SubjectEntity) object;
			tvSubMemo.setVisibility(View.VISIBLE);
			headView.setVisibility(View.VISIBLE);
			// The cast needs a FrameActivity host; the comment id, count, status, share URL and
			// category are sent to it for its comment bar.
			FrameActivity activity = (FrameActivity) getActivity();
			if (activity != null) {
				activity.setComments(entitys.getId(),
						entitys.getCommentCount(), entitys.getCommentStatus(),
						entitys.getShareurl(),
						entitys.getGroupedCategoryId());
			}
			tvSubHeadTitle.setText(entitys.getName());
			title = entitys.getName();
			shareUrl = entitys.getShareurl();
			shareImg = entitys.getBackgroundImage();
			tvSubMemo.setText(entitys.getMemo());

			ImageLoaderUtil.displayIsFlow(ivSubHeadPic,
					entitys.getUnselectThumb(),
					R.drawable.bg_default_imageview_16_9, MainApplication
							.getInstance().isFlowMode());

			// The carousel is shown only when scroll data is present and non-empty.
			if (entitys.getData_scroll() == null
					|| entitys.getData_scroll().size() == 0) {
				fh.setVisibility(View.GONE);
			} else {
				fh.setVisibility(View.VISIBLE);
				fh.setViewPagerData(entitys.getData_scroll());
			}

			list = new ArrayList<Object>();
			String lastThemeName = "";

			// With no news the list stays empty and no title list is added at index 0.
			if (entitys.getData_news() == null
					|| entitys.getData_news().size() <= 0) {
			} else {

				// Cleared here so that a reload does not keep section titles from the previous
				// load.
				titleList.clear();

				try {
					ArrayList<NewsEntity> allNews = new ArrayList<NewsEntity>();
					for (int i = 0; i < entitys.getData_news().size(); i++) {
						NewsEntity news = entitys.getData_news().get(i);
						// A "3021" item takes the following item as its pair, and the loop skips
						// past that item. A "3021" in last place keeps no pair.
						if (news.getShowtype().equals("3021")) {
							// 3021类型与下一条合并为一组
							ArrayList<NewsEntity> vsEntitys = new ArrayList<NewsEntity>();
							vsEntitys.add(news);
							i++;
							if (i < entitys.getData_news().size()) {
								vsEntitys.add(entitys.getData_news().get(i));
								news.setVsEntitys(vsEntitys);
							}
						}
						allNews.add(news);
					}

					for (int i = 0; i < allNews.size(); i++) {
						NewsEntity newsEntity = allNews.get(i);
						// A new section header is emitted whenever the column name changes from
						// the previous item. A column that appears again later, not adjacent, gets
						// a second header. An item with no column name gets no header of its own
						// and stays in the current section.
						if (newsEntity.getColumnname() != null
								&& !newsEntity.getColumnname().equals(lastThemeName)) {
							lastThemeName = newsEntity.getColumnname();

							SubTitleEntity entity = new SubTitleEntity();
							entity.setTitle(lastThemeName);
							entity.setId("" + newsEntity.getColumnid());
							entity.setType(newsEntity.getColumntype());
							// titleList.size() + i is the index this header takes in list before
							// the title list is inserted at 0. Example: sections starting at i=0
							// and i=3 give positions 0 and 4, because list is then header, n0, n1,
							// n2 before the second header.
							entity.setPosition(titleList.size() + i);

							entity.setShareUrl(composizeShareUrl(
															entitys.getSubcolumn_shareurl(),
															"" + newsEntity.getColumnid(),
															newsEntity.getColumnname()));

							LogXhs.printLog("p:" + entity.getPosition());

							list.add(entity);
							titleList.add(entity);
						}
						list.add(newsEntity);
					}
				} catch (Exception e) {
					// Any exception stops the grouping early, and the rows built so far are still
					// returned.
					System.out.println(e.toString());
				}

				
				// Inserting at 0 moves every header down by one row, which titleClick adds back.
				list.add(0, titleList);
			}
		}

		return list;
	}

	/**
	 * Fills the subcolumn template only when it contains both "$0" and "$1": "$0" takes the column
	 * id and "$1" the UTF-8 URL-encoded name. Example: "s?id=$0&n=$1" with id 5 and name "a b"
	 * gives "s?id=5&n=a+b". Otherwise it returns null, and if encoding fails the unfilled template
	 * is returned.
	 */
	private String composizeShareUrl(String subcolumn_shareurl, String id, String name) {
		String shareUrl = null;
		if (!TextUtils.isEmpty(subcolumn_shareurl) && subcolumn_shareurl.contains("$0")&& subcolumn_shareurl.contains("$1")) {
			try {
				subcolumn_shareurl = subcolumn_shareurl.replace("$0", id).replace("$1", URLEncoder.encode(name, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogXhs.i("SubTwoFragment", "Sub Theme shareUrl:" + subcolumn_shareurl);
			shareUrl = subcolumn_shareurl;
		}
		return shareUrl;
	}

	public void shareSub() {
		if (entitys != null) {			
			NewsDetailEntity newsDetailModel = new NewsDetailEntity();
			newsDetailModel.setId(entitys.getId());
			newsDetailModel.setTopic(title);
			newsDetailModel.setShareurl(shareUrl);
			newsDetailModel.setDetailImg(shareImg);
			newsDetailModel.setNewstype(norsavel_stat_page_type);

			// Records the last shared item as "id,shareurl", using an empty URL part when there is
			// none.
			MainApplication.getInstance().setLastShareNewsTag(newsDetailModel.getId() + "," + (newsDetailModel.getShareurl() == null ? "" : newsDetailModel.getShareurl()));
			UmengShareUtil.getStance(getActivity()).shareNews(newsDetailModel, norsavel_stat_page_type);
		}
	}

	@Override
	public View getHeadview() {
		return headView;
	}

	@Override
	public void onStop() {
		if (itemAdapter != null) {
			// Stops the adapter before the fragment's own stop handling runs.
			itemAdapter.setStop();
		}
		super.onStop();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// Only the touch-scroll state posts message 0; every other state is ignored.
			handle.sendEmptyMessage(0);
			break;

		default:
			break;
		}
	}

	/**
	 * Runs on the main thread. After normal dispatch, message 0 sets the adapter's scroll state to
	 * false.
	 */
	Handler handle = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if (msg.what == 0) {
				itemAdapter.setScrollState(false);
			}
		};
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void titleClick(int position) {
		int OutHVCount = listView.getHeaderViewsCount();
		// The +1 skips the title-list row at index 0. With position 4 and one header view, the
		// list selects row 6.
		listView.setSelection((position + OutHVCount) + 1);
	}
}
