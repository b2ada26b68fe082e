/*
 * Builds and fills the rows of a live-scene news list: a section title, a grid of life services, a
 * rolling list of booked topics, and picture, video, text/voice and scene-report entries.
 * otherType maps each entity's showtype string to a row type, and otherConvertView inflates a new
 * layout for that type and tags it with a holder. itemOtherView then reads that holder back and
 * hands it to the fill method for the type. Image and title sizes come from pixel widths computed
 * once in the constructor from the screen width. Video and voice playback run through listeners
 * that share adapter-wide player state (videoView, rlMain, videoPosition, mPlayer,
 * voicePlayPosition), and each new player replaces the one before it.
 */
package net.dravator.mainclient.adapter.news;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.live.LiveAppointActivity;
import net.dravator.mainclient.activity.news.WapActivity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsServiceEntity;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.ImageLoaderUtil;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.web.HttpRequestHelper;
import net.dravator.mainclient.widget.RollingTextView;
import net.dravator.mainclient.widget.grid.GroupGridPagesView;
import net.dravator.mainclient.widget.text.FontTextView;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;

/**
 * 现场直播列表：标题栏、生活服务、预约话题以及图片、视频、文字语音、现场报道条目
 */
public class NewsLiveBaseAdapter extends NewsItemAdapter {

    public final static int LIVE_PIC = 15;//图片
    public final static int LIVE_VOD = 16;//视频
    public final static int LIVE_VOICE = 17;//语音
    public final static int LIVE_TXT = 18;//文字
    public final static int LIVE_REPORT = 19;//现场报道
    /**
     * Private row-type ids for the booked-topic, section-title and service rows. Together with the
     * public LIVE_* ids they run from 13 to 20, which getViewTypeCount must cover.
     */
    private int SCENETOPIC = 20;
    private int TITLE = 13;
    private int SERVICE = 14;
    /**
     * All of these pixel sizes are set once in the constructor and never change, so a screen
     * rotation or resize is not reflected until a new adapter is built.
     */
    private int width_one = 0;//视频宽，瀑布流单图宽
    private int width_two = 0;//瀑布流图片宽二分之一
    private int width_three = 0;//瀑布流图片宽三分之一
    private int width_padding = 0;//瀑布流边距
    private int height_one = 0;//视频高 16：9
    private int liveTitleWidth = 0;
    /**
     * Topic strings shown by the rolling-text row. They are read only when that row's view is
     * created.
     */
    private ArrayList<String> orderTopicList = new ArrayList<>();
    /**
     * Service entries handed to the grid when the service row is created. setServiceData refills
     * this list in place.
     */
    private ArrayList<NewsServiceEntity> services = new ArrayList<>();

    /**
     * Derives every layout size from the display width. For example, a 1080 px screen where dip2px
     * gives 165 for 55 dp and 3 for 1 dp gives width_one 915, width_two (915-3)/2 = 456,
     * width_three (915-6)/3 = 303 and height_one (int)(915*0.5625) = 514.
     */
    public NewsLiveBaseAdapter(BaseActivity context) {
        super(context);
        width_padding = AbViewUtil.dip2px(context, 1);
        width_one = ScreenSize.getDisplay(context).getWidth() - AbViewUtil.dip2px(context, 55);//单图宽
        width_two = (width_one - width_padding) / 2;//双图宽
        // Two gaps of width_padding separate three images, and one gap separates two, so each row
        // of pictures adds up to width_one.
        width_three = (width_one - width_padding * 2) / 3; //三图宽
        height_one = (int) (width_one * 0.5625);
        // This uses the same formula as width_one, so titles and summaries line up with the
        // single-image width.
        liveTitleWidth = ScreenSize.getDisplay(context).getWidth() - AbViewUtil.dip2px(context, 55);
    }

    /**
     * 设置生活服务数据
     *
     * @param _services
     */
    public void setServiceData(ArrayList<NewsServiceEntity> _services) {
        // Replaces the contents instead of the list object, so any grid already given this list
        // sees the new entries. A null argument makes addAll throw.
        services.clear();
        services.addAll(_services);
        // Asks the list to rebuild its rows so the service row picks up the new data.
        notifyDataSetChanged();
    }


    /**
     * 设置预约列表
     *
     * @param _views
     */
    public void setSceneTopicList(ArrayList<String> _views) {
        // No notifyDataSetChanged here. The new topics appear the next time the topic row's view
        // is created.
        orderTopicList.clear();
        orderTopicList.addAll(_views);
    }

