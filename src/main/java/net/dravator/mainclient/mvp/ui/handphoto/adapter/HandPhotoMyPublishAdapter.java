/*
 * Binds each post in the user's own publish list into a row. A row shows a title, a status badge,
 * body text led by clickable topic tags, the author, a like or favorite toggle with a counter, a
 * share button, and a media area. Only item type 1 is registered and bound. Taps on a tag, the
 * body, a picture or share open another screen or the share dialog. The like toggle calls the
 * presenter, updates the entity and the row in place, and posts a ProgressEvent on EventBus. The
 * host fragment set through setFragment controls the audit tip and is handed to the share dialog;
 * the host must forward onActivityResult so the last share dialog gets its results.
 */
package net.dravator.mainclient.mvp.ui.handphoto.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;

import java.util.ArrayList;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootMyPublishEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.event.ProgressEvent;
import net.dravator.mainclient.mvp.presenter.news.NewsDetailPresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoTopicDetailActivity;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.Enum.SelectionFlags;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.Enum.StateFlags;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.Enum.ViewFlags;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoMyPublishFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.AspectRatioImageView;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

import org.greenrobot.eventbus.EventBus;

public class HandPhotoMyPublishAdapter extends BaseMultiItemQuickAdapter<HandShootMyPublishEntity, BaseViewHolder> {
    /**
     * One presenter shared by all rows; in this adapter it is used only by onFocusClick to send
     * the toggle request.
     */
    NewsDetailPresenter presenter = new NewsDetailPresenter(MainApplication.getInstance(), null);
    /**
     * Stays null until setFragment is called; while null, the audit tip is hidden and the share
     * dialog is built with a null fragment.
     */
    Fragment fragment;
    /**
     * Holds only the most recently opened dialog, so onActivityResult forwards results to that one
     * alone.
     */
    private ShareBoardDialog shareDialog;


    public HandPhotoMyPublishAdapter() {
        // Starts with no data; rows arrive later through the base adapter's data methods.
        super(null);
        addItemType(1, R.layout.recycer_item_handphoto_list_news);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, HandShootMyPublishEntity entity) {

        // Only type 1 has a layout registered, so it is the only case handled here.
        switch (entity.getItemType()) {
            case 1:
                bindNewsItem(holder, entity);
                break;
        }

    }

