/*
 * Shows a magazine subject screen: a collapsing header with title, intro and child count, a list
 * fragment below it, and a top bar with back, collect and share buttons. initBundle reads either a
 * whole entity or plain id, relid and newsType extras, and everything else uses those values.
 * relid selects the fragment's content and the statistics key, while newsId keys the stored
 * collection flag and the collect requests. The fragment calls back onReceiveSubjectInfo, which
 * fills the header and keeps the subject that sharing needs. The collect button and the app bar
 * scroll both change the collect icon, so hasCollection and appBarExpand are read together to
 * choose red, white or black.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.mvp.model.entity.news.CollectionEvent;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubjectEntity;
import net.dravator.mainclient.mvp.tools.UrlParamUtils;
import net.dravator.mainclient.mvp.tools.business.StatusFlagHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.tools.vote.InteractionRequests;
import net.dravator.mainclient.mvp.ui.news.fragment.MagazineDetailRecylerFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The route path here is the same string launchSelf navigates to, so the two must change together.
 */
@Route(path = "/news/magazineDetail")
public class MagazineDetailActivity extends HBaseActivity implements MagazineDetailRecylerFragment.SubjectInfoReceiver {

    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;

    @BindView(R.id.title_bar_small)
    Toolbar mToolbar;

    @BindView(R.id.rl_top_title_bar)
    RelativeLayout rlTopTitleBar;

    @BindView(R.id.ivTopicBack)
    ImageView ivBack;

    @BindView(R.id.ivTopicCollect)
    ImageView lbTopicCollect;

    @BindView(R.id.ivTopicShare)
    ImageView ivTopicShare;

    @BindView(R.id.tv_subject_title)
    TextView tvTopicTitle;

    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;

    @BindView(R.id.tvHeaderIntro)
    TextView tvHeaderIntro;

    @BindView(R.id.tvHeaderNumber)
    TextView tvHeaderNumber;

    private NewsEntity newsEntity;

    private String newsId;

    private int newsRelId;

    private String newsType;

    /**
     * True while less than half of the app bar has collapsed; setHasCollection uses it to choose
     * between the white and the black uncollected icon.
     */
    boolean appBarExpand = true;

    /**
     * Mirrors the stored collection flag for newsId, and is flipped only after a successful
     * collect request.
     */
    boolean hasCollection = false;

    private MagazineDetailRecylerFragment magazineDetailRecylerFragment;

    /**
     * Created on the first share and reused after that; it also receives forwarded activity
     * results.
     */
    private ShareBoardDialog dialog;

    /**
     * Null until the fragment delivers subject info; performShare does nothing while it is null.
     */
    private SubjectEntity subjectEntity;

