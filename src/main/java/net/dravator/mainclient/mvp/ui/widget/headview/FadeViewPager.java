/*
 * Builds a looping, auto-advancing image pager for news items. setDatas copies the list into a
 * buffer with a wrap copy at each end: for items A, B and C the buffer is C, A, B, C, A, so the
 * real pages are buffer indices 1 to 3. When the pager settles on either copy, the page-change
 * listener jumps without animation to the matching real page, so swiping looks endless. A
 * self-reposting Handler message advances one page per interval. currentPosition is shared by the
 * handler, the listener and the indicator code, and always holds a buffer index rather than an
 * item index.
 */
package net.dravator.mainclient.mvp.ui.widget.headview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.PengpaiLinearLayout;
import net.dravator.mainclient.mvp.ui.widget.PointLinearLayout;
import net.dravator.mainclient.mvp.ui.widget.cardlaunch.ScalePageTransformer;

public class FadeViewPager extends LinearLayout {

    private Context context;
    /**
     * Wrapped buffer described above; adapter positions, click positions and getItem all index
     * into this buffer, never into the caller's list.
     */
    private ArrayList<NewsEntity> datas = new ArrayList<>();
    private View rootView;
    private FocusPagerAdapter adapter;
    private FocusViewPage viewPager;
    private PengpaiLinearLayout pengpaiLayout;
    // 分页监听器
    private OnPageItemClickListener itemClickListener;
    // 分页滑动监听器
    private OnViewPagerChangeListener pageChangeListener;
    private PointLinearLayout pointIndicator;

    private int currentPosition;
    /**
     * Buffer index of the first real item when wrap copies are present.
     */
    private static final int INITIAL_PAGE = 1;
    // 每页截取的宽高
    private int pagerWidth = 0;
    private int layoutHeight = 0;
    // 保持屏幕宽度
    private int screenWidth;
    private boolean clickable = true;

    /**
     * Fallback interval in milliseconds, used when the config gives zero or a negative interval.
     */
    private int defaultInterval = 3000;
    int playInterval = 3000;

    @SuppressLint("HandlerLeak")
    Handler autoScrollHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            currentPosition++;