    private void bindNewsItem(BaseViewHolder holder, final HandShootMyPublishEntity entity) {
        TextView tvTitle = holder.getView(R.id.tv_title);

        tvTitle.setText(entity.getTopic());

        final ImageView ivShare = holder.getView(R.id.iv_share);
        final ImageView ivDing = holder.getView(R.id.iv_ding);
        final TextView tvDingCount = holder.getView(R.id.tv_ding_count);

        TextView tvResponse = holder.getView(R.id.tv_response);
        // Badge precedence is: recycled first, then feedback audit state, then the three status
        // values; when none match, no background is set and the view keeps whatever a recycled row
        // left on it.
        if (entity.IsRecycle()) {
            tvResponse.setBackgroundResource(R.mipmap.ic_handphoto_deleted);
        } else if (entity.getFeedbackAuditStatus() == SelectionFlags.FIRST) {
            tvResponse.setBackgroundResource(R.mipmap.ic_handphoto_feedback);
        } else if (entity.getStatus() == ViewFlags.SECOND) {
            tvResponse.setBackgroundResource(R.mipmap.ic_handphoto_unpass);
        } else if (entity.getStatus() == ViewFlags.FIRST) {
            tvResponse.setBackgroundResource(R.mipmap.ic_handphoto_pass);
        } else if (entity.getStatus() == ViewFlags.NONE) {
            tvResponse.setBackgroundResource(R.mipmap.ic_handphoto_wait);
        }

        TextView tvAuditTips = (TextView) holder.getView(R.id.tv_audit_tips);
        // The tip can only show inside HandPhotoMyPublishFragment, and there only when the status
        // equals ViewFlags.FIRST.
        if (null != tvAuditTips && fragment != null && fragment instanceof HandPhotoMyPublishFragment) {
            boolean isVisible = entity.getStatus() == ViewFlags.FIRST;
            tvAuditTips.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } else {
            tvAuditTips.setVisibility(View.GONE);
        }

        final TextView tvContent = holder.getView(R.id.tv_content);
        // With topics, each title becomes a "#title# " tag and the content follows them, so topics
        // A and B with content x read "#A# #B# x", with every part tappable.
        if (null != entity.getTopicList() && !entity.getTopicList().isEmpty()) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (int i = 0; i < entity.getTopicList().size(); i++) {
                SpannableStringBuilder topic = new SpannableStringBuilder("#" +
                        entity.getTopicList().get(i).getTopicTitle() + "# ");
                // An effectively final copy of the loop index, so each tag's lambda opens its own
                // topic rather than the last one.
                final int tempIndex = i;
                // Both the click span and the color span cover the whole tag, trailing space
                // included, so the space is tappable too.
                topic.setSpan(new ListenerClickableSpan(v -> openTopic(entity, tempIndex, v)),
                        0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                topic.setSpan(new ForegroundColorSpan(Color.parseColor("#003CA0")),
                        0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(topic);
            }
            SpannableStringBuilder content = new SpannableStringBuilder(entity.getContent());
            // Tapping the body opens the post detail marked as coming from my publish; the
            // double-tap guard drops a second tap that follows too quickly.
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (ClickUtils.isFastDoubleClick()) return;
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setId("" + entity.getId());
                    newsEntity.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode());
                    newsEntity.setFromMyPublish(true);
                    NewsLinkRouter.openNews(getContext(), newsEntity);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(content);

            tvContent.setText(ssb);
            // ClickableSpans only receive taps with LinkMovementMethod set; the else branch clears
            // it so a recycled row showing plain text does not keep link handling.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvContent.setText(entity.getContent());
            tvContent.setMovementMethod(null);
        }
        TextView tvHost = holder.getView(R.id.tv_host);

        tvHost.setText(entity.getUserName());

        TextView tvActivityTypeLeft = holder.getView(R.id.tv_activity_type_left);

        tvActivityTypeLeft.setText(entity.getTypeDes());

        TextView tvLocation = holder.getView(R.id.tv_location);

        tvLocation.setText(entity.getAreaAddress());

        final ImageView ivHead = holder.getView(R.id.iv_user_head);
        GlideHelper.with(getContext()).load(entity.getUserHeadImg())
                .placeholder(R.mipmap.main_ic_connect_head_default)
                .into(ivHead);

        //判断点赞/收藏
        if (entity.getAttentionType() == 1) {
            // Type 1 shows focusNum and type 2 shows supportNum. A zero count is INVISIBLE, which
            // keeps its space in the layout. Any other type leaves the text from the recycled row.
            tvDingCount.setText(formatCount(entity.getFocusNum()));
            if (entity.getFocusNum() == 0) {
                tvDingCount.setVisibility(View.INVISIBLE);
            } else {
                tvDingCount.setVisibility(View.VISIBLE);
            }
        } else if (entity.getAttentionType() == 2) {
            tvDingCount.setText(formatCount(entity.getSupportNum()));
            if (entity.getSupportNum() == 0) {
                tvDingCount.setVisibility(View.INVISIBLE);
            } else {
                tvDingCount.setVisibility(View.VISIBLE);
            }
        }

        // The icon pair depends on the attention type, and the selected or unselected variant on
        // isFocus.
        if (entity.isIsFocus()) {//已经赞了
            if (entity.getAttentionType() == 1) {
                ivDing.setImageResource(R.mipmap.ic_ding_selected);
            } else if (entity.getAttentionType() == 2) {
                ivDing.setImageResource(R.mipmap.ic_love_selected);
            }

        } else {//没有赞
            if (entity.getAttentionType() == 1) {
                ivDing.setImageResource(R.mipmap.ic_ding_unselected);
            } else if (entity.getAttentionType() == 2) {
                ivDing.setImageResource(R.mipmap.ic_love_unselected);
            }
        }
        // Share and like appear only when the verify status equals StateFlags.HIGH. The counter is
        // then shown or hidden from its displayed text, and formatCount(0) yields "0", which hides
        // it.
        if (entity.getVerifyStatus() == StateFlags.HIGH) {
            ivShare.setVisibility(View.VISIBLE);
            ivDing.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(tvDingCount.getText()) || "0".equals(tvDingCount.getText())) {
                tvDingCount.setVisibility(View.INVISIBLE);
            } else {
                tvDingCount.setVisibility(View.VISIBLE);
            }
        } else {
            ivShare.setVisibility(View.GONE);
            ivDing.setVisibility(View.GONE);
            tvDingCount.setVisibility(View.INVISIBLE);
        }

        // Listeners are reassigned on every bind so they capture this row's entity and views, not
        // those of a recycled row.
        ivDing.setOnClickListener(v -> onFocusClick(entity, ivDing, tvDingCount, v));
        ivShare.setOnClickListener(v -> showShareDialog(entity, v));

        final RecyclerView rcPics = holder.getView(R.id.rc_handphoto_pic);//多图显示

