/*
 * Binds hand-shot posts into a RecyclerView list and drops any post that FilterUtils reports as
 * uninterested before the data reaches the base adapter. For each row, convert sets the title and
 * an optional feedback badge. It builds content text led by clickable #topic# tags and adds author
 * info and a top/like counter that updates locally while sending the change through the presenter.
 * It also wires a share button and a media area that shows either a three-column picture grid or a
 * single video cover. The "more" button opens a menu that leads to a report page or to a block
 * confirmation, which records the post and removes it from the list.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootListNewsEntiy;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.Enum.SelectionFlags;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.event.ProgressEvent;
import net.dravator.mainclient.mvp.presenter.news.NewsDetailPresenter;
import net.dravator.mainclient.mvp.tools.FilterUtils;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoTopicDetailActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.AspectRatioImageView;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

/**
 * Registers one item type, 0, and getItemViewType always returns 0, so every post uses the same
 * row layout.
 */
public class HandPhotoListNewsAdapter extends BaseMultiItemQuickAdapter<HandShootListNewsEntiy, BaseViewHolder> {

    /**
     * Fragment handed to the share dialog builder; it stays null until setFragment is called.
     */
    Fragment fragment;

    /**
     * Topic id of the screen hosting this list; tapping a topic tag with this id does nothing, and
     * the default is 0.
     */
    long currentTopicId;

    /**
     * Holds the block confirmation so its listener callbacks can dismiss it; each call to
     * showBlockConfirm replaces it.
     */
    ConfirmDialog confirmDialog;

    /**
     * Built with the application instance and a null second argument; only toggleAttention uses
     * it, to send the new top/like state.
     */
    NewsDetailPresenter presenter = new NewsDetailPresenter(MainApplication.getInstance(), null);

    /**
     * The last share dialog built by shareNews, kept so activity results can reach it; it stays
     * null until the first share.
     */
    private ShareBoardDialog shareDialog;

    public HandPhotoListNewsAdapter() {
        // Starts with no data; the layout is mapped to type 0, the only type getItemViewType
        // returns.
        super(null);
        addItemType(0, R.layout.recycer_item_handphoto_list_news);
    }

    /**
     * Returns true as soon as any share dialog has been opened, because it checks only that
     * shareDialog is non-null and not which request the result is for.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareDialog != null) {
            shareDialog.onRegisterActivityResult(requestCode, resultCode, data);
            return true;
        }
        return false;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCurrentTopicId(long topicId) {
        this.currentTopicId = topicId;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }


    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setList(@Nullable Collection<? extends HandShootListNewsEntiy> list) {
        super.setList(filterData(list));
    }

    /**
     * Collects the blocked entries first and then calls removeAll, so the collection is not
     * changed while it is being iterated. The caller's collection is edited in place and the same
     * instance is returned, so it must support removal. For example, a list of 5 posts with 2
     * blocked leaves the caller holding 3.
     */
    private Collection<? extends HandShootListNewsEntiy> filterData(@Nullable Collection<? extends HandShootListNewsEntiy> list) {
        if (list == null) {
            return null;
        }
        List<HandShootListNewsEntiy> removeList = new ArrayList<>();
        for (HandShootListNewsEntiy entiy : list) {
            if (isBlocked(entiy)) {
                removeList.add(entiy);
            }
        }
        list.removeAll(removeList);
        return list;
    }

    @Override
    public void addData(@NonNull Collection<? extends HandShootListNewsEntiy> newData) {
        super.addData(filterData(newData));
    }

    @Override
    public void addData(int position, @NonNull Collection<? extends HandShootListNewsEntiy> newData) {
        super.addData(position, filterData(newData));
    }

    @Override
    public void addData(@NonNull HandShootListNewsEntiy data) {
        if (isBlocked(data)) return;
        super.addData(data);
    }

