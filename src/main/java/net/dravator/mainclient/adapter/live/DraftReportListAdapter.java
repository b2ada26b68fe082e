/*
 * Shows saved report drafts as list rows, with an optional delete-selection mode and a media
 * preview chosen by report type. getView reuses rows through a ViewHolder and fills in the title,
 * content, date and type icon. It sends submit taps to the listener and flips an entity's checked
 * flag when its check icon is tapped, keeping delCount and the external label in step.
 * reLayandLoadImgs then shows the image, video or voice block, and reLayoutImgBySize sizes the
 * thumbnails against widths computed once in the constructor from the screen width.
 */
package net.dravator.mainclient.adapter.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.live.ReportImgBean;
import net.dravator.mainclient.entity.live.ReportSaveEntity;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.widget.text.FontTextView;

public class DraftReportListAdapter extends CommBaseAdapter {

    private LayoutInflater inflater = null;
    private OnBtnClickListener onBtnClickListener;
    private boolean showDelRadio = false; //是否显示删除按钮
    /**
     * Label that shows how many rows are selected. It is supplied from outside and may be null, in
     * which case taps still update delCount.
     */
    private FontTextView tvDelNum = null;
    private int delCount = 0; //选中要删除的条目个数
    /**
     * Pixel widths for one, two and three images across, plus the 1dp gap between them; all are
     * fixed once in the constructor.
     */
    private int size_one = 0;
    private int size_two = 0;
    private int size_three = 0;
    private int size_padding = 0;