    /**
     * @param item
     * @param holder
     * @Title: itemNewsTitleView
     * @Description: 标题栏View
     * @return: void
     */
    public void itemNewsTitleView(Object item, NewsHolder holder) {
        // Items that are not NewsEntity are left unchanged. A column type of "0" hides the
        // status/more label, and any other value shows it.
        if (item instanceof NewsEntity) {
            NewsEntity entity = ((NewsEntity) item);
            holder.title.setText(entity.getTopic());
            if (entity.getColumntype().equals("0")) {
                holder.tvStauts.setVisibility(View.GONE);
            } else {
                holder.tvStauts.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void itemOtherView(int type, Object item, View view, final int position) {
        if (type == TITLE) {
            itemNewsTitleView(item, (NewsHolder) view.getTag());
        } else if (type == LIVE_PIC) {
            itemLivePic(item, (LiveHolder) view.getTag(), position);
        } else if (type == LIVE_VOD) {
            itemLiveVideo(item, (LiveHolder) view.getTag(), position);
        } else if (type == LIVE_VOICE) {
            itemLiveTxtVoice(item, (LiveHolder) view.getTag(), position);
        } else if (type == LIVE_REPORT) {
            itemLiveReport(item, (LiveHolder) view.getTag(), position);
        }

    }



    @Override
    protected int otherType(int position) {
        NewsEntity item = (NewsEntity) getItem(position);
        int type = 0;
        if (item.getShowtype().equals("3010")) {
            type = TITLE;
        } else if (item.getShowtype().equals("3014")) {
            type = SERVICE;
        } else if (item.getShowtype().equals("-1001")) {
            type = SCENETOPIC;
        } else {
            // Mapping: 6000 and 6007 give report rows; 6001, 6004 and 6006 give text/voice rows;
            // 6002 gives picture rows; 6003 and 6005 give video rows. Any other number leaves type
            // 0.
            switch (Integer.parseInt(item.getShowtype())) {
                case 6000:
                    type = LIVE_REPORT;// 现场报道
                    break;
                case 6001:
                    type = LIVE_VOICE;
                    break;
                case 6002:
                    type = LIVE_PIC;
                    break;
                case 6003:
                    type = LIVE_VOD;
                    break;
                case 6004:
                    type = LIVE_VOICE;
                    break;
                case 6005:
                    type = LIVE_VOD;
                    break;
                case 6006:
                    type = LIVE_VOICE;
                    break;
                case 6007: //现场报道
                    type = LIVE_REPORT;
                    break;
            }
        }

        return type;
    }

    @Override
    protected View otherConvertView(int type, View contentView) {
        View view = contentView;
        if (type == SCENETOPIC) {
            // The topic row is built fully here, with its count, rolling text and click handler,
            // and it is given no holder tag.
            view = mInflater.inflate(R.layout.list_item_xc_topic_layout, null);

            TextView tvTopPicSize = (TextView) view.findViewById(R.id.tvTopPicSize);
            tvTopPicSize.setText("" + orderTopicList.size());

            RollingTextView rtvTopic = (RollingTextView) view.findViewById(R.id.rtvTopic);
            rtvTopic.setData(orderTopicList);
            // The first topic seeds the rolling text, so orderTopicList must hold at least one
            // entry when this row is built, or get(0) throws.
            rtvTopic.setTextValue("" + orderTopicList.get(0));
            rtvTopic.setFocusable(true);
            rtvTopic.startAnim();

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the topic row opens the appointment screen and passes no
                    // extra data.
                    LiveAppointActivity.launcher(mContext, LiveAppointActivity.class, null);
                }
            });
        } else if (type == TITLE) {
            view = mInflater.inflate(R.layout.list_item_classify_layout, null);
            NewsHolder holder = new NewsHolder();
            holder.title = (FontTextView) view.findViewById(R.id.tvTitle);
            holder.tvStauts = (FontTextView) view.findViewById(R.id.tvClassifyMore);
            view.setTag(holder);
        } else if (type == SERVICE) {
            GroupGridPagesView groupGridPagesView_ = (GroupGridPagesView) mInflater.inflate(R.layout.list_item_service_layout, null);
            view = groupGridPagesView_;
            groupGridPagesView_.setGridViewOnitemListener(new GroupGridPagesView.IGridViewOnitemListener() {

                @Override
                public void callBackList(NewsServiceEntity serviceEntity) {
                    // A null entry or an empty URL opens nothing.
                    if (null != serviceEntity) {
                        String urlString = serviceEntity.getUrl();
                        if (!TextUtils.isEmpty(urlString)) {
                            // Adds the shared public parameters with the right separator. A URL
                            // that already has a query string gets "&" plus the parameters, and
                            // any other URL gets "?" plus them.
                            if (urlString.contains("?")) {
                                urlString = urlString + "&" + HttpRequestHelper.getInstance().publicParams("");
                            } else {
                                urlString = urlString + "?" + HttpRequestHelper.getInstance().publicParams("");
                            }
                            LogXhs.i("LocalService", "url=" + urlString);
                            WapActivity.wapLauncher(mContext, serviceEntity.getName(), urlString);
                        }
                    }


                }

            });

            // The grid receives the adapter's services list, which setServiceData refills in
            // place.
            groupGridPagesView_.setGridView(services);

        } else if (type == LIVE_PIC) { //图片
            view = initLivePicView(type, contentView, new LiveHolder());
        } else if (type == LIVE_VOD) { //视频
            view = initLiveVideoView(type, contentView, new LiveHolder());
        } else if (type == LIVE_VOICE) { //语音
            // Text and voice rows share one layout and one init method. The voice controls inside
            // it are shown or hidden later by itemLiveTxtVoice.
            view = initLiveTxtVoiceView(type, contentView, new LiveHolder());
        } else if (type == LIVE_TXT) { //文字
            view = initLiveTxtVoiceView(type, contentView, new LiveHolder());
        } else if (type == LIVE_REPORT) { //现场报道
            view = initLiveReportView(type, contentView, new LiveHolder());
        }

        return view;
    }

