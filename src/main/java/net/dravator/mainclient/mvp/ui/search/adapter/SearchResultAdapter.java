/*
 * Search-result list adapter that extends the live news list with five youth card types. convert
 * reads each entity's item type. Types 44 to 46 first fill the shared title, channel, counters and
 * top comment through bindYouthCommon, then add a big picture, a video or a picture grid. Types 47
 * and 48 fill a hot-search list or a horizontal service strip, and any other type goes to the
 * parent's binding. The big picture and video boxes share a width fixed at construction from the
 * screen width, and as a divider provider the adapter tells the list decoration to skip dividers
 * at hot-search and service rows.
 */
package net.dravator.mainclient.mvp.ui.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseViewHolderEx;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppHelper;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.skip.SkipRouter;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums.CommentPageType;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums.ArticleType;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsListAdapter;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardDetailActivity;
import net.dravator.mainclient.mvp.ui.search.activity.SearchChinaHotWebLinkActivity;
import net.dravator.mainclient.mvp.ui.widget.OverlayAvatarView;
import net.dravator.mainclient.mvp.ui.widget.video.ai.AiVideoPlayer;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthMultiPictureAdapter;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthSearchHotAdapter;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthServiceAdapter;

/**
 * 搜索结果列表
 */
public class SearchResultAdapter extends LiveNewsListAdapter implements ItemDividerDecoration.DividerHideProvider {

    /**
     * Created once and reused for the nickname part of every row's top comment.
     */
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F2000000"));
    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

    // Youth card box, sized as AttentionListAdapter sizes it: screen width less 15dp a side, 16:9.
    private final int bigWidth = ScreenUtils.getAppScreenWidth() - SmartUtil.dp2px(15 * 2);
    /**
     * Worked example: on a 1080 px wide screen where 30 dp is 90 px, bigWidth is 990 and bigHeight
     * is (int)(990 × 0.5625) = 556. Both are final, so they keep the values taken when the adapter
     * was built.
     */
    private final int bigHeight = (int) (bigWidth * 0.5625);

    public SearchResultAdapter(Context mContext) {
        super(mContext);

        // Registers layouts for types 44 to 48 alongside the parent's. convert dispatches on the
        // same numbers, so a new type needs an entry in both places.
        addItemType(44, R.layout.recycer_item_youth_square_big_picture);
        addItemType(45, R.layout.recycer_item_youth_square_big_video);
        addItemType(46, R.layout.recycer_item_youth_square_multi_list_news);
        addItemType(47, R.layout.recycer_item_youth_search_hot);
        addItemType(48, R.layout.recycer_item_youth_service);
    }

    /**
     * Exposes a mode value for callers; it starts at 0.
     */
    public int getAdapter_MODE () {
        return Adapter_MODE;
    }

    public void setAdapter_MODE (int adapter_MODE) {
        Adapter_MODE = adapter_MODE;
    }

    public int Adapter_MODE = 0;


