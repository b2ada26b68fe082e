/*
 * Shows a rolling line of news items that open through NewsLinkRouter when tapped, plus a more
 * button that opens the full list for the section given to setNewsList. Rolling follows window
 * attachment: attaching resumes it and detaching pauses it, while setNewsList configures it and
 * starts it for a new list.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.activity.FlashNewsListActivity;
import net.dravator.mainclient.mvp.ui.widget.text.RollingTextView;

/**
 * 描述：滚动新闻快讯布局
 */
public class NewsFlashRollBar extends RelativeLayout {
    private Context context;

    private RollingTextView rollingTextView;
    private TextView moreTextView;
    /**
     * Section id as text, set by setNewsList; until then the more button does nothing.
     */
    private String newsListId;

    public static final int DEFAULT_CAROUSEL_TIME = 5;
    /**
     * Seconds between items, read from the cached app config when the view is built, falling back
     * to 5 when no config is cached.
     */
    private int carouselTime = DEFAULT_CAROUSEL_TIME;


    public NewsFlashRollBar(Context context) {
        this(context, null);
    }

    public NewsFlashRollBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFlashRollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        carouselTime = AppCacheUtils.getAppConfig(context)!=null?
                AppCacheUtils.getAppConfig(context).getNewsflashCarouselTime(): DEFAULT_CAROUSEL_TIME;
        // attachToRoot is true, so the layout's children join this view directly and findViewById
        // on this view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_head_news_flash_rool_bar, this, true);
        rollingTextView = findViewById(R.id.newsRollingTextView);
        moreTextView = view.findViewById(R.id.tv_more);
        moreTextView.setTypeface(FontManager.getInstance().getHeavyTypeface(getContext()));
        rollingTextView.setOnRollingItemClickListener((entity, position) -> onRollingItemClicked(entity, position));
        moreTextView.setOnClickListener(v -> onMoreClicked(v));

    }


    private void onRollingItemClicked(Object entity, int position) {
        // Items of any other type are ignored.
        if (entity instanceof NewsEntity) {
            NewsEntity newsEntity = (NewsEntity) entity;
            NewsLinkRouter.openNews(context,newsEntity);
        }
    }

    private void onMoreClicked(View v) {
        if (!TextUtils.isEmpty(newsListId)) {
            FlashNewsListActivity.launchSelf(context, newsListId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRolling();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRolling();
    }

    public void stopRolling(){
        if (rollingTextView!=null){
            rollingTextView.pause();
        }
    }
    public void startRolling(){
        if (rollingTextView!=null){
            rollingTextView.resume();
        }
    }

    public void setNewsList(List<NewsEntity> livelist,int sectionId){
        // A null or empty list leaves the earlier data, interval and section id unchanged.
        if(livelist == null || livelist.isEmpty()){
            return;
        }
        newsListId = String.valueOf(sectionId);
        rollingTextView.setRollingType(1);
        // Seconds become milliseconds, and a configured 0 falls back to the default: 0 gives 5000
        // ms, 3 gives 3000 ms.
        rollingTextView.setIntervalTime(carouselTime==0?DEFAULT_CAROUSEL_TIME*1000:carouselTime*1000);
        rollingTextView.setTxtMarginPersent(260);
        rollingTextView.setAnimTime(500);
        rollingTextView.setData(livelist);
        rollingTextView.startRolling();
    }
}