    private void initAppBarLayout() {
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Last fraction seen, so the icon colours change only when the 0.5 threshold is
            // crossed, not on every offset event.
            private float previousFraction;
            // Cached total scroll range, refreshed whenever the layout reports a different one.
            private int scrollRange = 0;

            // fades the toolbar in and switches to dark icons once half of the scroll range is passed
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (scrollRange != appBarLayout.getTotalScrollRange()) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset i is zero when the bar is expanded and negative while it collapses,
                // so its absolute value over the range runs from 0 to 1; a range of 400 with
                // offset -300 gives 0.75.
                float fraction = (float) Math.abs(i * 1.0f) / (float) scrollRange;
                // Alpha follows the fraction: 0.75 gives (int) 191.25 = 191, a mostly opaque white
                // toolbar.
                mToolbar.setBackgroundColor(Color.argb((int) (255 * fraction), 255, 255, 255));
                if (previousFraction < 0.5 && fraction >= 0.5) {
                    // A collected item keeps its red icon in both states, so only the uncollected
                    // icon is recoloured.
                    if (!hasCollection)
                        lbTopicCollect.setImageResource(R.mipmap.ic_collection_black);
                    ivBack.setImageResource(R.mipmap.ic_back_black);
                    ivTopicShare.setImageResource(R.drawable.top_topic_share);
                    tvTopicTitle.setTextColor(ContextCompat.getColor(MagazineDetailActivity.this, R.color.black_common_color));
                    appBarExpand = false;
                } else if (previousFraction >= 0.5 && fraction < 0.5) {
                    ivBack.setImageResource(R.mipmap.ic_back_white);
                    if (!hasCollection)
                        lbTopicCollect.setImageResource(R.mipmap.ic_collection_white);
                    ivTopicShare.setImageResource(R.drawable.topic_share_white);
                    // The title is hidden with a transparent colour rather than by visibility, so
                    // its text stays set.
                    tvTopicTitle.setTextColor(ContextCompat.getColor(MagazineDetailActivity.this, R.color.all_transparent));
                    appBarExpand = true;
                }
                previousFraction = fraction;
            }
        });
    }

    private void initTitleBar() {
        // The toolbar grows by the status bar height and pads its top by the same amount, so under
        // the transparent status bar its buttons sit below the system icons.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = mToolbar.getLayoutParams();
        lp.height += statusBarHeight;
        mToolbar.setLayoutParams(lp);
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        ivBack.setImageResource(R.mipmap.ic_back_white);
        tvTopicTitle.setTextColor(ContextCompat.getColor(MagazineDetailActivity.this, R.color.all_transparent));
        ivTopicShare.setImageResource(R.drawable.topic_share_white);
        ivBack.setOnClickListener(view -> RouteNavigator.closeActivity(this));
        ivTopicShare.setOnClickListener(view -> performShare());
        // The starting state comes from the locally stored flag for newsId; setHasCollection then
        // rewrites that same flag and picks the icon.
        hasCollection = StatusFlagHelper.isFlagSet(this, newsId);
        setHasCollection(hasCollection);
        lbTopicCollect.setOnClickListener(view -> {
            // The third argument is true when removing an existing collection, which matches the
            // cancel-success toast; the 1001 code is passed unchanged in both branches.
            if (hasCollection) {
                InteractionRequests.collectNews(newsId, 1001, true, response -> {
                    if (response != null && response.isSuccess()) {
                        HToast.show(R.string.cancle_save_success);
                        // State flips only on a successful response; a null or failed response
                        // leaves the icon and the stored flag as they were.
                        hasCollection = !hasCollection;
                        setHasCollection(hasCollection);
                        notifyCollectionPage();
                    } else {
                        HToast.show(R.string.operation_fail);
                    }
                });
            } else {
                InteractionRequests.collectNews(newsId, 1001, false, response -> {
                    if (response != null && response.isSuccess()) {
                        HToast.show(R.string.save_success);
                        hasCollection = !hasCollection;
                        setHasCollection(hasCollection);
                        notifyCollectionPage();
                    } else {
                        HToast.show(R.string.operation_fail);
                    }
                });
            }
        });
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Does nothing, silently, unless the context and entity are present, the id is non-empty and
     * relid is positive, so callers get no feedback for incomplete entities.
     */
    public static void launchSelf(Context context, NewsEntity newsEntity) {
        if (context != null && null != newsEntity && !TextUtils.isEmpty(newsEntity.getId()) && newsEntity.getRelid() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_NEWS_ENTITY", newsEntity);
            RouteNavigator.navigateTo(context, "/news/magazineDetail", bundle);
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_magazine_detail;
    }

    @Override
    public boolean initBundle(Bundle bundle) {
        // A missing bundle returns false instead of reaching the base class.
        if (null != bundle) {
            newsEntity = (NewsEntity) bundle.getSerializable("BUNDLE_KEY_NEWS_ENTITY");
            if (newsEntity != null) {
                newsId = newsEntity.getId();
                newsRelId = newsEntity.getRelid();
                newsType = newsEntity.getNewstype();
            } else {
                // Without an entity, plain extras are used: id defaults to "0", and relid is
                // parsed from a string, so "12" gives 12 and a missing or empty value gives 0; a
                // non-numeric value makes parseInt throw.
                newsId = bundle.getString("id", "0");
                newsRelId = !TextUtils.isEmpty(bundle.getString("relid")) ? Integer.parseInt(bundle.getString("relid")) : 0;
                newsType = bundle.getString("newsType");
            }
        } else {
            return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Looking the fragment up by its class-name tag first avoids adding a second copy when one
        // already exists; only a newly created fragment gets this activity set as its receiver
        // here.
        magazineDetailRecylerFragment = (MagazineDetailRecylerFragment) findFragment(MagazineDetailRecylerFragment.class.getName());
        if (null == magazineDetailRecylerFragment) {
            magazineDetailRecylerFragment = MagazineDetailRecylerFragment.newInstance(newsRelId);
            magazineDetailRecylerFragment.setReceiveSubjectInfo(this);
            addFragment(R.id.fragment_contain, magazineDetailRecylerFragment, MagazineDetailRecylerFragment.class.getName());
        }
        PointsBuryHelper.reportOpenTopic(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The transparent status bar set here is what the extra toolbar height and top padding in
        // initTitleBar make room for.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, true);
        initTitleBar();
        // The offset listener is added after initTitleBar has set the white expanded-state icons
        // that the listener later toggles.
        initAppBarLayout();
    }


    private void notifyCollectionPage() {
        // Posted after hasCollection has been flipped, so the event carries the new state together
        // with the id and type that other screens can match on.
        CollectionEvent raiseEvent = new CollectionEvent();
        raiseEvent.setHasCollection(hasCollection);
        raiseEvent.setNewsId(newsId);
        raiseEvent.setNewsType(newsType);
        EventBus.getDefault().post(raiseEvent);
    }

    private void performShare() {
        // Sharing needs the subject delivered by the fragment; taps that come before it arrives
        // are ignored.
        if (subjectEntity == null) {
            return;
        }

        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setId(subjectEntity.getId());
        // The short name is preferred for the shared title, as it is in the header.
        newsDetailEntity.setTopic(!TextUtils.isEmpty(subjectEntity.getShortname()) ? subjectEntity.getShortname() : subjectEntity.getName());
        String shareUrl = subjectEntity.getShareUrl();
        // This screen's newsId is appended to the subject's share URL through UrlParamUtils.
        shareUrl = UrlParamUtils.appendDocId(newsId, shareUrl);
        newsDetailEntity.setShareurl(shareUrl);
        newsDetailEntity.setShareImage(subjectEntity.getShareImage());
        newsDetailEntity.setSummary(subjectEntity.getMemo());
        // Both the id and the relid of the shared entity come from the subject, and its type is
        // fixed to THEME_TWO.
        newsDetailEntity.setRelid(subjectEntity.getId());
        newsDetailEntity.setNewstype(ArticleEnums.ArticleType.THEME_TWO.getCode());

        // The dialog is built once, with the entity from the first share, and is shown again on
        // later taps.
        if (null == dialog) {
            dialog = new ShareBoardDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .withDetailEntity(newsDetailEntity)
                    .build();
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the share SDK and then to the dialog, so that share flows started
        // from it can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause reports an elapse event and each resume reports a view event, both keyed by
        // relid turned into a string.
        StatisticTracker.getInstance().reportTopic("elapse", newsRelId + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticTracker.getInstance().reportTopic("view", newsRelId + "");
    }

    @Override
    public void onReceiveSubjectInfo(SubjectEntity subjectEntity) {
        if (subjectEntity == null) {
            return;
        }
        this.subjectEntity = subjectEntity;
        String topicName = subjectEntity.getName();
        String shortName = subjectEntity.getShortname();
        String desc = subjectEntity.getMemo();
        int childCount = subjectEntity.getChildCount();

        // The child count is formatted into the resource template, so a count of 5 fills its
        // placeholder with 5.
        String childCountStr = String.format(getResources().getString(R.string.subject_child_count), childCount);

        tvTopicTitle.setText(!TextUtils.isEmpty(shortName) ? shortName : topicName);
        tvHeaderTitle.setText(!TextUtils.isEmpty(shortName) ? shortName : topicName);
        tvHeaderIntro.setText(desc);
        tvHeaderNumber.setText(childCountStr);
    }

    /**
     * Updates both the icon and the stored flag: collected shows red and stores 1; uncollected
     * shows the white or black icon, depending on appBarExpand, and stores 0 when newsId is
     * non-null.
     */
    public void setHasCollection(boolean hasCollection) {
        if (hasCollection) {
            lbTopicCollect.setImageResource(R.mipmap.ic_collection_red);
            StatusFlagHelper.setFlag(this, newsId, 1, newsType);
        } else {
            if (appBarExpand)
                lbTopicCollect.setImageResource(R.mipmap.ic_collection_white);
            else
                lbTopicCollect.setImageResource(R.mipmap.ic_collection_black);
            // The flag is cleared whether the screen was opened with an entity or from bundle
            // strings alone.
            if (null != newsId)
                StatusFlagHelper.setFlag(this, newsId, 0, newsType);
        }
    }

}
