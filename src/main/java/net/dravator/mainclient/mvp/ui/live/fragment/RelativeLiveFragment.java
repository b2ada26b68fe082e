/*
 * Shows content related to one live scene. The presenter is injected in setupFragmentComponent and
 * asked once for this live id, and showRelativeLive fills four sections from the result. Each
 * section is shown or hidden on its own: the intro block, a horizontal list of switchable lines,
 * one featured news card and a vertical list of related scenes. Clicks either open news through
 * NewsLinkRouter or post the chosen line on EventBus, and each click records tracking params keyed
 * by the live id. Two EventBus handlers update the view count for a matching live id and change
 * which line is marked selected.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Logger;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.live.RelativeLiveComponent;
import net.dravator.mainclient.di.module.live.RelativeLiveModule;
import net.dravator.mainclient.mvp.contract.live.RelativeLiveContract;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.mvp.model.entity.live.RelativeLiveEntity;
import net.dravator.mainclient.mvp.model.entity.live.SubRelativeLiveEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.event.PageTokenEvent;
import net.dravator.mainclient.mvp.model.event.RouterEvent;
import net.dravator.mainclient.mvp.presenter.live.RelativeLivePresenter;
import net.dravator.mainclient.mvp.tools.business.LiveAppointmentHelper;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.live.adapter.RelativeLiveAdapter;
import net.dravator.mainclient.mvp.ui.live.adapter.SwitchRouterAdapter;
import net.dravator.mainclient.mvp.ui.widget.DoubleCommaTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mLiveid is read from the arguments in initBundle and is sent with the request in initData, so
 * initBundle must have run before initData or the request goes out with an empty id.
 */
public class RelativeLiveFragment extends HBaseFragment<RelativeLivePresenter> implements RelativeLiveContract.View {

    @BindView(R.id.tv_scene_title)
    TextView tvSceneTitle;
    @BindView(R.id.tv_scene_date)
    TextView tvSceneDate;
    @BindView(R.id.tv_scene_summary)
    TextView tvSceneSummary;

    @BindView(R.id.rlVideoBlockTitle)
    RelativeLayout llSwitchRouterTitle;
    @BindView(R.id.rv_switch_router)
    RecyclerView rvSwitchRouter;

    @BindView(R.id.ll_good_scene_title)
    LinearLayout llGoodSceneTitle;
    @BindView(R.id.iv_good_scene_image)
    RCImageView ivGoodSceneImage;
    @BindView(R.id.tv_good_scene_title)
    TextView tvGoodSceneTitle;
    @BindView(R.id.tv_good_scene_date)
    TextView tvGoodSceneDate;
    @BindView(R.id.tv_good_scene_flag)
    TextView tvGoodSceneFlag;
    @BindView(R.id.tv_good_scene_comment)
    TextView tvGoodSceneComment;
    @BindView(R.id.rl_good_scene_content)
    RelativeLayout rlGoodSceneContent;

    @BindView(R.id.ll_relation_scene_title)
    LinearLayout llRelationSceneTitle;
    @BindView(R.id.rv_relation_scene_content)
    RecyclerView rvRelationSceneContent;

    /**
     * This adapter is kept as a field, unlike the related-scene adapter, so that the line click
     * handler and onEventRouter can change the selected line. It stays null until a result with
     * more than one line is shown.
     */
    SwitchRouterAdapter mSwitchAdapter;
    RelativeLiveAdapter mAdapter;

    /**
     * Empty until initBundle reads the arguments. It is used as the request key, as the news_id
     * tracking param and as the token that onEventPvs compares against.
     */
    private String mLiveid = "";
    @BindView(R.id.aboutCommaView)
    DoubleCommaTextView introCommaView;
    @BindView(R.id.videoLineCommaView)
    DoubleCommaTextView videoLineCommaView;
    @BindView(R.id.bestReviewCommaView)
    DoubleCommaTextView reviewCommaView;
    @BindView(R.id.linkedCommaView)
    DoubleCommaTextView linkedCommaView;

    @BindView(R.id.lineIntro)
    View lineIntro;
    @BindView(R.id.lineMutilRoute)
    View lineMutilRoute;
    @BindView(R.id.lineReview)
    View lineReview;
    @BindView(R.id.tvPvs)
    TextView mTvPvs;
    @BindView(R.id.rlAboutTitleRoot)
    RelativeLayout mRlAboutTitle;
    @BindView(R.id.rlIntro)
    RelativeLayout mRlIntro;
    /**
     * Copied from the showAbout argument. When false, bindAbount hides the intro block, and the
     * three-argument newInstance sets it to true.
     */
    boolean mShowAbout;

    /**
     * Copied from the isPreNotify argument. When true, onEventPvs keeps the view count hidden even
     * when the count is positive.
     */
    boolean mIsNotify = false;

