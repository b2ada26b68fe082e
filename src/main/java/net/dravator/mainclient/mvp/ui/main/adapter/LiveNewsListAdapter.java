/*
 * Fills the rows of a multi-type list of live-scene news entries. The constructor maps each item
 * type number to a row layout. convert casts each item to NewsEntity, sets the row background,
 * runs bindLiveCommon for the status badge, counts, reporter row, title and share button, and then
 * runs the binder for that type. Item types not in the switch go to the parent class. sceneState,
 * setMultiIcon and setSmallTextColor are shared helpers used by several binders. getLiveType turns
 * the entity's newstype into one of three live kinds, which later steps compare as strings.
 * mContext and infoMap are inherited state.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.LiveNewsStateRadiusView;
import net.dravator.mainclient.mvp.ui.widget.ReportVoiceView;
import net.dravator.mainclient.mvp.ui.widget.divider.GridSpacingDecoration;

/**
 * 类描述：现场新闻列表的item adapter
 */

public class LiveNewsListAdapter extends BaseNewsListAdapter {

    /**
     * Each addItemType pairs the value returned by getItemType with a layout. The numbers must
     * match the cases in convert, and 15 and 16 share the text layout. A type that is not
     * registered here has no layout of its own, and convert passes it to the parent class.
     */
    public LiveNewsListAdapter(Context context) {
        super(context);
        addItemType(37, R.layout.list_item_xianchang_pictrue_layout_single);

        addItemType(13, R.layout.list_item_xianchang_pictrue_layout);
        addItemType(14, R.layout.list_item_xianchang_video_layout);
        addItemType(16, R.layout.list_item_xianchang_txt_layout);
        addItemType(15, R.layout.list_item_xianchang_txt_layout);
        addItemType(17, R.layout.list_item_xianchang_report_layout);
        addItemType(20, R.layout.list_item_xianchang_h5_layout);
        addItemType(21, R.layout.list_item_xianchang_say_layout);
        addItemType(54, R.layout.list_item_xianchang_map);
    }

    /**
     * A newstype equal to the cloud code gives "liveCloud" and one equal to the multi code gives
     * "liveMulti". Any other value, including null, gives "liveScene", because equals is called on
     * the constant code.
     */
    private String getLiveType(String type) {
        if (ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode().equals(type)) {
            return "liveCloud";
        } else if (ArticleEnums.ArticleType.LIVE_MULTI.getCode().equals(type)) {
            return "liveMulti";
        } else {
            return "liveScene";
        }
    }


    /**
     * The cloud kind always shows the cloud icon and text and ignores scenestate. Otherwise state
     * 1 picks the notify icon with the wait text, and state 2 picks the living icon on the red
     * background. Every other value, such as 0 or 3, falls to the replay icon with the end text.
     */
    private void sceneState(BaseViewHolderEx helper, NewsEntity entity) {
        boolean isCloud = ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode().equals(entity.getNewstype());
        int scenestate = entity.getScenestate();
        View statusInsideLayout = helper.getView(R.id.layout_live_status_inside);
        ImageView liveIconIv = helper.getView(R.id.liveIconIv);
        TextView liveStateTv = helper.getView(R.id.liveStatusTv);

        if (isCloud) {
            liveIconIv.setImageResource(R.drawable.live_cloud_small);
            liveStateTv.setText(R.string.liveNewsCloud);
            statusInsideLayout.setBackgroundResource(R.drawable.btn_shape_video);

        } else {
            if (scenestate == 1) {
                liveIconIv.setImageResource(R.drawable.live_notify_small);
                liveStateTv.setText(R.string.liveStateWait);
                statusInsideLayout.setBackgroundResource(R.drawable.btn_shape_video);
            } else if (scenestate == 2) {
                liveIconIv.setImageResource(R.drawable.live_living_small);
                liveStateTv.setText(R.string.liveStateGoing);
                statusInsideLayout.setBackgroundResource(R.drawable.btn_shape_video_red);
            } else {
                liveIconIv.setImageResource(R.drawable.live_replay_small);
                liveStateTv.setText(R.string.liveStateEnd);
                statusInsideLayout.setBackgroundResource(R.drawable.btn_shape_video);
            }
        }

    }

