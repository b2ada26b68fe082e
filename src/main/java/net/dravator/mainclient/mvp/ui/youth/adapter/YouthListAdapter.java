/*
 * Binds the rows of a youth news feed, extending the live news list adapter with five youth
 * layouts (big picture, big video, multi-picture grid, hot search, service strip) plus a
 * horizontal subscription-recommendation row. convert routes each item by its item type. The three
 * content cards first run bindYouthCommon for title, channel, time, share, support, comment and
 * top-comment views, then a card-specific binder, while other news types fall back to the parent's
 * binding. Most nested RecyclerViews keep their layout manager, decoration and adapter across
 * rebinds and only swap data, so a recycled row is reconfigured rather than rebuilt. The adapter
 * is also the divider visibility provider, hiding dividers at hot-search and service rows.
 */
package net.dravator.mainclient.mvp.ui.youth.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;

import java.util.ArrayList;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderRecommendList;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.skip.SkipRouter;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseViewHolderEx;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.OrderCommendAdapter;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardDetailActivity;
import net.dravator.mainclient.mvp.ui.search.activity.SearchChinaHotWebLinkActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.OverlayAvatarView;
import net.dravator.mainclient.mvp.ui.widget.video.ai.AiVideoPlayer;
import net.dravator.mainclient.mvp.tools.string.NumberFormatter;

public class YouthListAdapter extends LiveNewsListAdapter implements FlexibleDividerDecoration.VisibilityProvider {
    /**
     * Holds the adapter of the recommendation row bound most recently; each bindOrderRecommend
     * call overwrites it.
     */
    protected OrderCommendAdapter orderCommendAdapter;
    /**
     * Both spans are created once per adapter and applied to the nickname prefix of every top
     * comment in bindYouthCommon.
     */
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F2000000"));
    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
    /**
     * Mode value kept for callers through setAdapter_MODE and getAdapter_MODE; it starts at 0.
     */
    public int Adapter_MODE = 0;

    /**
     * Each item type number here must match a case in convert: 44 to 48 are NewsEntity cards, and
     * 28 is the row bound for OrderRecommendList items.
     */
    public YouthListAdapter(Context context) {
        super(context);
        addItemType(44, R.layout.recycer_item_youth_square_big_picture);
        addItemType(45, R.layout.recycer_item_youth_square_big_video);
        addItemType(46, R.layout.recycer_item_youth_square_multi_list_news);
        addItemType(47, R.layout.recycer_item_youth_search_hot);//热搜榜
        addItemType(48, R.layout.recycer_item_youth_service);//青年服务

        addItemType(28, R.layout.list_item_order_recommend);//推荐订阅
    }

    /**
     * Supplies the youth cover layout to the video players the parent sets up; inflating with a
     * null parent means the XML root's layout params are not applied.
     */
    @Override
    protected View getCoverView() {
        return LayoutInflater.from(mContext).inflate(R.layout.video_player_list_cover_new_view_youth, null);
    }


