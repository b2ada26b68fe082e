/*
 * Lays out and binds the rows of a news feed, adding five extra card types (44 to 48: big picture,
 * big video, multi-picture, hot search and service) on top of the parent live-news adapter. When
 * Adapter_MODE is 0, this class does its own view creation and size math; any other value hands
 * both back to the parent. convert routes each item by its item type, and the three article card
 * types share bindYouthCommon for header, counters, comments and avatars. Nested RecyclerViews
 * back the hot-search, service and picture cards. The adapter also acts as its own divider
 * visibility provider, hiding dividers under hot-search and service rows.
 */
package net.dravator.mainclient.mvp.ui.attention.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseViewHolderEx;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.dravator.xinhuasdk.imageloader.config.ImageConfig;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppHelper;
import net.dravator.mainclient.mvp.constants.types.ModuleTypes;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.navigation.NewsDetailNavigator;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.navigation.UriResolver;
import net.dravator.mainclient.mvp.tools.screen.ScreenHelper;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsListAdapter;
import net.dravator.mainclient.mvp.ui.news.other.ActionSheetBuilder;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardDetailActivity;
import net.dravator.mainclient.mvp.ui.search.activity.SearchChinaHotWebLinkActivity;
import net.dravator.mainclient.mvp.ui.widget.OverlayAvatarView;
import net.dravator.mainclient.mvp.ui.widget.video.ai.AiVideoPlayer;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthMultiPictureAdapter;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthSearchHotAdapter;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthServiceAdapter;

public class AttentionListAdapter extends LiveNewsListAdapter implements FlexibleDividerDecoration.VisibilityProvider {

