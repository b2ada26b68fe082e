/*
 * Shows a paged list of ranked reporters for one ranking type, 20 per page. newInstance stores the
 * type in the arguments, and initBundle reads it back; the adapter and every getRankList call then
 * use it. Each response fills or extends the list and sets the text of a header TextView built in
 * initWidget. A FlagsEvent from a list of another type flips one reporter's support state here,
 * and the count changes as well when this list is type 1.
 */
package net.dravator.mainclient.mvp.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.DaggerReporterRankingComponent;
import net.dravator.mainclient.di.module.user.ReporterRankingListModule;
import net.dravator.mainclient.mvp.contract.user.ReporterRankingListContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.user.ReporterRankingEntity;
import net.dravator.mainclient.mvp.model.event.FlagsEvent;
import net.dravator.mainclient.mvp.presenter.user.ReporterRankingListPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.user.activity.ReporterRankingListActivity;
import net.dravator.mainclient.mvp.ui.user.adapter.ReporterRankingAdapter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ReporterRankingFragment extends HBaseRecyclerViewFragment<ReporterRankingListPresenter> implements ReporterRankingListContract.View, OnItemChildClickListener {

  public static final String EXTRA_TYPE = "extra_type";

  /**
   * 0 selects the month-and-week header and the adapter's type-0 mode. Any other value gets the
   * fixed header text and also counts support changes.
   */
  private int type = 0;
  /**
   * Page size for every request. It is static and not final, so it is shared by all instances.
   */
  private static int RankingCount = 20;
  /**
   * Null until initWidget runs, which is why setRankDesc checks it.
   */
  TextView tv_rank_desc;

  /**
   * Linear search that returns the first entity with a matching user id. It returns null on an
   * empty list or when there is no match.
   */
  private ReporterRankingEntity getDataById(long userId) {
    List<ReporterRankingEntity> data = mAdapter.getData();
    if (data == null || data.size() == 0) {
      return null;
    }
    for (ReporterRankingEntity datum : data) {
      if (datum.getUserId() == userId) {
        return datum;
      }
    }
    return null;
  }

  public static ReporterRankingFragment newInstance(int type) {
    ReporterRankingFragment fragment = new ReporterRankingFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(EXTRA_TYPE, type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_reporter_rank;
  }

  @Override
  protected RecyclerView.ItemDecoration getDividerItemDecoration() {
    // Divider sizes come from the adapter, so mAdapter must be a ReporterRankingAdapter, as
    // getRecyclerAdapter ensures. Dividers are inset 15dp, and one is also drawn after the last
    // row.
    return new HorizontalDividerItemDecoration.Builder(requireContext())
        .sizeProvider((ReporterRankingAdapter) mAdapter)
        .drawable(R.color.divider_color)
        .margin((int) DensityUtils.dpToPx(requireContext(), 15.0f))
        .showLastDivider()
        .build();
  }

  @Override
  protected BaseQuickAdapter getRecyclerAdapter() {
    // The adapter receives true only for type 0. This fragment handles child clicks such as the
    // avatar tap.
    BaseQuickAdapter<ReporterRankingEntity, BaseViewHolder> adapter = new ReporterRankingAdapter(type == 0);
    adapter.setOnItemChildClickListener(this);
    return adapter;
  }

  @Override
  public void handlePopularityReporter(BaseListResponse<ReporterRankingEntity> response) {
    // A null response counts as an empty page. On refresh an empty page clears the list and shows
    // the empty state. On load more it sets noMoreData, and a non-empty page is appended.
    List<ReporterRankingEntity> parseDataList = response == null ? null : response.getRecords();
    mEmptyLoad.showSuccess();
    if (isRefresh) {
      if (parseDataList == null || parseDataList.isEmpty()) {
        mAdapter.replaceData(new ArrayList<>());
        if (mAdapter.getData().isEmpty()) {
          mEmptyLoad.showDataEmpty();
        }
      } else {
        mAdapter.replaceData(parseDataList);
      }
    } else {
      if (parseDataList == null || parseDataList.isEmpty()) {
        noMoreData = true;
      } else {
        mAdapter.addData(parseDataList);
      }
    }
    if (response != null) {
      // For type 0 the header is built from month number, week number, start date and end date, in
      // that order. It is skipped entirely for a null response.
      if (type == 0) {
        setRankDesc(String.format("%s月第%s周 %s - %s", response.getMonthNum(), response.getWeekNum(), response.getStartDate(), response.getEndDate()));
      } else {
        setRankDesc("实时总榜 数据每分钟更新一次");
      }
    }
  }

  @Override
  protected void initBundle(Bundle bundle) {
    super.initBundle(bundle);
    // The type is read from getArguments(), not from the passed bundle, so the fragment must be
    // created through newInstance or getInt is called on null.
    Bundle args = getArguments();
    type = args.getInt(EXTRA_TYPE);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    mPresenter.getRankList(type, mPage, RankingCount);
  }

  @Override
  protected void initWidget(Bundle bundle) {
    super.initWidget(bundle);
    tv_rank_desc = new TextView(requireContext());
    // Full width and 38dp high. #59000000 is black at alpha 0x59, about 35%
    // opacity.
    int height = ConvertUtils.dp2px(38);
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    tv_rank_desc.setLayoutParams(layoutParams);
    tv_rank_desc.setTextColor(ColorUtils.string2Int("#59000000"));
    tv_rank_desc.setBackgroundColor(ColorUtils.string2Int("#fffafafa"));
    tv_rank_desc.setGravity(Gravity.CENTER);
    tv_rank_desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    // The description scrolls with the list as its header view.
    mAdapter.addHeaderView(tv_rank_desc);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    // Only the avatar view reacts. Accounts for which isXiaoxinAccount is true are ignored, and
    // others open the "/home/jornerlist" route with the user id as a string, for a result under
    // REQUEST_CODE_REPORTER_HOME.
    if (view.getId() == R.id.iv_home_page_middle_head) {
      ReporterRankingEntity item = (ReporterRankingEntity) adapter.getItem(position);
      String userId = String.valueOf(item.getUserId());
      if (RouteNavigator.isXiaoxinAccount(requireContext(), userId)) {
        return;
      } else {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        RouteNavigator.navigateToForResult(requireActivity(), "/home/jornerlist", bundle, ReporterRankingListActivity.REQUEST_CODE_REPORTER_HOME);
      }
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    super.onLoadMore(refreshLayout);
    mPresenter.getRankList(type, mPage, RankingCount);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    super.onRefresh(refreshLayout);
    mPresenter.getRankList(type, mPage, RankingCount);
  }

  @Override
  public void setData(Object data) {

  }

  public void setRankDesc(String string) {
    if (tv_rank_desc != null) {
      tv_rank_desc.setText(string);
    }
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerReporterRankingComponent //如找不到该类,请编译一下项目
        .builder()
        .appComponent(appComponent)
        .reporterRankingModule(new ReporterRankingListModule(this))
        .build()
        .injectFragment(this);

  }

  @Override
  public void showMessage(@NonNull String message) {
    // Same handling as ReportAskMeFragment: with an empty list the error appears in the empty
    // layout, otherwise a toast is shown with a network-string fallback for null.
    if (mAdapter.getData().isEmpty()) {
      mEmptyLayout.setErrorType(1);
      if (!TextUtils.isEmpty(message)) {
        mEmptyLayout.setErrorMessage(message);
      }
    } else {
      mEmptyLayout.setVisibility(View.GONE);
      HToast.show(message == null ? getString(R.string.network_not_geili) : message);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void subscribeOnSupportUser(FlagsEvent event) {
    if (event == null) {
      return;
    }
    if (event.getPosition() == this.type) {
      return;
    }
    long userId = event.getDuration();
    ReporterRankingEntity dataById = getDataById(userId);
    if (dataById == null) {
      return;
    }
    if (dataById.getIsSupport() == 1) {
      if (type == 1) {
        dataById.setSupportNum(dataById.getSupportNum() - 1);
      }
      dataById.setIsSupport(0);
    } else {
      if (type == 1) {
        dataById.setSupportNum(dataById.getSupportNum() + 1);
      }
      dataById.setIsSupport(1);
    }
    mAdapter.notifyDataSetChanged();
  }
}