    public DraftReportListAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        // The content width is the screen width less 20dp. The two- and three-across widths
        // subtract one or two gaps before dividing, and integer division drops the remainder. For
        // a 1080px screen where dip2px gives 60 for 20dp and 3 for 1dp: size_one is 1020, size_two
        // is (1020-3)/2 = 508, size_three is (1020-6)/3 = 338, and 508+3+508 = 1019 fits within
        // 1020.
        int padding = DensityUtil.dip2px(mContext,20f);
        size_one = ScreenSize.getDisplay(mContext).getWidth()-padding;
        size_padding = DensityUtil.dip2px(mContext,1f);
        size_two = (size_one-size_padding)/2;
        size_three = (size_one- 2*size_padding)/3;
    }

    public FontTextView getTvDelNum() {
        return tvDelNum;
    }

    /**
     * Resets the selection count to zero and writes the zeroed label, so the argument must not be
     * null. Entities already marked checked keep their flag.
     */
    public void setTvDelNum(FontTextView tvDelNum) {
        this.tvDelNum = tvDelNum;
        delCount =0;
        this.tvDelNum.setText("删除(0)");
    }

    public boolean isShowDelRadio() {
        return showDelRadio;
    }

    /**
     * Redraws every row so that each check icon is shown or hidden on its next bind.
     */
    public void setShowDelRadio(boolean showDelRadio) {
        this.showDelRadio = showDelRadio;
        notifyDataSetChanged();
    }

    @Override
    public void setAbsListView(AbsListView absListView) {
        this.absListView = absListView;
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        alObjects.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to the given object. The list redraws only when something
     * was removed, so an empty list or an absent object changes nothing.
     */
    public void remove(Object object) {
        if (alObjects != null && alObjects.size() > 0) {
            if (alObjects.contains(object)) {
                alObjects.remove(object);
                notifyDataSetChanged();
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //必须加final才能在点击事件中使用

        ViewHolder viewHolder;

        // With no recycled row, a new one is inflated and all child lookups, including the five
        // thumbnail slots, are done once and cached in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.draft_report_list_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvTopic = (FontTextView) convertView.findViewById(R.id.tvTopic);
            viewHolder.tvSummary = (FontTextView) convertView.findViewById(R.id.tvSummary);
            viewHolder.tvDate = (FontTextView) convertView.findViewById(R.id.tvDate);
            viewHolder.tvSubmit = (FontTextView) convertView.findViewById(R.id.tvSubmit);
            viewHolder.ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
            viewHolder.ivType = (ImageView) convertView.findViewById(R.id.ivType);
            //图片或视频或音频
            viewHolder.rlImages = (RelativeLayout) convertView.findViewById(R.id.rlImages);
            viewHolder.rlVideo = (RelativeLayout) convertView.findViewById(R.id.rlVideo);
            viewHolder.rlVoice = (RelativeLayout) convertView.findViewById(R.id.rlVoice);

            viewHolder.rlPicOneWrapper = (RelativeLayout) convertView.findViewById(R.id.rlPicOneWrapper);
            viewHolder.rlPicTwoWrapper = (RelativeLayout) convertView.findViewById(R.id.rlPicTwoWrapper);
            viewHolder.ivArr[0] = (SimpleDraweeView) convertView.findViewById(R.id.ivXianChangPictureOne);
            viewHolder.ivArr[1] = (SimpleDraweeView) convertView.findViewById(R.id.ivXianChangPictureTwo);
            viewHolder.ivArr[2] = (SimpleDraweeView) convertView.findViewById(R.id.ivXianChangPictureThree);
            viewHolder.ivArr[3] = (SimpleDraweeView) convertView.findViewById(R.id.ivXianChangPictureFour);
            viewHolder.ivArr[4] = (SimpleDraweeView) convertView.findViewById(R.id.ivXianChangPictureFive);

            viewHolder.ivPlayVoice = convertView.findViewById(R.id.ivPlayVoice);
            viewHolder.tvVoiceTime = (TextView) convertView.findViewById(R.id.tvVoiceTime);
            viewHolder.ivVideoBg = (SimpleDraweeView) convertView.findViewById(R.id.ivVideoBg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Check icon visibility is set on every bind because a recycled row keeps the state of its
        // previous entry.
        if (showDelRadio) {
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivCheck.setVisibility(View.GONE);
        }

        final ReportSaveEntity entity = (ReportSaveEntity) this.alObjects.get(position);

        if (entity != null) {
            viewHolder.tvTopic.setText(entity.getTitle());

            if (TextUtils.isEmpty(entity.getContent())) {
                viewHolder.tvSummary.setVisibility(View.GONE);
            } else {
                viewHolder.tvSummary.setVisibility(View.VISIBLE);
                viewHolder.tvSummary.setText(entity.getContent());
            }


            // Chooses the type icon from the same four type codes that reLayandLoadImgs switches
            // on.
            if(entity.getType()==6004){
                viewHolder.ivType.setImageResource(R.drawable.live_type_voice_icon);
            }else if(entity.getType()==6002){
                viewHolder.ivType.setImageResource(R.drawable.live_type_img_icon);
            }else if(entity.getType()==6003){
                viewHolder.ivType.setImageResource(R.drawable.live_type_video_icon);
            }else if(entity.getType()==6001){
                viewHolder.ivType.setImageResource(R.drawable.live_type_text_img);
            }


            viewHolder.tvDate.setText(entity.getCreateTime());
            // A new listener is set on every bind, so the tap reports the entity this recycled row
            // shows now.
            viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.submit(entity);
                    }
                }
            });

            // The check image follows the entity's own checked flag, so a selection survives
            // scrolling and row recycling.
            viewHolder.ivCheck.setImageResource(entity.isChecked()?R.mipmap.ic_radio_del_press:R.mipmap.ic_radio_del_normal);

            // Flips the checked flag of the item at this position and redraws. It then raises or
            // lowers delCount by one to match the new flag. For example, checking two rows and
            // unchecking one leaves delCount at 1.
            viewHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((ReportSaveEntity)alObjects.get(position)).setChecked(!((ReportSaveEntity)alObjects.get(position)).isChecked());
                    notifyDataSetChanged();
                    if(((ReportSaveEntity)alObjects.get(position)).isChecked()){
                        delCount++;
                    }else{
                        delCount--;
                    }
                    if(tvDelNum != null){
                        tvDelNum.setText("删除("+delCount+")");
                    }

                }
            });


        }

        // The media block is laid out after the text fields, so the preview matches this entity's
        // type.
        if (entity != null) {
            reLayandLoadImgs(entity.getType(),viewHolder,entity);
        }
        return convertView;
    }

    /**
     * Caches one row's child views. reLayoutImgBySize uses ivArr slots 0 to 2 for the first
     * picture row and slots 3 and 4 for the second.
     */
    class ViewHolder {

        private FontTextView tvTopic;
        private FontTextView tvSummary;
        private FontTextView tvDate;
        private FontTextView tvSubmit;
        private ImageView ivCheck;
        private ImageView ivType;

        //图片或视频或音频
        private RelativeLayout rlImages;
        private RelativeLayout rlVideo;
        private RelativeLayout rlVoice;

        private RelativeLayout rlPicOneWrapper;
        private RelativeLayout rlPicTwoWrapper;
        private SimpleDraweeView[] ivArr = new SimpleDraweeView[5];

        private View ivPlayVoice;//播放控制器
        private TextView tvVoiceTime;

        private SimpleDraweeView ivVideoBg;//视频封面

    }

    /**
     * For the gallery, video and voice types, shows exactly one of the three media blocks; for the
     * text type, hides all three.
     */
    private void reLayandLoadImgs(int reportType,ViewHolder viewHolder,ReportSaveEntity reportSaveEntity){
        switch (reportType){
            case 6001://文字
                viewHolder.rlImages.setVisibility(View.GONE);
                viewHolder.rlVideo.setVisibility(View.GONE);
                viewHolder.rlVoice.setVisibility(View.GONE);
                break;

            case 6002://图库
                viewHolder.rlImages.setVisibility(View.VISIBLE);
                viewHolder.rlVideo.setVisibility(View.GONE);
                viewHolder.rlVoice.setVisibility(View.GONE);
                RelativeLayout[] picRows = new RelativeLayout[]{viewHolder.rlPicOneWrapper, viewHolder.rlPicTwoWrapper};
                reLayoutImgBySize(picRows,viewHolder.ivArr,reportSaveEntity.getImgList());
                break;

            case 6003://视频
                viewHolder.rlImages.setVisibility(View.GONE);
                viewHolder.rlVideo.setVisibility(View.VISIBLE);
                viewHolder.rlVoice.setVisibility(View.GONE);
                // The video cover spans the full content width at 16:9. For example, a width of
                // 1020px gives a height of (int)(1020*0.5625) = 573px.
                viewHolder.ivVideoBg.getLayoutParams().width=size_one;
                viewHolder.ivVideoBg.getLayoutParams().height=(int)(size_one*0.5625);
                viewHolder.ivVideoBg.requestLayout();//要触发一下requestLayout才好使!
                // The stored first-frame path is prefixed to form a file URI string before
                // loading.
                FrescoImageLoader.setFrescoImage(viewHolder.ivVideoBg, "file:///"+reportSaveEntity.getVideoFirstImg(),R.drawable.bg_default_blue_imageview_16_9);

                break;

            case 6004://音频
                viewHolder.rlImages.setVisibility(View.GONE);
                viewHolder.rlVideo.setVisibility(View.GONE);
                viewHolder.rlVoice.setVisibility(View.VISIBLE);
                // The stored voice time is multiplied by 1000L, which makes it milliseconds as a
                // long, before it is formatted.
                viewHolder.tvVoiceTime.setText(TimeUtil.formatShortTimeByMills(reportSaveEntity.getVoiceTime() * 1000L));
                break;
        }

    }

    /**
     * Lays out gallery thumbnails by count. None hides both rows; one fills the content width at
     * 16:9; two or three share the first row at 4:3; four or more fill slots 0, 1, 3 and 4 as a 2
     * by 2 grid, so items after the fourth are not shown. Every branch sets visibility, size and
     * margins explicitly because a recycled row may still hold another layout.
     */
    private void reLayoutImgBySize(RelativeLayout[] rowViews, SimpleDraweeView[] imgViews, List<ReportImgBean> imgList) {

        // A null list counts as empty.
        int size = imgList == null ? 0 : imgList.size();
        if (size == 0) {
            rowViews[0].setVisibility(View.GONE);
            rowViews[1].setVisibility(View.GONE);
        } else if (size >= 4) {
            rowViews[0].setVisibility(View.VISIBLE);
            rowViews[1].setVisibility(View.VISIBLE);
            imgViews[0].setVisibility(View.VISIBLE);
            imgViews[1].setVisibility(View.VISIBLE);
            // Slot 2 is hidden so that each grid row holds two images; list item 2 goes into slot
            // 3.
            imgViews[2].setVisibility(View.GONE);
            imgViews[3].setVisibility(View.VISIBLE);
            imgViews[4].setVisibility(View.VISIBLE);
            //第一排2个
            imgViews[0].getLayoutParams().width = size_two;
            // At 4:3, a width of 508px gives a height of (int)(508*0.75) = 381px.
            imgViews[0].getLayoutParams().height = (int)(size_two*0.75);
            ((RelativeLayout.LayoutParams) imgViews[0].getLayoutParams()).rightMargin = size_padding;
            imgViews[0].requestLayout();//要触发一下requestLayout才好使!

            imgViews[1].getLayoutParams().width=size_two;
            imgViews[1].getLayoutParams().height=(int)(size_two*0.75);
            ((RelativeLayout.LayoutParams) imgViews[1].getLayoutParams()).rightMargin = 0;
            imgViews[1].requestLayout();//要触发一下requestLayout才好使!

            //第二排2个
            imgViews[3].getLayoutParams().width = size_two;
            // The second row's slots also get a 1dp top margin, which opens the gap between the
            // two rows.
            imgViews[3].getLayoutParams().height = (int)(size_two*0.75);
            ((RelativeLayout.LayoutParams) imgViews[3].getLayoutParams()).rightMargin = size_padding;
            ((RelativeLayout.LayoutParams) imgViews[3].getLayoutParams()).topMargin = size_padding;
            imgViews[3].requestLayout();//要触发一下requestLayout才好使!

            imgViews[4].getLayoutParams().width=size_two;
            imgViews[4].getLayoutParams().height=(int)(size_two*0.75);
            ((RelativeLayout.LayoutParams) imgViews[4].getLayoutParams()).rightMargin = 0;
            ((RelativeLayout.LayoutParams) imgViews[4].getLayoutParams()).topMargin = size_padding;
            imgViews[4].requestLayout();//要触发一下requestLayout才好使!

            FrescoImageLoader.setFrescoImage(imgViews[0], "file:///"+imgList.get(0).getSrc(),R.drawable.list_item_default_imageview_4_3);
            FrescoImageLoader.setFrescoImage(imgViews[1], "file:///"+imgList.get(1).getSrc(),R.drawable.list_item_default_imageview_4_3);
            FrescoImageLoader.setFrescoImage(imgViews[3], "file:///"+imgList.get(2).getSrc(),R.drawable.list_item_default_imageview_4_3);
            FrescoImageLoader.setFrescoImage(imgViews[4], "file:///"+imgList.get(3).getSrc(),R.drawable.list_item_default_imageview_4_3);
        } else {
            // One to three images use only the first row, so the second row is hidden.
            rowViews[0].setVisibility(View.VISIBLE);
            rowViews[1].setVisibility(View.GONE);
            if (size == 1) {
                //第一排1个
                imgViews[0].setVisibility(View.VISIBLE);
                imgViews[1].setVisibility(View.GONE);
                imgViews[2].setVisibility(View.GONE);

                imgViews[0].getLayoutParams().width=size_one;
                imgViews[0].getLayoutParams().height=(int)(size_one*0.5625);
                imgViews[0].requestLayout();//要触发一下requestLayout才好使!
                FrescoImageLoader.setFrescoImage(imgViews[0], "file:///"+imgList.get(0).getSrc(),R.drawable.bg_default_imageview_16_9);
            } else if (size == 2) {
                //第一排2个
                imgViews[0].setVisibility(View.VISIBLE);
                imgViews[1].setVisibility(View.VISIBLE);
                imgViews[2].setVisibility(View.GONE);

                imgViews[0].getLayoutParams().width = size_two;
                imgViews[0].getLayoutParams().height = (int)(size_two*0.75);
                ((RelativeLayout.LayoutParams) imgViews[0].getLayoutParams()).rightMargin = size_padding;
                imgViews[0].requestLayout();//要触发一下requestLayout才好使!


                imgViews[1].getLayoutParams().width=size_two;
                imgViews[1].getLayoutParams().height=(int)(size_two*0.75);
                ((RelativeLayout.LayoutParams) imgViews[1].getLayoutParams()).rightMargin = 0;
                imgViews[1].requestLayout();//要触发一下requestLayout才好使!

                FrescoImageLoader.setFrescoImage(imgViews[0], "file:///"+imgList.get(0).getSrc(),R.drawable.list_item_default_imageview_4_3);
                FrescoImageLoader.setFrescoImage(imgViews[1], "file:///"+imgList.get(1).getSrc(),R.drawable.list_item_default_imageview_4_3);

            } else {
                //第一排3个
                imgViews[0].setVisibility(View.VISIBLE);
                imgViews[1].setVisibility(View.VISIBLE);
                imgViews[2].setVisibility(View.VISIBLE);
                // This branch is reached only for exactly three images. Three 338px slots with two
                // 3px gaps fill 1020px, each (int)(338*0.75) = 253px high, and only the last slot
                // has no right margin.
                imgViews[0].getLayoutParams().width=size_three;
                imgViews[0].getLayoutParams().height=(int)(size_three*0.75);                ((RelativeLayout.LayoutParams) imgViews[0].getLayoutParams()).rightMargin = size_padding;
                imgViews[0].requestLayout();//要触发一下requestLayout才好使!
                imgViews[1].getLayoutParams().width=size_three;
                imgViews[1].getLayoutParams().height=(int)(size_three*0.75);                ((RelativeLayout.LayoutParams) imgViews[1].getLayoutParams()).rightMargin = size_padding;
                imgViews[1].requestLayout();//要触发一下requestLayout才好使!
                imgViews[2].getLayoutParams().width=size_three;
                imgViews[2].getLayoutParams().height=(int)(size_three*0.75);
                ((RelativeLayout.LayoutParams) imgViews[2].getLayoutParams()).rightMargin = 0;
                imgViews[2].requestLayout();//要触发一下requestLayout才好使!

                FrescoImageLoader.setFrescoImage(imgViews[0], "file:///"+imgList.get(0).getSrc(),R.drawable.list_item_default_imageview_4_3);
                FrescoImageLoader.setFrescoImage(imgViews[1], "file:///"+imgList.get(1).getSrc(),R.drawable.list_item_default_imageview_4_3);
                FrescoImageLoader.setFrescoImage(imgViews[2], "file:///"+imgList.get(2).getSrc(),R.drawable.list_item_default_imageview_4_3);
            }
        }
    }


    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Callback for the row actions; submit receives the entity bound to the tapped row.
     */
    public interface OnBtnClickListener {
        public void submit(ReportSaveEntity liveSaveEntity);

        public void delete(ReportSaveEntity liveSaveEntity);
    }

    /**
     * A null list reports zero rows.
     */
    @Override
    public int getCount() {
        return alObjects==null ? 0 : alObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return alObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when items are removed.
        return position;
    }

}
