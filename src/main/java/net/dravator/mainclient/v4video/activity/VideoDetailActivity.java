/*
 * Shows the detail screen for one video and keeps its comment bar in step with the server. The two
 * static show methods start the activity with either a RectEntity, whose path becomes the video
 * URL and which triggers an entry animation, or a plain URL, and both pass the news id. onCreate
 * reads the extras, installs a VideoDetailFragment with the resolved URL and then requests the
 * detail. Results and the end of the animation are passed to whatever view was registered through
 * setDataView, so that view must be registered before either arrives. Returning from the comment
 * screen adds to the shown count and runs the request again.
 */
package net.dravator.mainclient.v4video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.CollectionNewsAction;
import net.dravator.mainclient.action.video.VideoDetailAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.video.VideoDetailBean;
import net.dravator.mainclient.entity.video.VideoDetailRequestParameters;
import net.dravator.mainclient.v4video.contract.VideoDetailContract;
import net.dravator.mainclient.v4video.entity.RectEntity;
import net.dravator.mainclient.v4video.fgment.VideoDetailFragment;
import net.dravator.mainclient.v4video.widget.BottomCommentBar;
import net.dravator.mainclient.v4video.widget.VideoAnimView;

public class VideoDetailActivity extends BaseActivity implements VideoDetailContract.Operator
{

    public static final String KEY_RECT_ENTITY = "KEY_RECT_ENTITY";
    /**
     * Both senders and initBundle must go through this constant; the literal key string is not the
     * same as the field name.
     */
    public static final String KKEY_VIDEO_URL  = "KEY_VIDEO_RUL";
    public static final String KEY_VIDEO_ID    = "KEY_VIDEO_ID";

    /**
     * When non-null, the entry animation runs and its path replaces any URL passed in the extras.
     */
    private RectEntity mRect;
    private String     videoUrl;
    private long       mNewId;

    private RelativeLayout mRootView;

    private BottomCommentBar                mCommentBar;
    private VideoDetailFragment             mFragment;
    private VideoAnimView                   mVideoAnim;
    private VideoDetailAction               mRequestAction;
    /**
     * Null until setDataView is called; the request callback and the animation-end callback both
     * call it without a null check.
     */
    private VideoDetailContract.View        mView;
    private VideoDetailRequestParameters    mRequestParamters;
    private CollectionNewsAction            collectionNewsAction;