    /**
     * 初始化现场报道
     *
     * @param type
     * @param contentView
     * @param holder
     * @return
     */
    private View initLiveReportView(int type, View contentView, LiveHolder holder) {
        View newContentView = mInflater.inflate(R.layout.list_item_xianchang_report_layout, null);
        LiveHolder liveHolder = holder;
        liveHolder.title = (FontTextView) newContentView.findViewById(R.id.tvXcTitle);
        liveHolder.tvSummary = (FontTextView) newContentView.findViewById(R.id.tvXianChangContent);//摘要
        liveHolder.imgArr[0] = (SimpleDraweeView) newContentView.findViewById(R.id.ivXianChangPictureOne);//视频图
        liveHolder.rlVideoWrapper = (RelativeLayout) newContentView.findViewById(R.id.rlVideoWrapper);
        liveHolder.ivXianChangStatus = (ImageView) newContentView.findViewById(R.id.ivXCStatus);
        liveHolder.tvXianChangTime = (TextView) newContentView.findViewById(R.id.tvXianChangTime);//直播时间
        liveHolder.tvReportName = (TextView) newContentView.findViewById(R.id.tvReportName);//报道名称
        liveHolder.arrow = newContentView.findViewById(R.id.ivArrow);
        liveHolder.rlXcTopReportWrapper = newContentView.findViewById(R.id.rlXcTopReportWrapper);

        newContentView.setTag(liveHolder);
        return newContentView;
    }

    /**
     * 初始化文字语音
     *
     * @param type
     * @param contentView
     * @param holder
     * @return
     */
    private View initLiveTxtVoiceView(int type, View contentView, LiveHolder holder) {
        View newContentView = mInflater.inflate(R.layout.list_item_xianchang_txt_layout, null);
        LiveHolder liveHolder = holder;
        liveHolder.title = (FontTextView) newContentView.findViewById(R.id.tvXcTitle);
        liveHolder.tvSummary = (FontTextView) newContentView.findViewById(R.id.tvXianChangContent);//摘要
        liveHolder.vPlayVoice = newContentView.findViewById(R.id.vPlayVoice);//播放语音
        liveHolder.vVoiceWrapper = newContentView.findViewById(R.id.rlVoiceWrapper);
        liveHolder.ivXianChangStatus = (ImageView) newContentView.findViewById(R.id.ivXCStatus);
        liveHolder.tvXianChangTime = (TextView) newContentView.findViewById(R.id.tvXianChangTime);
        liveHolder.tvReportName = (TextView) newContentView.findViewById(R.id.tvReportName);//报道名称
        liveHolder.tvVoiceTime = (TextView) newContentView.findViewById(R.id.tvVoiceTime);//音频时间
        liveHolder.arrow = newContentView.findViewById(R.id.ivArrow);
        liveHolder.rlXcTopReportWrapper = newContentView.findViewById(R.id.rlXcTopReportWrapper);
        newContentView.setTag(liveHolder);

        return newContentView;
    }

    /**
     * 初始化视频直播
     *
     * @param type
     * @param contentView
     * @param holder
     * @return
     */
    private View initLiveVideoView(int type, View contentView, LiveHolder holder) {
        View newContentView = mInflater.inflate(R.layout.list_item_xianchang_video_layout, null);
        LiveHolder liveHolder = holder;
        liveHolder.title = (FontTextView) newContentView.findViewById(R.id.tvXcTitle);
        liveHolder.tvSummary = (FontTextView) newContentView.findViewById(R.id.tvXianChangContent);//摘要
        liveHolder.imgArr[0] = (SimpleDraweeView) newContentView.findViewById(R.id.ivXianChangPictureOne);//视频图
        liveHolder.rlVideoWrapper = (RelativeLayout) newContentView.findViewById(R.id.rlVideoWrapper);
        liveHolder.videoTime = (TextView) newContentView.findViewById(R.id.tvVideoTime);//时间
        liveHolder.ivXianChangStatus = (ImageView) newContentView.findViewById(R.id.ivXCStatus);
        liveHolder.tvXianChangTime = (TextView) newContentView.findViewById(R.id.tvXianChangTime);
        liveHolder.tvReportName = (TextView) newContentView.findViewById(R.id.tvReportName);//报道名称
        liveHolder.arrow = newContentView.findViewById(R.id.ivArrow);
        liveHolder.rlXcTopReportWrapper = newContentView.findViewById(R.id.rlXcTopReportWrapper);

        liveHolder.llLiving = newContentView.findViewById(R.id.llLiving);
        newContentView.setTag(liveHolder);
        return newContentView;
    }

    /**
     * 初始图片
     *
     * @param type
     * @param contentView
     * @param holder
     * @return
     */
    private View initLivePicView(int type, View contentView, LiveHolder holder) {
        View newContentView = mInflater.inflate(R.layout.list_item_xianchang_pictrue_layout, null);
        LiveHolder liveHolder = holder;
        liveHolder.rlPicOneWrapper = newContentView.findViewById(R.id.rlPicOneWrapper);
        liveHolder.rlPicTwoWrapper = newContentView.findViewById(R.id.rlPicTwoWrapper);
        liveHolder.title = (FontTextView) newContentView.findViewById(R.id.tvXcTitle);
        liveHolder.tvSummary = (FontTextView) newContentView.findViewById(R.id.tvXianChangContent);//摘要
        liveHolder.imgArr[0] = (SimpleDraweeView) newContentView.findViewById(R.id.ivXianChangPictureOne);//1
        liveHolder.imgArr[1] = (SimpleDraweeView) newContentView.findViewById(R.id.ivXianChangPictureTwo);//2
        liveHolder.imgArr[2] = (SimpleDraweeView) newContentView.findViewById(R.id.ivXianChangPictureThree);//3
        liveHolder.imgArr[3] = (SimpleDraweeView) newContentView.findViewById(R.id.ivXianChangPictureFour);//4
        liveHolder.imgArr[4] = (SimpleDraweeView) newContentView.findViewById(R.id.ivXianChangPictureFive);//5
        liveHolder.arrow = newContentView.findViewById(R.id.ivArrow);
        liveHolder.rlXcTopReportWrapper = newContentView.findViewById(R.id.rlXcTopReportWrapper);
        liveHolder.ivXianChangStatus = (ImageView) newContentView.findViewById(R.id.ivXCStatus);
        liveHolder.tvXianChangTime = (TextView) newContentView.findViewById(R.id.tvXianChangTime);
        liveHolder.tvReportName = (TextView) newContentView.findViewById(R.id.tvReportName);
        newContentView.setTag(liveHolder);
        return newContentView;
    }

