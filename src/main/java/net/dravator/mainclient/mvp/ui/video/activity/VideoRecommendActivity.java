/*
 * Opens a recommended-video list screen for one news item. show() checks the item and starts this
 * activity with the item as a serializable extra. initBundle reads it back, and initData then adds
 * a single VideoRecommendFragment built from it into fragment_contain. initWidget makes the status
 * bar transparent. Each resume reports a "view" statistic for the item, and activity results are
 * passed on to the Umeng share SDK.
 */
package net.dravator.mainclient.mvp.ui.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.video.fragment.VideoRecommendFragment;

/**
 * 视频推荐列表
 */
@Route(path = "/video/videoRecommend")
public class VideoRecommendActivity extends HBaseActivity{
    public static final String KEY_NEWS_ENTITY = "KEY_NEWS_ENTITY";
    NewsEntity newsEntity;
    private VideoRecommendFragment mFragment;

    /**
     * Returns false and starts nothing when the context is null or the item lacks an id or a
     * column type. Otherwise it starts the activity and returns true.
     */
    public static boolean show(Context context, NewsEntity newsEntity) {
        if (context == null) {
            return false;
        }
        if (newsEntity == null || TextUtils.isEmpty(newsEntity.getId()) || TextUtils.isEmpty(newsEntity.getColumntype())) {
            return false;
        }

        Intent intent = new Intent(context, VideoRecommendActivity.class);
        intent.putExtra(KEY_NEWS_ENTITY, newsEntity);
        // The context must be an Activity, because right after starting it is cast to Activity to
        // turn off the enter and exit animation.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);

        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_video_recommand;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // This stays null when the extra is absent, which is why onResume checks it before
        // reporting.
        newsEntity = (NewsEntity) bundle.getSerializable(KEY_NEWS_ENTITY);
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // The null check ensures this activity instance creates and adds the fragment only once,
        // even if initData runs again.
        if (mFragment == null) {
            mFragment = VideoRecommendFragment.newInstance(newsEntity);
            addFragment(R.id.fragment_contain, mFragment, VideoRecommendFragment.class.getName());
        }
    }
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        //设置透明状态栏
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so share flows started from the fragment receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports on every resume, including returns from other screens, not just on first open.
        if(newsEntity != null){
            StatisticTracker.getInstance().reportNews("view", newsEntity.getId());
        }
    }
}