    /**
     * Returns true only when the item at position is a NewsEntity whose newstype equals the
     * hot-search or service code. Position 0 and positions outside the data list always give
     * false; for example, with 10 items, position 10 returns false.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        if (parent.getAdapter() instanceof YouthListAdapter) {
            YouthListAdapter adapter = (YouthListAdapter) parent.getAdapter();
            if (adapter != null && adapter.getData() != null && position > 0 && position < adapter.getData().size()) {
                // The list can also hold non-news items such as OrderRecommendList, so the entity
                // is type-checked before its newstype is read.
                Object baseEntity = getData().get(position);
                if (baseEntity instanceof NewsEntity) {
                    NewsEntity newsEntity = (NewsEntity) getData().get(position);
                    if (ArticleEnums.ArticleType.YOUTH_HOT_SEARCH.getCode().equals(newsEntity.getNewstype()) || ArticleEnums.ArticleType.YOUTH_SERVICE.getCode().equals(newsEntity.getNewstype())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Items that are neither NewsEntity nor OrderRecommendList are left unbound.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@NonNull BaseViewHolderEx holder, MultiItemEntity item) {
        if (item instanceof NewsEntity) {
            NewsEntity newsEntity = (NewsEntity) item;
            switch (newsEntity.getItemType()) {
                case 44:
                    bindYouthCommon(holder, newsEntity);
                    bindYouthBigPic(holder, newsEntity);
                    break;
                case 45:
                    bindYouthCommon(holder, newsEntity);
                    bindYouthBigVideo(holder, newsEntity);
                    break;
                case 46:
                    bindYouthCommon(holder, newsEntity);
                    bindYouthMultiPic(holder, newsEntity);
                    break;
                case 47:
                    bindYouthHotSearch(holder, newsEntity);
                    break;
                case 48:
                    bindYouthService(holder, newsEntity);
                    break;
                default:
                    // Any news item type other than 44 to 48 is bound by LiveNewsListAdapter.
                    super.convert(holder, newsEntity);
                    break;
            }
        } else if (item instanceof OrderRecommendList) {
            bindOrderRecommend(holder, (OrderRecommendList) item);
        }
    }

    /**
     * The first bind on a view creates the nested adapter with its header, footer and spacing
     * decoration; later binds on a recycled view only replace the list, so header, footer and
     * decoration are not added twice.
     */
    protected void bindOrderRecommend(BaseViewHolderEx holder, OrderRecommendList orderRecommendList) {
        RecyclerView mRvOrderCommend = holder.getView(R.id.rv_orderCommend);
        //去掉RecyclerView内部的焦点
        mRvOrderCommend.setFocusableInTouchMode(false);
        mRvOrderCommend.requestFocus();
        // The horizontal layout manager is set only once per view, so it survives rebinds.
        if (mRvOrderCommend.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            mRvOrderCommend.setLayoutManager(linearLayoutManager);
        }
        // The cast assumes this nested RecyclerView only ever holds an OrderCommendAdapter.
        orderCommendAdapter = (OrderCommendAdapter) mRvOrderCommend.getAdapter();
        if (orderCommendAdapter == null) {
            orderCommendAdapter = new OrderCommendAdapter(orderRecommendList.getAttentionEntities());
            mRvOrderCommend.setAdapter(orderCommendAdapter);

            //第一个头布局 空白的
            View headerViewRecommend = LayoutInflater.from(mContext).inflate(R.layout.view_emety_header_recommend, null);
            // Index -1 appends the view to the header list, and HORIZONTAL matches the horizontal
            // layout manager set above.
            orderCommendAdapter.addHeaderView(headerViewRecommend, -1, LinearLayout.HORIZONTAL);
            //插入footView
            View footerViewRecommend = LayoutInflater.from(mContext).inflate(R.layout.item_recommended_attention_last, null);
            // The footer is the "see all" tile; tapping it navigates by ARouter path to the
            // attention list page.
            footerViewRecommend.setOnClickListener(v -> {
                // 跳转到查看全部
                ARouter.getInstance().build("/youth/attention/more").navigation();
            });
            orderCommendAdapter.addFooterView(footerViewRecommend, -1, LinearLayout.HORIZONTAL);

            // Added only inside this first-bind branch, so repeated binds do not stack spacing;
            // showLastDivider also leaves space after the footer.
            mRvOrderCommend.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).spaceResId(R.dimen.size_4).showLastDivider().build());


        } else {
            // A recycled row swaps in the new entities while keeping its header and footer.
            orderCommendAdapter.setList(orderRecommendList.getAttentionEntities());
        }
    }

    /**
     * After the parent binds the row, the time view is hidden when isShowTime is false; this
     * method never makes it visible again. getViewOrNull allows layouts without tvTime.
     */
    @Override
    protected void bindPicture(BaseViewHolderEx holder, NewsEntity newsEntity) {
        super.bindPicture(holder, newsEntity);
        TextView tvTime = holder.getViewOrNull(R.id.tvTime);
        if (tvTime != null && !isShowTime) {
            tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindPicture_mutiply(BaseViewHolderEx holder, NewsEntity newsEntity) {
        super.bindPicture_mutiply(holder, newsEntity);
        TextView tvTime = holder.getView(R.id.tvTime);
        if (tvTime != null && !isShowTime) {
            tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindPicture_big(BaseViewHolderEx holder, NewsEntity newsEntity) {
        super.bindPicture_big(holder, newsEntity);
        TextView tvTime = holder.getView(R.id.tvTime);
        if (tvTime != null && !isShowTime) {
            tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindTxt(BaseViewHolderEx holder, NewsEntity news) {
        super.bindTxt(holder, news);
        TextView tvTime = holder.getView(R.id.tvTime);
        if (tvTime != null && !isShowTime) {
            tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindLiveCommon(BaseViewHolderEx holder, NewsEntity newsEntity, boolean isFull) {
        super.bindLiveCommon(holder, newsEntity, isFull);
        TextView tvXianChangTime = holder.getViewOrNull(R.id.tvXianChangTime);
        if (tvXianChangTime != null && !isShowTime) {
            tvXianChangTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindYouthCommon(BaseViewHolderEx holder, NewsEntity newsEntity) {
        // Subtracting the header count turns the holder position into an index into the data list;
        // the support listener gets this index.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        // An empty topic hides the title entirely; otherwise the parent's getColorfulText builds
        // the styled text and TopicTextHelper applies the colour taken from topicother.
        if (TextUtils.isEmpty(newsEntity.getTopic())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getColorfulText(newsEntity, newsEntity.getTopic()));
            TopicTextHelper.setTextColor(mContext, tvTitle, newsEntity.getTopicother());
        }

        TextView tvSummary = (TextView) holder.getView(R.id.tv_summary);
        if (TextUtils.isEmpty(newsEntity.getSummary())) {
            tvSummary.setVisibility(View.GONE);
        } else {
            tvSummary.setVisibility(View.VISIBLE);
            tvSummary.setText(newsEntity.getSummary());
        }

        ImageView ivHeadIcon = (ImageView) holder.getView(R.id.iv_head_icon);
        String img = "";
        if (newsEntity.getColumn() != null) {
            img = newsEntity.getColumn().getImg();
        }
        ImageLoader.with(mContext).placeholder(AppCacheUtils.getLoginDefaultHead()).circleCrop(true).load(img).into(ivHeadIcon);
        TextView blogCardChannel = (TextView) holder.getView(R.id.tv_blog_card_channel);
        FontManager.getInstance().applyHeavyTypeface(blogCardChannel);
        // The channel text is set in both branches so a recycled row never keeps the previous
        // item's channel name.
        if (newsEntity.getColumn() != null) {
            blogCardChannel.setText(newsEntity.getColumn().getName());
        } else {
            blogCardChannel.setText("");
        }

        //时间
        TextView mTvCreateTime = (TextView) holder.getView(R.id.tv_blog_card_create_time);
        String time = newsEntity.getReleasedate();
        mTvCreateTime.setText(TextUtils.isEmpty(time) ? "" : time);
        // isShowTime is the inherited flag that every time view in this adapter follows.
        if (isShowTime) {
            mTvCreateTime.setVisibility(View.VISIBLE);
        } else {
            mTvCreateTime.setVisibility(View.GONE);
        }
        //分享
        holder.getView(R.id.iv_share).setOnClickListener(new ShareClickListener(newsEntity));

        //赞
        TextView tvSupport = (TextView) holder.getView(R.id.tv_support_count);
        LinearLayout llSupport = (LinearLayout) holder.getView(R.id.ll_support);
        // infoMap holds live counters keyed by news id; a null map or a missing entry is treated
        // the same as a count of zero.
        NewsStaticInfoEntity newsInfoSimple = infoMap == null ? null : infoMap.get(newsEntity.getId());
        // A zero count shows the label "赞" instead of a number; otherwise the count is passed as a
        // string to NumberFormatter, for example 12 as "12".
        if (newsInfoSimple == null || newsInfoSimple.getSupportCount() == 0) {
            tvSupport.setText("赞");
        } else {
            tvSupport.setText(NumberFormatter.formatCount(newsInfoSimple.getSupportCount() + ""));
        }
        final ImageView ivSupport = (ImageView) holder.getView(R.id.iv_support);
        llSupport.setOnClickListener(new SupportClickListener(newsEntity, position, 1002));
        // Liked state comes from UserStateManager, not from the entity. supportType 0 selects the
        // youth like icons and any other value the pray icons. Icon and text colour are set in
        // both states so a recycled row does not keep the previous item's look.
        if (UserStateManager.getInstance().isSupportNews(newsEntity.getId())) {
            Drawable drawable;
            if (newsEntity.getSupportType() == 0) {
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_youth_supported);
                tvSupport.setTextColor(Color.parseColor("#F26E79"));
            } else {
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_pray_selected_10);
                tvSupport.setTextColor(Color.parseColor("#F2000000"));
            }
            ivSupport.setImageDrawable(drawable);
        } else {
            Drawable drawable;
            if (newsEntity.getSupportType() == 0) {
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_youth_unsupport);
            } else {
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_pray_unselected_10);
            }
            ivSupport.setImageDrawable(drawable);
            tvSupport.setTextColor(Color.parseColor("#F2000000"));
        }

        //评
        LinearLayout mLlComment = (LinearLayout) holder.getView(R.id.ll_comment);
        TextView tvComment = (TextView) holder.getView(R.id.tv_comment_count);
        // A commentStatus of 0 hides the whole comment area, including its click handling.
        if (newsEntity.getCommentStatus() == 0) {
            mLlComment.setVisibility(View.GONE);
        } else {
            mLlComment.setVisibility(View.VISIBLE);
            // Without stats the count stays "0". The count is compared as a string, so only
            // exactly "0" shows the label "评".
            String commentCount = "0";
            if (newsInfoSimple != null) commentCount = newsInfoSimple.getCommentCount();
            if ("0".equals(commentCount)) {
                tvComment.setText("评");
            } else {
                tvComment.setText(commentCount);
            }
            // The click copies id, types, comment status, share data and summary into a
            // NewsDetailEntity. Live video, live multi and live image-text items open the news
            // itself with showComment set; every other type opens the comment list page.
            mLlComment.setOnClickListener(v -> {
                NewsDetailEntity newsDetailEntity = new NewsDetailEntity();

                //跳转详情时保存信息
                newsDetailEntity.setId(newsEntity.getId());
                newsDetailEntity.setNewstype(newsEntity.getNewstype());
                newsDetailEntity.setShowtype(newsEntity.getShowtype());
                newsDetailEntity.setCommentStatus(String.valueOf(newsEntity.getCommentStatus()));
                newsDetailEntity.setShareImage(newsEntity.getShareImage());
                newsDetailEntity.setShareurl(newsEntity.getShareurl());
                newsDetailEntity.setSummary(newsEntity.getSummary());

                if (!(newsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_VIDEO.getCode()) || newsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_MULTI.getCode()) || newsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode()))) {
                    NewsLinkRouter.openCommentListForDoc(mContext, newsDetailEntity.getId(), CommentEnums.CommentPageType.NEWS_DETAIL.getCode(), newsDetailEntity);
                } else {
                    newsEntity.setShowComment(true);
                    NewsLinkRouter.openNews(mContext, newsEntity);
                }
            });
        }

        //评论用户头像
        OverlayAvatarView avatarView = (OverlayAvatarView) holder.getView(R.id.view_avatar_view);
        LinearLayout llAvatarContainer = (LinearLayout) holder.getView(R.id.ll_avatar_container);
        // The avatar strip shows only when the list of commenter heads is non-null and non-empty.
        if (newsEntity.getCommentUserHeaders() != null && !newsEntity.getCommentUserHeaders().isEmpty()) {
            llAvatarContainer.setVisibility(View.VISIBLE);
            avatarView.setAvatars(newsEntity.getCommentUserHeaders());
        } else {
            llAvatarContainer.setVisibility(View.GONE);
        }

        //热评
        TextView tvTopComment = (TextView) holder.getView(R.id.tv_top_comment);
        if (newsEntity.getTopComment() != null) {
            tvTopComment.setVisibility(View.VISIBLE);
            // The spans are set before the comment is appended, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // them from growing. With nickname "Li", the prefix "Li: " is 4 characters: spans
            // cover 0 to 4 and the appended comment stays plain.
            SpannableStringBuilder ssb = new SpannableStringBuilder(newsEntity.getTopComment().getNickname() + ": ");
            ssb.setSpan(foregroundColorSpan, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(styleSpan, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(newsEntity.getTopComment().getComment());
            tvTopComment.setText(ssb);
        } else {
            tvTopComment.setVisibility(View.GONE);
        }
    }

    //青年大图
    private void bindYouthBigPic(BaseViewHolderEx holder, NewsEntity newsEntity) {
        ImageView ivPicture = (ImageView) holder.getView(R.id.iv_big_picture);
        ArrayList<String> imglist = newsEntity.getImglist();
        // Only a known size with width/height below 0.75 takes the first branch. For example,
        // 600×1000 gives 0.6 and takes it, while 900×1000 gives 0.9 and takes the plain load. With
        // no images the placeholder is loaded, so a recycled ImageView drops its last picture.
        if (imglist != null && !imglist.isEmpty() && newsEntity.getImgWidth() > 0 && newsEntity.getImgHeight() > 0 && newsEntity.getImgWidth() * 1.0f / (newsEntity.getImgHeight() * 1.0f) < 0.75) {
            // Integer.MIN_VALUE is Glide's original-size value, so tall images decode at full
            // resolution in ARGB_8888 and are fit-centred.
            GlideHelper.with(mContext).load(imglist.get(0)).apply(new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888).override(Integer.MIN_VALUE)).placeholder(R.drawable.bg_common_default_1_1).into(ivPicture);
        } else {
            if (imglist != null && !imglist.isEmpty()) {
                GlideHelper.with(mContext).load(imglist.get(0)).placeholder(R.drawable.bg_common_default_1_1).into(ivPicture);
            } else {
                GlideHelper.with(mContext).load("").placeholder(R.drawable.bg_common_default_1_1).into(ivPicture);
            }
        }
    }

    //青年视频
    private void bindYouthBigVideo(BaseViewHolderEx holder, NewsEntity newsEntity) {
        // The data-list position is passed to the parent's initVideoPlayer.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        AiVideoPlayer ivNormalVideo = (AiVideoPlayer) holder.getView(R.id.view_youth_video);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivNormalVideo.getLayoutParams();
        // Height follows the media's aspect ratio over the screen width minus 48dp. For example, a
        // 1080 px screen at 3x density leaves 936 px, and a 1600×900 media gives 936/1600×900 =
        // 526 px. When either size is 0, the params keep whatever height they already had.
        if (newsEntity.getImgHeight() != 0 && newsEntity.getImgWidth() != 0) {
            layoutParams.height = (int) ((float) (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(48.0f)) / newsEntity.getImgWidth() * newsEntity.getImgHeight());
            ivNormalVideo.setLayoutParams(layoutParams);
        }
        initVideoPlayer(ivNormalVideo, newsEntity, position);
    }

    //青年多图
    private void bindYouthMultiPic(BaseViewHolderEx holder, NewsEntity newsEntity) {
        // An existing nested adapter is reused; only a view without one gets a new
        // YouthMultiPictureAdapter.
        RecyclerView recycler = (RecyclerView) holder.getView(R.id.rc_youth_pic);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        if (adapter == null) {
            adapter = new YouthMultiPictureAdapter();
        }

        // At most the first nine image URLs become PictureBeans typed "image" with the URL as
        // small image link; 12 images give 9 beans.
        ArrayList<PictureBean> imgList = new ArrayList<>();
        if (newsEntity.getImglist() != null && !newsEntity.getImglist().isEmpty()) {
            for (int i = 0; i < newsEntity.getImglist().size(); i++) {
                if (i < 9) {
                    String s = newsEntity.getImglist().get(i);
                    PictureBean bean = new PictureBean();
                    bean.setType("image");
                    bean.setSmallImageLink(s);
                    imgList.add(bean);
                }
            }
        }
        ((YouthMultiPictureAdapter) adapter).replaceData(imgList);
        // a tap on the grid counts as a click on the whole list item
        recycler.setOnTouchListener(new View.OnTouchListener() {
            float downX;
            float downY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN records where the touch began. On ACTION_UP, a move of at most 10 px
                // on both axes counts as a tap and is forwarded to the outer item click listener
                // with the holder's adapter position. A down at (100,50) and up at (108,55) is a
                // tap, while an up at (120,50) is not. Returning false lets the grid still handle
                // the event itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (v.getId() != 0) {
                        if (Math.abs(downX - event.getX()) <= 10 && Math.abs(downY - event.getY()) <= 10) {
                            getOnItemClickListener().onItemClick(YouthListAdapter.this, null, holder.getAdapterPosition());
                        }
                    }
                }
                return false;
            }
        });
        ((YouthMultiPictureAdapter) adapter).setOnItemClickListener((adapter1, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("imageUrls", imgList);
            bundle.putInt("index", position);
            RouteNavigator.navigateTo(mContext, "/picture/detail", bundle);

        });
        // Layout manager and spacing decoration are added only once per view, so rebinding does
        // not stack grid spacing.
        if (recycler.getLayoutManager() == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
            recycler.setLayoutManager(gridLayoutManager);
        }
        if (recycler.getItemDecorationCount() == 0)
            recycler.addItemDecoration(new GridSpacingItemDecoration(3, SmartUtil.dp2px(4.0f), false));
        // setAdapter runs on every bind, even when the adapter was reused.
        recycler.setAdapter(adapter);
    }

    //热搜榜
    private void bindYouthHotSearch(BaseViewHolderEx holder, NewsEntity newsEntity) {
        // Only the first three hot-search entries are shown; with five entries, subList takes
        // indexes 0 to 2. getHotSearchDataList must be non-null, since size() is called on it
        // directly.
        RecyclerView rcSearch = (RecyclerView) holder.getView(R.id.rc_search);
        // Nested scrolling is turned off so the three-row list stays fixed inside the outer feed.
        rcSearch.setNestedScrollingEnabled(false);
        YouthSearchHotAdapter youthSearchHotAdapter = (YouthSearchHotAdapter) rcSearch.getAdapter();
        if (youthSearchHotAdapter == null) {
            youthSearchHotAdapter = new YouthSearchHotAdapter();
            if (newsEntity.getHotSearchDataList().size() >= 3) {
                youthSearchHotAdapter.replaceData(newsEntity.getHotSearchDataList().subList(0, 3));
            } else {
                youthSearchHotAdapter.replaceData(newsEntity.getHotSearchDataList());
            }
            if (rcSearch.getLayoutManager() == null) {
                rcSearch.setLayoutManager(new LinearLayoutManager(mContext));
            }
            // The divider is added only when the list has no decoration yet, so it is not doubled.
            if (rcSearch.getItemDecorationCount() == 0) {
                HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.size_1).colorResId(R.color.youth_search_hot_hot).build();
                rcSearch.addItemDecoration(horizontalDividerItemDecoration);
            }
            rcSearch.setAdapter(youthSearchHotAdapter);
            //热搜前三查看更多
            youthSearchHotAdapter.setOnItemClickListener((adapter, view, position) -> {
                AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(MainApplication.getInstance());
                String url = "";
                // The page URL comes from the app config's SDK settings when set there; otherwise
                // a fixed default URL is used.
                if (appConfigEntity != null && appConfigEntity.getAppSdkConfig() != null && !TextUtils.isEmpty(appConfigEntity.getAppSdkConfig().getChinaSoHotYouthH5Url())) {
                    url = appConfigEntity.getAppSdkConfig().getChinaSoHotYouthH5Url();
                } else {
                    url = "https://h.newsclient.example/vh512/youthRankings";
                }
                SearchChinaHotWebLinkActivity.launchSelf(mContext, url, true);
            });
        } else {
            // Rebinding a recycled row keeps the adapter and its click listener and applies the
            // same three-entry cap.
            if (newsEntity.getHotSearchDataList().size() >= 3) {
                youthSearchHotAdapter.replaceData(newsEntity.getHotSearchDataList().subList(0, 3));
            } else {
                youthSearchHotAdapter.replaceData(newsEntity.getHotSearchDataList());
            }
        }

    }

    //青年服务
    private void bindYouthService(BaseViewHolderEx holder, NewsEntity newsEntity) {
        // The horizontal layout manager is set once, but a new YouthServiceAdapter is created and
        // attached on every bind.
        RecyclerView rcService = (RecyclerView) holder.getView(R.id.rc_service);
        if (rcService.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

            rcService.setLayoutManager(linearLayoutManager);
        }

        YouthServiceAdapter youthServiceAdapter = new YouthServiceAdapter(mContext);
        youthServiceAdapter.replaceData(newsEntity.getYouthServerModels());
        youthServiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (newsEntity.getYouthServerModels() != null && !newsEntity.getYouthServerModels().isEmpty()) {
                // Type 1 entries are routed in-app; type 2 open as a full-screen web page with a
                // title bar and sharing hidden; other types do nothing.
                long type = newsEntity.getYouthServerModels().get(position).getType();
                if (type == 1) {
                    Uri originUri = Uri.parse(newsEntity.getYouthServerModels().get(position).getUrl());
                    Uri resolveUri = SkipRouter.getInstance().resolveUri(originUri);
                    // A URL that SkipRouter cannot resolve leaves the tap with no effect.
                    if (resolveUri == null) return;
                    // The postcard page opens only after the login check passes, with type 0 in
                    // its bundle; every other resolved path goes straight to ARouter.
                    if ("/postcard/detail".equals(resolveUri.getPath())) {
                        if (AppCacheUtils.checkLoginForPostcard(mContext)) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(SatellitePostcardDetailActivity.BUNDLE_KEY_TYPE, 0);
                            RouteNavigator.navigateTo(mContext, "/postcard/detail", bundle);
                        }
                    } else {
                        ARouter.getInstance().build(resolveUri).navigation();
                    }
                } else if (type == 2) {
                    NewsWebPageBuilder.with(mContext)
                            .setUrl(newsEntity.getYouthServerModels().get(position).getUrl())
                            .setShowTitleBar(true)
                            .setShareUrl(newsEntity.getYouthServerModels().get(position).getUrl()).setShowShare(false).setFullScreen(true)
                            .build().start();
                }

            }
        });
        rcService.setAdapter(youthServiceAdapter);
    }

    /**
     * Only stores the value; nothing else in this adapter reads it.
     */
    public void setAdapter_MODE(int adapter_MODE) {
        Adapter_MODE = adapter_MODE;
    }

    public int getAdapter_MODE() {
        return Adapter_MODE;
    }
}