    /**
     * Does nothing when rect is null. The context is cast to Activity, so it must be one; passing
     * 0, 0 suppresses the system transition so only the in-layout animation is seen.
     */
    public static void show(Context context, RectEntity rect, long newId)
    {
        if (rect != null)
        {
            Intent intent = new Intent(context, VideoDetailActivity.class);
            intent.putExtra(KEY_RECT_ENTITY, rect);
            intent.putExtra(KEY_VIDEO_ID, newId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Starts without a RectEntity, so initView takes the home-video path and no animation runs.
     */
    public static void show(Context context, String videoUrl, long newId)
    {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(KEY_VIDEO_ID, newId);
        intent.putExtra(KKEY_VIDEO_URL, videoUrl);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before initView, which reads videoUrl and mRect to build the fragment and
        // decide on the animation.
        initBundle(getIntent().getExtras());
        setContentView(R.layout.activity_video_detail);
        initView();
        // false so the first successful response also fills the comment bar.
        initData(false);
    }


    /**
     * Builds a non-paged "news/videodetail" request for mNewId and runs it. A successful result
     * with detail passes it to mView and, unless isCommentedSucc, to the comment bar. A null or
     * failed result calls onRequesFail. A successful result with null detail reaches neither
     * branch.
     */
    public void initData(final boolean isCommentedSucc)
    {
        mRequestParamters = new VideoDetailRequestParameters("news/videodetail");
        mRequestParamters.setId(mNewId);
        mRequestAction = new VideoDetailAction(this, mRequestParamters);
        mRequestParamters.setPage(false);
        mRequestAction.setTaskListener(new BaseAction.TaskListener()
        {

            @Override
            public void onPreExecute()
            {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute()
            {
                ResultModel<VideoDetailBean> resultModel = (ResultModel<VideoDetailBean>) mRequestAction
                        .getData();
                // Runs for every result, including null, before the success check.
                onErrorTips(resultModel, null);
                if (resultModel != null && resultModel.isSuccState())
                {
                    VideoDetailBean detail = resultModel.getData();
                    if (detail != null)
                    {
                        if (!isCommentedSucc)//评论成功返回无需更新评论框的数据
                        {
                            setCommentBarData(detail);
                        }
                        mView.onRequestSuccess(detail, isCommentedSucc);
                    }
                }
                else
                {
                    mView.onRequesFail();
                }
            }
        });
        mRequestAction.execute(true);
    }


    /**
     * Expects non-null extras, which both show methods always supply. A missing id reads as 0.
     */
    private void initBundle(Bundle bundle)
    {
        mRect = (RectEntity) bundle.get(KEY_RECT_ENTITY);
        videoUrl = bundle.getString(KKEY_VIDEO_URL);
        if (mRect != null)
        {
            videoUrl = mRect.getPath();
        }
        mNewId = bundle.getLong(KEY_VIDEO_ID);
    }


    public void initView()
    {
        mFragment = (VideoDetailFragment) VideoDetailFragment.initialize(videoUrl);

        replaceFragment(R.id.rl_video_detail_container, mFragment);
        mCommentBar = (BottomCommentBar) findViewById(R.id.bcr_video_detail_comment);

        mRootView = (RelativeLayout) findViewById(R.id.rl_video_detail_root);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With a rect, a full-size VideoAnimView is laid over the root; when it ends it is removed
        // from the layout and only then is mView told.
        if (mRect != null)
        {
            mVideoAnim = new VideoAnimView(VideoDetailActivity.this, 2, mRect, videoUrl);
            mRootView.addView(mVideoAnim, params);

            //开启动画
            mVideoAnim.startAnimation(new VideoAnimView.OnAnimationListener()
            {
                @Override
                public void onAnimationStart()
                {
                }

                @Override
                public void onAnimationEnd()
                {
                    mRootView.removeView(mVideoAnim);
                    mView.onAnimationEnd();
                }
            });
        }
        else
        {
            //主页出来的视频的温和没有路径不执行开启动画
            mFragment.setHomeVideo();
        }
    }

    /**
     * Converts numeric fields to strings for the bar's entity (newsid 123 becomes "123") and fixes
     * the channel name.
     */
    private void setCommentBarData(VideoDetailBean detail)
    {
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setId(String.valueOf(detail.getNewsid()));
        newsDetailEntity.setTopic(detail.getTopic());
        newsDetailEntity.setSummary(detail.getShowcontent());
        newsDetailEntity.setNewstype(String.valueOf(detail.getNewstype()));
        newsDetailEntity.setCommentStatus(detail.getCommentstatus());
        newsDetailEntity.setComment(String.valueOf(detail.getCommentCount()));
        newsDetailEntity.setShareurl(detail.getShareurl());
        newsDetailEntity.setDetailImg(detail.getImageurl());
        newsDetailEntity.setNewsChannel("视频");
        this.mCommentBar.setNewsDetail(newsDetailEntity);
    }

    /**
     * A null fragment is ignored; commit schedules the replacement rather than running it at once.
     */
    protected void replaceFragment(int frameLayoutId, Fragment fragment)
    {
        if (fragment != null)
        {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(frameLayoutId, fragment);
            ft.commit();
        }
    }

    @Override
    public void setDataView(VideoDetailContract.View view)
    {
        mView = view;
    }


    /**
     * Only request 5088 with RESULT_OK is handled, and data is read without a null check. If the
     * bar shows 10 and addCommentCount is 3, it becomes 13. The reload passes true so the server's
     * count does not overwrite the bar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 5088:
                    int addcount = data.getIntExtra("addCommentCount",0);
                    boolean execLove = data.getBooleanExtra("execLove",false);
                    if(addcount>0||execLove){
                        mCommentBar.setCommentCount(mCommentBar.getCommentCount()+addcount);//刷新最新的评论数
                        initData(true);//重新请求是为了重新更新mvideodetailBean的评论列表
                    }
                    break;
            }
        }
    }

    /**
     * The comment bar is hidden before the base class switches to full screen, and shown again on
     * the way back.
     */
    @Override
    public int fullScreen()
    {
        mCommentBar.setVisibility(View.GONE);
        return super.fullScreen();
    }

    @Override
    public void unFullScreen()
    {
        mCommentBar.setVisibility(View.VISIBLE);
        super.unFullScreen();
    }

    /**
     * Back in landscape calls videoPlayBack and consumes the key instead of closing the activity;
     * every other key, in any orientation, goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean isConsume;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
            videoPlayBack();
            isConsume = true;
        }
        else
        {
            isConsume = super.onKeyDown(keyCode, event);
        }
        return isConsume;
    }
}