    @Override
    protected void bindAdv(BaseViewHolderEx holder, NewsEntity item) {
        // The parent binding runs first, then the row background is repainted with the youth
        // divider colour.
        super.bindAdv(holder, item);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.youth_list_divider));
    }

    @Override
    protected void bindYouthCommon(BaseViewHolderEx holder, NewsEntity mData) {
        // Position among the data items: the layout position minus the header count. It is handed
        // to the support listener so that it refers to the entity's index rather than to the
        // row's.
        int absLayPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
        TextView title = holder.getView(R.id.tv_title);
        // An empty or null topic hides the title. Otherwise the topic colour helper receives
        // topicother to style it.
        if (TextUtils.isEmpty(mData.getTopic())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(mData.getTopic());
            TopicTextHelper.setTextColor(mContext, title, mData.getTopicother());
        }

        TextView tv_summary = holder.getView(R.id.tv_summary);
        if (TextUtils.isEmpty(mData.getSummary())) {
            tv_summary.setVisibility(View.GONE);
        } else {
            tv_summary.setVisibility(View.VISIBLE);
            tv_summary.setText(mData.getSummary());
        }
        ImageView iv_head = holder.getView(R.id.iv_head_icon);
        String imageUrl = "";
        // Without a column the image URL stays empty. The default avatar is set as the placeholder
        // in either case, and the image is cropped to a circle.
        if (mData.getColumn() != null) {
            imageUrl = mData.getColumn().getImg();
        }
        ImageLoader.with(mContext)
                .placeholder(AppHelper.getDefaultAvatar())
                .circle(true)
                .load(imageUrl)
                .into(iv_head);

        TextView tv_blog_card_channel = holder.getView(R.id.tv_blog_card_channel);
        // The channel name and release date fall back to empty text rather than null. The date
        // view is made visible on every bind.
        tv_blog_card_channel.setText(mData.getColumn() != null ? mData.getColumn().getName() : "");

        TextView tv_blog_card_create_time = holder.getView(R.id.tv_blog_card_create_time);
        tv_blog_card_create_time.setText(TextUtils.isEmpty(mData.getReleasedate()) ? "" : mData.getReleasedate());
        tv_blog_card_create_time.setVisibility(View.VISIBLE);

        ImageView iv_share = holder.getView(R.id.iv_share);
        iv_share.setOnClickListener(new BaseNewsListAdapter.ShareClickListener(mData));

        TextView tv_support_count = holder.getView(R.id.tv_support_count);
        LinearLayout ll_support = holder.getView(R.id.ll_support);
        // A support count of 0 shows a fixed label instead of the number; a count of 12 shows
        // "12".
        if (mData.getSupportNum() == 0) {
            tv_support_count.setText("赞");
        } else {
            tv_support_count.setText(mData.getSupportNum() + "");
        }
        ImageView iv_support = holder.getView(R.id.iv_support);

        ll_support.setOnClickListener(new BaseNewsListAdapter.SupportClickListener(mData, absLayPosition));

        // An isSupport of 1 picks the filled icon and the highlight colour. Any other value, not
        // only 0, gets the unsupported look.
        if (mData.getIsSupport() == 1) {
            iv_support.setImageResource(R.mipmap.ic_youth_supported);
            tv_support_count.setTextColor(Color.parseColor("#F26E79"));
        } else {
            iv_support.setImageResource(R.mipmap.ic_youth_unsupport);
            tv_support_count.setTextColor(Color.parseColor("#F2000000"));
        }

        LinearLayout ll_comment = holder.getView(R.id.ll_comment);
        ImageView iv_comment = holder.getView(R.id.iv_comment);
        TextView tv_comemnt_count = holder.getView(R.id.tv_comment_count);
        // A commentStatus of 0 hides the whole comment block, and no click listener is set in that
        // case. A comment count equal to the string "0" shows a label instead of the digit.
        if (mData.getCommentStatus() == 0) {
            ll_comment.setVisibility(View.GONE);
        } else {
            ll_comment.setVisibility(View.VISIBLE);
            if ("0".equals(mData.getComment())) {
                tv_comemnt_count.setText("评");
            } else {
                tv_comemnt_count.setText(mData.getComment());
            }
            // The click copies the id, the news and show types, the comment status, the share
            // fields and the summary into a fresh detail entity, then opens the comment list for
            // that id. The comment status is converted with String.valueOf because the detail
            // entity's setter takes text.
            ll_comment.setOnClickListener(v -> {
                NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
                newsDetailEntity.setId(mData.getId());
                newsDetailEntity.setNewstype(mData.getNewstype());
                newsDetailEntity.setShowtype(mData.getShowtype());
                newsDetailEntity.setCommentStatus(String.valueOf(mData.getCommentStatus()));
                newsDetailEntity.setShareImage(mData.getShareImage());
                newsDetailEntity.setShareurl(mData.getShareurl());
                newsDetailEntity.setSummary(mData.getSummary());
                NewsLinkRouter.openCommentListForDoc(mContext, newsDetailEntity.getId(), CommentPageType.NEWS_DETAIL.getCode(), newsDetailEntity);
            });
        }
        OverlayAvatarView overlayAvatarView = holder.getView(R.id.view_avatar_view);

        LinearLayout ll_avatar_container = holder.getView(R.id.ll_avatar_container);
        // The avatar row is shown only when there is at least one commenter header.
        if (mData.getCommentUserHeaders() == null || mData.getCommentUserHeaders().isEmpty()) {
            ll_avatar_container.setVisibility(View.GONE);
        } else {
            ll_avatar_container.setVisibility(View.VISIBLE);
            overlayAvatarView.setAvatars(mData.getCommentUserHeaders());
        }

        TextView tv_top_comment = holder.getView(R.id.tv_top_comment);
        if (mData.getTopComment() != null) {
            tv_top_comment.setVisibility(View.VISIBLE);
            // The spans are set while the builder holds only "nickname: ".
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside them, so only the name
            // and colon are bold and dark while the comment body keeps the view's own style.
            SpannableStringBuilder builder = new SpannableStringBuilder(mData.getTopComment().getNickname() + ": ");
            builder.setSpan(foregroundColorSpan, 0, builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(styleSpan, 0, builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(mData.getTopComment().getComment());
            tv_top_comment.setText(builder);
        } else {
            tv_top_comment.setVisibility(View.GONE);
        }
    }

    private void bindYouthBigPic(BaseViewHolderEx holder, NewsEntity mData) {
        ImageView iv_big_picture = holder.getView(R.id.iv_big_picture);
        // The cast requires the picture to sit in a RelativeLayout. The default box is applied on
        // every bind, so a reused row does not keep an earlier image's height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_big_picture.getLayoutParams();
        layoutParams.width = bigWidth;
        layoutParams.height = bigHeight;
        iv_big_picture.setLayoutParams(layoutParams);
        ArrayList<String> strings = mData.getImglist();
        // Without images only the placeholder is loaded, and the box keeps its default size.
        if (strings == null || strings.isEmpty()) {
            ImageLoader.with(mContext)
                    .load("")
                    .placeholder(R.drawable.bg_common_default_1_1)
                    .into(iv_big_picture);

        } else {
            String imgUrl = strings.get(0);
            ImageLoader.with(mContext)
                    .load(imgUrl)
                    .placeholder(R.drawable.bg_common_default_1_1)
                    .into(iv_big_picture);
            // A known image size scales the height to the box width: an 800×600 image in a 990 px
            // box gives (990 / 800) × 600 = 742 px. Both dimensions must be nonzero, which also
            // keeps the width divisor from being zero.
            if (mData.getImgHeight() != 0 && mData.getImgWidth() != 0) {
                layoutParams.width = bigWidth;
                layoutParams.height = (int) ((float) layoutParams.width / mData.getImgWidth() * mData.getImgHeight());
                iv_big_picture.setLayoutParams(layoutParams);
            } else {
                layoutParams.width = bigWidth;
                layoutParams.height = bigHeight;
                iv_big_picture.setLayoutParams(layoutParams);
            }
        }

    }

    private void bindYouthBigVideo(BaseViewHolderEx holder, NewsEntity mData) {
        int absLayPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
        AiVideoPlayer videoPlayer = holder.getView(R.id.view_youth_video);
        // Same sizing rule as the big picture: the default box, replaced by an aspect-scaled
        // height when the entity carries both image dimensions. The params are applied only inside
        // the branches.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        layoutParams.width = bigWidth;
        layoutParams.height = bigHeight;
        if (mData.getImgHeight() != 0 && mData.getImgWidth() != 0) {
            layoutParams.width = bigWidth;
            layoutParams.height = (int) ((float) layoutParams.width / mData.getImgWidth() * mData.getImgHeight());
            videoPlayer.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = bigWidth;
            layoutParams.height = bigHeight;
            videoPlayer.setLayoutParams(layoutParams);
        }
        // Player setup is left to the parent's initialiser, which receives the data position
        // computed above.
        initVideoPlayer(videoPlayer, mData, absLayPosition);
    }


    private void bindYouthMultiPic(BaseViewHolderEx holder, NewsEntity mData) {
        RecyclerView rc_pic = holder.getView(R.id.rc_youth_pic);
        // The grid's adapter is reused when the view already has one, so only its data is
        // replaced. A new adapter is made only the first time this grid is bound.
        YouthMultiPictureAdapter decorators = (YouthMultiPictureAdapter) rc_pic.getAdapter();
        if (decorators == null) {
            decorators = new YouthMultiPictureAdapter();
        }
        ArrayList<PictureBean> arrayList = new ArrayList<>();
        if (mData.getImglist() == null || mData.getImglist().isEmpty()) {

        } else {
            // At most nine pictures are copied, so a list of 12 images yields entries 0 to 8. Each
            // becomes an image-type picture bean with the URL as its small image link.
            for (int i = 0; i < mData.getImglist().size(); i++) {
                if (i >= 9)
                    break;
                String bigurl = mData.getImglist().get(i);
                PictureBean pictureBean = new PictureBean();
                pictureBean.setType("image");
                pictureBean.setSmallImageLink(bigurl);
                arrayList.add(pictureBean);
            }
        }

        YouthMultiPictureAdapter finalDecorators = decorators;
        decorators.replaceData(arrayList);

        // A fresh touch listener is installed on every bind. It keeps the down coordinates between
        // the events of one gesture.
        rc_pic.setOnTouchListener(new View.OnTouchListener() {
            float touchDownX;
            float touchDownY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {//把图片列表上的轻触转成外层条目的点击
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    touchDownX = event.getX();//获得x的一个位置
                    touchDownY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // On release, when the grid has a nonzero view id, a movement of at most 10 px
                    // along both axes counts as a tap. The tap is forwarded as a click on the
                    // outer row at the holder's current adapter position. Returning false lets the
                    // grid still handle the event itself.
                    if (v.getId() != 0) {
                        if (Math.abs(touchDownX - event.getX()) <= 10
                                && Math.abs(touchDownY - event.getY()) <= 10) {//设置一个误差范围
                            getOnItemClickListener().onItemClick(SearchResultAdapter.this, null, holder.getAdapterPosition());
                        }
                    }
                }

                return false;
            }
        });

        // Tapping a picture opens the picture detail route with the whole list and the tapped
        // index. The listener captures this bind's list, so it is replaced on every bind.
        decorators.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("imageUrls", arrayList);
            bundle.putInt("index", position);
            RouteNavigator.navigateTo(mContext, "/picture/detail", bundle);
        });

        // The layout manager and spacing decoration are added only once per view. Adding the
        // decoration on each bind would stack the 4 dp spacing on reused rows.
        if (rc_pic.getLayoutManager() == null) {
            rc_pic.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        }
        if (rc_pic.getItemDecorationCount() == 0) {
            rc_pic.addItemDecoration(new GridSpacingItemDecoration(3, SmartUtil.dp2px(4), false));
        }
        rc_pic.setAdapter(finalDecorators);

    }

    private void bindYouthHotSearch(BaseViewHolderEx holder, NewsEntity mData) {
        RecyclerView rc_search = holder.getView(R.id.rc_search);
        rc_search.setNestedScrollingEnabled(false);
        // The first bind of a view builds the adapter, layout, divider and click handler. Later
        // binds of the same view only swap the data.
        YouthSearchHotAdapter youthSearchHotAdapter = (YouthSearchHotAdapter) rc_search.getAdapter();
        if (youthSearchHotAdapter == null) {
            youthSearchHotAdapter = new YouthSearchHotAdapter();
            // At most three hot-search entries are shown: five entries give the first three
            // through subList, while two entries are shown as they are. subList is a view over the
            // entity's list, not a copy.
            if (mData.getHotSearchDataList().size() >= 3) {
                youthSearchHotAdapter.replaceData(mData.getHotSearchDataList().subList(0, 3));
            } else {
                youthSearchHotAdapter.replaceData(mData.getHotSearchDataList());
            }

            if (rc_search.getLayoutManager() == null) {
                rc_search.setLayoutManager(new LinearLayoutManager(mContext));
            }

            if (rc_search.getItemDecorationCount() == 0) {
                rc_search.addItemDecoration(
                        new HorizontalDividerItemDecoration.Builder(mContext)
                                .sizeResId(R.dimen.size_1)
                                .colorResId(R.color.youth_search_hot_hot)
                                .build());
            }

            rc_search.setAdapter(youthSearchHotAdapter);

            youthSearchHotAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Every tap opens the same page whatever the position. It uses the youth
                // hot-search address from the app config when that is set and non-empty, and a
                // built-in default address otherwise.
                AppConfigEntity appConfigEntity = AppHelper.getAppConfig(MainApplication.getInstance());
                String url = "http://m.chinaso.com/qingchun/index.html";
                if (null != appConfigEntity && appConfigEntity.getAppSdkConfig() != null && !TextUtils.isEmpty(appConfigEntity.getAppSdkConfig().getChinaSoHotYouthH5Url())) {
                    url = appConfigEntity.getAppSdkConfig().getChinaSoHotYouthH5Url();
                }
                SearchChinaHotWebLinkActivity.launchSelf(mContext, url, true);
            });
        } else {
            if (mData.getHotSearchDataList().size() >= 3) {
                youthSearchHotAdapter.replaceData(mData.getHotSearchDataList().subList(0, 3));
            } else {
                youthSearchHotAdapter.replaceData(mData.getHotSearchDataList());
            }
        }
    }


    private void bindYouthService(BaseViewHolderEx holder, NewsEntity mData) {
        RecyclerView rc_service = holder.getView(R.id.rc_service);
        if (rc_service.getLayoutManager() == null) {
            rc_service.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
        // Unlike the other nested lists, a new service adapter and click listener are created on
        // every bind. Only the horizontal layout manager is kept between binds.
        YouthServiceAdapter youthServiceAdapter = new YouthServiceAdapter(mContext);
        youthServiceAdapter.replaceData(mData.getYouthServerModels());
        youthServiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mData.getYouthServerModels() == null || mData.getYouthServerModels().isEmpty()) {

            } else {
                // Type 1 entries are app routes. The URL is parsed and resolved by the skip
                // router, and a null result ends the click with nothing opened.
                long type = mData.getYouthServerModels().get(position).getType();
                if (type == 1) {
                    Uri uri = Uri.parse(mData.getYouthServerModels().get(position).getUrl());
                    uri = SkipRouter.getInstance().resolveUri(uri);
                    if (uri == null) return;
                    // The postcard detail path requires a logged-in user. It is opened through the
                    // navigator with type 0 in the bundle, not through ARouter with the resolved
                    // URI, so nothing else from the URI is passed.
                    if ("/postcard/detail".equals(uri.getPath())) {
                        if (AppHelper.checkLogin(mContext)) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(SatellitePostcardDetailActivity.BUNDLE_KEY_TYPE, 0);
                            RouteNavigator.navigateTo(mContext, "/postcard/detail", bundle);
                        }
                    } else {
                        ARouter.getInstance().build(uri).navigation();
                    }

                } else if (type == 2) {
                    // Type 2 opens the URL in the in-app web page with a title bar, not full
                    // screen, and shares the same URL. Any other type does nothing.
                    NewsWebPageBuilder.with(mContext)
                            .setUrl(mData.getYouthServerModels().get(position).getUrl())
                            .setShowShare(true)
                            .setShareUrl(mData.getYouthServerModels().get(position).getUrl())
                            .setFullScreen(false)
                            .setShowTitleBar(true)
                            .build()
                            .start();
                }
            }
        });
        rc_service.setAdapter(youthServiceAdapter);


    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // The adapter is read back from the list rather than taken from this. The position is used
        // directly as an index into the data list.
        SearchResultAdapter adapter = (SearchResultAdapter) parent.getAdapter();
        if (adapter == null || adapter.getData() == null) {

        } else {
            // Position 0 and positions past the end of the data never hide their divider; rows
            // whose news type is the hot-search or service code do. Example: with data [article,
            // hot search], position 1 returns true.
            if (position > 0 && position < adapter.getData().size()) {
                NewsEntity mData = (NewsEntity) adapter.getData().get(position);
                if (ArticleType.YOUTH_HOT_SEARCH.getCode().equals(mData.getNewstype()) || ArticleType.YOUTH_SERVICE.getCode().equals(mData.getNewstype())) {
                    return true;
                }
            }

        }
        return false;
    }

    @Override
    public void convert(BaseViewHolderEx helper, MultiItemEntity item) {
        // Items that are not news entities are skipped without any binding.
        if (item instanceof NewsEntity) {
            NewsEntity mData = (NewsEntity) item;
            // Types 44 to 46 fill the shared title, channel and action row first, then their own
            // media. Types 47 and 48 have no shared part, and every other type is bound by the
            // live news list adapter.
            switch (mData.getItemType()) {
                case 44:
                    bindYouthCommon(helper, mData);
                    bindYouthBigPic(helper, mData);
                    break;
                case 45:
                    bindYouthCommon(helper, mData);
                    bindYouthBigVideo(helper, mData);
                    break;
                case 46:
                    bindYouthCommon(helper, mData);
                    bindYouthMultiPic(helper, mData);
                    break;
                case 47:
                    bindYouthHotSearch(helper, mData);
                    break;
                case 48:
                    bindYouthService(helper, mData);
                    break;
                default:
                    super.convert(helper, mData);
                    break;
            }
        }
    }
}
