/*
 * Lists reports the user has published, each with a review-state label, topic, summary and date
 * above a body that depends on the numeric item type. The constructor maps each type to a layout,
 * and types 3 and 14 share the video layout. convert binds the review header first and then picks
 * the body binder. Types with no case of their own, including 1, fall to the default cover binder.
 * A tap on a grid image opens the report detail unless the report was refused.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportImgEntity;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.device.DeviceUtils2;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsPicsAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.ReportVoiceView;
import net.dravator.mainclient.mvp.ui.widget.roundlayout.RoundAngleRelativeLayout;

public class MyReportListAdapter extends BaseMultiItemQuickAdapter<LiveItemEntity, BaseViewHolder> {

    /**
     * Replaced in the constructor by the screen width less 30dp, then used for the 16:9 video and
     * cover sizes.
     */
    private int imageWidth = 720;

    public MyReportListAdapter(Context context) {
        // Starts from an empty list, so getData can be used before any data arrives.
        super(new ArrayList<>());
        // Type 1 has no case in convert, so its single-image layout is bound by bindVideoCover,
        // which expects an imageView id.
        addItemType(1, R.layout.recycler_item_my_publish_img_single);
        addItemType(7, R.layout.recycler_item_my_publish_imgs);
        addItemType(0, R.layout.recycler_item_my_publish_voice);
        addItemType(3, R.layout.recycler_item_my_publish_video);
        addItemType(14, R.layout.recycler_item_my_publish_video);
        addItemType(6, R.layout.recycler_item_my_publish_h5);
        addItemType(2, R.layout.recycler_item_my_publish_comment);
        // Type 9 uses the map layout but is bound by bindSingleImage, which loads only the first
        // image into imageView.
        addItemType(9, R.layout.recycler_item_my_publish_map);
        imageWidth = DeviceUtils2.getScreenWidth(context) - DeviceUtils2.dp2px(context,30);
    }

    /**
     * 绑定通用 审核状态等信息
     */
    private void bindReportState(BaseViewHolder helper, final LiveItemEntity item) {
        TextView tvReportState = helper.getView(R.id.tvReportState);

        TextView tvTopic = helper.getView(R.id.tvTopic);
        TextView tvSummary = helper.getView(R.id.tvSummary);


        TextView tvDate = helper.getView(R.id.tvDate);

        // A null verify state is treated as "2", the pending review state. Any value other than
        // "4", "2" or "0" sets no label text, colour or background.
        String verifyState = item.getVerifystate() == null ? "2" : item.getVerifystate();
        if (verifyState.equals("4")) {//审核通过
            tvReportState.setText(R.string.reportStatePass);
            tvReportState.setTextColor(getContext().getResources().getColor(R.color.main_blue_color));
            tvReportState.setBackgroundResource(R.drawable.draw_my_report_state_pass);
        } else if (verifyState.equals("2")) {//待审核
            tvReportState.setText(R.string.reportStateReview);
            tvReportState.setTextColor(getContext().getResources().getColor(R.color.gray_common_color));
            tvReportState.setBackgroundResource(R.drawable.draw_my_report_state_check);
        } else if (verifyState.equals("0")) {//审核不通过
            tvReportState.setText(R.string.reportStateRefuse);
            tvReportState.setTextColor(getContext().getResources().getColor(R.color.main_red_color));
            tvReportState.setBackgroundResource(R.drawable.draw_my_report_state_refuse);
        }

        if (TextUtils.isEmpty(item.getTopic())) {
            tvTopic.setVisibility(View.GONE);
        } else {
            tvTopic.setVisibility(View.VISIBLE);
            tvTopic.setText(item.getTopic());
        }

        if (TextUtils.isEmpty(item.getContent())) {
            tvSummary.setVisibility(View.GONE);
        } else {
            tvSummary.setVisibility(View.VISIBLE);
            tvSummary.setText(item.getContent());
        }

        // A release timestamp of 0 falls back to the raw release date string. Otherwise the time
        // goes through TimeUtil.getCommentStr and gets a "发布于 " prefix.
        if(item.getReleaseTimestamp()==0){
            tvDate.setText( item.getReleasedate());
        }else{
            tvDate.setText("发布于 "+ TimeUtil.getCommentStr(item.getReleaseTimestamp()));
        }
    }

    /**
     * 绑定评论
     */
    private void bindSpeakComment(BaseViewHolder helper, final LiveItemEntity item) {
        TextView tvSpeaker = helper.getView(R.id.tvSpeakContent);

        String name = item.getContentName();
        String content = item.getContent();
        // A null or empty name is replaced by the default user name string, and a full-width colon
        // is appended either way.
        name = TextUtils.isEmpty(name) ? getContext().getResources().getString(R.string.user_name_default) : name;
        helper.setText(R.id.tvSpeaker, name + "：");
        if (TextUtils.isEmpty(content)) {
            tvSpeaker.setVisibility(View.GONE);
        } else {
            tvSpeaker.setText(content);
            tvSpeaker.setVisibility(View.VISIBLE);
        }
        // Runs after bindReportState, which convert calls first, so it hides the summary that
        // bindReportState may have shown; the comment text is shown in tvSpeakContent instead.
        helper.getView(R.id.tvSummary).setVisibility(View.GONE);
    }

    /**
     * 绑定图片
     */
    private void bindImageGrid(BaseViewHolder holder, final LiveItemEntity item) {

        if (holder == null || item == null || item.getImglist() == null || item.getImglist().isEmpty()) {
            return;
        }

        RecyclerView recyclerView = holder.getView(R.id.picsRecyclerView);

        // Same column rule as the draft grid: 4 images give a 2x2 grid, and otherwise there is one
        // column per image up to 3.
        int picCount = (item.getImglist() == null || item.getImglist().size() <= 0) ? 0 : item.getImglist().size();
        // Four images become a 2x2 grid. Otherwise there is one column per image up to 3, e.g.
        // 3 images give 3 columns.
        picCount = picCount == 4 ? 2 : Math.min(picCount, 3);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), picCount));
        LiveNewsPicsAdapter adapter = new LiveNewsPicsAdapter();
        recyclerView.setAdapter(adapter);
        // The inner adapter takes plain URL strings, so the image entities are mapped to their src
        // values first.
        adapter.replaceData(toImageUrls(item.getImglist()));
        adapter.setOnItemClickListener((clickedAdapter, view, position) ->
                onImageClick(item, clickedAdapter, view, position));
    }

    /**
     * 绑定图片
     */
    private void bindSingleImage(BaseViewHolder holder, final LiveItemEntity item) {

        ImageView imageView = holder.getView(R.id.imageView);

        ImageLoader.with(getContext())
                .load((item.getImglist() == null || item.getImglist().size() <= 0) ? "" : item.getImglist().get(0).getSrc())
                .placeholder(R.drawable.bg_common_default_1_1)
                .into(imageView);
    }

    /**
     * 绑定语音
     */
    private void bindVoice(BaseViewHolder holder, final LiveItemEntity item) {

        // Whether a media URL exists decides both the player's visibility and the row icon: the
        // voice icon with audio, the text icon without.
        boolean hasVoice = !TextUtils.isEmpty(item.getMediaurl());
        if(hasVoice){
            holder.getView(R.id.reportVoiceView).setVisibility(View.VISIBLE);
            ReportVoiceView reportVoiceView = holder.getView(R.id.reportVoiceView);
            reportVoiceView.setVisibility(View.VISIBLE);
            reportVoiceView.setFileUrl(item.getMediaurl());
            // medialength is multiplied by 1000 as a long: 15 becomes 15000.
            reportVoiceView.setDisplayTime(item.getMedialength()*1000L);
            reportVoiceView.setStyle(0);
        }else{
            holder.getView(R.id.reportVoiceView).setVisibility(View.GONE);
        }

        holder.setImageResource(R.id.ivReportIcon,hasVoice?R.mipmap.ic_my_publish_voice:R.mipmap.ic_my_publish_txt);
    }

    /**
     * 绑定视频
     */
    private void bindLiveVideo(BaseViewHolder holder, final LiveItemEntity item) {

        // The live icon is chosen only when livetype, turned into a string, equals the code of
        // LIVE_LIVING; any other value gets the video icon.
        holder.setImageResource(R.id.ivReportIcon,
                VipEnums.ArticleType.LIVE_LIVING.getCode().equals(""+item.getLivetype())?R.mipmap.ic_my_publish_live:R.mipmap.ic_my_publish_video);

        TextView tvTimer = holder.getView(R.id.tv_video_time);
        // The timer shows only for a positive length: 75 becomes 75000 for formatShortTimeByMills.
        // A length of 0 or less hides it.
        if(item.getMedialength()>0){
            tvTimer.setVisibility(View.VISIBLE);
            tvTimer.setText(TimeUtil.formatShortTimeByMills(item.getMedialength()*1000L));
        }else{
            tvTimer.setVisibility(View.GONE);
        }

        RoundAngleRelativeLayout rlContainer = holder.getView(R.id.rlVideoContainer);
        rlContainer.getLayoutParams().width = imageWidth;
        rlContainer.getLayoutParams().height = (int) (imageWidth*0.5625f);
        rlContainer.requestLayout();

        // The cover is the first image's src, or an empty string when there are no images.
        String imgUrl = (item.getImglist() == null || item.getImglist().size() <= 0) ? "" : item.getImglist().get(0).getSrc();
        ImageLoader.with(getContext()).load(imgUrl).placeholder(R.drawable.bg_common_default_16_9).into(holder.getView(R.id.imageViewFace));
    }

    /**
     * Handles the default branch of convert, sizing imageView to the 16:9 box before loading the
     * first image.
     */
    private void bindVideoCover(BaseViewHolder holder, final LiveItemEntity item) {

        ImageView imageView = holder.getView(R.id.imageView);
        imageView.getLayoutParams().width = imageWidth;
        imageView.getLayoutParams().height = (int) (imageWidth*0.5625f);
        imageView.requestLayout();

        ImageLoader.with(getContext())
                .roundCorner(4)
                .load((item.getImglist() == null || item.getImglist().size() <= 0) ? "" : item.getImglist().get(0).getSrc())
                .placeholder(R.drawable.bg_common_default_16_9)
                .into(imageView);
    }

    /**
     * 绑定H5
     */
    private void bindH5(BaseViewHolder holder, LiveItemEntity entity) {
        if (entity == null) {
            return;
        }

        TextView textView = holder.getView(R.id.tv_news_title);
        // Falls back to the report content when the link title is null or empty.
        String linktitle = !TextUtils.isEmpty(entity.getLinktitle()) ? entity.getLinktitle() : entity.getContent();
        textView.setText(linktitle);
        String url = ((entity.getImglist() != null && entity.getImglist().size() > 0) ? entity.getImglist().get(0).getSrc() : "");
        ImageLoader.with(getContext()).placeholder(R.drawable.bg_common_default_1_1).cornerRadius(4).load(url).into(holder.getView(R.id.ivH5Img));
    }

    /**
     * A null or empty list gives a new empty list. Null entries become "", so the URL positions
     * stay aligned with the image entities.
     */
    private List<String> toImageUrls(List<ReportImgEntity> urls) {
        List<String> tempUrls = new ArrayList<>();
        if (urls == null || urls.size() == 0) {
            return tempUrls;
        }
        for (ReportImgEntity url : urls) {
            tempUrls.add(url != null ? url.getSrc() : "");
        }
        return tempUrls;
    }

    /**
     * The tapped adapter, view and position are not used; any image opens the same report detail.
     */
    private void onImageClick(LiveItemEntity item, BaseQuickAdapter adapter, View view, int position) {
        openReportDetail(item);
    }

    private void openReportDetail(LiveItemEntity item) {

        if (item == null) {
            return;
        }

        //审核不通过不能到达该页面
        if("0".equals(item.getVerifystate())){
            return ;
        }

        Bundle bundle = new Bundle();
        bundle.putString("reportid", item.getId());
        // The news id is turned into a string by concatenation, and the document type is always
        // "1".
        bundle.putString("docid", "" + item.getNewsid());
        bundle.putString("doctype", String.valueOf(1));
        bundle.putString("liveTitle", item.getTopic());
        bundle.putString("reportType", "" + item.getLivetype());

        RouteNavigator.navigateTo(getContext(), "/live/reportdetail", bundle);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveItemEntity item) {
        int type = item.getItemType();
        // The review header is bound first for every type, so type binders such as
        // bindSpeakComment can override its summary visibility.
        bindReportState(holder, item);
        switch (type) {
            case 2:
                bindSpeakComment(holder, item);
                break;
            case 9:
                bindSingleImage(holder, item);
                break;
            case 7:
                bindImageGrid(holder, item);
                break;
            case 14:
            case 3:
                bindLiveVideo(holder, item);
                break;
            case 0:
                bindVoice(holder, item);
                break;
            case 6:
                bindH5(holder, item);
                break;
            default:
                bindVideoCover(holder, item);
                break;
        }
    }

}