    /**
     * Single span instances shared by every bindYouthCommon call to style the nickname prefix of
     * the top comment.
     */
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F2000000"));
    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);


    public AttentionListAdapter(Context context) {
        super(context);
        // Each card type is registered with the layout it inflates; convert switches on the same
        // five codes.
        addItemType(44,
                R.layout.recycer_item_youth_square_big_picture);
        addItemType(45, R.layout.recycer_item_youth_square_big_video);
        addItemType(46, R.layout.recycer_item_youth_square_multi_list_news);

        addItemType(47, R.layout.recycer_item_youth_search_hot);
        addItemType(48, R.layout.recycer_item_youth_service);
    }

    public int getAdapter_MODE() {
        return Adapter_MODE;
    }

    public void setAdapter_MODE(int Adapter_MODE) {
        this.Adapter_MODE = Adapter_MODE;
    }

    /**
     * 0 selects this class's own view creation and sizing in createBaseViewHolder and reSizeParam;
     * any other value uses the parent's.
     */
    public int Adapter_MODE = 0;

    @Override
    protected BaseViewHolderEx createBaseViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed straight to getItemView as the layout to inflate, except -404, which
        // maps to the not-found layout. The view's start and end margins are cleared and replaced
        // by 15dp of horizontal padding, keeping its top and bottom padding, but only when its
        // params are RecyclerView params.
        if (Adapter_MODE==0){

            View view = getItemView(viewType == -404 ? R.layout.list_item_res_no_found : viewType, parent);
            if (view.getLayoutParams() instanceof RecyclerView.LayoutParams){
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
                //针对 leftMargin rightMargin 的修改
                view.setPadding(SmartUtil.dp2px(15f),view.getPaddingTop(),SmartUtil.dp2px(15f),view.getPaddingBottom());
            }


        return super.createBaseViewHolder(view);
        }else {
            return super.createBaseViewHolder(parent, viewType);

        }


    }

    @Override
    public void reSizeParam() {
        // Worked example at 1080 px width and density 3: 15*2 dp is 90 px, so bigWidth is 990 and
        // bigHeight is 556 (990 * 0.5625 truncated). atlasMargin is 3, so atlasWidth is (990 - 6)
        // / 3 = 328 and atlasHeight is 246. width_one matches bigWidth; width_two is (990 - 3) / 2
        // = 493.
        if (Adapter_MODE==0){
            screenWidth = ScreenHelper.getScreenSize(mContext).getWidth();

            bigWidth = (int) (screenWidth - DensityUtils.dp2px(mContext, 15 * 2));
            bigHeight = (int) (bigWidth * 0.5625);
            advHeight = (int) (bigWidth * 0.23f);
            widthSay = (int) (screenWidth - DensityUtils.dp2px(mContext, 15 * 3));

            atlasMargin = (int) DensityUtils.dp2px(mContext, 1f);
            atlasWidth = (bigWidth - atlasMargin * 2) / 3;
            atlasHeight = (int) (atlasWidth * 0.75);

            width_padding = (int) DensityUtils.dp2px(mContext, 1f);
            width_one = (int) (ScreenHelper.getScreenSize(mContext).getWidth() - DensityUtils.dp2px(mContext, 15 * 2));
            width_two = (width_one - width_padding) / 2;
            width_three = (width_one - width_padding * 2) / 3;
            height_one = (int) (width_one * 0.5625);
            // Based on the full screen width minus 10*3 dp, not on bigWidth like the other sizes.
            publishHeight = (int) ((screenWidth - DensityUtils.dp2px(mContext, 10 * 3)) * 0.3);

        }else {
            super.reSizeParam();
        }

    }

    @Override
    protected void bindAdv(BaseViewHolderEx helper, NewsEntity item) {

        super.bindAdv(helper, item);
        // The background is repainted after the parent's binding so that the parent's advert
        // layout keeps its own content but takes this list's divider colour.
        helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.youth_list_divider));
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        AttentionListAdapter adapter = (AttentionListAdapter) parent.getAdapter();
        // Position 0 and positions outside the data never hide their divider; only rows whose news
        // type matches the hot-search or service code do.
        if (adapter != null && adapter.getData() != null && position > 0 && position < adapter.getData().size()) {
            NewsEntity data = (NewsEntity) adapter.getData().get(position);
            if (ArticleEnums.ArticleType.YOUTH_HOT_SEARCH.getCode().equals(data.getNewstype()) ||
                    ArticleEnums.ArticleType.YOUTH_SERVICE.getCode().equals(data.getNewstype())) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void convert(BaseViewHolderEx holder, MultiItemEntity news) {
        if (news instanceof NewsEntity) {
            NewsEntity newsEntity = (NewsEntity) news;
            // Types 44 to 46 bind the shared header and footer first, then their body; 47 and 48
            // use their own layouts with no shared part. Every other type goes to the parent, and
            // items that are not NewsEntity are left unbound.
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
                    super.convert(holder, newsEntity);
                    break;

            }

        }
    }


    private void bindYouthHotSearch(BaseViewHolderEx holder, NewsEntity newsEntity) {

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rc_search);
        recyclerView.setNestedScrollingEnabled(false);
        // An existing inner adapter means this holder was set up before, so only the data is
        // replaced (else branch); layout, divider and click listener are set once, on first bind.
        YouthSearchHotAdapter hotAdapter = (YouthSearchHotAdapter) recyclerView.getAdapter();
        if (hotAdapter == null) {
            hotAdapter = new YouthSearchHotAdapter();
            // At most the first three hot-search entries are shown; a list of 5 shows entries 0 to
            // 2, a list of 2 shows both.
            if (newsEntity.getHotSearchDataList().size() >= 3) {
                hotAdapter.replaceData(newsEntity.getHotSearchDataList().subList(0, 3));
            } else {
                hotAdapter.replaceData(newsEntity.getHotSearchDataList());
            }

            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }
            if (recyclerView.getItemDecorationCount() == 0) {
                com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                        .sizeResId(R.dimen.size_1)
                        .colorResId(R.color.youth_search_hot_hot)
                        .build();
                recyclerView.addItemDecoration(itemDecoration);
            }

            recyclerView.setAdapter(hotAdapter);
            // Every row opens the same page: the H5 URL from the app config when it is present and
            // non-empty, else the built-in fallback. The clicked position is not used.
            hotAdapter.setOnItemClickListener((adapter, view, position) -> {


                AppConfigEntity appConfigEntity = AppHelper.getAppConfig(MainApplication.getInstance());
                String url;
                if (appConfigEntity != null && appConfigEntity.getAppSdkConfig() != null
                        && !TextUtils.isEmpty(appConfigEntity.getAppSdkConfig().getChinaSoHotYouthH5Url())) {
                    url = appConfigEntity.getAppSdkConfig().getChinaSoHotYouthH5Url();
                } else {
                    url = "http://m.chinaso.com/qingchun/index.html";
                }
                SearchChinaHotWebLinkActivity.launchSelf(mContext, url, true);
            });

        } else {

            if (newsEntity.getHotSearchDataList().size() >= 3) {
                hotAdapter.replaceData(newsEntity.getHotSearchDataList().subList(0, 3));
            } else {
                hotAdapter.replaceData(newsEntity.getHotSearchDataList());
            }
        }
    }

    private void bindYouthService(BaseViewHolderEx holder, NewsEntity newsEntity) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rc_service);
        if (recyclerView.getLayoutManager() == null) {
            // Horizontal strip; the layout manager is set only once per recycled view.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }

        // A new inner adapter and click listener are built on every bind, unlike the hot-search
        // card.
        YouthServiceAdapter serviceAdapter = new YouthServiceAdapter(mContext);
        serviceAdapter.replaceData(newsEntity.getYouthServerModels());
        serviceAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (newsEntity.getYouthServerModels() != null && !newsEntity.getYouthServerModels().isEmpty()) {


                // Type 1 routes inside the app, type 2 opens the URL in a web action sheet with
                // sharing enabled, and any other type does nothing.
                long type = newsEntity.getYouthServerModels().get(position).getType();
                if (type == 1) {
                    //内部跳转
                    Uri uri = Uri.parse(newsEntity.getYouthServerModels().get(position).getUrl());
                    // A URI the resolver cannot map ends the click with no navigation.
                    uri = UriResolver.getInstance().resolve(uri);
                    if (uri == null) {
                        return;
                    }
                    String path = uri.getPath();
                    // The postcard detail route is opened only when checkLogin passes, and always
                    // with type 0 in the bundle; any other resolved path is handed to ARouter as
                    // is.
                    if ("/postcard/detail".equals(path)) {
                        if (AppHelper.checkLogin(mContext)) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(SatellitePostcardDetailActivity.BUNDLE_KEY_TYPE, 0);
                            RouteNavigator.navigateTo(mContext, "/postcard/detail", bundle);
                        }

                    } else {
                        ARouter.getInstance().build(uri).navigation();
                    }
                } else if (type == 2) {

                    ActionSheetBuilder.with(mContext)
                            .setUrl(newsEntity.getYouthServerModels().get(position).getUrl())
                            .setShowShare(true)
                            .setShareUrl(newsEntity.getYouthServerModels().get(position).getUrl())
                            .setShowTitleBar(false)
                            .setShowToolbar(true)
                            .build()

                            .launch();


                }

            }


        });

        recyclerView.setAdapter(serviceAdapter);
    }

    private void bindYouthMultiPic(BaseViewHolderEx holder, NewsEntity newsEntity) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rc_youth_pic);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new YouthMultiPictureAdapter();
        }
        ArrayList<PictureBean> list = new ArrayList<>();
        // At most nine images are copied; for a list of 12, indices 0 to 8 become PictureBeans of
        // type "image" holding the URL as the small image link.
        if (newsEntity.getImglist() != null && !newsEntity.getImglist().isEmpty()) {
            for (int i = 0; i < newsEntity.getImglist().size() && i < 9; i++) {
                String str = newsEntity.getImglist().get(i);
                PictureBean bean = new PictureBean();
                bean.setType("image");
                bean.setSmallImageLink(str);
                list.add(bean);

            }
        }
        YouthMultiPictureAdapter youthMultiPictureAdapter = (YouthMultiPictureAdapter) adapter;

        youthMultiPictureAdapter.replaceData(list);

        // Lets a tap on the grid outside any picture still act as a click on the whole feed row.
        // The coordinates are kept in the listener between DOWN and UP. Returning false leaves the
        // event to the RecyclerView, so scrolling and the pictures' own clicks still work.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            float touchDownX, touchDownY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //记录ACTION_DOWN事件被触发时的坐标值
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                }
                //当ACTION_UP事件被触发时，检查事件触发时的坐标值
                //与ACTION_DOWN事件触发时记录的坐标值相差不超过10，则认定为点击事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (v.getId() != 0) {
                        // A tap counts as a click when UP lands within 10 px of DOWN on both axes;
                        // for example, moving 8 px across and 4 px down qualifies, while moving 12
                        // px across does not. It reports the outer holder's adapter position to
                        // the outer item click listener, with a null view.
                        if (Math.abs(touchDownX - event.getX()) <= 10 && Math.abs(touchDownY - event.getY()) <= 10) {
                            getOnItemClickListener().onItemClick(AttentionListAdapter.this, null, holder.getAdapterPosition());
                        }
                    }
                }
                return false;
            }
        });
        // The picture viewer receives the same list built above plus the tapped index, so it can
        // page through up to nine images.
        youthMultiPictureAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("imageUrls", list);
            bundle.putInt("index", position);
            RouteNavigator.navigateTo(mContext, "/picture/detail", bundle);
        });

        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        }

        // Spacing of 4dp between the three columns is added only once, so rebinding a recycled
        // view does not stack decorations.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SmartUtil.dp2px(4f), false));
        }
        recyclerView.setAdapter(adapter);
    }

    private void bindYouthBigVideo(BaseViewHolderEx holder, NewsEntity newsEntity) {
        // Position within the data, with header rows excluded; passed on to initVideoPlayer.
        int pos = holder.getLayoutPosition() - getHeaderLayoutCount();

        AiVideoPlayer view = holder.getView(R.id.view_youth_video);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = bigWidth;
        layoutParams.height = bigHeight;
        // With a known image size, the player keeps bigWidth and takes its height from the image's
        // aspect ratio; for example, 990 wide with an 800x600 image gives 990 / 800 * 600 = 742. A
        // zero width or height falls back to the 16:9 bigHeight.
        if (newsEntity.getImgHeight() == 0 || newsEntity.getImgWidth() == 0) {
            layoutParams.height = bigHeight;
            layoutParams.width = bigWidth;
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = bigWidth; //按照宽度取
            layoutParams.height = (int) ((float) bigWidth / newsEntity.getImgWidth() * newsEntity.getImgHeight());
            view.setLayoutParams(layoutParams);
        }


        initVideoPlayer(view, newsEntity, pos);

    }

    private void bindYouthBigPic(BaseViewHolderEx helper, NewsEntity item) {

        ImageView imageBigPic = helper.getView(R.id.iv_big_picture);
        // The default size is applied before the empty-image check, so a recycled view is resized
        // even when there is no image to load.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageBigPic.getLayoutParams();
        layoutParams.width = bigWidth;
        layoutParams.height = bigHeight;
        imageBigPic.setLayoutParams(layoutParams);
        ArrayList<String> img = item.getImglist();
        if (img == null || img.isEmpty()) {
            return;
        }
        // Same aspect-ratio rule as the video card: the height follows the image's ratio at
        // bigWidth, or falls back to bigHeight when either dimension is zero.
        if (item.getImgHeight() == 0 || item.getImgWidth() == 0) {
            layoutParams.width = bigWidth;
            layoutParams.height = bigHeight;
            imageBigPic.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = bigWidth;
            layoutParams.height = (int) ((float) bigWidth / item.getImgWidth() * item.getImgHeight());
            imageBigPic.setLayoutParams(layoutParams);
        }

        // Only the first image in the list is shown.
        ImageConfig.with(mContext)
                .load(img.get(0))
                .placeholder(R.drawable.bg_common_default_1_1)
                .into(imageBigPic);
    }

    @Override
    protected void bindYouthCommon(BaseViewHolderEx helper, NewsEntity item) {
        // Header rows are excluded so the support listener reports the item's index in the data.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextView tvTitle = helper.getView(R.id.tv_title);
        if (TextUtils.isEmpty(item.getTopic())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTopic());
            TopicTextHelper.setTextColor(mContext, tvTitle, item.getTopicother());
        }
        TextView tvDesc = helper.getView(R.id.tv_summary);
        if (TextUtils.isEmpty(item.getSummary())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getSummary());

        }
        ImageView ivHeadIcon = helper.getView(R.id.iv_head_icon);
        // With no column, an empty URL is loaded, so the circular default avatar placeholder is
        // what shows.
        String imgUrl = "";
        if (item.getColumn() != null) {
            imgUrl = item.getColumn().getImg();
        }
        ImageLoader.with(mContext)
                .placeholder(AppHelper.getDefaultAvatar())
                .circle(true)
                .load(imgUrl).into(ivHeadIcon);
        TextView tvChannelChName = helper.getView(R.id.tv_blog_card_channel);
        tvChannelChName.setText(item.getColumn() != null ? item.getColumn().getName() : "");
        TextView tvTime = helper.getView(R.id.tv_blog_card_create_time);
        tvTime.setText(TextUtils.isEmpty(item.getReleasedate()) ? "" : item.getReleasedate());
        tvTime.setVisibility(View.VISIBLE);
        ImageView ivShare = helper.getView(R.id.iv_share);
        ivShare.setOnClickListener(new BaseNewsListAdapter.ShareClickListener(item));
        TextView tvSupport = helper.getView(R.id.tv_support_count);
        LinearLayout layoutSupport = helper.getView(R.id.ll_support);
        // A count of zero shows a fixed label in place of the number.
        if (item.getSupportNum() == 0) {
            tvSupport.setText("赞");
        } else {
            tvSupport.setText(item.getSupportNum() + "");
        }
        ImageView ivSupport = helper.getView(R.id.iv_support);
        layoutSupport.setOnClickListener(new BaseNewsListAdapter.SupportClickListener(item, position));
        // An isSupport value of 1 selects the liked icon and accent colour; any other value gets
        // the plain icon and text colour.
        if (item.getIsSupport() == 1) {//已赞
            ivSupport.setImageResource(R.mipmap.ic_youth_supported);
            tvSupport.setTextColor(Color.parseColor("#F26E79"));
        } else {
            ivSupport.setImageResource(R.mipmap.ic_youth_unsupport);
            tvSupport.setTextColor(Color.parseColor("#F2000000"));

        }
        LinearLayout commentLayout = helper.getView(R.id.ll_comment);
        ImageView ivComment = helper.getView(R.id.iv_comment);
        TextView tvComment = helper.getView(R.id.tv_comment_count);
        // A commentStatus of 0 hides the comment entry entirely; any other value shows it and sets
        // the click handler.
        if (item.getCommentStatus() == 0) {//关闭评论：隐藏评论图标，只显示点赞图标
            commentLayout.setVisibility(View.GONE);
        } else {

            commentLayout.setVisibility(View.VISIBLE);
            // The comment count arrives as a string; exactly "0" is replaced by a fixed label.
            if ("0".equals(item.getComment())) {
                tvComment.setText("评");
            } else {
                tvComment.setText(item.getComment());
            }

            commentLayout.setOnClickListener(v -> {
                NewsDetailEntity detailEntity = new NewsDetailEntity();
                detailEntity.setId(item.getId());
                detailEntity.setNewstype(item.getNewstype());
                detailEntity.setShowtype(item.getShowtype());
                detailEntity.setCommentStatus(item.getCommentStatus() + "");
                detailEntity.setShareImage(item.getShareImage());
                detailEntity.setShareurl(item.getShareurl());
                detailEntity.setSummary(item.getSummary());

                // Live video and live image-text items open the live page with the comment view
                // flagged on; every other type opens the regular news detail with a
                // NewsDetailEntity copied from the item's fields.
                if (!item.getNewstype().equals(ArticleEnums.ArticleType.LIVE_VIDEO.getCode()) && !item.getNewstype().equals(ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode())) {
                    NewsDetailNavigator.openNewsDetail(mContext, detailEntity.getId(), ModuleTypes.ContentType.NEWS_DETAIL.getValue(), detailEntity);
                } else {
                    item.setShowComment(true);
                    NewsDetailNavigator.openLiveNews(mContext, item);
                }
            });

        }
        //评论 头像
        OverlayAvatarView avatarView = helper.getView(R.id.view_avatar_view);
        LinearLayout layoutAvatar = helper.getView(R.id.ll_avatar_container);
        // The avatar row is hidden when the list is null or empty.
        if (item.getCommentUserHeaders() == null || item.getCommentUserHeaders().isEmpty()) {
            layoutAvatar.setVisibility(View.GONE);
        } else {
            layoutAvatar.setVisibility(View.VISIBLE);
            avatarView.setAvatars(item.getCommentUserHeaders());
        }
        TextView tvTopComment = helper.getView(R.id.tv_top_comment);
        if (item.getTopComment() != null) {
            tvTopComment.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getTopComment().getNickname() + ": ");
            // Both spans cover only the "nickname: " prefix; with SPAN_EXCLUSIVE_EXCLUSIVE the
            // comment appended next is not included and keeps the view's default style.
            builder.setSpan(foregroundColorSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(styleSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(item.getTopComment().getComment());
            tvTopComment.setText(builder);
        } else {
            tvTopComment.setVisibility(View.GONE);
        }


    }

}
