/*
 * Shows a topic page from the "core/themes" endpoint, with a header holding a 16:9 picture, title
 * and memo over a list grouped by column name. BaseListFragment drives the flow:
 * doInbackgroundCallBack fetches and hands the topic entity to baseAction, and doHandelData turns
 * it into rows for SubItemAdapter. The header is hidden until the first non-null result is
 * handled. Starting a touch scroll posts a message that turns the adapter's scroll state off.
 */
package net.dravator.mainclient.fragment.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyraren.help.ImageLoaderUtil;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.adapter.news.NewsItemBaseAdapter;
import net.dravator.mainclient.adapter.news.SubItemAdapter;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.news.SubjectEntity;
import net.dravator.mainclient.entity.news.ThemeRequestParamter;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.web.News.ThemeNewsResponse;
import net.dravator.mainclient.widget.text.FontTextView;

/**
 * 专题
 */
public class SubjectFragment extends BaseListFragment<Object> implements
		AbsListView.OnScrollListener {

	private FontTextView tvSubHeadTitle, tvSubMemo;
	private ImageView ivSubHeadPic;
	private View headView;
	private boolean isScroll = false;

	@Override
	public void onActivityCreatedCallBack() {
		headView = mInflater.inflate(R.layout.subject_headview_layout, null);
		ivSubHeadPic = (ImageView) headView.findViewById(R.id.ivSubHeadPic);
		tvSubHeadTitle = (FontTextView) headView
				.findViewById(R.id.tvSubHeadTitle);
		tvSubMemo = (FontTextView) headView.findViewById(R.id.tvSubMemo);
		headView.setVisibility(View.GONE);
		// header picture keeps a 16:9 ratio
		final double dh = (int) (ScreenSize.getDisplay(getActivity())
				.getWidth() * 0.5625);
		final int height = (int) dh;
		RelativeLayout.LayoutParams rlParames = (android.widget.RelativeLayout.LayoutParams) ivSubHeadPic
				.getLayoutParams();
		rlParames.height = height;
		ivSubHeadPic.setLayoutParams(rlParames);

		// The adapter gets this fragment as scroll listener so onScrollStateChanged sees list
		// scrolling.
		itemAdapter = new SubItemAdapter((BaseActivity) getActivity());
		setBaseListAdapter(itemAdapter);
		this.itemAdapter.setListViewScroll(this);
	}

	@Override
	protected String getColumnName() {
		final Bundle args = getArguments();
		// Without arguments the class name stands in for the column name.
		return args != null ? args.getString("relid") : getClass().getName();
	}

	@Override
	public void doInbackgroundCallBack() {
		final Bundle args = getArguments();
		if (args != null) {
			final ThemeRequestParamter param = new ThemeRequestParamter(
					"core/themes");
			param.setRelid(args.getString("relid"));
			final ResultModel<SubjectEntity> resultModel = new ThemeNewsResponse()
					.getSubList(param);
			final SubjectEntity subEntity = resultModel.getData();
			if (subEntity != null) {
				// The has-more flag is passed to the base class as a string, such as "1".
				setHasMore(subEntity.getHasmore() + "");
				baseAction.update(subEntity);
			} else {
				// A null entity is still reported so the post-execute step can treat it as no
				// data.
				baseAction.update(null);
			}
		}
	}

	@Override
	public void onPreExecuteCallBack() {

	}

	@Override
	public void onItemClickCallBack(final AdapterView parent, final View view,
			final int position, final long id) {
		try {
			// Two is subtracted from the list position to get the adapter index; String rows are
			// column headers and do nothing on click.
			final Object o = itemAdapter.getItem(position - 2);
			if (o instanceof String) {
			} else {
				final NewsEntity entity = (NewsEntity) itemAdapter
						.getItem(position - 2);
				if (entity != null) {
					if (entity.getShowtype().equals("3008") || entity.getShowtype().equals("3013")) {
						NewsItemBaseAdapter.NewsHolder holder = (NewsItemBaseAdapter.NewsHolder) view.getTag();
						// Video types are played inline from the row's holder; every other type
						// opens through the news opener with the extra true flag. Any exception is
						// caught and ignored.
						itemAdapter.videoClick(holder.rlMain, position);
					} else {
						NewsSkipUtils.skipNews(getActivity(), entity, true);
					}
				}
			}

		} catch (final Exception e) {

		}
	}

	@Override
	public ArrayList<Object> doHandelData(final Object object) {
		ArrayList<Object> objs = null;
		if (object == null) {
			objs = null;
		} else {
			final SubjectEntity entitys = (SubjectEntity) object;

			// The header becomes visible only once real data arrives.
			headView.setVisibility(View.VISIBLE);

			// The hosting activity must be a FrameActivity, which receives the topic's id, comment
			// count and status, share URL and category id.
			final FrameActivity activity = (FrameActivity) getActivity();

			activity.setComments(entitys.getId(), entitys.getCommentCount(),
					entitys.getCommentStatus(), entitys.getShareurl(),entitys.getGroupedCategoryId());

			tvSubHeadTitle.setText(entitys.getName());
			// The memo is prefixed with spaces to indent its first line.
			tvSubMemo.setText("            " + entitys.getMemo());

			ImageLoaderUtil.displayIsFlow(ivSubHeadPic,
					entitys.getUnselectThumb(),
					R.drawable.bg_default_imageview_16_9, MainApplication.getInstance().isFlowMode());

			objs = new ArrayList<Object>();

			// a column name is inserted before each group of news
			String lastThemeName = "";
			if (entitys.getData_news() != null
					&& entitys.getData_news().size() > 0) {
				for (final NewsEntity entity : entitys.getData_news()) {
					// A header string is added whenever the column name differs from the previous
					// item's, so names X, X, Y give ["X", n1, n2, "Y", n3], and X, Y, X gives
					// three headers.
					if (!entity.getColumnname().equals(lastThemeName)) {
						lastThemeName = entity.getColumnname();
						objs.add(new String(lastThemeName));
					}
					objs.add(entity);
				}
			}

		}
		return objs;
	}

	@Override
	public View getHeadview() {
		return headView;
	}

	@Override
	public void onStop() {
		// The adapter is stopped before the base class stops, and only if it was created.
		if (itemAdapter != null) {
			((SubItemAdapter) itemAdapter).setStop();
		}

		super.onStop();

	}

	Handler handle = new Handler() {
		@Override
		public void dispatchMessage(final Message msg) {
			super.dispatchMessage(msg);
			if (msg.what == 0) {
				SubjectFragment.this.itemAdapter.setScrollState(false);
			}
		};
	};

	@Override
	public void onScrollStateChanged(final AbsListView view, final int state) {
		// Only the start of a touch scroll turns the adapter's scroll state off; fling and idle
		// states are ignored.
		switch (state) {
		// 滚动时
		case SCROLL_STATE_TOUCH_SCROLL:
			handle.sendEmptyMessage(0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
	}
}