    /**
     * Fills a report row. The image comes from getImglist, not from the report image list that the
     * other fillers use.
     */
    private void itemLiveReport(Object item, LiveHolder holder,
                                int position) {
        NewsEntity entity = (NewsEntity) getItem(position);

        holder.title.setText(entity.getTopic());
        holder.title.getLayoutParams().width = liveTitleWidth;
        holder.title.requestLayout();
        holder.rlXcTopReportWrapper.setVisibility(View.VISIBLE);
        // Scene state 2 shows the live icon and 1 shows the preview icon. Any other value,
        // including 0, shows the review icon. The picture, video and text/voice fillers use the
        // same rule.
        if (entity.getScenestate() == 2) {//正在直播
            holder.ivXianChangStatus.setImageResource(R.mipmap.list_item_xianchang_status_ing);
        } else if (entity.getScenestate() == 1) {//预览
            holder.ivXianChangStatus.setImageResource(R.mipmap.list_item_xianchang_status_advance);
        } else {//回顾
            holder.ivXianChangStatus.setImageResource(R.mipmap.list_item_xianchang_status_review);
        }
        // In report rows the arrow and the top report wrapper end up hidden. The other row types
        // show both.
        holder.arrow.setVisibility(View.GONE);
        holder.rlXcTopReportWrapper.setVisibility(View.GONE);
        if (TextUtils.isEmpty(entity.getSummary())) {
            holder.tvSummary.setVisibility(View.GONE);
        } else {
            holder.tvSummary.setVisibility(View.VISIBLE);
            holder.tvSummary.setText("" + entity.getSummary());
        }
        // The cover is 3/8 of the single-image width tall, plus 1 px. For example, 915*3/8 = 343
        // in integer math, so the height is 344.
        holder.imgArr[0].getLayoutParams().height = (width_one * 3 / 8) + 1;
        holder.imgArr[0].requestLayout();
        holder.tvXianChangTime.setText("" + entity.getReportReleasedate());
        holder.tvReportName.setText("" + entity.getReportName());
        //加载图片
        if (entity.getImglist() != null && entity.getImglist().size() > 0) {
            // Only the first image is shown. An empty or null list falls back to the 16:9 default
            // drawable.
            ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[0], entity.getImglist()
                    .get(0), R.drawable.bg_default_imageview_16_9, isNoImgMode, true);

        } else {
            FrescoImageLoader.setFrescoImage(holder.imgArr[0], "", R.drawable.bg_default_imageview_16_9);
        }
    }


    /**
     * 填充视频数据
     *
     * @param item
     * @param holder
     */
    private void itemLiveVideo(Object item, LiveHolder holder,
                               int position) {
        NewsEntity entity = (NewsEntity) getItem(position);

        holder.title.setText(entity.getTopic());
        holder.title.getLayoutParams().width = liveTitleWidth;
        holder.title.requestLayout();
        holder.arrow.setVisibility(View.VISIBLE);
        holder.rlXcTopReportWrapper.setVisibility(View.VISIBLE);
        if (entity != null && entity.getReportLiveType() == 6005) {//正在直播
            holder.llLiving.setVisibility(View.VISIBLE);
            holder.videoTime.setVisibility(View.GONE);
        } else {
            // For recorded video the media length is formatted into a short time text for the
            // duration label.
            String time = TimeUtil.formatShortTimeByMills(entity.getReportMedialength());
            holder.videoTime.setText(time);
            holder.videoTime.setVisibility(View.VISIBLE);
            holder.llLiving.setVisibility(View.GONE);
        }
        if (entity.getScenestate() == 2) {//正在直播
            holder.ivXianChangStatus.setImageResource(R.mipmap.list_item_xianchang_status_ing);
        } else if (entity.getScenestate() == 1) {//预览
            holder.ivXianChangStatus.setImageResource(R.mipmap.list_item_xianchang_status_advance);
        } else {//回顾
            holder.ivXianChangStatus.setImageResource(R.mipmap.list_item_xianchang_status_review);
        }
        if (entity != null) {
            // The cover height is height_one plus 1 px. For example, 514 + 1 = 515 on the sample
            // screen from the constructor.
            holder.imgArr[0].getLayoutParams().height = height_one + 1;
            holder.imgArr[0].requestLayout();
            holder.tvXianChangTime.setText("" + entity.getReportReleasedate());
            holder.tvReportName.setText("" + entity.getReportName());
            // The summary uses the report content and is limited to two lines at the title width.
            // Empty content hides it.
            if (TextUtils.isEmpty(entity.getReportContent())) {
                holder.tvSummary.setVisibility(View.GONE);
            } else {
                holder.tvSummary.setVisibility(View.VISIBLE);
            }
            holder.tvSummary.setText(entity.getReportContent());
            holder.tvSummary.setMaxLines(2);
            holder.tvSummary.getLayoutParams().width = liveTitleWidth;
            holder.tvSummary.requestLayout();
        }
        // Showtypes 6003 and 6005 take the cover from the report image list, falling back to the
        // 16:9 default. Showtype 6000 takes it from getImglist.
        if (entity.getShowtype().equals("6003") || entity.getShowtype().equals("6005")) {
            if (entity != null && entity.getReportImglist() != null && entity.getReportImglist().size() > 0) {
                ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[0], entity.getReportImglist()
                        .get(0), R.drawable.bg_default_imageview_16_9, isNoImgMode, true);
            } else {
                FrescoImageLoader.setFrescoImage(holder.imgArr[0], "", R.drawable.bg_default_imageview_16_9);
            }
        } else if (entity.getShowtype().equals("6000")) {
            ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[0], entity.getImglist()
                    .get(0), R.drawable.bg_default_imageview_16_9, isNoImgMode, true);
        }

    }


    /**
     * 语音
     *
     * @param item
     * @param holder
     */
    private void itemLiveTxtVoice(Object item, LiveHolder holder,
                                  int position) {
        NewsEntity entity = (NewsEntity) getItem(position);

        holder.title.setText(entity.getTopic());
        holder.title.getLayoutParams().width = liveTitleWidth;
        holder.title.requestLayout();
        holder.arrow.setVisibility(View.VISIBLE);
        holder.rlXcTopReportWrapper.setVisibility(View.VISIBLE);
        if (entity.getScenestate() == 2) {//正在直播
            holder.ivXianChangStatus.setImageResource(R.mipmap.list_item_xianchang_status_ing);
        } else if (entity.getScenestate() == 1) {//预览
            holder.ivXianChangStatus.setImageResource(R.mipmap.list_item_xianchang_status_advance);
        } else {//回顾
            holder.ivXianChangStatus.setImageResource(R.mipmap.list_item_xianchang_status_review);
        }
        if (entity != null) {
            holder.tvSummary.setMaxLines(2);
            holder.tvSummary.getLayoutParams().width = liveTitleWidth;
            holder.tvSummary.requestLayout();
            // The "" + prefix turns a null report content into the text "null". The visibility
            // check below still uses the raw value, so a null hides the summary.
            holder.tvSummary.setText("" + entity.getReportContent());
            if (TextUtils.isEmpty(entity.getReportContent())) {
                holder.tvSummary.setVisibility(View.GONE);
            } else {
                holder.tvSummary.setVisibility(View.VISIBLE);
            }
            holder.tvXianChangTime.setText("" + entity.getReportReleasedate());
            holder.tvReportName.setText("" + entity.getReportName());
            if (entity.getReportLiveType() == 6004) {
                // Only 6004 rows get a transparent summary background. No other branch sets this
                // background.
                holder.tvSummary.setBackgroundColor(mContext.getResources().getColor(R.color.all_transparent));//去掉高亮显示
                // The media length is shown as minutes and seconds. When formatting yields an
                // empty string, the label shows "0''".
                String time = TimeUtil.formatMmSs(entity.getReportMedialength());
                if (TextUtils.isEmpty(time)) {
                    time = "0''";
                }
                holder.tvVoiceTime.setText(time);
                holder.vVoiceWrapper.setVisibility(View.VISIBLE);
            } else {
                holder.vVoiceWrapper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置圆角纯色背景
     *
     * @param tv
     * @param color
     */
    private void setStateBg(TextView tv, int color) {
        if (tv.getTag() == null) {
            GradientDrawable gd = new GradientDrawable();//创建drawable
            gd.setColor(color);
            gd.setCornerRadius(10);
            tv.setBackgroundDrawable(gd);
        } else {
            GradientDrawable gd = (GradientDrawable) tv.getTag();
            gd.setColor(color);
            gd.setCornerRadius(10);
            tv.setBackgroundDrawable(gd);
        }
    }


    /**
     * 填充图片直播
     *
     * @param item
     * @param holder
     */
    private void itemLivePic(Object item, LiveHolder holder,
                             int position) {
        NewsEntity entity = (NewsEntity) getItem(position);

        holder.title.setText(entity.getTopic());
        holder.title.getLayoutParams().width = liveTitleWidth;
        holder.title.requestLayout();
        holder.arrow.setVisibility(View.VISIBLE);
        holder.rlXcTopReportWrapper.setVisibility(View.VISIBLE);
        if (entity.getScenestate() == 2) {//正在直播
            holder.ivXianChangStatus.setImageResource(R.mipmap.list_item_xianchang_status_ing);
        } else if (entity.getScenestate() == 1) {//预览
            holder.ivXianChangStatus.setImageResource(R.mipmap.list_item_xianchang_status_advance);
        } else {//回顾
            holder.ivXianChangStatus.setImageResource(R.mipmap.list_item_xianchang_status_review);
        }

        if (entity != null) {
            holder.tvSummary.setMaxLines(2);
            holder.tvSummary.getLayoutParams().width = liveTitleWidth;
            holder.tvSummary.requestLayout();
            if (TextUtils.isEmpty(entity.getReportContent())) {
                holder.tvSummary.setVisibility(View.GONE);
            } else {
                holder.tvSummary.setVisibility(View.VISIBLE);
            }
            holder.tvSummary.setText(entity.getReportContent());
            // Hiding both wrappers first means an empty or null image list leaves the row with no
            // pictures.
            holder.rlPicOneWrapper.setVisibility(View.GONE);
            holder.rlPicTwoWrapper.setVisibility(View.GONE);
            holder.tvXianChangTime.setText("" + entity.getReportReleasedate());
            holder.tvReportName.setText("" + entity.getReportName());

            if (entity.getReportImglist() != null && entity.getReportImglist().size() > 0) {
                int len = entity.getReportImglist().size();
                // Four or more images are shown as a 2x2 grid of the first four. List items 0 to 3
                // go into slots 0, 1, 3 and 4, and slot 2 is hidden.
                if (len >= 4) {
                    holder.rlPicTwoWrapper.setVisibility(View.VISIBLE);
                    holder.rlPicOneWrapper.setVisibility(View.VISIBLE);
                    holder.imgArr[0].setVisibility(View.VISIBLE);
                    holder.imgArr[1].setVisibility(View.VISIBLE);
                    holder.imgArr[2].setVisibility(View.GONE);
                    holder.imgArr[3].setVisibility(View.VISIBLE);
                    holder.imgArr[4].setVisibility(View.VISIBLE);
                    // Each grid cell is width_two wide at 4:3. For example, 456 wide and
                    // (int)(456*0.75) = 342 tall. Slot 0 gets a right margin and slot 3 gets right
                    // and top margins, which leaves a width_padding gap between columns and rows.
                    holder.imgArr[0].getLayoutParams().width = width_two;
                    holder.imgArr[0].getLayoutParams().height = (int) (width_two * 0.75);//双图 4：3
                    ((RelativeLayout.LayoutParams) holder.imgArr[0].getLayoutParams()).rightMargin = width_padding;
                    holder.imgArr[0].requestLayout();

                    holder.imgArr[1].getLayoutParams().width = width_two;
                    holder.imgArr[1].getLayoutParams().height = (int) (width_two * 0.75);//双图 4：3
                    holder.imgArr[1].requestLayout();

                    holder.imgArr[3].getLayoutParams().width = width_two;
                    holder.imgArr[3].getLayoutParams().height = (int) (width_two * 0.75);//双图 4：3
                    ((RelativeLayout.LayoutParams) holder.imgArr[3].getLayoutParams()).rightMargin = width_padding;
                    ((RelativeLayout.LayoutParams) holder.imgArr[3].getLayoutParams()).topMargin = width_padding;
                    holder.imgArr[3].requestLayout();


                    holder.imgArr[4].getLayoutParams().width = width_two;
                    holder.imgArr[4].getLayoutParams().height = (int) (width_two * 0.75);//双图 4：3
                    ((RelativeLayout.LayoutParams) holder.imgArr[4].getLayoutParams()).topMargin = width_padding;
                    holder.imgArr[4].requestLayout();

                    //加载图片
                    ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[0], entity.getReportImglist()
                            .get(0), R.drawable.list_item_default_imageview_4_3_sx, isNoImgMode, true);
                    ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[1], entity.getReportImglist()
                            .get(1), R.drawable.list_item_default_imageview_4_3_sx, isNoImgMode, true);
                    ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[3], entity.getReportImglist()
                            .get(2), R.drawable.list_item_default_imageview_4_3_sx, isNoImgMode, true);
                    ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[4], entity.getReportImglist()
                            .get(3), R.drawable.list_item_default_imageview_4_3_sx, isNoImgMode, true);

                } else if (len == 1) {
                    // Only the first wrapper is shown here. The second wrapper, which holds slots
                    // 3 and 4, stays hidden from the reset above.
                    holder.rlPicOneWrapper.setVisibility(View.VISIBLE);
                    holder.imgArr[0].setVisibility(View.VISIBLE);
                    holder.imgArr[1].setVisibility(View.GONE);
                    holder.imgArr[2].setVisibility(View.GONE);
                    holder.imgArr[0].getLayoutParams().width = width_one; //单图 16：9
                    // A single picture uses the full width at 16:9. For example, 915 by 514.
                    holder.imgArr[0].getLayoutParams().height = (int) (width_one * 0.5625);
                    holder.imgArr[0].requestLayout();
                    //加载图片
                    ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[0], entity.getReportImglist()
                            .get(0), R.drawable.bg_default_imageview_16_9, isNoImgMode, true);
                } else if (len == 2) { //双图 4：3
                    holder.rlPicOneWrapper.setVisibility(View.VISIBLE);
                    holder.imgArr[0].setVisibility(View.VISIBLE);
                    holder.imgArr[1].setVisibility(View.VISIBLE);
                    holder.imgArr[2].setVisibility(View.GONE);
                    // Each picture is width_two wide and 3/4 of that tall. For example, 456 by
                    // 342. Slot 0 gets the gap on its right and no left margin.
                    holder.imgArr[0].getLayoutParams().width = width_two;
                    holder.imgArr[0].getLayoutParams().height = (int) (width_two * 0.75);
                    ((RelativeLayout.LayoutParams) holder.imgArr[0].getLayoutParams()).rightMargin = width_padding;
                    ((RelativeLayout.LayoutParams) holder.imgArr[0].getLayoutParams()).leftMargin = 0;
                    holder.imgArr[0].requestLayout();
                    // The second picture is 2 px wider than the first and has no right margin.
                    holder.imgArr[1].getLayoutParams().width = width_two + 2;
                    holder.imgArr[1].getLayoutParams().height = (int) (width_two * 0.75);
                    ((RelativeLayout.LayoutParams) holder.imgArr[1].getLayoutParams()).rightMargin = 0;
                    holder.imgArr[1].requestLayout();
                    //加载图片
                    ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[0], entity.getReportImglist()
                            .get(0), R.drawable.list_item_default_imageview_4_3_sx, isNoImgMode, true);
                    ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[1], entity.getReportImglist()
                            .get(1), R.drawable.list_item_default_imageview_4_3_sx, isNoImgMode, true);
                } else if (len == 3) { //三图 4：3
                    holder.rlPicOneWrapper.setVisibility(View.VISIBLE);
                    holder.rlPicOneWrapper.setVisibility(View.VISIBLE);
                    holder.imgArr[0].setVisibility(View.VISIBLE);
                    holder.imgArr[1].setVisibility(View.VISIBLE);
                    holder.imgArr[2].setVisibility(View.VISIBLE);
                    // Three pictures are each width_three wide at 4:3. For example, 303 by
                    // (int)(303*0.75) = 227. The first two have a width_padding right margin and
                    // the last has a fixed 2 px.
                    holder.imgArr[0].getLayoutParams().width = width_three;
                    holder.imgArr[0].getLayoutParams().height = (int) (width_three * 0.75);//三图 4：3
                    ((RelativeLayout.LayoutParams) holder.imgArr[0].getLayoutParams()).rightMargin = width_padding;
                    holder.imgArr[0].requestLayout();

                    holder.imgArr[1].getLayoutParams().width = width_three;
                    holder.imgArr[1].getLayoutParams().height = (int) (width_three * 0.75);//三图 4：3
                    ((RelativeLayout.LayoutParams) holder.imgArr[1].getLayoutParams()).rightMargin = width_padding;
                    holder.imgArr[1].requestLayout();

                    holder.imgArr[2].getLayoutParams().width = width_three;
                    holder.imgArr[2].getLayoutParams().height = (int) (width_three * 0.75);//三图 4：3
                    ((RelativeLayout.LayoutParams) holder.imgArr[2].getLayoutParams()).rightMargin = 2;
                    holder.imgArr[2].requestLayout();

                    //加载图片
                    ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[0], entity.getReportImglist()
                            .get(0), R.drawable.list_item_default_imageview_4_3_sxx, isNoImgMode, true);
                    ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[1], entity.getReportImglist()
                            .get(1), R.drawable.list_item_default_imageview_4_3_sxx, isNoImgMode, true);
                    ImageLoaderUtil.displayGifFlowHighDevc(holder.imgArr[2], entity.getReportImglist().get(2), R.drawable.list_item_default_imageview_4_3_sxx, isNoImgMode, true);
                }
            }

        }
    }


    /**
     * 点击播放事件监听器
     */
    class NewsLiveVideoClickListener implements View.OnClickListener {
        private String pvideoUrl;
        private RelativeLayout pMainView;
        private int index;

        public NewsLiveVideoClickListener(String _videoUrl, RelativeLayout _containView,
                                          int position) {
            pvideoUrl = _videoUrl;
            pMainView = _containView;
            index = position;
        }

        @Override
        public void onClick(View v) {
            // videoPosition holds the row whose video was last started. A tap on that same row
            // only resumes a paused player and builds nothing new.
            if (videoPosition == index) {
                //同一条目再次点击时，若未在播放则继续播放
                if (videoView != null && playPosition != -1) {
                    if (!videoView.isPlaying()) {
                        videoView.start();
                    }
                }
            } else {
                // When a different row is tapped, the old player is detached from its container
                // and both references are dropped before a new one is made.
                videoPosition = index;//记录视频的位置
                if (videoView != null && rlMain != null) {//说明点击播放新视频
                    videoView.removedFromParent();//隐藏之前播放的视频view
                    videoView = null;//移除之前的videoView
                    System.gc();
                    rlMain = null;//将rlMain置空
                }
                //将VideoView添加到当前的rlMian
                rlMain = pMainView;

                // When the row has no entity, the position and container are still recorded but no
                // player is created.
                NewsEntity entity = (NewsEntity) getItem(index);
                VideoPlayEntity playEntity = new VideoPlayEntity();
                if (entity != null) {
                    // The live stream URL is used when the scene state is 2. Otherwise the
                    // recorded media URL is used.
                    if (!TextUtils.isEmpty("" + entity.getScenestate()) && entity.getScenestate() == 2) {
                        playEntity.setVideoUrl(entity.getReportLivestream());
                    } else {
                        playEntity.setVideoUrl(entity.getReportMediaurl());
                    }
                    // The player is sized to the in-list video area, width_one by height_one, the
                    // same size setVideoSize forces for video rows.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            width_one, height_one);
                    videoView = new VideoView(mContext, playEntity); //创建播放器
                    playEntity.setHeight(height_one);//设置视频播放器的高度
                    playEntity.setWidth(width_one);//设置视频播放器的宽度
                    playEntity.setMarginTop(0);//设置上边距
                    playEntity.setMarginLeft(0);//设置左边距
                    playEntity.setVideoUrl(playEntity.getVideoUrl());
                    // The new player is attached to the tapped row's container, which rlMain now
                    // points to. It starts straight away.
                    videoView.initVideoPlayer(rlMain, params);//参数1为video的父布局
                    videoView.setPlayerStateListener(new LivePlayStateListener());
                    videoView.start();
                }
            }
        }
    }


    /**
     * Adjusts the player container's parent margins when the player enters or leaves full screen.
     * rlMain must be set and its parent must use RelativeLayout params, or the cast fails.
     */
    class LivePlayStateListener extends NewsItemAdapter.PlayStateListener {

        @Override
        public void fullScreenState() {
            View parent = (View) rlMain.getParent();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            // Full screen removes the side margins so the player's parent spans the whole width
            // before the base handling runs.
            params.leftMargin = 0;
            params.rightMargin = 0;
            parent.setLayoutParams(params);
            super.fullScreenState();
        }

        @Override
        public void unFullScreenState(boolean isComplete) {
            View parent = (View) rlMain.getParent();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            // Leaving full screen restores 10 dp margins on both sides before the base handling
            // runs.
            params.leftMargin = DensityUtil.dip2px(mContext, 10);
            params.rightMargin = DensityUtil.dip2px(mContext, 10);
            parent.setLayoutParams(params);
            super.unFullScreenState(isComplete);
        }
    }


    /**
     * Toggles playback of a voice clip. mPlayer and voicePlayPosition are shared, so at most one
     * clip is held at a time.
     */
    private class VoiceClick implements View.OnClickListener {
        private String url;
        private View voiceView;
        private int index;

        public VoiceClick(View _voiceView, String _url, int position) {
            url = _url;
            voiceView = _voiceView;
            index = position;
        }

        /**
         * Used after a failed start. It restores the idle icon, releases the shared player and
         * clears the playing position.
         */
        private void resetVoice() {
            voiceView.setBackgroundResource(R.drawable.v_anim3);
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            voicePlayPosition = -1;
        }

        @Override
        public void onClick(View v) {

            // A second tap on the row that is playing stops it: the icon goes back to idle, the
            // player is released and the position is cleared.
            if (voicePlayPosition == index) {
                voiceView.setBackgroundResource(R.drawable.v_anim3);
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                    System.gc();
                }
                voicePlayPosition = -1;
            } else {
                voicePlayPosition = index;
                // The voice_play background is cast to AnimationDrawable, so that resource must be
                // an animation list or the cast throws.
                voiceView.setBackgroundResource(R.drawable.voice_play);
                final AnimationDrawable drawable = (AnimationDrawable) voiceView.getBackground();
                drawable.start();
                try {
                    if (mPlayer != null) {
                        mPlayer.release();
                        mPlayer = null;
                        System.gc();
                    }
                    voicePlayPosition = index;
                    mPlayer = new MediaPlayer();
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mPlayer.setOnCompletionListener(new VoiceComplete(voiceView));
                    // Returning false from onError makes MediaPlayer call the completion listener,
                    // so an error also resets the icon through VoiceComplete.
                    mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            return false;
                        }
                    });
                    mPlayer.setDataSource(url);
                    // Preparation runs asynchronously, and playback starts only in the prepared
                    // callback.
                    mPlayer.prepareAsync();
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mPlayer.start();
                        }
                    });

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    resetVoice();
                } catch (SecurityException e) {
                    e.printStackTrace();
                    resetVoice();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    resetVoice();
                } catch (IOException e) {
                    e.printStackTrace();
                    resetVoice();
                }


            }

        }
    }

    /**
     * Completion listener tied to one row's voice icon. Through the onError return value it also
     * runs when playback fails.
     */
    public class VoiceComplete implements MediaPlayer.OnCompletionListener {
        private View v;

        public VoiceComplete(View view) {
            this.v = view;
        }

        /**
         * This resets the icon, releases the shared player and clears voicePlayPosition, so the
         * next tap on the same row plays again.
         */
        @Override
        public void onCompletion(MediaPlayer mp) {
            this.v.setBackgroundResource(R.drawable.v_anim3);
            mPlayer.release();
            voicePlayPosition = -1;
        }

    }

    /**
     * Each init method fills only the fields its layout has, and the rest stay null. So each fill
     * method must only touch the fields set by its matching init method.
     */
    class LiveHolder extends NewsHolder {
        public RelativeLayout rlVideoWrapper;
        /**
         * Five picture slots. The picture layout sets all of them, while the report and video
         * layouts set only slot 0.
         */
        public SimpleDraweeView[] imgArr = new SimpleDraweeView[5];
        public View rlPicOneWrapper;
        public View rlPicTwoWrapper;
        public View vPlayVoice;
        public View vVoiceWrapper;
        public TextView tvVoiceTime;
        public TextView tvXianChangTime;
        public TextView tvReportName;
        public View arrow;
        public View rlXcTopReportWrapper;
        public ImageView ivXianChangStatus;
        public View flVideoClick;
        public View llLiving;
    }


    @Override
    public void setVideoSize(int screenWidth, int bigHeight) {
        // For video rows the player keeps the in-list size, whatever the caller passed; other row
        // types use the caller's size. rlMain must already hold the container. The new player
        // plays the row at playPosition, with the URL its click listener uses, and replaces the
        // old one.
        NewsEntity entity = (NewsEntity) getItem(playPosition);
        // For rows that are not video rows, the entity's video URL and the caller's size are used
        // unchanged.
        String videoUrl = entity.getVideourl();
        // For example, on the sample screen a video row always gets a 915 by 514 player, even when
        // the caller asks for a full-screen size.
        if (getItemViewType(playPosition) == LIVE_VOD) {
            screenWidth = width_one;
            bigHeight = height_one;
            videoUrl = entity.getScenestate() == 2 ? entity.getReportLivestream() : entity.getReportMediaurl();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                screenWidth, bigHeight);
        VideoPlayEntity playEntity = new VideoPlayEntity();
        playEntity.setHeight(bigHeight);//设置视频播放器的高度
        playEntity.setWidth(screenWidth);//设置视频播放器的宽度
        playEntity.setMarginTop(0);//设置上边距
        playEntity.setMarginLeft(0);//设置左边距
        playEntity.setVideoUrl(videoUrl);
        // The old player is detached before the replacement is attached to the same rlMain
        // container.
        if (videoView != null) {
            videoView.removedFromParent();//移除之前的播放器
        }
        videoView = new VideoView(mContext, playEntity); //创建播放器
        videoView.initVideoPlayer(rlMain, params);//参数1为video的父布局
        videoView.setPlayerStateListener(new LivePlayStateListener());
        videoView.start();
    }


    @Override
    public int getViewTypeCount() {
        // The largest row type id is 20 (SCENETOPIC). Android needs each view type to be below
        // this count, so 21 covers ids 0 to 20.
        return 21;
    }

}
