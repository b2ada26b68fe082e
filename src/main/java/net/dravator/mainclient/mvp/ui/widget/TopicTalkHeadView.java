/*
 * Shows a topic header: the topic title plus up to three sub-items, each with an image and a
 * title, taken from the first three entries of the entity's theme news list. bindData stores the
 * entity, hides all three items and then shows one per available entry, so rebinding with a
 * shorter list hides the extra items. Every click goes through NewsLinkRouter.openNews: the main
 * container and the title open the topic entity, and each item opens its own theme news entry. The
 * three items share one inner layout, so their image and title views are looked up inside each
 * container.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;

public class TopicTalkHeadView extends RelativeLayout {
    private Context context;
    private RelativeLayout itemOneContainer;
    private ImageView itemOneImage;
    private TextView itemOneTitle;
    private RelativeLayout itemThreeContainer;
    private ImageView itemThreeImage;
    private TextView itemThreeTitle;
    private RelativeLayout itemTwoContainer;
    private ImageView itemTwoImage;
    private TextView itemTwoTitle;
    private RelativeLayout mainContainer;
    private TextView titleView;
    /**
     * Last entity passed to bindData; while it is null a click on the main container does nothing.
     */
    private NewsEntity topicEntity;

    /**
     * Each listener keeps the entity it was built with; bindData installs new listeners on every
     * call, so clicks follow the latest data.
     */
    private class TopicClickListener implements View.OnClickListener {
        private NewsEntity entity;

        public TopicClickListener(NewsEntity newsEntity) {
            this.entity = newsEntity;
        }

        @Override
        public void onClick(View view) {
            NewsLinkRouter.openNews(TopicTalkHeadView.this.context, this.entity);
        }
    }

    public TopicTalkHeadView(Context context) {
        this(context, (AttributeSet) null);
    }

    public TopicTalkHeadView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TopicTalkHeadView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(this.context).inflate(R.layout.list_item_topic_talk_home_head, this, true);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.itemOneContainer = (RelativeLayout) findViewById(R.id.topic_item_one);
        // The three containers hold children with the same ids, so each lookup is scoped to its
        // container; a search from this view would return the first match only.
        this.itemOneImage = (ImageView) this.itemOneContainer.findViewById(R.id.iv_image_item_topic_three);
        this.itemOneTitle = (TextView) this.itemOneContainer.findViewById(R.id.tv_title_item_topic_three);
        this.itemTwoContainer = (RelativeLayout) findViewById(R.id.topic_item_two);
        this.itemTwoImage = (ImageView) this.itemTwoContainer.findViewById(R.id.iv_image_item_topic_three);
        this.itemTwoTitle = (TextView) this.itemTwoContainer.findViewById(R.id.tv_title_item_topic_three);
        this.itemThreeContainer = (RelativeLayout) findViewById(R.id.topic_item_three);
        this.itemThreeImage = (ImageView) this.itemThreeContainer.findViewById(R.id.iv_image_item_topic_three);
        this.itemThreeTitle = (TextView) this.itemThreeContainer.findViewById(R.id.tv_title_item_topic_three);
        this.mainContainer = (RelativeLayout) findViewById(R.id.topicMainContain);
        this.mainContainer.setOnClickListener(view -> onMainClick(view));
    }

    private void onMainClick(View view) {
        if (this.topicEntity != null) {
            NewsLinkRouter.openNews(this.context, this.topicEntity);
        }
    }

    public void bindData(NewsEntity newsEntity) {
        String itemThreeImageUrl;
        String itemOneImageUrl;
        String itemTwoImageUrl;
        // A null entity leaves the view as it was, including the stored entity and item
        // visibility.
        if (newsEntity != null) {
            this.topicEntity = newsEntity;
            this.titleView.setText(newsEntity.getTopic());
            this.titleView.setOnClickListener(new TopicClickListener(newsEntity));
            // All three are hidden first so items past the end of a shorter list do not keep old
            // content.
            this.itemOneContainer.setVisibility(View.GONE);
            this.itemTwoContainer.setVisibility(View.GONE);
            this.itemThreeContainer.setVisibility(View.GONE);
            // A null theme list leaves all three items hidden and shows only the title.
            if (newsEntity.getThemeNewsList() != null) {
                if (newsEntity.getThemeNewsList().size() > 0) {
                    this.itemOneContainer.setVisibility(View.VISIBLE);
                    this.itemOneContainer.setOnClickListener(new TopicClickListener(newsEntity.getThemeNewsList().get(0)));
                    // The image URL is the first entry of the item's image list, or null when the
                    // entry or its image list is null or empty; the load is still made, with the
                    // placeholder set.
                    if (newsEntity.getThemeNewsList().get(0) == null || newsEntity.getThemeNewsList().get(0).getImglist() == null || newsEntity.getThemeNewsList().get(0).getImglist().isEmpty()) {
                        itemOneImageUrl = null;
                    } else {
                        itemOneImageUrl = newsEntity.getThemeNewsList().get(0).getImglist().get(0);
                    }
                    ImageLoader.with(this.context).load(itemOneImageUrl).placeholder(R.drawable.bg_common_default_small_topic_item_4_3).into(this.itemOneImage);
                    this.itemOneTitle.setText(newsEntity.getThemeNewsList().get(0).getTopic());
                    TopicTextHelper.setTextColor(this.context, this.itemOneTitle, newsEntity.getThemeNewsList().get(0).getTopicother());
                }
                // Example: a two-entry list shows items one and two and leaves item three hidden.
                if (newsEntity.getThemeNewsList().size() > 1) {
                    this.itemTwoContainer.setVisibility(View.VISIBLE);
                    this.itemTwoContainer.setOnClickListener(new TopicClickListener(newsEntity.getThemeNewsList().get(1)));
                    if (newsEntity.getThemeNewsList().get(1) == null || newsEntity.getThemeNewsList().get(1).getImglist() == null || newsEntity.getThemeNewsList().get(1).getImglist().isEmpty()) {
                        itemTwoImageUrl = null;
                    } else {
                        itemTwoImageUrl = newsEntity.getThemeNewsList().get(1).getImglist().get(0);
                    }
                    ImageLoader.with(this.context).load(itemTwoImageUrl).placeholder(R.drawable.bg_common_default_small_topic_item_4_3).into(this.itemTwoImage);
                    this.itemTwoTitle.setText(newsEntity.getThemeNewsList().get(1).getTopic());
                    TopicTextHelper.setTextColor(this.context, this.itemTwoTitle, newsEntity.getThemeNewsList().get(1).getTopicother());
                }
                // Entries after index 2 are never shown.
                if (newsEntity.getThemeNewsList().size() > 2) {
                    this.itemThreeContainer.setVisibility(View.VISIBLE);
                    this.itemThreeContainer.setOnClickListener(new TopicClickListener(newsEntity.getThemeNewsList().get(2)));
                    if (newsEntity.getThemeNewsList().get(2) == null || newsEntity.getThemeNewsList().get(2).getImglist() == null || newsEntity.getThemeNewsList().get(2).getImglist().isEmpty()) {
                        itemThreeImageUrl = null;
                    } else {
                        itemThreeImageUrl = newsEntity.getThemeNewsList().get(2).getImglist().get(0);
                    }
                    ImageLoader.with(this.context).load(itemThreeImageUrl).placeholder(R.drawable.bg_common_default_small_topic_item_4_3).into(this.itemThreeImage);
                    this.itemThreeTitle.setText(newsEntity.getThemeNewsList().get(2).getTopic());
                    TopicTextHelper.setTextColor(this.context, this.itemThreeTitle, newsEntity.getThemeNewsList().get(2).getTopicother());
                }
            }
        }
    }
}
