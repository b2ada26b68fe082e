/*
 * Shows a news article. NewsDetailFragment loads a web template while this activity fetches the
 * article data and fills the comment bar. initBundle builds the NewsEntity either from a
 * serialized extra or from the deep-link extras, and loadDetail picks one of three requests by
 * article type and whether a detail url is known. The detail JSON waits in mDetailData and is sent
 * into the page only when it has arrived and the fragment has reported the page ready through
 * requestSubmitDataToJs. Whichever of the two happens second triggers the send. The fragment reads
 * the entity and detail objects back through the ActivityBridge methods.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.google.gson.Gson;

import app.network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import net.dravator.liveplayer.barrange.BarrageItem;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.news.DaggerNewsDetailComponent;
import net.dravator.mainclient.di.module.news.NewsDetailModule;
import net.dravator.mainclient.mvp.contract.news.NewsDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.news.DetailerEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.presenter.news.NewsDetailPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.news.fragment.NewsDetailFragment.ActivityBridge;
import net.dravator.mainclient.mvp.ui.news.fragment.NewsDetailFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.WebViewPool;

/**
 * 新闻详情（X5 网页模板）：NewsDetailFragment 加载详情模板页，本页请求稿件详情数据并在网页 ready 后交给模板
 * (xyJSBridgeIn.sucDetailData)，底部评论栏随详情显示。
 * Started with launchSelf (serialized NewsEntity) or through the route /news/newsDetailX5 with the
 * deep-link extras "id"/"docid", "newsType", "title", "channelid".
 */