    /**
     * Stores the values in the fragment arguments under the keys initBundle reads back, so they
     * are restored when the fragment is recreated.
     */
    public static RelativeLiveFragment newInstance(String liveid, long pv, boolean showAbout, boolean isNotify) {
        RelativeLiveFragment fragment = new RelativeLiveFragment();
        Bundle args = new Bundle();
        args.putString("liveid", liveid);
        args.putLong("pv", pv);
        args.putBoolean("showAbout", showAbout);
        args.putBoolean("isPreNotify", isNotify);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the four-argument form with showAbout set to true, so the intro block is shown.
     */
    public static RelativeLiveFragment newInstance(String liveid, long pv, boolean isNotify) {
        return newInstance(liveid, pv, true, isNotify);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xianchang_relation;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without arguments the fields keep their defaults: an empty live id and both flags false.
        if (null != bundle) {
            mLiveid = bundle.getString("liveid");
            mShowAbout = bundle.getBoolean("showAbout");
            mIsNotify = bundle.getBoolean("isPreNotify");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // mPresenter is the instance injected in setupFragmentComponent, and this is the only load
        // request the fragment makes.
        mPresenter.relativeLives(mLiveid);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The message is written to the log as well as shown as a toast.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Logger.info(message);
        HToast.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Logger.info(intent);
        UiUtils.showToast(intent);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Builds the Dagger component with this fragment as the view handed to RelativeLiveModule,
     * then injects this fragment's fields, including mPresenter.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        RelativeLiveComponent.builder()
                .appComponent(appComponent)
                .relativeLiveModule(new RelativeLiveModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * A null result leaves every section as the layout defines it. Each of the four sections is
     * decided separately, so a result can show any mix of them.
     */
    @Override
    public void showRelativeLive(RelativeLiveEntity relativeLiveEntity) {
        if (null == relativeLiveEntity) {
            return;
        }

        bindAbount(relativeLiveEntity);

        // The line switcher needs two or more lines, since one line gives nothing to switch to.
        // For example, a list of 3 shows the switcher and its divider, while a list of 1 or a null
        // list hides them.
        if (null != relativeLiveEntity.getLinelist() && relativeLiveEntity.getLinelist().size() > 1) {
            llSwitchRouterTitle.setVisibility(View.VISIBLE);
            rvSwitchRouter.setVisibility(View.VISIBLE);
            lineMutilRoute.setVisibility(View.VISIBLE);
            rvSwitchRouter.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            mSwitchAdapter = new SwitchRouterAdapter(relativeLiveEntity.getLinelist());
            mSwitchAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The live id is set on the item before the URL check and before posting, so
                    // the posted item carries the id of this live.
                    LiveBlockEntity item = (LiveBlockEntity) adapter.getItem(position);
                    item.setmLiveid(mLiveid);
                    // A line without a playable URL is neither selected nor posted, and a toast is
                    // shown instead. A livestate of 1 picks errorLiveUrl; otherwise a report type
                    // of 6003 picks empty_video_url and any other type picks
                    // empty_live_replay_url.
                    if (TextUtils.isEmpty(LiveAppointmentHelper.getLiveUrl(item))) {
                        boolean isVideoType = item.getReporttype() == 6003;
                        if (item.getLivestate() == 1) {
                            HToast.show(mContext.getString(R.string
                                    .errorLiveUrl));
                        } else {
                            HToast.show(mContext.getString(isVideoType ? R.string
                                    .empty_video_url : R.string
                                    .empty_live_replay_url));
                        }
                        return;
                    }
                    // Selection is updated in this adapter before the item is posted on EventBus.
                    // Tracking is recorded last, with the line id as report_id.
                    mSwitchAdapter.selectById("" + item.getId(), true);
                    EventBus.getDefault().post(item);
                    ParamsBuilder.getInstance().addParam("news_id", mLiveid)
                            .addParam("report_id",
                                    "" + item.getId())
                            .addFlag("click_scene_line");
                }
            });
            rvSwitchRouter.setAdapter(mSwitchAdapter);
        } else {
            llSwitchRouterTitle.setVisibility(View.GONE);
            rvSwitchRouter.setVisibility(View.GONE);
            lineMutilRoute.setVisibility(View.GONE);
        }

        // The featured card shows only for an essence id above zero; 0 or a negative id hides the
        // card, its title and its divider.
        if (relativeLiveEntity.getEssenceid() > 0) {
            llGoodSceneTitle.setVisibility(View.VISIBLE);
            rlGoodSceneContent.setVisibility(View.VISIBLE);
            lineReview.setVisibility(View.VISIBLE);
            tvGoodSceneTitle.setText(relativeLiveEntity.getEssencetopic());
            tvGoodSceneDate.setText(relativeLiveEntity.getEssencereleasedate());
            // A count string of exactly "0" hides the comment label. Any other string, for example
            // "12", is shown followed by a fixed suffix.
            if (relativeLiveEntity.getEssencecommentcount().equals("0")) {
                tvGoodSceneComment.setVisibility(View.GONE);
            } else {
                tvGoodSceneComment.setVisibility(View.VISIBLE);
                tvGoodSceneComment.setText(relativeLiveEntity.getEssencecommentcount() + " 评");
            }
            ImageLoader.with(mContext).load(relativeLiveEntity.getEssenceimgurl()).placeholder(R.drawable.bg_common_default_small_4_3).into(ivGoodSceneImage);
            // The click builds a NewsEntity holding only the type and id, both converted to
            // strings, and hands it to NewsLinkRouter. It then records the essence id and type for
            // tracking.
            rlGoodSceneContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsEntity item = new NewsEntity();
                    item.setNewstype("" + relativeLiveEntity.getEssencenewstype());
                    item.setId("" + relativeLiveEntity.getEssenceid());
                    NewsLinkRouter.openNews(mContext, item);
                    ParamsBuilder.getInstance().addParam("news_id", mLiveid)
                            .addParam("relnews_id", relativeLiveEntity.getEssenceid() + "")
                            .addParam("relnews_type", relativeLiveEntity.getEssencenewstype() + "").addFlag("click_scene_news");
                }
            });
        } else {
            llGoodSceneTitle.setVisibility(View.GONE);
            rlGoodSceneContent.setVisibility(View.GONE);
            lineReview.setVisibility(View.GONE);
        }

        // Related scenes need at least one entry; an empty or null list hides both the title and
        // the list.
        if (null != relativeLiveEntity.getRelevancescenelist() && relativeLiveEntity.getRelevancescenelist().size() > 0) {
            llRelationSceneTitle.setVisibility(View.VISIBLE);
            rvRelationSceneContent.setVisibility(View.VISIBLE);
            rvRelationSceneContent.setLayoutManager(new LinearLayoutManager(mContext));
            // A transparent size_15 divider spaces the items apart without drawing a visible line.
            rvRelationSceneContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).
                    sizeResId(R.dimen.size_15).colorResId(R.color.all_transparent).build());
            rvRelationSceneContent
                    .setNestedScrollingEnabled(false);
            BaseQuickAdapter<SubRelativeLiveEntity, BaseViewHolder> adapter = new RelativeLiveAdapter(relativeLiveEntity.getRelevancescenelist());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each related scene is opened as news, with its scene id as the news id and
                    // its newstype as the type.
                    SubRelativeLiveEntity item = (SubRelativeLiveEntity) adapter.getItem(position);
                    NewsEntity newsItem = new NewsEntity();
                    newsItem.setNewstype("" + item.getNewstype());
                    newsItem.setId("" + item.getSceneid());
                    NewsLinkRouter.openNews(getActivity(), newsItem);
                    ParamsBuilder.getInstance().addParam("news_id", mLiveid)
                            .addParam("relnews_id", item.getSceneid() + "")
                            .addFlag("click_scene_relscene");
                }
            });
            rvRelationSceneContent.setAdapter(adapter);
        } else {
            llRelationSceneTitle.setVisibility(View.GONE);
            rvRelationSceneContent.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it changes a view, and ignores events whose token is not
     * this live id. The event's timestamp is used as the view count. For example, 250 with
     * mIsNotify false shows "250", while 0, or any value with mIsNotify true, hides the label even
     * though its text is still set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPvs(PageTokenEvent event) {
        if (mLiveid.equals(event.getToken())) {
            long pv = event.getTimestamp();
            if (pv > 0 && !mIsNotify) {
                mTvPvs.setVisibility(View.VISIBLE);
            } else {
                mTvPvs.setVisibility(View.GONE);
            }
            mTvPvs.setText(pv + "");
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. Events without a
     * router id are dropped, and nothing happens while mSwitchAdapter is null, that is, when fewer
     * than two lines were shown.
     */
    @Subscribe
    public void onEventRouter(RouterEvent event) {
        if (null == event || null == event.routerId) {
            return;
        }
        if (null != mSwitchAdapter) {
            mSwitchAdapter.selectById(event.getRouterId(), event.isSelected());
        }
    }

    @Override
    public void noMoreData(boolean noMoreData) {
        // Delegates to LoadMoreHelper, passing this fragment as the view.
        LoadMoreHelper.noMoreData(this, noMoreData);
    }

    /**
     * Fills the intro block from the topic, release date and summary, or hides the block and its
     * divider when mShowAbout is false.
     */
    private void bindAbount(RelativeLiveEntity entity) {
        if (!mShowAbout) {
            mRlAboutTitle.setVisibility(View.GONE);
            mRlIntro.setVisibility(View.GONE);
            lineIntro.setVisibility(View.GONE);
            return;
        }

        mRlAboutTitle.setVisibility(View.VISIBLE);
        mRlIntro.setVisibility(View.VISIBLE);
        lineIntro.setVisibility(View.VISIBLE);

        tvSceneTitle.setText(entity.getTopic());
        tvSceneDate.setText(entity.getReleasedate());
        // An empty or null summary hides only the summary text; the title and date are still
        // shown.
        if (TextUtils.isEmpty(entity.getSummary())) {
            tvSceneSummary.setVisibility(View.GONE);
        } else {
            tvSceneSummary.setVisibility(View.VISIBLE);
            tvSceneSummary.setText(entity.getSummary());
        }
    }
}