    @Override
    public void addData(int position, HandShootListNewsEntiy data) {
        if (isBlocked(data)) return;
        super.addData(position, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandShootListNewsEntiy item) {

        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTopic());
        TextView tvResponse = (TextView) helper.getView(R.id.tv_response);
        // The feedback badge shows only when the audit status equals SelectionFlags.FIRST; any
        // other value hides it.
        if (item.getFeedbackAuditStatus() == SelectionFlags.FIRST) {
            tvResponse.setVisibility(View.VISIBLE);
            tvResponse.setBackgroundResource(R.mipmap.ic_handphoto_feedback);
        } else {
            tvResponse.setVisibility(View.GONE);
        }

        TextView tvContent = (TextView) helper.getView(R.id.tv_content);


        // With topics, the text becomes the tags followed by the body. For example, topics "A" and
        // "B" with content "text" give "#A# #B# text", where each tag opens its topic and the body
        // opens the post.
        if (item.getTopicList() != null && !item.getTopicList().isEmpty()) {
            SpannableStringBuilder contentBuilder = new SpannableStringBuilder();

            for (int i = 0; i < item.getTopicList().size(); i++) {
                SpannableStringBuilder tempBuilder = new SpannableStringBuilder("#" + item.getTopicList().get(i).getTopicTitle() + "# ");
                // Copies the loop index into a final local so the anonymous listener can capture
                // it.
                int finalI = i;
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTopic(item, finalI, v);
                    }
                };

                // The clickable span covers the whole tag, including its trailing space, and the
                // color span over the same range sets its text color.
                tempBuilder.setSpan(new ListenerClickableSpan(onClickListener), 0, tempBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tempBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#003CA0")), 0, tempBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentBuilder.append(tempBuilder);
            }

            SpannableStringBuilder content = new SpannableStringBuilder(item.getContent());

            // Tapping the body opens this post as a HAND_SHOOT_SCROLL news item; rapid repeat taps
            // are ignored.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    NewsEntity entity = new NewsEntity();

                    entity.setId("" + item.getId());
                    entity.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode());
                    NewsLinkRouter.openNews(getContext(), entity);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            content.setSpan(clickableSpan, 0, content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentBuilder.append(content);

            tvContent.setText(contentBuilder);
            // ClickableSpan only receives taps when a LinkMovementMethod is set; the else branch
            // clears it so a recycled row without topics does not keep it.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {

            // Without topics the content is shown as plain text with no spans.
            tvContent.setText(item.getContent());
            tvContent.setMovementMethod(null);
        }

        ((TextView) helper.getView(R.id.tv_host)).setText(item.getUserName());
        ((TextView) helper.getView(R.id.tv_activity_type_left)).setText(item.getTypeDes());
        ((TextView) helper.getView(R.id.tv_location)).setText(item.getAreaAddress());
        ImageView imageView = helper.getView(R.id.iv_user_head);
        // The avatar loads only when a context is available, with a default head image as the
        // placeholder.
        if (getContext() != null) {
            Glide.with(getContext())
                    .load(item.getUserHeadImg())
                    .placeholder(R.mipmap.main_ic_connect_head_default).into(imageView);
        }

        ImageView ivDing = helper.getView(R.id.iv_ding);
        TextView tvDingCount = helper.getView(R.id.tv_ding_count);
        // Type 1 shows focusNum and type 2 shows supportNum. A zero count is INVISIBLE rather than
        // GONE, so the layout keeps its space. For any other type, the count text and visibility
        // are not set in this call.
        if (item.getAttentionType() == 1) {
            tvDingCount.setText(formatCount(item.getFocusNum()));

            if (item.getFocusNum() == 0) {
                tvDingCount.setVisibility(View.INVISIBLE);
            } else {
                tvDingCount.setVisibility(View.VISIBLE);
            }
        } else if (item.getAttentionType() == 2) {
            tvDingCount.setText(formatCount(item.getSupportNum()));

            if (item.getSupportNum() == 0) {
                tvDingCount.setVisibility(View.INVISIBLE);
            } else {
                tvDingCount.setVisibility(View.VISIBLE);
            }
        }

        // The icon depends on both the focus state and the type: top icons for type 1 and heart
        // icons for type 2.
        if (item.isIsFocus()) {
            if (item.getAttentionType() == 1) {
                ivDing.setImageResource(R.mipmap.ic_ding_selected);
            } else if (item.getAttentionType() == 2) {
                ivDing.setImageResource(R.mipmap.ic_love_selected);
            }
        } else {
            if (item.getAttentionType() == 1) {
                ivDing.setImageResource(R.mipmap.ic_ding_unselected);
            } else if (item.getAttentionType() == 2) {
                ivDing.setImageResource(R.mipmap.ic_love_unselected);
            }
        }

        // The listener is reattached on every bind so it captures the post currently shown in this
        // row.
        ivDing.setOnClickListener(v -> {
            toggleAttention(item, ivDing, tvDingCount, v);
        });

