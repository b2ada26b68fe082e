/*
 * Renders a chat between the user and the voice assistant as a multi-type RecyclerView list. Each
 * ChatMessage's item type picks a layout, and convert dispatches the row to a binder that casts
 * the message's view model to BotTextView or BotListView. Text and single-image rows come in a
 * left assistant form and a right user form. Both forms share avatar loading and a one-time
 * slide-in animation recorded in animatedPositions. List messages become either a horizontal
 * gallery with its own GalleryListAdapter or a paged news banner, and clicks open web pages
 * through NewsWebPageBuilder and record a click_speaker_service tracking event keyed by the
 * message's skill.
 */
package net.dravator.mainclient.mvp.ui.assisant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.OneLoginHelper2;
import net.dravator.mainclient.mvp.ui.assisant.entity.chat.ChatMessage;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.search.engine.model.view.BotListView;
import net.dravator.mainclient.mvp.ui.search.engine.model.view.BotTextView;
import net.dravator.mainclient.mvp.ui.widget.AspectRatioImageView;

import net.dravator.mainclient.mvp.ui.assisant.entity.NewsItem;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatMessage, BaseViewHolder> {

    /**
     * Used for image loading, animation lookup, login checks and page navigation; it is held for
     * the adapter's lifetime.
     */
    private Context context;

    //记录已经动画过的位置
    private Map<Integer, Boolean> animatedPositions = new HashMap<>();

    //编辑点击回调
    private OnEditClickListener editListener = null;

    /**
     * Receives the text of a message row when its edit hint is tapped; registered through
     * setEditListener.
     */
    public interface OnEditClickListener {
        void onClickEdit(String questionText);
    }

    /**
     * Starts with no data; messages are supplied later through the base adapter.
     */
    public ChatAdapter(Context context){
        this(context, null);
    }

    public ChatAdapter(Context context, List<ChatMessage> data){
        super(data);
        this.context = context;

        // Type numbers here must match ChatMessage.getItemType and the switch in convert: 1 and 2
        // are assistant and user text, 3 and 4 assistant and user image news, 5 a gallery, 6 a
        // news banner, 7 a movie gallery. Types 5 and 7 share one row layout and differ only in
        // the gallery item layout and click handler.
        addItemType(1, R.layout.layout_chat_text_left);
        addItemType(2, R.layout.layout_chat_text_right);
        addItemType(3, R.layout.layout_chat_image_left);
        addItemType(4, R.layout.layout_chat_image_right);
        addItemType(5, R.layout.layout_chat_gallery);
        addItemType(6, R.layout.layout_chat_news);
        addItemType(7, R.layout.layout_chat_gallery);
    }

    /**
     * Only one listener is held; a later call replaces it, and null turns edit clicks off.
     */
    public void setEditListener(OnEditClickListener listener) {
        this.editListener = listener;
    }

    public OnEditClickListener getEditListener() {
        return editListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessage item) {
        // A type without a case here leaves the row's views as inflated, with nothing bound.
        switch (item.getItemType()) {
            case 1:
                bindText(helper, item, true);
                break;
            case 2:
                bindText(helper, item, false);
                break;
            case 3:
                bindNewsImage(helper, item, true);
                break;
            case 4:
                bindNewsImage(helper, item, false);
                break;
            case 5:
                bindGallery(helper, item);
                break;
            case 6:
                bindBanner(helper, item);
                break;
            case 7:
                bindMovieGallery(helper, item);
                break;
        }
    }

    /**
     * Assistant rows always show the fixed assistant icon and ignore imgUrl. User rows load imgUrl
     * as a circle, with the default head icon as placeholder, only when the login check passes;
     * otherwise they show the logged-out head image.
     */
    private void loadAvatar(String imgUrl, ImageView imageView, boolean ifSmartSpeaker){
        if(ifSmartSpeaker) {
            imageView.setImageResource(R.mipmap.voice_smart);
        } else {
            if (AppCacheUtils.checkLoginWithSkip(context, false)) {
                ImageLoader.with(context)
                        .circle(true)
                        .load(imgUrl)
                        .placeholder(AppCacheUtils.getDefaultHeadIcon(context))
                        .type(1)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.unlogin_default_user_head);
            }
        }
    }

    /**
     * 文本消息
     */
    private void bindText(BaseViewHolder helper, ChatMessage chatMessage, boolean ifSmartSpeaker) {
        // The cast requires text types 1 and 2 to carry a BotTextView; any other view model throws
        // ClassCastException here.
        BotTextView botTextView = (BotTextView) chatMessage.getViewModel();

        ImageView ivUserAvatar = helper.getView(R.id.user_avatar);
        // These views are optional lookups because a text layout need not contain all of them:
        // content, ftv_content, tvMore and ftv_edit_remind are each touched only when present, and
        // lineMore is toggled together with tvMore.
        TextView tvTextContent = (TextView) helper.getViewOrNull(R.id.content);
        View lineMore = helper.getViewOrNull(R.id.lineMore);
        TextView tvMore = (TextView) helper.getViewOrNull(R.id.tvMore);
        TextView ftvContent = (TextView) helper.getViewOrNull(R.id.ftv_content);
        TextView ftvEditRemind = (TextView) helper.getViewOrNull(R.id.ftv_edit_remind);
        
        // The message text is passed as the avatar URL; it only matters for user rows, since
        // assistant rows ignore it.
        loadAvatar( chatMessage.getText(), ivUserAvatar, ifSmartSpeaker);

        //应用动画（只对新消息应用）
        int position = helper.getLayoutPosition();
        animateItem(position, ifSmartSpeaker, helper);

        if (tvTextContent != null) {
            // Both content views receive the same text, so a layout may use either id.
            tvTextContent.setText(botTextView.getContent());
        }
        if (ftvContent != null) {
            ftvContent.setText(botTextView.getContent());
        }

        if (tvMore != null) {
            // The more link appears only when the view model has a URL. The listener is replaced
            // on every bind so a recycled row opens its current message; when hidden, the view is
            // GONE and cannot be clicked.
            if(!TextUtils.isEmpty(botTextView.getUrl())){
                lineMore.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMoreClick(botTextView, chatMessage, v);
                    }
                });
            } else {
                lineMore.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            }
        }

        // 编辑提示点击事件
        if (ftvEditRemind != null) {
            // The edit hint follows the message's loading flag, not its side. Clearing the
            // listener when hidden stops a recycled row from reporting another message's text.
            if (chatMessage.isLoading()) {
                ftvEditRemind.setVisibility(View.VISIBLE);
                ftvEditRemind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEditClick(tvTextContent, v);
                    }
                });
            } else {
                ftvEditRemind.setVisibility(View.GONE);
                ftvEditRemind.setOnClickListener(null);
            }
        }
    }

    /**
     * 处理更多按钮点击事件
     * 点击跳转到H5 WebView页面
     * 
     * @param botTextView 文本消息实体
     * @param chatMessage 消息对象（用于埋点）
     * @param v 点击的View
     */
    private void onMoreClick(BotTextView botTextView, ChatMessage chatMessage, View v) {
        // Checked again at click time; with an empty URL neither navigation nor tracking happens.
        // The page title and share title are the message text itself, and service_id falls back to
        // "0" when the message has no skill.
        if (!TextUtils.isEmpty(botTextView.getUrl())) {
            // 使用NewsWebPageBuilder跳转到H5页面
            NewsWebPageBuilder.with(context)
                    .setUrl(botTextView.getUrl())
                    .setTitle(botTextView.getContent())
                    .setShowShare(true)
                    .setShowBottomBar(false)
                    .extraEnabled(false)
                    .setShareTitle(botTextView.getContent())
                    .setShareUrl(botTextView.getUrl())
                    .build()
                    .start();

            // 埋点 service_id
            ParamsBuilder.getInstance()
                    .addParam("service_id", TextUtils.isEmpty(chatMessage.getSkill()) ? "0" : chatMessage.getSkill())
                    .addFlag("click_speaker_service");
        }
    }

    /**
     * 处理编辑点击事件
     * 将文本内容发送给回调
     */
    private void onEditClick(TextView tvTextContent, View v) {
        // The text is read from the content view at click time, so the callback gets whatever that
        // row currently shows. A row without a content view, or no listener set, means nothing
        // happens.
        if (editListener != null && tvTextContent != null) {
            editListener.onClickEdit(tvTextContent.getText().toString());
        }
    }

    /**
     * 动画控制方法
     * 只对第一次出现的消息应用动画，避免历史消息刷新时重复加载
     */
    private void animateItem(int position, boolean ifSmartSpeaker, BaseViewHolder helper) {
        // Keys are layout positions, not message identities, so once a position is recorded no
        // message bound there animates again. Example: after rows 0 to 3 have animated, a message
        // appended at position 4 slides in once, and rebinding rows 0 to 4 later plays nothing.
        if (animatedPositions.containsKey(position)) {
            // 已经动画过，不重复动画
            return;
        }
        
        animatedPositions.put(position, true);
        
        // Assistant rows and user rows load different slide-in animation resources.
        if (ifSmartSpeaker) {
            // 左侧消息（小新）- 从左到右滑入
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.xiaoxin_item_in_left);
            helper.itemView.startAnimation(animation);
        } else {
            // 右侧消息（用户）- 从右到左滑入
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.xiaoxin_item_in_right);
            helper.itemView.startAnimation(animation);
        }
    }

    /**
     * 重置动画状态
     */
    public void resetAnimations() {
        // Example: with five messages the map holds keys 0 to 4, so only a message added at
        // position 5 or later animates. On an empty list this just clears the map.
        animatedPositions.clear();
        // 将所有现有数据标记为已动画，避免后续重绘时重复播放动画
        for (int i = 0; i < getData().size(); i++) {
            animatedPositions.put(i, true);
        }
    }

    /**
     * 展示图片+单条的消息
     */
    private void bindNewsImage(BaseViewHolder helper, ChatMessage chatMessage, boolean ifSmartSpeaker) {
        // Types 3 and 4 must carry a BotListView, and only its first item is shown. A null or
        // empty list leaves the image, title and summary views as they were.
        BotListView listBotView = (BotListView) chatMessage.getViewModel();
        ImageView ivUserAvatar = helper.getView(R.id.user_avatar);
        AspectRatioImageView ivNewsImage = helper.getView(R.id.news_image);
        TextView tvNewsTitle = helper.getView(R.id.news_title);
        TextView tvNewsContent = helper.getView(R.id.news_content);

        loadAvatar(chatMessage.getText(), ivUserAvatar, ifSmartSpeaker);
        
        //应用动画（只对新消息应用）
        int position = helper.getLayoutPosition();
        animateItem(position, ifSmartSpeaker, helper);

        List<BotListView.ListItem> listItems = listBotView.items;
        if (listItems != null && listItems.size() > 0) {
            BotListView.ListItem item = listItems.get(0);
            // A missing image is passed as an empty string, with the 16:9 placeholder set.
            ImageLoader.with(context)
                    .type(1)
                    .load(TextUtils.isEmpty(item.image) ? "" : item.image)
                    .placeholder(R.drawable.bg_common_default_16_9)
                    .into(ivNewsImage);

            tvNewsTitle.setText(item.title);
            tvNewsContent.setText(item.summary);
        }
        View contentView = helper.getViewOrNull(R.id.content);
        if (contentView != null) {
            // The listener is set on every bind even when the list is empty; onNewsClick then
            // returns without doing anything.
            contentView.setOnClickListener(v -> onNewsClick( listBotView, chatMessage, v));
        }
    }

    /**
     * 图库消息
     */
    private void bindGallery(BaseViewHolder helper, ChatMessage chatMessage) {
        // Each bind builds a fresh horizontal layout manager and GalleryListAdapter, so nothing
        // from a recycled row's gallery carries over.
        BotListView listBotView = (BotListView) chatMessage.getViewModel();
        RecyclerView rvGallery = helper.getView(R.id.news_gallery);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvGallery.setNestedScrollingEnabled(false);
        rvGallery.setLayoutManager(layoutManager);

        GalleryListAdapter galleryListAdapter = new GalleryListAdapter(R.layout.layout_chat_gallery_item);

        galleryListAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            onGalleryItemClick(chatMessage, quickAdapter, view, position);
        });

        // Items are copied into a new list before replaceData, so the adapter does not get the
        // view model's own list object. listBotView.items must not be null here, since the loop
        // reads it directly.
        List<BotListView.ListItem> items = new ArrayList<>();
        for (BotListView.ListItem item : listBotView.items) {
            items.add(item);
        }

        galleryListAdapter.replaceData(items);

        // Only these two skill names change the gallery type; any other skill keeps the adapter's
        // default, restaurant_bot. movie_satisfy switches the cells to the narrow poster size.
        if (chatMessage.getSkill() != null && chatMessage.getSkill().equals("movie_satisfy")) {
            galleryListAdapter.setType("movie_satisfy");
        }
        if (chatMessage.getSkill() != null && chatMessage.getSkill().equals("restaurant_bot")) {
            galleryListAdapter.setType("restaurant_bot");
        }
        rvGallery.setAdapter(galleryListAdapter);
    }

    private void onGalleryItemClick(ChatMessage chatMessage, BaseQuickAdapter quickAdapter, View view, int position) {
        // When the item needs login and checkLogin returns false, the click ends with no
        // navigation and no tracking. An item with an empty URL is likewise ignored. Sharing is
        // always on and the bottom bar always off.
        BotListView.ListItem item = ((BotListView.ListItem) quickAdapter.getItem(position));
        if (item.needLogin == 1) {
            if (!AppCacheUtils.checkLogin(context)) {
                return;
            }
        }

        if (!TextUtils.isEmpty(item.url)) {
            // 新闻
            NewsWebPageBuilder.with(context)
                    .setUrl(item.url)
                    .setTitle(item.title)
                    .setShowShare(true)
                    .setShowBottomBar(false)
                    .extraEnabled(false)
                    .setShareTitle(item.title)
                    .setShareUrl(item.url)
                    .setShareImage(item.image)
                    .build()
                    .start();

            // 埋点 service_id
            ParamsBuilder.getInstance()
                    .addParam("service_id", TextUtils.isEmpty(chatMessage.getSkill()) ? "0" : chatMessage.getSkill())
                    .addFlag("click_speaker_service");
        }
    }

    /**
     * 点击新闻单条消息
     *
     * @param listBotView 列表消息实体
     * @param chatMessage 消息对象（用于埋点）
     */
    private void onNewsClick(BotListView listBotView, ChatMessage chatMessage, View v) {
        // Only the first list item is ever opened, matching bindNewsImage, which shows only that
        // item.
        if (listBotView.items == null || listBotView.items.isEmpty()) {
            return;
        }
        BotListView.ListItem item = listBotView.items.get(0);
        // Sharing and bottom navigation follow the item's flags here, unlike the gallery clicks.
        // Tracking below runs on every click with an item, including the login redirect and an
        // item with no url.
        if (item.needLogin == 1 && !AppCacheUtils.checkLoginWithSkip(context, false)) {
            // Here a logged-out user is sent to the quick phone login route through
            // OneLoginHelper2, instead of the click just being dropped as in the gallery handlers.
            OneLoginHelper2.loginThenNavigate(context, "/user/LoginPhoneQuick", null);
        } else if (!TextUtils.isEmpty(item.url)) {
            // 新闻
            NewsWebPageBuilder.with(context)
                    .setUrl(item.url)
                    .setTitle(item.title)
                    .setShowShare(item.allowShare == 1)
                    .setShowBottomBar(item.bottomNavigation == 1)
                    .extraEnabled(false)
                    .setShareTitle(item.title)
                    .setShareUrl(item.url)
                    .setShareImage(item.image)
                    .build()
                    .start();
        }

        // 埋点 service_id和service_name
        ParamsBuilder.getInstance()
                .addParam("service_id", TextUtils.isEmpty(chatMessage.getSkill()) ? "0" : chatMessage.getSkill())
                .addParam("service_name", !TextUtils.isEmpty(chatMessage.getSkill()) ? chatMessage.getSkill() : "0")
                .addFlag("click_speaker_service");
    }

    /**
     * 影院
     */
    private void bindMovieGallery(BaseViewHolder helper, ChatMessage chatMessage) {
        // Same construction as bindGallery except for the movie item layout and the click handler.
        // The skill checks still apply, so a movie_satisfy skill also gets the poster sizing.
        BotListView listBotView = (BotListView) chatMessage.getViewModel();
        RecyclerView rvGallery = helper.getView(R.id.news_gallery);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvGallery.setNestedScrollingEnabled(false);
        rvGallery.setLayoutManager(layoutManager);
        GalleryListAdapter galleryListAdapter = new GalleryListAdapter(R.layout.layout_chat_gallery_movie_item);
        galleryListAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            onMovieItemClick(chatMessage, quickAdapter, view, position);
        });

        List<BotListView.ListItem> items = new ArrayList<>();
        for (BotListView.ListItem item : listBotView.items) {
            items.add(item);
        }
        galleryListAdapter.replaceData(items);
        if (chatMessage.getSkill() != null && chatMessage.getSkill().equals("movie_satisfy")) {
            galleryListAdapter.setType("movie_satisfy");
        }
        if (chatMessage.getSkill() != null && chatMessage.getSkill().equals("restaurant_bot")) {
            galleryListAdapter.setType("restaurant_bot");
        }
        rvGallery.setAdapter(galleryListAdapter);

    }

    /**
     * 点击影院
     *
     * @param quickAdapter 影院列表适配器
     * @param view 点击的View
     * @param position 点击的位置
     */
    private void onMovieItemClick(ChatMessage chatMessage, BaseQuickAdapter quickAdapter, View view, int position) {
        // Behaves exactly like onGalleryItemClick: a failed login check or an empty URL ends the
        // click without navigation or tracking.
        BotListView.ListItem item = ((BotListView.ListItem) quickAdapter.getItem(position));
        if (item.needLogin == 1) {
            if (!AppCacheUtils.checkLogin(context)) {
                return;
            }
        }

        if (!TextUtils.isEmpty(item.url)) {
            // 新闻
            NewsWebPageBuilder.with(context)
                    .setUrl(item.url)
                    .setTitle(item.title)
                    .setShowShare(true)
                    .setShowBottomBar(false)
                    .extraEnabled(false)
                    .setShareTitle(item.title)
                    .setShareUrl(item.url)
                    .setShareImage(item.image)
                    .build()
                    .start();

            // 埋点 service_id
            ParamsBuilder.getInstance()
                    .addParam("service_id", TextUtils.isEmpty(chatMessage.getSkill()) ? "0" : chatMessage.getSkill())
                    .addFlag("click_speaker_service");
        }
    }

    /**
     * 新闻资讯
     */
    private void bindBanner(BaseViewHolder helper, ChatMessage item) {
        // The banner pages come from the message action's news items. listBotView.items only acts
        // as a gate: when it is null or empty, the method returns before the banner is touched at
        // all.
        BotListView listBotView = (BotListView) item.getViewModel();
        ConvenientBanner convenientBanner = helper.getView(R.id.news_banner);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) convenientBanner.getLayoutParams();
        List<BotListView.ListItem> listItems = listBotView.items;
        if (listItems == null || listItems.size() == 0) {
            return;
        }

        List<List<NewsItem>> listNewsItems = new ArrayList<>();
        List<NewsItem> newsItems = null;
        // A missing action or news list becomes an empty list, which hides the banner and produces
        // no pages.
        if (item.getAction() == null || item.getAction().newsItems == null) {
            newsItems = new ArrayList<>();
        } else {
            newsItems = item.getAction().newsItems;
        }
        if (newsItems != null && newsItems.size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);
        } else {
            convenientBanner.setVisibility(View.GONE);
        }

        // 每页最多三条新闻
        List<NewsItem> items = null;
        // Splits the news into pages of up to three, starting a new page at every index divisible
        // by three. Example: seven items give pages of 3, 3 and 1.
        for (int i = 0; i < newsItems.size(); i++) {
            if (i % 3 == 0) {
                items = new ArrayList<>();
                listNewsItems.add(items);
            }
            if (items != null) {
                items.add(newsItems.get(i));
            }
        }

        if (newsItems != null && newsItems.size() > 0) {
            int count = newsItems.size();
            // Paging and looping are enabled only when there is more than one page, that is, more
            // than MAX_SHOW_COUNT items. Three or fewer items give one fixed page.
            if (count > NewsBannerAdapter.MAX_SHOW_COUNT) {
                convenientBanner.setManualPageable(true);
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setManualPageable(false);
                convenientBanner.setCanLoop(false);
            }

            // The height follows the number of rows on a full page: 142.5dp for one item plus
            // 120dp per extra row, capped at three rows. Example: seven items still use 382.5dp
            // because a page shows at most three.
            if (count >= 3) {
                rlp.height = (int) DensityUtils.dpToPx(context, 382.5f);
            } else if (count == 2) {
                rlp.height = (int) DensityUtils.dpToPx(context, 262.5f);
            } else if (count == 1) {
                rlp.height = (int) DensityUtils.dpToPx(context, 142.5f);
            }

            convenientBanner.setLayoutParams(rlp);
        }
        // Turning is stopped before the pages are replaced, and nothing in this method restarts
        // it.
        convenientBanner.stopTurning();
        // Each page gets a fresh NewsBannerHolder and its sub-list of up to three news items.
        convenientBanner.setPages(() -> createBannerHolder(), listNewsItems)
                .setPageIndicator(new int[]{R.mipmap.icon_xiaoxin_unchoose_item, R.mipmap.icon_xiaoxin_choose_item});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    private static NewsBannerHolder createBannerHolder() {
        return new NewsBannerHolder();
    }
}
