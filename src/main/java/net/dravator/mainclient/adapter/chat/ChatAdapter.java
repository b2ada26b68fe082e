/*
 * Renders chat messages in a RecyclerView, choosing a layout and a bind routine from each
 * message's DuerView type and bot id. getItemViewType maps a message to a numeric type,
 * getItemLayoutId turns that number into a layout, and bindData repeats the same type and bot
 * checks to pick a binder. These two methods must stay in step when a type or bot is added, or a
 * binder will run against a layout lacking its views. The binders fill the avatar and text, the
 * first list entry, a horizontal gallery, or a three-per-page news carousel. Clicks on an entry
 * with a URL open WapInActivity with a title and a FragmentParamEntity carrying the URL.
 */
package net.dravator.mainclient.adapter.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.news.WapInActivity;
import net.dravator.mainclient.entity.chat.ChatMessage;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.v4assistant.engine.model.resource.DuerResourceData;
import net.dravator.mainclient.v4assistant.engine.model.resource.NewsPlusDataResource;
import net.dravator.mainclient.v4assistant.engine.model.view.DuerView;
import net.dravator.mainclient.v4assistant.engine.model.view.ListDuerView;
import net.dravator.mainclient.v4assistant.engine.model.view.TextDuerView;
import net.dravator.mainclient.v4assistant.ui.adapter.CarouselHolderView;
import net.dravator.mainclient.v4assistant.ui.adapter.GalleryListAdapter;
import net.dravator.mainclient.v4assistant.ui.view.BubbleTextView;
import net.dravator.mainclient.v4video.widget.MyLinearLayoutManager;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import com.bigkoo.convenientbanner.ConvenientBanner;
import net.dravator.mainclient.widget.convenientbanner.holder.CBViewHolderCreator;
import net.dravator.mainclient.widget.text.FontTextView;

public class ChatAdapter extends BaseRecyclerAdapter<ChatMessage> {

