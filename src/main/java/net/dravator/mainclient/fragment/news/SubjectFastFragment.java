/*
 * Shows a topic page as a news list under a header with the topic's title and memo, loaded from
 * the "core/fastthemes" endpoint using the "relid" argument. onActivityCreated builds the header,
 * a BaseAction and a NewsLiveBaseAdapter, then starts a refresh. onLoadData runs the action: the
 * background step stores the response, and onPostExecute fills the header and adapter. The shared
 * isRefresh flag decides whether the adapter and the seen-id set are cleared first. Clicks
 * dispatch on show type and column type to video playback, column screens or the generic news
 * opener.
 */
package net.dravator.mainclient.fragment.news;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.news.DingYueListActivity;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.adapter.news.NewsItemBaseAdapter;
import net.dravator.mainclient.adapter.news.NewsLiveBaseAdapter;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.news.SubjectEntity;
import net.dravator.mainclient.entity.news.ThemeRequestParamter;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.NewsUtils;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.dac.HttpDac;
import net.dravator.mainclient.widget.text.FontTextView;

/**
 * 专题-快速刷新
 */
public class SubjectFastFragment extends CommBaseFragment implements
		NewsItemBaseAdapter.IDeleteCallBack {

	private BaseAction newsAction = null;
	private SubjectEntity mainEntity;
	private TextView tvSubHeadTitle, tvSubMemo;
	private ImageView ivSubHeadPic;
	/**
	 * Ids of news already handed to the adapter, passed to NewsUtils.distinctNews on every load so
	 * later pages can be filtered against earlier ones; it is emptied only on refresh.
	 */
	private HashSet<String> newsIdSet = null;
	View headView;
	/**
	 * Used both as the news type of a shared item and as the page type given to the share utility.
	 */
	private String norsavel_stat_page_type = "index";
	private boolean isScroll = false;
	NavChildEntity _entity;

	/**
	 * A no-argument Handler is bound to the Looper of the thread that creates the fragment, so its
	 * messages reach the adapter on that thread.
	 */
	Handler handle = new Handler() {
		@Override
		public void dispatchMessage(final Message msg) {
			super.dispatchMessage(msg);
			if (msg.what == 0) {
				SubjectFastFragment.this.itemAdapter.setScrollState(false);
			}
		}
	};

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// The list and no-data views are set up through the base class from this layout, and must
		// exist before onActivityCreated adds the header.
		final View view = inflater.inflate(R.layout.fragment_locationapp, null);
		super.initXListView(view);
		super.initNotDataView(view);
		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
		return view;
	}

	@Override
	public void onStop() {
		// The adapter is stopped before the base class stops; a null check covers a fragment
		// stopped before onActivityCreated built the adapter.
		if (itemAdapter != null) {
			((NewsLiveBaseAdapter) itemAdapter).setStop();
		}

		super.onStop();

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		headView = LayoutInflater.from(getContext()).inflate(
				R.layout.subject_headview_layout, null);
		ivSubHeadPic = (ImageView) headView.findViewById(R.id.ivSubHeadPic);
		// The header picture stays hidden on this page; only the title and memo texts are filled
		// in.
		ivSubHeadPic.setVisibility(View.GONE);
		tvSubHeadTitle = (FontTextView) headView
				.findViewById(R.id.tvSubHeadTitle);
		tvSubMemo = (FontTextView) headView.findViewById(R.id.tvSubMemo);

		// Adding the header shifts list positions, which onItemClick undoes with
		// getHeaderViewsCount.
		listView.addHeaderView(headView);
		listView.setDivider(null);

		newsIdSet = new HashSet<String>();
		newsAction = new BaseAction(getActivity()) {

			@Override
			protected void doInbackground() {
				final Bundle args = getArguments();
				// Without arguments there is no relid, so no request is made and update is never
				// called for that run.
				if (args != null) {
					final ThemeRequestParamter param = new ThemeRequestParamter(
							"core/fastthemes");
					param.setRelid(args.getString("relid"));
					final ResultModel<SubjectEntity> mainEntity = HttpDac
							.requestData(param, SubjectEntity.class);

					newsAction.update(mainEntity);
				}
			}
		};
		newsAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {

				final Object object = newsAction.getData();
				boolean hasMore = false;
				// Null data takes the else branch: refreshing stops, and the no-data view may be
				// shown on a refresh.
				if (object != null) {
					final ResultModel<SubjectEntity> resultModel = (ResultModel<SubjectEntity>) object;
					mainEntity = resultModel.getData();
					if (mainEntity != null) {
						// On a refresh the old rows are dropped so the new first page replaces
						// them; a load-more call appends instead.
						if (isRefresh) {
							itemAdapter.clear();
						}

						tvSubHeadTitle.setText(mainEntity.getName());
						tvSubMemo.setText(mainEntity.getMemo());

						if (mainEntity.getData_news() != null) {

							if (isRefresh) {
								newsIdSet.clear();
							}
							
							// a "3021" item is paired with the item that follows it
							ArrayList<NewsEntity> newslist = new ArrayList<NewsEntity>();
							for (int i = 0; i < mainEntity.getData_news().size(); i++) {
								NewsEntity newsEntity = (NewsEntity) mainEntity.getData_news().get(i);
								// Example: items [A(3021), B, C] give A a pair list [A, B], i
								// skips B, and newslist becomes [A, C]. If A is the last item, no
								// pair is set and A is added alone.
								if (newsEntity.getShowtype().equals("3021")) {
									ArrayList<NewsEntity> vsEntitys = new ArrayList<NewsEntity>();
									vsEntitys.add(newsEntity); 
									i++;
									if(i < mainEntity.getData_news().size()){
										vsEntitys.add((NewsEntity) mainEntity.getData_news().get(i));
										newsEntity.setVsEntitys(vsEntitys);
									} 
								}
								newslist.add(newsEntity);
							}
							
							List<NewsEntity> newsDatas = NewsUtils
									.distinctNews(newslist, newsIdSet);

							itemAdapter.setList(newsDatas, isRefresh);
							LogXhs.i(
									"NewsHomeFragment",
									"过滤之前的记录数:"
											+ mainEntity.getData_news().size());
							LogXhs.i("NewsHomeFragment", "newsIdSet size:"
									+ newsIdSet.size());
						}
						// Only a hasmore value of exactly 1 enables load-more; any other value
						// turns it off.
						if (resultModel.getHasmore() == 1) {
							hasMore = true;
						} else {
							hasMore = false;
						}
					}
					// Reached whenever the response object is non-null, even if its data was null,
					// in which case hasMore stays false.
					uiNotDataView.gone();
					showLoadMore(hasMore);
					stopRefresh();
				} else {
					stopRefresh();
					if (isRefresh && hasData(itemAdapter)) {
						uiNotDataView.show();
					}
				}
			}
		});
		if (this.getArguments() != null) {
			_entity = (NavChildEntity) this.getArguments().getSerializable(
					"entity");

		}

		// Column type comes from the "entity" argument, or is empty when none was passed.
		itemAdapter = new NewsLiveBaseAdapter((BaseActivity) getActivity());
		((NewsLiveBaseAdapter) itemAdapter)
				.setIndex_columnType(_entity != null ? _entity.getColumntype()
						: "");
		((NewsLiveBaseAdapter) itemAdapter).setListView(listView);
		((NewsLiveBaseAdapter) itemAdapter).setDeleteCallbBack(this);
		((NewsLiveBaseAdapter) itemAdapter).setListViewScroll(this);
		setAdater(itemAdapter);
		// Loading starts only after the action, its listener and the adapter have been set up.
		startRefresh();
	}

	public void shareSub() {
		final NewsDetailEntity newsEntity = new NewsDetailEntity();
		newsEntity.setId(mainEntity.getId());
		newsEntity.setTopic(mainEntity.getName());
		newsEntity.setShareurl(mainEntity.getShareurl());
		newsEntity.setDetailImg(mainEntity.getBackgroundImage());
		newsEntity.setNewstype(norsavel_stat_page_type);
		// The tag is the id and share URL joined by a comma, with an empty URL when none is set;
		// an id of 12 with no URL gives "12,".
		MainApplication.getInstance().setLastShareNewsTag(
				"" + newsEntity.getId()
						+ ","
						+ (newsEntity.getShareurl() == null ? ""
								: newsEntity.getShareurl()));
		UmengShareUtil.getStance(getActivity()).shareNews(newsEntity,
				norsavel_stat_page_type);
	}

	@Override
	public void startRefresh() {

		super.startRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);

		try {
			((NewsLiveBaseAdapter) itemAdapter).setScrollState(false);
			// Converts the list position to an adapter index; with a single header, position 1
			// maps to item 0.
			final int i = position - listView.getHeaderViewsCount();
			final NewsEntity entity = (NewsEntity) itemAdapter.getItem(i);

			// Show types 3008 and 3013 play video inline using the row's holder instead of opening
			// a page.
			if (entity.getShowtype().equals("3008") || entity.getShowtype().equals("3013")) {
				NewsItemBaseAdapter.NewsHolder holder = (NewsItemBaseAdapter.NewsHolder) view.getTag();
				((NewsLiveBaseAdapter) itemAdapter).videoClick(holder.rlMain,
						i);
			} else if (entity.getShowtype().equals("3010")) {
				// A 3010 item with column type "0" does nothing on click.
				if (!entity.getColumntype().equals("0")) {
					Bundle bundle = new Bundle();
					bundle.putString("title", entity.getCatename());

					FragmentParamEntity entry = new FragmentParamEntity();

					// Column types map to screen types: 4004 to 6, 4007 to 13 with the news tag as
					// id, and any other value to 12; 4006 instead opens the subscription list and
					// returns.
					if (entity.getColumntype().equals("4004")) {
						entry.setType(6);
					} else if (entity.getColumntype().equals("4006")) {
						Bundle sbundle = new Bundle();
						sbundle.putBoolean("isHide", true);
						sbundle.putBoolean("isOrder", false);
						entry.setId(entity.getGroupedCategoryId());
						entry.setType(7);
						sbundle.putSerializable("entity", entry);
						DingYueListActivity.launcher(getActivity(), sbundle);
						return;
					} else if (entity.getColumntype().equals("4007")) {
						entry.setType(13);
						entry.setId(entity.getNewstag());
					} else {
						entry.setType(12);
					}

					// The target screen receives the column type and grouped category id through
					// this child entity, and the item's category name as its title.
					NavChildEntity _entry = new NavChildEntity();
					_entry.setColumntype(entity.getColumntype());
					_entry.setId(entity.getGroupedCategoryId());
					entry.setEntity(_entry);

					bundle.putSerializable("entity", entry);
					FrameActivity.launcher(getActivity(), bundle);

				}
			} else {
				if (entity != null) {
					NewsSkipUtils.skipNews(getActivity(), entity);
					if(NewsUtils.isAdv(entity)){
						// Ad clicks are counted with the adapter index as a string and a fixed
						// location name.
						EventStatistics.advClick(entity.getId(), i + "", "page_middle_list");
					}
				}
			}

		} catch (final Exception e) {
			// Any failure during click handling, such as a cast or a null field, is printed and
			// the click is dropped.
			System.out.println(e.toString());
		}

	}

	@Override
	protected String getColumnName() {
		return _entity != null ? _entity.getName() : getClass().getName();
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		uiNotDataView.gone();

		// isRefresh tells the action whether this is a refresh or a further page, and the
		// post-execute step reads the same flag.
		newsAction.execute(isRefresh);
	}

	@Override
	public void deleteCall(final String tips) {
		Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.toast_tips_layout, null);
		toast.setView(view);

		TextView tvTips = (TextView) view.findViewById(R.id.tvDeleteTips);
		tvTips.setText(tips);
		// The custom tip view is shown near the top of the screen, 100 dip down, converted to
		// pixels for the device.
		int y = DensityUtil.dip2px(getActivity(), 100);
		toast.setGravity(Gravity.TOP, 0, y);
		toast.show();
	}

	/**
	 * Forwards the given scroll state to the adapter once it exists.
	 */
	public void notiShow(boolean b) {
		if (itemAdapter != null) {
			((NewsLiveBaseAdapter) itemAdapter).setScrollState(b);
		}
	}
}