    /**
     * The multi-live icon is shown only when getLiveType returns "liveMulti". It is hidden in
     * every other case, so a recycled row never keeps the icon from a previous entry.
     */
    private void setMultiIcon(BaseViewHolderEx helper, NewsEntity entity) {
        String liveType = getLiveType(entity.getNewstype());
        if (StringUtils.equals("liveMulti", liveType)) {
            helper.setGone(R.id.ic_multi_live, false);
        } else {
            helper.setGone(R.id.ic_multi_live, true);
        }
    }

    /**
     * 设置小图的深浅字体
     */
    private void setSmallTextColor(BaseViewHolderEx helper, NewsEntity entity) {
        // Any non-empty listColor switches the bottom-row text to the 80% white color, and an
        // empty or null one uses the 40% black color. The same color is passed as both arguments
        // to setChildTextColor.
        RelativeLayout rlLayoutBottom = helper.getView(R.id.rl_layout_bottom);
        if (TextUtils.isEmpty(entity.getListColor())) {
            int desColor = ContextCompat.getColor(mContext, R.color.black_percent_40);
            TopicTextHelper.setChildTextColor(rlLayoutBottom, desColor, desColor);
        } else {
            int desColor = ContextCompat.getColor(mContext, R.color.white_percent_80);
            TopicTextHelper.setChildTextColor(rlLayoutBottom, desColor, desColor);
        }
    }