        // Turns a tap on the picture grid into the outer adapter's item click. A tap is a down and
        // an up within 10 px on each axis: down at (100,50) and up at (108,55) counts, up at
        // (115,50) does not. It fires only when the grid has a nonzero id. Returning false lets
        // the grid still handle the event, so its own item clicks also fire.
        rcPics.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = event.getX();
                    startY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP && v.getId() != 0 && Math.abs(startX - event.getX()) <= 10 && Math.abs(startY - event.getY()) <= 10) {
                    getOnItemClickListener().onItemClick(HandPhotoMyPublishAdapter.this, null, holder.getAdapterPosition());
                }
                return false;
            }
        });
        // A fresh inner adapter per bind. Its list puts the video entry first when a video URL
        // exists, then one entry per image, so positions sent to the detail screen count the video
        // as index 0.
        BaseQuickAdapter adapter = new HandPhotoPicAdapter();
        ArrayList<PictureBean> pictureBeen = new ArrayList<>();
        if (!TextUtils.isEmpty(entity.getShowVideoUrl())) {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setType("video");
            pictureBean.setFirstImage(entity.getShowVideoImg());
            pictureBean.setSmallImageLink(entity.getShowVideoUrl());
            pictureBeen.add(pictureBean);
        }
        if (entity.getShowImgList() != null && !entity.getShowImgList().isEmpty()) {
            for (String s : entity.getShowImgList()) {
                PictureBean pictureBean = new PictureBean();
                pictureBean.setType("image");
                pictureBean.setSmallImageLink(s);
                pictureBeen.add(pictureBean);
            }
        }
        // Opens the picture detail with the full list and the tapped position.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("imageUrls", pictureBeen);
                bundle.putInt("index", position);
                RouteNavigator.navigateTo(getContext(), "/handphoto/HandPhotoPictureDetailActivity", bundle);
            }
        });
        adapter.replaceData(pictureBeen);
        // Three columns. The decoration is added only when none exists, because the reused
        // RecyclerView would otherwise stack spacing on each bind.
        rcPics.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        if (rcPics.getItemDecorationCount() == 0) {
            rcPics.addItemDecoration(new GridSpacingItemDecoration(3, SmartUtil.dp2px(4.0f), false));
        }

        rcPics.setAdapter(adapter);

        final AspectRatioImageView ivVideoCapture = holder.getView(R.id.iv_pic);
        final ImageView ivPlay = holder.getView(R.id.iv_cover);

        // The grid shows whenever there are images or no video. Only a video without images uses
        // the single cover, whose tap opens the detail at index 0. For example, a video with two
        // images gives a three-cell grid with the video first.
        if ((entity.getShowImgList() != null && !entity.getShowImgList().isEmpty())
                || (TextUtils.isEmpty(entity.getShowVideoUrl()))) {
            ivVideoCapture.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            rcPics.setVisibility(View.VISIBLE);
        } else {
            ivVideoCapture.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            ivVideoCapture.setOnClickListener(v -> openPictureDetail(pictureBeen, v));
            rcPics.setVisibility(View.GONE);
            GlideHelper.with(getContext()).load(entity.getShowVideoImg())
                    .placeholder(R.drawable.bg_common_default_3_4)
                    .into(ivVideoCapture);
        }
    }

    /**
     * Counts below 1000 print as they are; from 1000 up they are divided by 1000 with one decimal
     * and a "k" is added, so 999 gives "999" and 1234 gives "1.2k". String.format uses the default
     * locale, so the decimal mark may be a comma.
     */
    private String formatCount(long count) {
        String formatString;
        if (count >= 1000) {
            formatString = String.format("%.1f", count * 1f / 1000);
            formatString += "k";
        } else {
            formatString = String.valueOf(count);
        }
        return formatString;
    }

    /**
     * Reads the tag at the given index and passes its id, title, share URL and share image to the
     * topic screen through ARouter.
     */
    private static void openTopic(HandShootMyPublishEntity entity, int position, View v) {
        if (ClickUtils.isFastDoubleClick()) return;
        ARouter.getInstance().build("/handphoto/HandPhotoTopicActivity")
                .withLong(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPICID, entity.getTopicList().get(position).getTopicId())
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TITLE, entity.getTopicList().get(position).getTopicTitle())
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE, entity.getTopicList().get(position).getShareUrl())
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE_IMG, entity.getTopicList().get(position).getShareImg()).navigation();
    }

    /**
     * Sends the attention type, 1 if currently focused or 0 if not, and the post id. It then flips
     * isFocus, moves the matching count by one, and updates the icon and counter right away, with
     * no rebind and without waiting for a reply.
     */
    private void onFocusClick(final HandShootMyPublishEntity item, final ImageView ivDing,
                              final TextView tvDingCount, View v) {
        if (FastClickUtil.isFastClick()) return;
        presenter.focusUniversal(item.getAttentionType(), item.isIsFocus() ? 1 : 0, item.getId());

        long count = 0;

        if (item.isIsFocus()) {
            item.setIsFocus(false);

            if (item.getAttentionType() == 1) {
                ivDing.setImageResource(R.mipmap.ic_ding_unselected);
                // The text is computed from the count before it is stored: focusNum 1 shows "0",
                // hides the counter, and stores 0.
                tvDingCount.setText(formatCount(item.getFocusNum() - 1));
                if (item.getFocusNum() - 1 == 0) {
                    tvDingCount.setVisibility(View.INVISIBLE);
                } else {
                    tvDingCount.setVisibility(View.VISIBLE);
                }
                item.setFocusNum(item.getFocusNum() - 1);
                count = item.getFocusNum();
            } else if (item.getAttentionType() == 2) {
                ivDing.setImageResource(R.mipmap.ic_love_unselected);
                tvDingCount.setText(formatCount(item.getSupportNum() - 1));
                if (item.getSupportNum() - 1 == 0) {
                    tvDingCount.setVisibility(View.INVISIBLE);
                } else {
                    tvDingCount.setVisibility(View.VISIBLE);
                }
                item.setSupportNum(item.getSupportNum() - 1);
                count = item.getSupportNum();
            }

            // Subscribers receive the post id, the unfocus type and the new stored count.
            ProgressEvent progressEvent = new ProgressEvent();
            progressEvent.setId(item.getId());
            progressEvent.setType(ProgressEvent.TYPE_UNFOCUS);
            progressEvent.setCount(count);
            EventBus.getDefault().post(progressEvent);

        } else {
            // The focus branch mirrors the unfocus one, adding one to the matching count and
            // posting TYPE_FOCUS with the new count.
            item.setIsFocus(true);
            if (item.getAttentionType() == 1) {
                ivDing.setImageResource(R.mipmap.ic_ding_selected);
                tvDingCount.setText(formatCount(item.getFocusNum() + 1));
                item.setFocusNum(item.getFocusNum() + 1);
                count = item.getFocusNum();

                if (item.getFocusNum() + 1 > 0) {
                    tvDingCount.setVisibility(View.VISIBLE);
                } else {
                    tvDingCount.setVisibility(View.INVISIBLE);
                }
            } else if (item.getAttentionType() == 2) {
                ivDing.setImageResource(R.mipmap.ic_love_selected);
                tvDingCount.setText(formatCount(item.getSupportNum() + 1));
                item.setSupportNum(item.getSupportNum() + 1);
                count = item.getSupportNum();

                if (item.getSupportNum() + 1 > 0) {
                    tvDingCount.setVisibility(View.VISIBLE);
                } else {
                    tvDingCount.setVisibility(View.INVISIBLE);
                }
            }

            ProgressEvent progressEvent = new ProgressEvent();
            progressEvent.setId(item.getId());
            progressEvent.setType(ProgressEvent.TYPE_FOCUS);
            progressEvent.setCount(count);
            EventBus.getDefault().post(progressEvent);

        }
    }

    private void showShareDialog(final HandShootMyPublishEntity entity, View v) {
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setId("" + entity.getId());
        newsDetailEntity.setTopic(entity.getTopic());
        newsDetailEntity.setShareurl(entity.getShareUrl());
        newsDetailEntity.setShareImage(entity.getShareImg());
        newsDetailEntity.setSummary(entity.getContent());

        // The context must be an Activity for this cast. Copy link, report and poster are enabled;
        // collection and the font size bar are off.
        shareDialog = new ShareBoardDialog.Builder((Activity) getContext())
                .withNeedCopyLink(true)
                .withNeedShowReport(true)
                .withNeedShowPoster(true)
                .withNeedCollection(false)
                .withNeedShowFontSizeBar(false)
                .withDetailEntity(newsDetailEntity)
                .withFragment(fragment)
                .build();
        shareDialog.show();
    }

    /**
     * The host must call this for results to reach the share dialog; it does nothing if no dialog
     * has been opened.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (shareDialog != null) {
            shareDialog.onRegisterActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Always opens at index 0, which is the video entry when called from the single video cover.
     */
    private void openPictureDetail(ArrayList<PictureBean> imageUrls, View v) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imageUrls", imageUrls);
        bundle.putInt("index", 0);
        RouteNavigator.navigateTo(getContext(), "/handphoto/HandPhotoPictureDetailActivity", bundle);
    }

    /**
     * Wraps a plain click listener as a span. It draws in the paint's link color with no
     * underline.
     */
    class ListenerClickableSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        public ListenerClickableSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