            //如果是最后一张的下一张,就切换到第一张
            if (currentPosition > datas.size() - 1) {
                currentPosition = INITIAL_PAGE;
                viewPager.setCurrentItem(currentPosition, true);
            } else if (currentPosition == 0) {
                // Only reached when currentPosition was -1 before the increment; it maps to the
                // last real page, which is buffer size minus 2.
                currentPosition = datas.size() - 2;
                viewPager.setCurrentItem(currentPosition, true);
            } else {
                setCurrentPage(currentPosition);
            }
            autoScrollHandler.sendEmptyMessageDelayed(0, playInterval);
        }
    };

    public FadeViewPager(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FadeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Starts on buffer index 1 for a looped list, so the first real item shows and a wrap copy
     * sits on each side; a single item has no copies and starts at 0.
     */
    private void setupAdapter() {
        int size = datas.size();
        adapter = new FocusPagerAdapter();
        viewPager.setAdapter(adapter);
        currentPosition = size == 1 ? 0 : INITIAL_PAGE;
        setCurrentPage(currentPosition);
        if (datas.size() == 1) {
            pengpaiLayout.setCurrentIndex(0);
        }
    }

    /**
     * 更新分页指示器
     */
    private void updatePointIndicator() {
        if (datas.size() == 1) {
            pengpaiLayout.setCurrentIndex(0);
        } else {
            if (currentPosition == 0) {
                pengpaiLayout.setCurrentIndex(0);
            } else if (currentPosition >= datas.size() - 1) {
                pengpaiLayout.setCurrentIndex(datas.size() - 1);
            } else {
                pengpaiLayout.setCurrentIndex(currentPosition - 1);
            }
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Empties the buffer and detaches the adapter. setDatas appends rather than replaces, so this
     * must run before each new list.
     */
    public void clearData() {
        datas.clear();
        viewPager.setAdapter(null);
    }

    /**
     * Returns the buffer entry, so a click on a wrap copy still yields the entity that copy shows;
     * datas is created at construction and is never null.
     */
    public NewsEntity getItem(int position) {
        if (datas == null) {
            return null;
        } else {
            return datas.get(position);
        }
    }

    /**
     * Inflates the layout, sizes the pager and wires the listener before adding the root view.
     * adjustSize must follow the findViewById call, or its null check returns without sizing
     * anything.
     */
    public void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fade_viewpager_layout, null);
        viewPager = rootView.findViewById(R.id.viewpager);
        adjustSize();
        // Keeps up to six pages on each side alive, so the wrap copies next to the current page
        // are already laid out when a silent jump lands on them.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setPageTransformer(true, new ScalePageTransformer());

        pointIndicator = rootView.findViewById(R.id.vpoint);
        pengpaiLayout = rootView.findViewById(R.id.llPengpai);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (datas.size() > 1) {
                    // When a scroll settles, the timer is restarted so the next auto-advance waits
                    // a full interval after a manual swipe.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        stopAutoScroll();
                        startAutoScroll();
                        // 跳到首尾衔接页后直接返回，不再通知外部监听器
                        if (currentPosition == datas.size() - 1) {
                            currentPosition = INITIAL_PAGE;
                            viewPager.setCurrentItem(currentPosition, false);
                            return;
                        } else if (currentPosition == 0) {
                            currentPosition = datas.size() - 2;
                            viewPager.setCurrentItem(currentPosition, false);
                            return;
                        } else {
                            setCurrentPage(currentPosition);
                        }
                    } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // While the user drags, the indicator shows the page the drag started
                        // from, i.e. buffer position minus one.
                        pengpaiLayout.setCurrentIndex(currentPosition - 1);
                    }
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Records the buffer index first so that updatePointIndicator and the idle-state
                // jump logic read the new page.
                currentPosition = position;
                updatePointIndicator();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        });
        viewPager.setCurrentItem(0);
        addView(rootView);
    }

    /**
     * 适配屏幕，按屏幕宽度以16:9比例缩放
     */
    public void adjustSize() {
        if (viewPager == null) {
            return;
        }

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        screenWidth = width;
        pagerWidth = width;
        layoutHeight = (int) (width * 0.5625 + 0.5);

        //设置目标布局为全屏
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.width = pagerWidth;
        layoutParams.height = layoutHeight;
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * 开始滚动图片
     */
    public void startAutoScroll() {
        if (AppCacheUtils.getAppConfig(MainApplication.application) != null) {
            AppConfigEntity appConfig = AppCacheUtils.getAppConfig(MainApplication.application);
            if (appConfig.getCarouseligureControl() == 1) {
                playInterval = appConfig.getCarouseligurenterval() * 1000;
                if (playInterval <= 0) {
                    playInterval = defaultInterval;
                }
                pengpaiLayout.setDuration(playInterval);
                stopAutoScroll();
                autoScrollHandler.sendEmptyMessageDelayed(0, playInterval);
            }
        }
    }

    /**
     * 停止滚动图片
     */
    public void stopAutoScroll() {
        autoScrollHandler.removeMessages(0);
    }

    /**
     * 设置整体背景
     *
     * @param color
     */
    public void setBgColor(int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    /**
     * Always animates; the silent wrap jumps call the pager directly with animation off instead.
     */
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 设置数据
     *
     * @param datas
     */
    public void setDatas(ArrayList<NewsEntity> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        if (datas.size() > 1) {
            pengpaiLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < datas.size() + 2; i++) {
                if (i == 0) {
                    this.datas.add(datas.get(datas.size() - 1));
                } else if (i == datas.size() + 1) {
                    this.datas.add(datas.get(0));
                } else {
                    this.datas.add(datas.get(i - 1));
                }
            }
            pengpaiLayout.setSize(this.datas.size() - 2);
        } else {
            this.datas.addAll(datas);
            pengpaiLayout.setVisibility(View.GONE);

        }
        // The adapter is built after the buffer is filled, so getCount sees the wrapped size. The
        // timer is then restarted for the new data.
        setupAdapter();
        stopAutoScroll();
        startAutoScroll();
    }

    /**
     * 设置是否可点击
     *
     * @param clickable
     */
    public void setIsClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * 设置每页被点击的监听器
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnPageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置页面滑动监听器
     *
     * @param pageChangeListener
     */
    public void setOnViewPagerChangeListener(OnViewPagerChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 页面点击监听器
     */
    public interface OnPageItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 页面滑动监听器
     */
    public interface OnViewPagerChangeListener {

        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    /**
     * 每页被点击事件监听
     */
    private class ItemClickWrapper implements View.OnClickListener {

        /**
         * 位置
         */
        private int position;

        /**
         * 构造函数
         *
         * @param position
         */
        public ItemClickWrapper(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null && clickable) {
                itemClickListener.onItemClick(position);
            }
        }
    }

    /**
     * 适配器
     */
    class FocusPagerAdapter extends PagerAdapter {

        /**
         * item被移除
         *
         * @param container
         * @param position
         * @param object
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page's object is its root view, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        /**
         * 添加item
         *
         * @param container
         * @param position
         * @return
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates a fresh page view each time; no views are reused between positions.
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.fade_viewpager_item, null);

            NewsEntity newsEntity = datas.get(position);
            // 直播标志
            View llLivingLayout = view.findViewById(R.id.llLiving);
            final TextView tvLiveStatus = view.findViewById(R.id.tvLiveStatus);
            llLivingLayout.setVisibility(View.GONE);
            // Live items show a status badge: report type 2 is live, types 3 and 4 are replays
            // whose label depends on whether the scene emotion is "0", and any other type hides
            // the badge again.
            if (newsEntity != null && newsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_VIDEO.getCode())
                    || newsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_MULTI.getCode())) {
                llLivingLayout.setVisibility(View.VISIBLE);
                if (newsEntity.getReportLiveType() == 2) {
                    tvLiveStatus.setText("直播中");
                } else if (newsEntity.getReportLiveType() == 3 || newsEntity.getReportLiveType() == 4) {
                    if (newsEntity.getSceneEmotion().equals("0")) {
                        tvLiveStatus.setText("精彩回放");
                    } else {
                        tvLiveStatus.setText("事件回放");
                    }
                } else {
                    llLivingLayout.setVisibility(View.GONE);
                }
            }
            ImageView imageView = view.findViewById(R.id.ivFadeImg);

            view.setOnClickListener(new ItemClickWrapper(position));
            TextView tvTitle = view.findViewById(R.id.tvTitle);


            String fadeImgUrl = "";
            String topicInfo = null;

            if (datas != null && datas.get(position) != null) {
                topicInfo = datas.get(position).getTopic();
            }
            // The title row is hidden when the topic is null or empty.
            if (TextUtils.isEmpty(topicInfo)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(topicInfo);
            // The home thumbnail is used only when the image list is non-empty; otherwise an empty
            // URL is passed and the 16:9 placeholder is what the loader is given to show.
            if (datas.get(position).getImglist() != null && datas.get(position).getImglist().size() > 0) {
                fadeImgUrl = datas.get(position).getHomeThumb();
            }
            ImageLoader.with(getContext())
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .load(fadeImgUrl)
                    .into(imageView);

            container.addView(view);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the page view itself as its key.
            return view == object;
        }
    }

}