    /**
     * Runs before each type-specific binder in convert. hasBorder is only forwarded to the state
     * badge, and convert passes false for types 14 and 37. The badge receives both the live kind
     * string and the raw scenestate, so it applies its own rules for the cloud and multi kinds.
     */
    protected void bindLiveCommon(BaseViewHolderEx helper, NewsEntity entity, boolean hasBorder) {
        RelativeLayout rlLayoutBottom = helper.getView(R.id.rl_layout_bottom);
        LiveNewsStateRadiusView stateRadiusView = helper.getView(R.id.stateRadiusView);
        boolean isCloud = ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode().equals(entity.getNewstype());
        String liveType = getLiveType(entity.getNewstype());
        stateRadiusView.setLiveType(liveType);
        stateRadiusView.setState(isCloud, entity.getScenestate(), hasBorder);

        //-------背景图片--------
        if (StringUtils.equals("liveMulti", liveType)) {
            // The multi kind gets its own background image, and every other kind uses the common
            // one.
            helper.setImageResource(R.id.iv_live_common_bg, R.mipmap.bg_live_multi);
        } else {
            helper.setImageResource(R.id.iv_live_common_bg, R.mipmap.bg_live_common);
        }

        entity.getScenestate();

        //-------浏览数-------
        NewsStaticInfoEntity staticInfoEntity = infoMap == null ? null : infoMap.get(entity.getId());
        // The count stays 0 when infoMap is null or has no entry for this id.
        long browserCount = 0;
        if (staticInfoEntity != null) {
            browserCount = staticInfoEntity.getBrowseCount();
        }
        // The count is hidden when it is zero or negative, and also for scenestate 1 even when it
        // is positive. For example, 250 views on a state-1 entry still hides tvPvs.
        if (browserCount <= 0 || entity.getScenestate() == 1) {
            helper.setGone(R.id.tvPvs, true);
        } else {
            helper.setGone(R.id.tvPvs, false);
        }
        // The text is set even while the view is hidden, so it always matches the current entry.
        helper.setText(R.id.tvPvs, browserCount + "");

        //-------记者 发布时间-------
        boolean isHideTimeRaw = (TextUtils.isEmpty(entity.getReportName())
                && entity.getReleaseReportTimestamp() == 0
                && TextUtils.isEmpty(entity.getReportReleasedate()));
        // The whole reporter and time row is hidden only when the name is empty, the timestamp is
        // 0 and the release date string is empty. If any one of them is present, the row is shown.
        if (isHideTimeRaw) {
            helper.setGone(R.id.rlTimeRow, true);
        } else {
            helper.setGone(R.id.rlTimeRow, false);
            helper.setText(R.id.tvReportName, entity.getReportName());
            TextView tvXianChangTime = helper.getView(R.id.tvXianChangTime);
            // A non-zero timestamp wins and is formatted relative to now with a prefix. The raw
            // release date string is used only when the timestamp is 0.
            if (entity.getReleaseReportTimestamp() == 0) {
                tvXianChangTime.setText(entity.getReportReleasedate());
            } else {
                tvXianChangTime.setText(
                        "发布于 " + TimeUtil.getCommentStr(entity.getReleaseReportTimestamp()));
            }

        }


        //-------标题------
        TextView tvXcTitle = helper.getView(R.id.tvXcTitle);
        // getColorfulText builds the title from the topic. Its color is then set from topicother.
        tvXcTitle.setText(getColorfulText(entity, entity.getTopic()));
        TopicTextHelper.setTextColor(mContext, tvXcTitle, entity.getTopicother());

        //-------新闻列 文字部分-----
        TextView tvXianChangContent = helper.getView(R.id.tvXianChangContent);
        boolean txtArticle = VipEnums.ArticleType.LIVE_TXT.getCode().equals(entity.getShowtype());
        String showTxt = entity.getReportContent();
        // The content line is shown only for the text showtype with non-empty report content.
        // Every other showtype hides it whatever the content is.
        if (StringUtils.isEmpty(showTxt) || !txtArticle) {
            helper.setGone(R.id.tvXianChangContent, true);
        } else {
            helper.setGone(R.id.tvXianChangContent, false);
        }
        tvXianChangContent.setText(showTxt + "");

        // 分享点击事件监听设置
        ImageView ivShare = helper.getView(R.id.iv_share);
        // A new listener is bound on each pass, so a recycled row shares the entity it is
        // currently showing.
        ivShare.setOnClickListener(new BaseNewsListAdapter.ShareClickListener(entity));

        //-------是否显示底部分间隔------
        View viewBottom = helper.getView(R.id.view_bottom);
        // The bottom layout is forced visible and the divider hidden on every bind. This undoes
        // any state a recycled view carried over.
        rlLayoutBottom.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.GONE);
    }

    /**
     * Reads the cover from imglist rather than reportImglist, as the other binders do.
     */
    protected void bindLiveFaceImg(BaseViewHolderEx helper, NewsEntity entity) {
        if (entity != null) {
            TextView tvXcTitle = helper.getView(R.id.tvXcTitle);
            setCardColor(helper, entity, tvXcTitle);
            sceneState(helper, entity);
            setSmallTextColor(helper, entity);
        }
        setMultiIcon(helper, entity);
        ImageView ivXianChangPictureOne = helper.getView(R.id.ivXianChangPictureOne);

        // An empty string is passed when there is no image, so the loader shows the placeholder.
        String imgUrl = "";
        List<String> imgLists = entity.getImglist();
        if (imgLists != null && imgLists.size() > 0) {
            imgUrl = imgLists.get(0);
        }
        ImageLoader.with(mContext).load(imgUrl)
                .placeholder(R.drawable.bg_common_default_8_3)
                .into(ivXianChangPictureOne);
    }

    protected void bindLiveH5(BaseViewHolderEx helper, NewsEntity entity) {
        if (entity == null) {
            return;
        }

        String url = "";
        // Only the first report image is used as the link icon. The link title comes from
        // linktitle, not from the topic.
        List<String> imgLists = entity.getReportImglist();
        if (imgLists != null && imgLists.size() > 0) {
            url = imgLists.get(0);
        }
        ImageView iv = helper.getView(R.id.ivLiveH5Icon);
        ImageLoader.with(mContext)
                .placeholder(R.mipmap.ic_launcher_normal)
                .load(url)
                .into(iv);

        helper.setText(R.id.tvLiveH5Title, entity.getLinktitle());

    }

    protected void bindLiveMap(BaseViewHolderEx helper, NewsEntity entity) {

        if (entity == null) {
            return;
        }

        // The map row reuses the status icon logic and then shows the first report image at a 16:9
        // placeholder.
        sceneState(helper, entity);

        ImageView ivXianChangPictureOne = helper.getView(R.id.ivXianChangPictureOne);
        String imageUrl = "";
        List<String> imgs = entity.getReportImglist();
        if (imgs != null && imgs.size() > 0) {
            imageUrl = imgs.get(0);
        }
        ImageLoader.with(mContext)
                .placeholder(R.drawable.bg_common_default_16_9)
                .load(imageUrl).into(ivXianChangPictureOne);
    }

    /**
     * One grid column per image up to 3, except that four images use 2 columns for a 2x2 grid. For
     * example, 3 images give 3 columns in one row, 4 give 2x2, and 5 give 3 columns. A missing or
     * empty list returns before the RecyclerView is touched.
     */
    protected void bindLiveMutilImgs(BaseViewHolderEx helper, NewsEntity entity) {
        if (helper == null || entity == null) {
            return;
        }

        List<String> thumbs = entity.getReportImglist();
        if (thumbs == null || thumbs.isEmpty()) {
            return;
        }

        int spanCount = 0;
        RecyclerView rvContent = helper.getView(R.id.picsRecyclerView);
        if (entity.getReportImglist() != null && entity.getReportImglist().size() > 0) {
            spanCount = entity.getReportImglist().size();
        }
        if (spanCount == 4) {
            spanCount = 2;
        } else if (spanCount > 3) {
            spanCount = 3;
        }
        rvContent.setLayoutManager(new GridLayoutManager(mContext, spanCount));


        // A new inner adapter is created on each bind rather than reused, so the grid always
        // reflects the current entry's list.
        LiveNewsPicsAdapter dynamicPicsAdapter = new LiveNewsPicsAdapter();
        rvContent.setAdapter(dynamicPicsAdapter);

        int space = SizeUtils.dp2px(3);
        // Replaces any earlier spacing so reused holders don't stack it. The decoration uses the
        // span count of the current bind.
        while (rvContent.getItemDecorationCount() > 0) {
            rvContent.removeItemDecorationAt(0);
        }
        rvContent.addItemDecoration(new GridSpacingDecoration(spanCount, space, space, false, false, false));
        dynamicPicsAdapter.setList(entity.getReportImglist());
        // A tap on any thumbnail opens the whole news entry. The position of the tapped image is
        // not used.
        dynamicPicsAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsLinkRouter.openNews(mContext, entity);
        });
    }

    /**
     * Picture rows of type 13 always use the grid binder, even when there is one image. Type 37
     * has its own single-image binder.
     */
    protected void bindLivePic(BaseViewHolderEx helper, NewsEntity entity) {
        bindLiveMutilImgs(helper, entity);
    }

    /**
     * Shows only the first report image and hides the image view when there is none. A recycled
     * view is therefore never left showing an old picture.
     */
    protected void bindLivePic_single(BaseViewHolderEx helper, NewsEntity entity) {

        if (entity == null) {
            return;
        }

        setMultiIcon(helper, entity);
        TextView tvXcTitle = helper.getView(R.id.tvXcTitle);
        setCardColor(helper, entity, tvXcTitle);
        sceneState(helper, entity);
        setSmallTextColor(helper, entity);

        ImageView ivXianChangPictureOne = helper.getView(R.id.ivXianChangPictureOne);
        if (entity.getReportImglist() != null && entity.getReportImglist().size() > 0) {
            ivXianChangPictureOne.setVisibility(View.VISIBLE);
            String imageUrl = entity.getReportImglist().get(0);
            ImageLoader.with(mContext)
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .load(imageUrl).into(ivXianChangPictureOne);
        } else {
            ivXianChangPictureOne.setVisibility(View.GONE);
        }
    }

    /**
     * A missing speaker name falls back to the default user name string, and a colon is appended
     * either way.
     */
    protected void bindLiveSay(BaseViewHolderEx helper, NewsEntity entity) {
        String name = entity.getContentName();
        if (TextUtils.isEmpty(name)) {
            name = mContext.getResources().getString(R.string.user_name_default);
        }
        helper.setText(R.id.tvSpeaker, name + ":");
        helper.setText(R.id.tvXianChangSay, entity.getReportContent());
    }

    protected void bindLiveTextVoice(BaseViewHolderEx helper, NewsEntity entity) {
        if (entity == null) {
            return;
        }

        // Subtracts the header rows so the voice view receives the index inside the data list.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();

        boolean isTxt = VipEnums.ArticleType.LIVE_TXT.getCode().equals(entity.getShowtype());
        if (isTxt) {
            helper.setGone(R.id.reportVoiceView, true);
        } else {
            ReportVoiceView reportVoiceView = helper.getView(R.id.reportVoiceView);
            reportVoiceView.setVisibility(View.VISIBLE);
            reportVoiceView.setFileUrl(entity.getReportMediaurl());
            // Converts the media length from seconds to milliseconds. The long multiply keeps
            // large values from overflowing.
            reportVoiceView.setDisplayTime(entity.getReportMedialength() * 1000L);
            reportVoiceView.setStyle(0);
            reportVoiceView.setRootClickable(false);
            reportVoiceView.setPos(pos);
            reportVoiceView.setMicState(1);

        }
    }

    protected void bindLiveVideo(BaseViewHolderEx helper, NewsEntity entity) {

        if (entity != null) {
            TextView tvXcTitle = helper.getView(R.id.tvXcTitle);
            setCardColor(helper, entity, tvXcTitle);
            sceneState(helper, entity);
            setMultiIcon(helper, entity);
            setSmallTextColor(helper, entity);
        }
        ImageView ivXianChangPictureOne = helper.getView(R.id.ivXianChangPictureOne);
        TextView tvVideoTime = helper.getView(R.id.tvVideoTime);
        //直播/VR 类型在 reportstate 为 2 时小图上不显示时长
        if (entity != null && (TextUtils.equals(String.valueOf(entity.getReportLiveType()), VipEnums.ArticleType.LIVE_LIVING.getCode())
                || TextUtils.equals(String.valueOf(entity.getReportLiveType()), VipEnums.ArticleType.LIVE_VR.getCode()))) {
            // For a live or VR reportLiveType the duration starts hidden. It is shown only when
            // reportstate is not 2 and the length is non-zero with a non-empty format. For
            // example, state 2 with 90 seconds still shows nothing.
            tvVideoTime.setVisibility(View.GONE);
            if (entity.getReportstate() != 2) {
                int videoTime = entity.getReportMedialength();
                String videoTimeStr = TimeUtil.formatShortTimeByMills(videoTime * 1000);
                if (videoTime == 0 || TextUtils.isEmpty(videoTimeStr)) {
                    tvVideoTime.setVisibility(View.GONE);
                } else {
                    tvVideoTime.setVisibility(View.VISIBLE);
                    tvVideoTime.setText(videoTimeStr);
                }
            }
        } else {
            int videoTime = entity.getReportMedialength();
            String videoTimeStr = TimeUtil.formatShortTimeByMills(videoTime * 1000);
            if (videoTime == 0 || TextUtils.isEmpty(videoTimeStr)) {
                tvVideoTime.setVisibility(View.GONE);
            } else {
                tvVideoTime.setVisibility(View.VISIBLE);
                tvVideoTime.setText(videoTimeStr);
            }
        }
        // Video, live and VR showtypes take the first report image, then the first imglist image,
        // and then the bare placeholder. The face-image showtype uses only imglist, and every
        // other showtype gets the placeholder.
        if (entity.getShowtype().equals(VipEnums.ArticleType.LIVE_VIDEO.getCode())
                || entity.getShowtype().equals(VipEnums.ArticleType.LIVE_LIVING.getCode())
                || entity.getShowtype().equals(VipEnums.ArticleType.LIVE_VR.getCode())) {
            if (entity.getReportImglist() != null && entity.getReportImglist().size() > 0) {
                ImageLoader.with(mContext).load(entity.getReportImglist().get(0)).placeholder(R.drawable.bg_common_default_16_9).into(ivXianChangPictureOne);
            } else if (entity.getImglist() != null && entity.getImglist().size() > 0) {
                ImageLoader.with(mContext).load(entity.getImglist().get(0)).placeholder(R.drawable.bg_common_default_16_9).into(ivXianChangPictureOne);
            } else {
                ImageLoader.with(mContext).load(R.drawable.bg_common_default_16_9).into(ivXianChangPictureOne);
            }

        } else if (entity.getShowtype().equals(VipEnums.ArticleType.LIVE_FACE_IMG.getCode())) {
            // When imglist is empty, nothing is loaded here, so the view keeps whatever image it
            // had before.
            if (entity.getImglist() != null && entity.getImglist().size() > 0) {
                ImageLoader.with(mContext).load(entity.getImglist().get(0)).placeholder(R.drawable.bg_common_default_16_9).into(ivXianChangPictureOne);
            }
        } else {
            ImageLoader.with(mContext).load(R.drawable.bg_common_default_16_9).into(ivXianChangPictureOne);
        }
    }

    /**
     * 更新直播状态
     * 2(现场 | 直播中)，1(现场 | 预告)，3(现场 | 回放)
     * 如果是现场云，显示'现场云'
     */
    protected void updateLiveStatusText(int statu, int pv, TextView textView, String color, String type) {
        // Builds the status pill text and color. For example, statu 3 with pv 120 on a non-cloud
        // type gives "现场 | 回放 · " at 12sp followed by "120 观看" at 10sp. A status other than 1, 2
        // or 3 keeps the live label and the caller's color.
        String livestatu = "现场 | 直播中";
        SpannableString spannableString;


        if (pv != 0) {
            livestatu = livestatu + " · ";
        }

        if (statu == 2) {
            if (pv != 0) {
                livestatu = "现场 | 直播中" + " · ";
            }
            if (TextUtils.isEmpty(color)) {
                color = "#ff8190";
            }
        } else if (statu == 1) {
            // The preview state always drops the view count, so no separator or count is shown.
            pv = 0;
            livestatu = "现场 | 预告";
            if (TextUtils.isEmpty(color)) {
                color = "#4a90e2";
            }
        } else if (statu == 3) {
            if (pv != 0) {
                livestatu = "现场 | 回放 · ";
            } else {
                livestatu = "现场 | 回放 ";
            }
            if (TextUtils.isEmpty(color)) {
                color = "#90a2b0";
            }
        }
        String pvs = "";

        // For the cloud type, states 1 to 3 replace the label with "现场云" and the count is never
        // appended. For other types, the count is added only when pv is non-zero.
        if (type.equals(ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode())) {
            if (statu == 2 || statu == 1 || statu == 3) {
                livestatu = "现场云";
            }
        } else if (pv != 0) {
            pvs = pv + " 观看";
        }
        if (textView != null) {
            // The cast assumes the view's background is a GradientDrawable. The color is applied
            // only when one is set or was defaulted for states 1 to 3.
            GradientDrawable myGrad = (GradientDrawable) textView.getBackground();
            if (!TextUtils.isEmpty(color)) {
                myGrad.setColor(Color.parseColor(color));
            }
            textView.setBackground(myGrad);
            spannableString = new SpannableString(livestatu + "" + pvs);
            // The first span covers the status label and the second covers the count. When pvs is
            // empty, the second span has zero length.
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, livestatu.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), livestatu.length(), livestatu.length() + pvs.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    @Override
    public void convert(BaseViewHolderEx helper, MultiItemEntity item) {
        // Items that are not NewsEntity are skipped entirely. Each listed type runs bindLiveCommon
        // before its own binder, because the binders rely on the common fields already being set.
        if (item instanceof NewsEntity) {
            NewsEntity entity = (NewsEntity) item;
            setItemViewBg(helper, entity);
            int type = entity.getItemType();
            switch (type) {
                case 13:
                    bindLiveCommon(helper, entity, true);
                    bindLivePic(helper, entity);
                    break;
                case 14:
                    bindLiveCommon(helper, entity, false);
                    bindLiveVideo(helper, entity);
                    break;
                // Types 15 and 16 bind the same way, and the showtype decides between the text and
                // voice forms.
                case 15:
                    bindLiveCommon(helper, entity, true);
                    bindLiveTextVoice(helper, entity);
                    break;
                case 16:
                    bindLiveCommon(helper, entity, true);
                    bindLiveTextVoice(helper, entity);
                    break;
                case 17:
                    bindLiveCommon(helper, entity, true);
                    bindLiveFaceImg(helper, entity);
                    break;
                case 20:
                    bindLiveCommon(helper, entity, true);
                    bindLiveH5(helper, entity);
                    break;
                case 21:
                    bindLiveCommon(helper, entity, true);
                    bindLiveSay(helper, entity);
                    break;
                case 54:
                    bindLiveCommon(helper, entity, true);
                    bindLiveMap(helper, entity);
                    break;

                case 37:
                    bindLiveCommon(helper, entity, false);
                    bindLivePic_single(helper, entity);
                    break;
                default:
                    // Unlisted types are bound by the parent adapter after the row background has
                    // already been set here.
                    super.convert(helper, entity);
                    break;
            }

        }
    }

}