        helper.getView(R.id.iv_share).setOnClickListener(v -> {
            shareNews(item, v);
        });


        RecyclerView rvPic = helper.getView(R.id.rc_handphoto_pic);
        // A press and release within 10 px on both axes counts as a tap on the whole row. It calls
        // this adapter's item click listener with a null view and the holder position. The call
        // has no null check, so an item click listener is expected on this adapter. Returning
        // false lets the grid still handle the touch.
        rvPic.setOnTouchListener(new View.OnTouchListener() {
            float mStartX, mStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mStartX = event.getX();
                    mStartY = event.getY();
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (v.getId() != 0) {
                        // 单击时按下坐标等于抬起坐标，有一定的偏移亦可
                        if (Math.abs(mStartX - event.getX()) <= 10f && Math.abs(mStartY - event.getY()) <= 10f) {
                            getOnItemClickListener().onItemClick(HandPhotoListNewsAdapter.this, null, helper.getAdapterPosition());
                            return false;
                        }
                    }
                }
                return false;
            }
        });

        HandPhotoPicAdapter handPhotoPicAdapter;

        // A recycled row reuses its existing child adapter; only a new row creates one.
        if (rvPic.getAdapter() != null) {
            handPhotoPicAdapter = (HandPhotoPicAdapter) rvPic.getAdapter();
        } else {
            handPhotoPicAdapter = new HandPhotoPicAdapter();

        }
        // Media beans are rebuilt on every bind, with the video first and then each image. For
        // example, a video plus two images gives three beans, with the video at index 0 holding
        // its cover in firstImage and its URL in smallImageLink.
        List<PictureBean> data = new ArrayList<>();

        if (!TextUtils.isEmpty(item.getShowVideoUrl())) {
            PictureBean bean = new PictureBean();
            bean.setType("video");
            bean.setFirstImage(item.getShowVideoImg());
            bean.setSmallImageLink(item.getShowVideoUrl());
            data.add(bean);
        }

        if (item.getShowImgList() != null && !item.getShowImgList().isEmpty()) {
            for (String pic : item.getShowImgList()) {
                PictureBean bean = new PictureBean();
                bean.setType("image");
                bean.setSmallImageLink(pic);
                data.add(bean);
            }
        }
        // A grid tap sends the whole media list and the tapped position to the picture detail
        // screen; the cast holds because data is an ArrayList.
        handPhotoPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                Bundle bundle = new Bundle();

                bundle.putParcelableArrayList("imageUrls",
                        (ArrayList) data);

                bundle.putInt("index", position);
                RouteNavigator.navigateTo(getContext(), "/handphoto/HandPhotoPictureDetailActivity", bundle);
            }
        });
        handPhotoPicAdapter.replaceData(data);
        // The layout manager and spacing decoration are added only once, so rebinding a recycled
        // row does not stack decorations.
        if (rvPic.getLayoutManager() == null) {
            rvPic.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        }
        if (rvPic.getItemDecorationCount() == 0) {
            rvPic.addItemDecoration(new GridSpacingItemDecoration(3, SmartUtil.dp2px(4.0F), false));
        }
        rvPic.setAdapter(handPhotoPicAdapter);


        AspectRatioImageView ivCover = helper.getView(R.id.iv_pic);
        ImageView ivRight = helper.getView(R.id.iv_cover);
        // The grid shows when there are images or when there is no video; the single cover shows
        // only for a video-only post. A post with both shows the grid, with the video as its first
        // cell, and a post with neither shows an empty grid.
        if ((item.getShowImgList() != null && !item.getShowImgList().isEmpty()) || TextUtils.isEmpty(item.getShowVideoUrl())) {
            ivCover.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            rvPic.setVisibility(View.VISIBLE);
        } else {

            ivCover.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            // In the video-only case, data holds just the video bean, so the detail screen opens
            // at index 0.
            ivCover.setOnClickListener(v -> {
                openPictures(data, v);
            });
            rvPic.setVisibility(View.GONE);
            if (getContext() != null) {
                Glide.with(getContext())
                        .load(item.getShowVideoImg())
                        .placeholder(R.drawable.bg_common_default_3_4).into(ivCover);
            }
        }


        //更多
        helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportMenu(item);
            }
        });
    }

    /**
     * Builds a HAND_SHOOT detail entity from the post for the share board. The context is cast to
     * Activity, so the adapter must be attached under an Activity. The dialog is stored for
     * handleActivityResult.
     */
    private void shareNews(HandShootListNewsEntiy item, View v) {
        NewsDetailEntity newsItem = new NewsDetailEntity();
        newsItem.setId(item.getId() + "");
        newsItem.setTopic(item.getTopic());
        newsItem.setShareurl(item.getShareUrl());
        newsItem.setShareImage(item.getShareImg());
        newsItem.setSummary(item.getContent());
        newsItem.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT.getCode());

        ShareBoardDialog shareDialog = new ShareBoardDialog.Builder((Activity) getContext())
                .withNeedCollection(true)
                .withNeedCopyLink(true)
                .setShowRefresh(true)
                .withNeedShowFontSizeBar(false)
                .withNeedShowReport(false)
                .withDetailEntity(newsItem).withFragment(fragment).build();
        shareDialog.show();
        this.shareDialog = shareDialog;
    }

    /**
     * Counts below 1000 are shown as is; larger ones are divided by 1000 with one decimal and a
     * "k". For example, 999 gives "999" and 1234 gives "1.2k". The format uses the default locale,
     * so the decimal separator can differ.
     */
    private String formatCount(long focusNum) {
        if (focusNum < 1000) {
            return String.valueOf(focusNum);
        } else {
            float num = 1f * focusNum / 1000;
            String format = String.format("%.1f", num);
            return format + "k";
        }
    }

    private void toggleAttention(HandShootListNewsEntiy item, ImageView ivDing, TextView tvDingCount, View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Sends the state from before the toggle: 1 when the post is currently focused and this
        // tap removes it, 0 when this tap adds it.
        presenter.focusUniversal(item.getAttentionType(), item.isIsFocus() ? 1 : 0, item.getId());

        // The row is updated locally without waiting for the presenter. For example, focused with
        // focusNum 1: a tap unfocuses it, shows the ding-unselected icon, hides the "0" count and
        // stores focusNum 0.
        if (item.isIsFocus()) {
            // 取消
            item.setIsFocus(false);
            long score = 0;
            if (item.getAttentionType() == 1) {
                //顶
                ivDing.setImageResource(R.mipmap.ic_ding_unselected);
                tvDingCount.setText(formatCount(item.getFocusNum() - 1));

                if (item.getFocusNum() - 1 == 0) {
                    tvDingCount.setVisibility(View.INVISIBLE);
                } else {
                    tvDingCount.setVisibility(View.VISIBLE);
                }
                item.setFocusNum(item.getFocusNum() - 1);
                score = item.getFocusNum();
            } else if (item.getAttentionType() == 2) {
                //点赞
                ivDing.setImageResource(R.mipmap.ic_love_unselected);
                tvDingCount.setText(formatCount(item.getSupportNum() - 1));

                if (item.getSupportNum() - 1 == 0) {
                    tvDingCount.setVisibility(View.INVISIBLE);
                } else {
                    tvDingCount.setVisibility(View.VISIBLE);
                }
                item.setSupportNum(item.getSupportNum() - 1);
                score = item.getSupportNum();
            }
            ProgressEvent progressEvent = new ProgressEvent();
            progressEvent.setStartTime(item.getId());
            progressEvent.setStatus(ProgressEvent.STATE_ACTIVE);
            progressEvent.setEndTime(score);
        } else {
            // 点赞
            item.setIsFocus(true);
            long score = 0;
            if (item.getAttentionType() == 1) {
                //顶
                ivDing.setImageResource(R.mipmap.ic_ding_selected);
                tvDingCount.setText(formatCount(item.getFocusNum() + 1));
                item.setFocusNum(item.getFocusNum() + 1);
                score = item.getFocusNum();

                if ((item.getFocusNum() + 1 > 0)) {
                    tvDingCount.setVisibility(View.VISIBLE);
                } else {
                    tvDingCount.setVisibility(View.INVISIBLE);
                }
            } else if (item.getAttentionType() == 2) {
                //点赞
                ivDing.setImageResource(R.mipmap.ic_love_selected);
                tvDingCount.setText(formatCount(item.getSupportNum() + 1));
                item.setSupportNum(item.getSupportNum() + 1);
                score = item.getSupportNum();

                if (item.getSupportNum() + 1 > 0) {
                    tvDingCount.setVisibility(View.VISIBLE);
                } else {
                    tvDingCount.setVisibility(View.INVISIBLE);
                }
            }
            ProgressEvent progressEvent = new ProgressEvent();
            progressEvent.setStartTime(item.getId());
            progressEvent.setStatus(ProgressEvent.STATE_NONE);
            progressEvent.setEndTime(score);
        }
    }

    /**
     * Rapid repeat taps are ignored. A tag whose topic id equals currentTopicId does not navigate,
     * so a topic page does not reopen itself.
     */
    private void openTopic(HandShootListNewsEntiy item, int position, View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (currentTopicId == item.getTopicList().get(position).getTopicId()) return;
        // Opens the topic screen with the tapped topic's id, title, share URL and share image.
        ARouter.getInstance()
                .build("/handphoto/HandPhotoTopicActivity")
                .withLong(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPICID, item.getTopicList().get(position).getTopicId())
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TITLE, item.getTopicList().get(position).getTopicTitle())
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE, item.getTopicList().get(position).getShareUrl())
                .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE_IMG, item.getTopicList().get(position).getShareImg())
                .navigation();
    }

    /**
     * Shows a bottom sheet with report, not-interested and cancel options; each option dismisses
     * the sheet.
     */
    private void showReportMenu(HandShootListNewsEntiy item) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());


        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_report, null);
        dialog.setContentView(view);
        TextView tvReport = (TextView) view.findViewById(R.id.option_report);
        TextView tvNotInterested = (TextView) view.findViewById(R.id.option_not_interested);
        TextView tvCancel = (TextView) view.findViewById(R.id.option_cancel);

        tvReport.setOnClickListener(v -> openReport(dialog, v));
        tvNotInterested.setOnClickListener(v -> confirmNotInterested(dialog, item, v));
        tvCancel.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

    /**
     * Closes the sheet; the view argument is not used.
     */
    private static void dismissDialog(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Opens the picture detail screen at the first item of the given list.
     */
    private void openPictures(List<PictureBean> orginalImages, View v) {
        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("imageUrls",
                (ArrayList) orginalImages);

        bundle.putInt("index", 0);
        RouteNavigator.navigateTo(getContext(), "/handphoto/HandPhotoPictureDetailActivity", bundle);
    }

    /**
     * Closes the sheet and opens the report page with no bundle, so no post id is passed.
     */
    private void openReport(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
        RouteNavigator.navigateTo(getContext(), "/user/report", null);
    }

    private void confirmNotInterested(BottomSheetDialog dialog, HandShootListNewsEntiy item, View v) {
        dialog.dismiss();
        showBlockConfirm(item);
    }

    /**
     * Shows a non-cancelable confirmation about 75% of the screen wide, with the pixel width
     * converted to dp. Confirming records the post id through FilterUtils and then removes the
     * post from this adapter.
     */
    private void showBlockConfirm(HandShootListNewsEntiy item) {
        Activity temp = ActivityUtils.getActivityByContext(getContext());
        confirmDialog = new ConfirmDialog.ConfirmDialogBuilder(temp)
                .setCancelable(false)
                .setTitle("确定要屏蔽该内容？")
                .setTitlePadding(40, 40, 40, 40)
                .setMessagePadding(50, 0, 50, 60)
                .setMessage("屏蔽后将不再收到相关内容")
                .setNegativeText("取消")
                .setPositiveText("不感兴趣，屏蔽")

                .setNegativeColor(R.color.black)
                .setPositiveColor(R.color.main_app_color)
                .setNegativeTextSize(15)
                .setPositiveTextSize(15)
                .setWidth(SizeUtils.px2dp((float) (ScreenUtils.getScreenWidth() * 0.75)))
                .setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Marking the post comes before removing it, so any later setList or
                        // addData that includes it filters it out.
                        FilterUtils.markHandPhotoUninterested(item.getId());
                        remove(item);

                        confirmDialog.dismiss();

                    }

                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onInput(String result) {

                    }
                })
                .build();

        confirmDialog.show();
    }

    /**
     * Asks FilterUtils whether the post's id is marked uninterested; data.getId() is called with
     * no null check.
     */
    private boolean isBlocked(@Nullable HandShootListNewsEntiy data) {
        return FilterUtils.isHandPhotoUninterested(data.getId());
    }


    /**
     * Wraps a View.OnClickListener as a span so each topic tag can run its own handler. It draws
     * in the paint's link color with no underline.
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