@Route(path = "/news/newsDetailX5")
public class NewsDetailActivity extends HBaseActivity<NewsDetailPresenter>
        implements NewsDetailContract.View, ActivityBridge {

    /** 是否从音频详情页进入 */
    public static final String BUNDLE_KEY_FORM_AUDIO = "BUNDLE_KEY_FORM_AUDIO";
    public static final String BUNDLE_KEY_NEWS_ENTITY = "BUNDLE_KEY_NEWS_ENTITY";
    public static final String BUNDLE_KEY_CHANNEL_ID = "channelid";

    /**
     * handleGetNewsDetail strips this prefix when a response starts with it, leaving the JSON that
     * follows.
     */
    private static final String DETAIL_DATA_PREFIX = "var DravatorNews =";

    CommentBottomBar commentBottomBar;

    /** 详情页视频已准备好（弹幕在此之后加载） */
    public boolean isVideoPrepared = false;
    /** 视频弹幕 */
    public List<BarrageItem> barrageBeanList = new ArrayList<>();

    /**
     * Never null after initBundle, since an empty entity is created as a last resort. loadDetail
     * and buildDetailUrl rely on that.
     */
    private NewsEntity mNewsEntity;
    private boolean formAudioPage;
    private boolean fromRotateLand;

    private NewsDetail_h5_static_entity mDetailEntity;
    private HandShootNewsDetailEntity mHandShootDetailEntity;
    /** 稿件详情数据（JSON），网页 ready 后提交给模板 */
    private String mDetailData;
    /**
     * Set by requestSubmitDataToJs and never reset. Together with mDetailData it gates
     * submitDetailToJs.
     */
    private boolean pageReady;

    private NewsDetailFragment detailFragment;

    /**
     * All launchSelf overloads end in the four-argument one, which ignores a null context or
     * entity.
     */
    public static void launchSelf(Context context, NewsEntity newsEntity, String channelId) {
        launchSelf(context, newsEntity, channelId, false);
    }

    public static void launchSelf(Context context, NewsEntity newsEntity, String channelId, boolean formAudio) {
        if (context == null || newsEntity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_NEWS_ENTITY, newsEntity);
        bundle.putString(BUNDLE_KEY_CHANNEL_ID, channelId);
        bundle.putBoolean(BUNDLE_KEY_FORM_AUDIO, formAudio);
        RouteNavigator.navigateTo(context, "/news/newsDetailX5", bundle);
    }

    /**
     * Such an entity has no detail url, so loadDetail takes the readNewsStatus branch unless the
     * type is hand shoot.
     */
    public static void launchSelf(Context context, String newsId, String newsType, String title) {
        NewsEntity entity = new NewsEntity();
        entity.setId(newsId);
        entity.setNewstype(newsType);
        entity.setTopic(title);
        launchSelf(context, entity, null, false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerNewsDetailComponent.builder()
                .setModule(new NewsDetailModule(this))
                .setComponent(appComponent)
                .build()
                .injectNewsDetail(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            mNewsEntity = (NewsEntity) bundle.getSerializable(BUNDLE_KEY_NEWS_ENTITY);
            formAudioPage = bundle.getBoolean(BUNDLE_KEY_FORM_AUDIO, false);
            if (mNewsEntity == null) {
                // 路由/外链打开：由参数组装稿件
                String id = bundle.getString("id");
                // "id" wins, and "docid" is only read when "id" is empty or absent.
                if (TextUtils.isEmpty(id)) {
                    id = bundle.getString("docid");
                }
                mNewsEntity = new NewsEntity();
                mNewsEntity.setId(id);
                mNewsEntity.setNewstype(bundle.getString("newsType"));
                mNewsEntity.setTopic(bundle.getString("title"));
            }
        }
        // Reached for a null bundle. The empty id then makes loadDetail return without any
        // request.
        if (mNewsEntity == null) {
            mNewsEntity = new NewsEntity();
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        commentBottomBar.setNewsEntity(mNewsEntity);
        // INVISIBLE keeps the bar's space in the layout; bindDetail makes it visible once a detail
        // entity arrives.
        commentBottomBar.setVisibility(View.INVISIBLE);
        // 更多：分享面板带字号条
        commentBottomBar.setOnOperateActionMoreCallback(() -> commentBottomBar.performShareWithFontBar(detailFragment.getWebView()));
        // A fragment restored by the FragmentManager after recreation is reused rather than added
        // twice. It still needs setActivityBridge, because the bridge has to point at this
        // activity instance.
        detailFragment = (NewsDetailFragment) findFragment(NewsDetailFragment.class.getName());
        if (detailFragment == null) {
            detailFragment = NewsDetailFragment.newInstance(mNewsEntity.getId(), buildDetailUrl(), formAudioPage);
            detailFragment.setActivityBridge(this);
            addFragment(R.id.fragment_contain, detailFragment, NewsDetailFragment.class.getName());
        } else {
            detailFragment.setActivityBridge(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs once here and again on every empty-layout retry; each run repeats the whole request
        // chain.
        loadDetail();
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        loadDetail();
    }

    private void loadDetail() {
        // No request is made without a presenter or an article id.
        if (mPresenter == null || TextUtils.isEmpty(mNewsEntity.getId())) {
            return;
        }
        // Hand shoot articles load their own detail; other articles without a detail url first
        // read the article status to obtain one; everything else fetches the static detail
        // straight from its url.
        if (isHandShootEnu()) {
            try {
                // A non-numeric id such as "abc" throws NumberFormatException, so no request is
                // sent and only the web page is shown.
                mPresenter.getHandPhotoNewsDetail(Long.parseLong(mNewsEntity.getId()), 0);
            } catch (NumberFormatException e) {
                // 非数字 id 的随手拍稿件只显示网页
            }
        } else if (TextUtils.isEmpty(mNewsEntity.getDetailurl())) {
            // 只有 id 与类型（相关新闻、推送、外链）：先读稿件状态，其中带详情地址
            mPresenter.readNewsStatus(mNewsEntity.getId());
        } else {
            String staticUrl = mNewsEntity.getDetailurl();
            mPresenter.getStaticNewsDetail(staticUrl, staticUrl, mNewsEntity.getId());
        }
    }

    /**
     * 详情模板页地址（非本地预加载模板的稿件）
     */
    public String buildDetailUrl() {
        // Example: id "123" with default params "a=1" gives base + "123?a=1". If the url already
        // contains "?", the params are joined with "&" instead. A null id leaves just the base
        // url.
        String url = ApiUrls.H5_APP_BASE_URL + (mNewsEntity.getId() == null ? "" : mNewsEntity.getId());
        String params = AppCacheUtils.getDefaultParams();
        if (!TextUtils.isEmpty(params)) {
            url += (url.contains("?") ? "&" : "?") + params;
        }
        return url;
    }

    /**
     * 随手拍稿件，详情页为随手拍模板
     */
    public boolean isHandShootEnu() {
        // True when the type code matches either of the two hand shoot codes.
        return ArticleEnums.ArticleType.HAND_SHOOT.getCode().equals(mNewsEntity.getNewstype())
                || ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode().equals(mNewsEntity.getNewstype());
    }

    /**
     * 图文稿件使用本地预加载的详情模板
     */
    public boolean isPreloadEnuType() {
        return ArticleEnums.ArticleType.PICTURE_TXT.getCode().equals(mNewsEntity.getNewstype());
    }

    /**
     * 本地模板已在 WebView 池中加载好
     */
    public boolean isUsePreLoadWebView() {
        // Both must hold: the article is picture-and-text, and the WebView pool already has a
        // cached template.
        return isPreloadEnuType() && WebViewPool.getInstance().hasCached();
    }

    public boolean isFromRotateLand() {
        return fromRotateLand;
    }

    public void setFromRotateLand(boolean fromRotateLand) {
        this.fromRotateLand = fromRotateLand;
    }

    private void submitDetailToJs() {
        // Called from both handleGetNewsDetail and requestSubmitDataToJs. Neither alone is enough,
        // and whichever comes second does the send.
        if (!pageReady || TextUtils.isEmpty(mDetailData) || detailFragment == null) {
            return;
        }
        // mDetailData is pasted in as the raw call argument, so it must be the bare JSON with any
        // prefix already removed.
        detailFragment.loadJsMothed("xyJSBridgeIn.sucDetailData(" + mDetailData + ")");
    }

    private void bindDetail(NewsDetail_h5_static_entity entity) {
        // A null entity leaves any earlier detail entity and the bar's state in place.
        if (entity == null) {
            return;
        }
        mDetailEntity = entity;
        commentBottomBar.show(entity, CommentBottomBar.DetailShowType.NORMAL_NEW_DETAIL_TYPE);
        commentBottomBar.setVisibility(View.VISIBLE);
    }

    // ---------------- NewsDetailContract.View ----------------

    @Override
    public void handleGetNewsDetail(String newsDetail) {
        if (TextUtils.isEmpty(newsDetail)) {
            return;
        }
        // Example: "var DravatorNews = {...}" becomes "{...}" after the prefix is cut and trim
        // removes the space.
        String json = newsDetail.startsWith(DETAIL_DATA_PREFIX)
                ? newsDetail.substring(DETAIL_DATA_PREFIX.length()).trim() : newsDetail;
        // Stored before parsing, so the template still gets the data even if Gson fails below.
        mDetailData = json;
        try {
            NewsDetail_h5_static_entity entity = new Gson().fromJson(json, NewsDetail_h5_static_entity.class);
            if (entity != null) {
                bindDetail(entity);
                // The static info request only follows a successful parse.
                mPresenter.getNewsStaticInfo(entity);
            }
        } catch (RuntimeException e) {
            // 模板自行解析数据，解析失败只影响底栏
        }
        // Runs whether or not parsing succeeded.
        submitDetailToJs();
    }

    @Override
    public void getNewsDetail(NewsDetail_h5_static_entity newsDetailEntity) {
        bindDetail(newsDetailEntity);
    }

    @Override
    public void handleHandPhotoNewsDetail(BaseResponse<HandShootNewsDetailEntity> response) {
        // A failed or null response keeps the previous value.
        if (response != null && response.isSuccess()) {
            mHandShootDetailEntity = response.getData();
        }
    }

    @Override
    public void showCommentList(ReportCommentComplexEntity reportCommentComplexEntity) {
    }

    @Override
    public void handleFocus(BaseResponse<Boolean> focus) {
        if (focus != null && !TextUtils.isEmpty(focus.getMessage())) {
            showMessage(focus.getMessage());
        }
    }

    @Override
    public void handleReadNewsStatus(String url) {
        DetailerEntity entity = new Gson().fromJson(url, DetailerEntity.class);
        // A store state of 4 or an empty url ends the chain here. Otherwise the url from the
        // status response is fetched just like in loadDetail's third branch.
        if (entity != null && entity.getStorestate() != 4 && !TextUtils.isEmpty(entity.getUrl())) {
            mPresenter.getStaticNewsDetail(entity.getUrl(), entity.getUrl(), mNewsEntity.getId());
        }
    }

    // ---------------- ActivityBridge ----------------

    @Override
    public NewsEntity getNewsEntity() {
        return mNewsEntity;
    }

    @Override
    public NewsDetail_h5_static_entity getDetailEntity() {
        return mDetailEntity;
    }

    @Override
    public HandShootNewsDetailEntity getHandShootDetailEntity() {
        return mHandShootDetailEntity;
    }

    @Override
    public boolean isFormAudioPage() {
        return formAudioPage;
    }

    @Override
    public void updateSpeechState(int speechMode) {
    }

    @Override
    public void requestSubmitDataToJs() {
        // Once set, any later detail response is sent as soon as it arrives.
        pageReady = true;
        submitDetailToJs();
    }

    @Override
    public void executeGesturePage(int index) {
        // 网页内图集停在第一页时才允许右滑返回
        setBackEnable(index == 1);
    }

    @Override
    public void askReporter(String docId, String answerUid, String name) {
        // docType is the numeric news comment code as text, and a null name yields a bare "@"
        // prefix.
        AskJornerListRequestParm param = new AskJornerListRequestParm(this);
        param.setDocId(docId);
        param.setDocType(CommentEnums.CommentNewsType.NEWS.getCode() + "");
        param.setAnsweruid(answerUid);
        commentBottomBar.show_comment_ui_4_askQ(param, "@" + (name == null ? "" : name));
    }

    @Override
    public void bindH5SendNewsDetail(NewsDetail_h5_static_entity entity) {
        bindDetail(entity);
    }

    @Override
    public void setVoteOption(String optionId, String description, String shareTitle) {
        // Does nothing until a detail entity has been bound, since the comment bar needs it.
        if (mDetailEntity == null) {
            return;
        }
        // 选中投票项后填写理由
        commentBottomBar.performAddComment(true);
    }

    @Override
    public void isShowBottomBar(boolean show) {
        // Shows the bar only when the page asks for it and a detail is bound. Otherwise it is
        // GONE, which frees its space, unlike the INVISIBLE set in initWidget.
        commentBottomBar.setVisibility(show && mDetailEntity != null ? View.VISIBLE : View.GONE);
    }
}