    /**
     * Refers to the voice_smart drawable by its numeric resource id; used as the avatar whenever a
     * message has no avatar of its own.
     */
    private Uri defaultAvatar = new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.voice_smart)).build();

    public ChatAdapter(Context ctx) {
        super(ctx);
    }

    public ChatAdapter(Context ctx, List<ChatMessage> list) {
        super(ctx, list);
    }

    @Override
    public int getItemViewType(int position) {

        // A null message falls through to -1.
        ChatMessage node = mData.get(position);
        if (node != null) {
            DuerView res = node.getData();
            // Assumes every message carries a non-null DuerView.
            if (!TextUtils.isEmpty(res.getType())) {
                String type = res.getType();
                String botID = node.getBotId();
                // Text messages split on avatar: an empty or null avatar gives 1
                // (layout_chat_text_left), any other value gives 2 (layout_chat_text_right).
                if (type.equals("txt")) {
                    if (TextUtils.isEmpty(node.getAvatar())) {
                        return 1;
                    } else {
                        return 2;
                    }
                } else if (type.equals("list")) {
                    // List messages need a non-null bot id, since equals is called on it directly.
                    if (botID.equals("restaurant_bot")) {
                        return 5;
                    } else if (botID.equals("duer_weather")) {
                        return 3;
                    } else if (botID.equals("sac")) {
                        return 3;
                    } else if (botID.equals("xhs_news")) {
                        return 6;
                    } else if (botID.equals("movie_satisfy")) {
                        ListDuerView imageMsg = (ListDuerView) node.getData();
                        // A movie list with exactly one entry gets 3, the single image card; a
                        // list of, say, four entries or a null list gets 7, the gallery.
                        if (imageMsg != null && imageMsg.list != null && imageMsg.list.size() == 1) {
                            return 3;
                        } else {
                            return 7;
                        }
                    }
                }
            }
        }
        // Unmatched types or bots end here, and getItemLayoutId's default case shows them with
        // layout_chat_text_left.
        return -1;
    }

    @Override
    public int getItemLayoutId(int viewType) {

        int viewResId = R.layout.layout_chat_text_left;
        // Types 5 and 7 share the gallery layout; -1 and any other unlisted number take the
        // default.
        switch (viewType) {
            case 1:
                viewResId = R.layout.layout_chat_text_left;
                break;
            case 2:
                viewResId = R.layout.layout_chat_text_right;
                break;
            case 3:
                viewResId = R.layout.layout_chat_image_left;
                break;
            case 4:
                viewResId = R.layout.layout_chat_image_right;
                break;
            case 5:
                viewResId = R.layout.layout_chat_gallery;
                break;
            case 6:
                viewResId = R.layout.layout_chat_news;
                break;
            case 7:
                viewResId = R.layout.layout_chat_gallery;
                break;
            default:
                viewResId = R.layout.layout_chat_text_left;
                break;
        }
        return viewResId;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ChatMessage item) {
        // Messages that matched nothing in getItemViewType get no binding here, leaving the
        // inflated text-left row as it was.
        if (item != null) {
            DuerView res = item.getData();
            if (!TextUtils.isEmpty(res.getType())) {
                String type = res.getType();
                String botID = item.getBotId();
                if (type.equals("txt")) {
                    bindTextChatView(holder, item);
                } else if (type.equals("list")) {
                    if (botID.equals("restaurant_bot")) {
                        bindGalleryList(holder, item);
                    } else if (botID.equals("duer_weather")) {
                        bindImageChatView(holder, item);
                    } else if (botID.equals("sac")) {
                        bindImageChatView(holder, item);
                    } else if (botID.equals("xhs_news")) {
                        bindNewsBannerChatView(holder, item);
                    } else if (botID.equals("movie_satisfy")) {
                        // Re-deriving the view type keeps the binder matched to the layout already
                        // inflated: a single-entry movie list sits in layout_chat_image_left,
                        // which has no news_gallery view for bindGalleryList.
                        if (getItemViewType(position) == 3) {
                            bindImageChatView(holder, item);
                        } else {
                            bindGalleryList(holder, item);
                        }
                    }
                }
            }
        }
    }

    private void bindNewsBannerChatView(RecyclerViewHolder holder, ChatMessage item) {
        final ListDuerView view = (ListDuerView) item.getData();
        ConvenientBanner banner = (ConvenientBanner) holder.getView(R.id.news_banner);
        // The list from the DuerView only gates this binder; when it is null or empty the banner
        // is left untouched.
        if (view.list == null || view.list.size() == 0) {
            return;
        }

        // Each banner page shows a group of three news items
        List<List<NewsPlusDataResource>> newsSet = new ArrayList<>();
        // Pages are built from the message's resource list, not from the DuerView list checked
        // above.
        DuerResourceData resourceData = item.getResource();
        if (resourceData != null && resourceData.list != null && resourceData.list.size() > 0) {
            List<NewsPlusDataResource> group = null;
            for (int i = 0; i < resourceData.list.size(); ++i) {
                // A new page starts at every index divisible by three; for 7 entries indices 0–2,
                // 3–5 and 6 give pages of 3, 3 and 1 entries.
                if (i % 3 == 0) {
                    group = new ArrayList<>();
                    newsSet.add(group);
                }

                if (group != null) {
                    group.add(resourceData.list.get(i));
                }
            }
        }

        // Auto-turning is halted before the pages are replaced, and nothing in this binder starts
        // it again.
        banner.stopTurning();
        banner.setPages(new CBViewHolderCreator<CarouselHolderView>() {
            public CarouselHolderView createHolder() {
                return new CarouselHolderView();
            }
        }, newsSet)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

    }

    private void bindTextChatView(RecyclerViewHolder holder, ChatMessage item) {
        // Text messages must carry a TextDuerView, or this cast throws ClassCastException.
        final TextDuerView view = (TextDuerView) item.getData();

        SimpleDraweeView ivUserAvatar = (SimpleDraweeView) holder.getView(R.id.user_avatar);
        BubbleTextView tvContent = (BubbleTextView) holder.getView(R.id.content);

        View lineMore = holder.getView(R.id.lineMore);
        FontTextView tvMore = (FontTextView) holder.getView(R.id.tvMore);

        FontTextView ftv_content = (FontTextView) holder.getView(R.id.ftv_content);

        if (!TextUtils.isEmpty(item.getAvatar())) {
            ivUserAvatar.setImageURI(item.getAvatar());
        } else {
            ivUserAvatar.setImageURI(defaultAvatar);
        }

        // Either content view may be absent from the inflated layout, so each is set only when
        // found.
        if (tvContent != null) {
            tvContent.setText(view.getContent());
        }
        if (ftv_content != null) {
            ftv_content.setText(view.getContent());
        }

        // lineMore is only touched when tvMore exists, so a layout with tvMore must also contain
        // lineMore.
        if (tvMore != null) {
            if (!TextUtils.isEmpty(view.getUrl())) {
                lineMore.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is checked again at click time; the title is the message text
                        // and the URL travels inside a FragmentParamEntity of type 0 under the
                        // "entity" key.
                        if (!TextUtils.isEmpty(view.getUrl())) {
                            Bundle b = new Bundle();
                            FragmentParamEntity value = new FragmentParamEntity();
                            value.setType(0);
                            b.putString("title", view.getContent());
                            value.setEntity(view.getUrl());
                            b.putSerializable("entity", value);
                            WapInActivity.launcherForResult(mContext, WapInActivity.class, b);
                        }
                    }
                });
            } else {
                // Hiding the link in the else branch keeps a recycled row from showing the "more"
                // link of the message it displayed before.
                lineMore.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            }
        }
    }

    private void bindImageChatView(RecyclerViewHolder holder, ChatMessage item) {

        final ListDuerView imageMsg = (ListDuerView) item.getData();

        SimpleDraweeView ivUserAvatar = (SimpleDraweeView) holder.getView(R.id.user_avatar);

        SimpleDraweeView ivNewsImage = (SimpleDraweeView) holder.getView(R.id.news_image);
        TextView tvNewsTitle = holder.getTextView(R.id.news_title);
        TextView tvNewsContent = holder.getTextView(R.id.news_content);

        if (!TextUtils.isEmpty(item.getAvatar())) {
            ivUserAvatar.setImageURI(item.getAvatar());
        } else {
            ivUserAvatar.setImageURI(defaultAvatar);
        }

        // Only the first list entry is shown; with a null or empty list the image and texts keep
        // whatever the view held.
        List<ListDuerView.Item> data = imageMsg.list;
        if (data != null && data.size() > 0) {
            ListDuerView.Item msgItem = data.get(0);

            ivNewsImage.setImageURI(msgItem.image);
            tvNewsTitle.setText(msgItem.title);
            tvNewsContent.setText(msgItem.summary);
        }

        View content = holder.getView(R.id.content);

        if (content != null) {

            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read again when the card is clicked, so an emptied list makes
                    // the click do nothing.
                    if (imageMsg.list == null || imageMsg.list.isEmpty()) {
                        return;
                    }
                    ListDuerView.Item msgItem = imageMsg.list.get(0);

                    Log.d("ChatAdapter", String.valueOf(msgItem.url));

                    if (!TextUtils.isEmpty(msgItem.url)) {
                        Bundle b = new Bundle();
                        FragmentParamEntity value = new FragmentParamEntity();
                        value.setType(0);
                        b.putString("title", msgItem.title);
                        value.setEntity(msgItem.url);
                        b.putSerializable("entity", value);
                        WapInActivity.launcherForResult(mContext, WapInActivity.class, b);
                    }
                }
            });
        }
    }

    private void bindGalleryList(RecyclerViewHolder holder, ChatMessage item) {
        final ListDuerView listMsg = (ListDuerView) item.getData();
        RecyclerView list = (RecyclerView) holder.getView(R.id.news_gallery);
        // A new horizontal layout manager and a new inner adapter are created on every bind,
        // replacing those of the recycled row.
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        // Turning off nested scrolling keeps the horizontal gallery out of the parent's
        // nested-scroll handling.
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(linearLayoutManager);
        final GalleryListAdapter adapter = new GalleryListAdapter(mContext);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position, Object clickedItem) {
                // Gallery entries arrive as Object and must be ListDuerView.Item for this cast to
                // hold.
                ListDuerView.Item msgItem = (ListDuerView.Item) clickedItem;

                Log.d("ChatAdapter", String.valueOf(msgItem.url));

                if (!TextUtils.isEmpty(msgItem.url)) {
                    Bundle b = new Bundle();
                    FragmentParamEntity value = new FragmentParamEntity();
                    value.setType(0);
                    b.putString("title", msgItem.title);
                    value.setEntity(msgItem.url);
                    b.putSerializable("entity", value);
                    WapInActivity.launcherForResult(mContext, WapInActivity.class, b);
                }
            }
        });

        List<ListDuerView.Item> items = new ArrayList<ListDuerView.Item>();
        // Copies the entries into a new list; listMsg.list must be non-null, since the for-each
        // loop throws a NullPointerException on null.
        for (ListDuerView.Item i : listMsg.list) {
            items.add(i);
        }

        adapter.addList(true, items);

        // Movie galleries tell the inner adapter their data type before it is attached to the
        // RecyclerView.
        if (item.getBotId() != null && item.getBotId().equals("movie_satisfy")) {
            adapter.setDataType("movie_satisfy");
        }
        list.setAdapter(adapter);
    }
}
