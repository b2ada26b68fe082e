/*
 * Comment list screen that hosts a CommentListFragment and a CommentBottomBar for writing comments
 * and replies. initBundle reads the document id, live id, use case, comment status and an optional
 * detail entity; initWidget then builds a minimal entity when none was passed and sets the bar's
 * mode from the live id and use case. A successful comment from the bar refreshes the fragment,
 * and a ReportCommentEntity event opens the bar as a reply to that comment's author.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.user.fragment.CommentListFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

import org.greenrobot.eventbus.Subscribe;

/***
 * 评论列表界面
 *
 */
@Route(path = "/comment/commentList")
public class CommentListActivity extends HBaseTitleActivity implements CommentBottomBar.CommentActionStateCallback {
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * 稿件类型
     */
    private int mDocType = 0;

    /**
     * 评论列表页的使用场景
     */
    int use_case = CommentEnums.CommentPageType.NEWS_DETAIL.getCode();

    @BindView(R.id.comment_list_bottomBar)
    CommentBottomBar commentBottomBar;
    String docid;
    String liveId;


    /**
     * 评论状态
     */
    int commentStatus = 0;

    /**
     * Reads the router's "id" value as a fallback document id; gives "" only when there is no
     * bundle.
     */
    private String getARounterMainParams(Bundle bundle) {

        if (null == bundle) return "";
        return bundle.getString("id");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            docid = bundle.getString("docid");
            liveId = bundle.getString("liveid");
            // Use case defaults to the news-detail code; commentStatus defaults to 0, which later
            // hides the comment bar.
            use_case = bundle.getInt("useCase", CommentEnums.CommentPageType.NEWS_DETAIL.getCode());
            commentStatus = bundle.getInt("commentStatus");
            // An empty or missing "docid" falls back to the bundle's "id" entry.
            if (TextUtils.isEmpty(docid)) {
                docid = getARounterMainParams(bundle);
            }
            mNewsDetailEntity = (NewsDetailEntity) bundle.getSerializable("newsDetailEntity");
        }
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mFragment = findFragment(CommentListFragment.class.getName());
        // The fragment is added only when none with its class-name tag is found, so a second copy
        // is not stacked in rl_root.
        if (null == mFragment)
            //初始化fragment
            addFragment(R.id.rl_root, CommentListFragment.newInstance(use_case, mNewsDetailEntity), CommentListFragment.class.getName());
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setTitle("评论");
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.closeActivity(CommentListActivity.this);
            }
        });
        if (null == mNewsDetailEntity) {
            // Fallback entity: docid as its id and the status as text, e.g. status 1 becomes "1".
            mNewsDetailEntity = new NewsDetailEntity();
            mNewsDetailEntity.setId(docid);
            mNewsDetailEntity.setCommentStatus(commentStatus + "");
        }
        if (null != mNewsDetailEntity) {
            showBottomBar(mNewsDetailEntity, use_case);
        }

        initCommentBottomBar();
    }

    private void initCommentBottomBar() {
        // Read from the app's cache; when it is null only commentStatus decides visibility.
        AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(getApplicationContext());
        //判断是否允许回复评论
        if (appConfigEntity != null && !appConfigEntity.allowComment() || commentStatus == 0) {
            commentBottomBar.setVisibility(View.GONE);
        }
    }

    private NewsDetailEntity mNewsDetailEntity = null;


    public void showBottomBar(NewsDetailEntity detailEntity, int use_case) {
        commentBottomBar.setOnCommentActionStateCallback(this);
        commentBottomBar.showCommentMore(false);
        commentBottomBar.showStore(false);
        commentBottomBar.showShare(false);
        // An empty liveId or "0" means there is no live item: the hand-photo use case gets
        // HAND_PHOTO_TYPE with true, any other use case COMMENT_LIST_TYPE. A liveId such as "123"
        // selects REPORT_NEW_DETAIL_TYPE and passes the id along.
        if (TextUtils.isEmpty(liveId) || liveId.equals("0")) {
            if (use_case == CommentEnums.CommentPageType.HANDPHOTO_REPORT_DETAIL.getCode()) {
                commentBottomBar.show(detailEntity, CommentBottomBar.DetailShowType.HAND_PHOTO_TYPE, true);
            } else {
                commentBottomBar.show(detailEntity, CommentBottomBar.DetailShowType.COMMENT_LIST_TYPE);
            }
        } else {
            commentBottomBar.show(detailEntity, CommentBottomBar.DetailShowType.REPORT_NEW_DETAIL_TYPE, liveId);
        }
    }


    @Override
    public void onCommentSuccess() {
        //评论请求成功，刷新评论列表
        mFragment = findFragment(CommentListFragment.class.getName());
        // Looks the fragment up again by tag and refreshes it; nothing happens if it is not
        // attached.
        if (mFragment != null) {
            ((CommentListFragment) mFragment).onRefreshData();
        }
    }


    @Subscribe
    public void onEventReportReply(ReportCommentEntity entity) {
        // Opens the reply input for the event's comment id and document type, prefilled with "@"
        // and the nickname, or the default user name when the nickname is empty.
        if (commentBottomBar != null) {
            String reportUser = entity.getNickname();
            String at_content = "@";
            reportUser = TextUtils.isEmpty(reportUser) ? CommentListActivity.this.getResources().getString(R.string.user_name_default) : reportUser;
            at_content += reportUser;
            commentBottomBar.show_comment_4_reply(entity.getId(), at_content, entity.getDoctype());
        }
    }

}
