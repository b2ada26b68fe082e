/*
 * Shows saved report drafts in a list, one layout per draft kind, and supports a multi-select edit
 * mode. convert first binds the shared checkbox, title, summary and date, then adds the image
 * grid, single image, voice or video body for the item's type. The editMode flag and selectedMap
 * drive the checkbox state on every bind. setEditMode redraws all rows, checkbox taps go to
 * OnDraftCheckListener, and removeSelected drops matching rows and leaves edit mode. The adapter
 * only reads and clears selectedMap; entries are added through the map returned by getSelectedMap.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.HashMap;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;
import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.device.DeviceUtils2;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsPicsAdapter;
import net.dravator.mainclient.mvp.ui.widget.ReportVoiceView;
import net.dravator.mainclient.mvp.ui.widget.roundlayout.RoundAngleRelativeLayout;

public class MyDraftBoxAdapter extends BaseMultiItemQuickAdapter<ReportSaveEntity, BaseViewHolder> {

    /**
     * The item type values that convert dispatches on; each must match what
     * ReportSaveEntity.getItemType returns, or the row gets no layout mapping.
     */
    public static final int TYPE_TXT = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_IMAGES = 3;
    public static final int TYPE_VIDEO = 4;

    /**
     * Registered in the constructor between the image-grid and video layouts; its value is 5 even
     * though it is declared after TYPE_VIDEO.
     */
    public static final int TYPE_SINGLE_IMAGE = 5;

    private boolean editMode = false;

    /**
     * Starts at 720 but is always replaced in the constructor. The new value is the screen width
     * less 30dp: for example 1080px at density 3 gives 1080 - 90 = 990px.
     */
    private int imageWidth = 720;

    /**
     * Keyed by draft id, so a draft counts as selected when its id is a key, whichever entity
     * object is stored under it.
     */
    private HashMap<Long, ReportSaveEntity> selectedMap = new HashMap<Long, ReportSaveEntity>();

    private OnDraftCheckListener checkListener;

    public MyDraftBoxAdapter(Context context) {
        // Starts with no data list, and each layout is then tied to its item type.
        super(null);
        addItemType(TYPE_TXT, R.layout.recycler_item_report_draft_txt);
        addItemType(TYPE_VOICE, R.layout.recycler_item_report_draft_voice);
        addItemType(TYPE_IMAGES, R.layout.recycler_item_report_draft_images);
        addItemType(TYPE_SINGLE_IMAGE, R.layout.recycler_item_report_draft_img_single);
        addItemType(TYPE_VIDEO, R.layout.recycler_item_report_draft_video);
        imageWidth = DeviceUtils2.getScreenWidth(context) - DeviceUtils2.dp2px(context,30);
    }

    /**
     * 绑定通用的的数据
     */
    private void bindCommonInfo(BaseViewHolder helper,final ReportSaveEntity item) {
        CheckBox cbSelect = helper.getView(R.id.ivCheck);
        if (editMode) {
            // A recycled row keeps the padding from its last bind, so both branches set it
            // explicitly. Edit mode uses a right padding of minus 44dp, and normal mode resets it
            // to zero.
            helper.itemView.setPadding(0, 0, -(int) DensityUtils.dpToPx(getContext(), 44), 0);
            // The checked state is rebuilt from selectedMap on every bind, because a recycled
            // CheckBox would otherwise keep the previous row's state.
            if (selectedMap.containsKey(item.getId())) {
                cbSelect.setChecked(true);
            } else {
                cbSelect.setChecked(false);
            }
            cbSelect.setVisibility(View.VISIBLE);

            // The listener is replaced on each bind so it captures the item now shown. By the time
            // onClick runs the CheckBox has already toggled itself, so isChecked is the new state;
            // the adapter does not update selectedMap here.
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkListener != null) {
                        checkListener.onCheckChanged(item, ((CheckBox) v).isChecked());
                    }
                }
            });
        } else {
            helper.itemView.setPadding(0, 0, 0, 0);
            // Unchecked and hidden outside edit mode, so a later switch back into edit mode starts
            // from selectedMap only.
            cbSelect.setChecked(false);
            cbSelect.setVisibility(View.GONE);
        }

        helper.setText(R.id.tvTopic, item.getTitle());

        TextView tvSummary = helper.getView(R.id.tvSummary);
        // A null or empty content hides the summary line instead of leaving an empty gap.
        if (TextUtils.isEmpty(item.getContent())) {
            tvSummary.setVisibility(View.GONE);
        } else {
            tvSummary.setVisibility(View.VISIBLE);
            tvSummary.setText(item.getContent());
        }

        helper.setText(R.id.tvDate,SimpleDate.getMyDraftTime(item.getCreateTime()));
    }

    /**
     * 绑定图片
     */
    private void bindImages(BaseViewHolder holder,final ReportSaveEntity item) {

        // With no images the grid is not set up at all.
        if(holder==null || item==null || item.getImgList()==null ||item.getImgList().isEmpty()){
            return ;
        }

        RecyclerView recyclerView = holder.getView(R.id.picsRecyclerView);

        // Cannot be 0 after the early return above, so the grid always gets at least one column.
        int picCount = (item.getImgList() == null || item.getImgList().size() <= 0) ? 0 : item.getImgList().size();
        // Four images become two columns, a 2x2 grid. Otherwise there is one column per image up
        // to 3, e.g. 3 images give 3 columns.
        picCount = picCount==4?2:Math.min(picCount, 3);

        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // keeps the last draft's column count or images.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),picCount));
        LiveNewsPicsAdapter adapter = new LiveNewsPicsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.replaceData(item.getImgList());
        // A tap on any image opens the whole draft for editing; openReportCreate ignores it while
        // in edit mode.
        adapter.setOnItemClickListener((clickedAdapter, view, position) ->
                openReportCreate(item, clickedAdapter, view, position));
    }

    private void bindSingleImage(BaseViewHolder holder,final ReportSaveEntity item){
        ImageView imageView = holder.getView(R.id.imageView);
        imageView.getLayoutParams().width = imageWidth;
        // Height uses a 16:9 ratio (0.5625), truncated to int: a width of 990 gives 556.875, which
        // becomes 556.
        imageView.getLayoutParams().height = (int) (imageWidth*0.5625f);
        imageView.requestLayout();

        ImageLoader.with(getContext())
                .roundCorner(4)
                .load((item.getImgList()==null||item.getImgList().size()<=0)?"":item.getImgList().get(0))
                .placeholder(R.drawable.bg_common_default_16_9)
                .into(imageView);
    }

    /**
     * 绑定语音
     */
    private void bindVoice(BaseViewHolder holder,final ReportSaveEntity item){
        ReportVoiceView reportVoiceView = holder.getView(R.id.reportVoiceView);
        reportVoiceView.setVisibility(View.VISIBLE);
        reportVoiceView.setFileUrl(item.getVoicePath());
        // voiceTime is multiplied by 1000 as a long, so a value of 15 becomes 15000 for the voice
        // view.
        reportVoiceView.setDisplayTime(item.getVoiceTime()*1000L);
        reportVoiceView.setStyle(0);
    }

    /**
     * 绑定视频
     */
    private void bindVideo(BaseViewHolder holder,final ReportSaveEntity item){

        RoundAngleRelativeLayout rlContainer = holder.getView(R.id.rlVideoContainer);
        rlContainer.getLayoutParams().width = imageWidth;
        rlContainer.getLayoutParams().height = (int) (imageWidth*0.5625f);
        rlContainer.requestLayout();

        ImageLoader.with(getContext())
                .roundCorner(4)
                .load(item.getVideoOriginPath())
                .placeholder(R.drawable.bg_common_default_16_9)
                .into(holder.getView(R.id.imageViewFace));

        // The shown length is the clip's end minus start time: a start of 2000 and an end of 17000
        // give 15000, formatted by formatShortTimeByMills.
        holder.setText(R.id.tv_video_time, TimeUtil.formatShortTimeByMills(item.getVc_end_time()-item.getVc_start_time()));
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportSaveEntity item) {
        int type = item.getItemType();
        // Common info is bound for every type, including TYPE_TXT, which has nothing more to add;
        // any other type value gets only this.
        bindCommonInfo(holder,item);
        switch (type){
            case TYPE_TXT:
                break;
            case TYPE_IMAGES:
                bindImages(holder,item);
                break;
            case TYPE_SINGLE_IMAGE:
                bindSingleImage(holder,item);
                break;
            case TYPE_VOICE:
                bindVoice(holder,item);
                break;
            case TYPE_VIDEO:
                bindVideo(holder,item);
                break;
        }
    }

    private void openReportCreate(final ReportSaveEntity item,BaseQuickAdapter adapter,View view,int position){
        //草稿箱已经开启编辑模式后，不再可再编辑
        if(editMode){
            return ;
        }

        Bundle bundle = new Bundle();
        // The whole draft entity goes to the create-report route as a Parcelable under the key
        // "reportSaveEntity", so that screen reopens it for editing.
        bundle.putParcelable("reportSaveEntity",item);
        RouteNavigator.navigateTo(getContext(),"/live/reportCreate",bundle);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setCheckListener(OnDraftCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full redraw is needed because every visible row changes its checkbox and padding.
        notifyDataSetChanged();
    }

    public HashMap<Long, ReportSaveEntity> getSelectedMap() {
        // Returns the field itself, so callers that add or remove entries change what
        // bindCommonInfo reads.
        return selectedMap;
    }

    public void removeSelected(HashMap<Long, ReportSaveEntity> selectedMap){
        // The loop runs from the end because removing index i only shifts later items. With ids
        // [1,2,3] and 1 and 3 selected, it removes index 2 and then index 0, and index 1 stays
        // valid.
        for (int i = getData().size() - 1; i >= 0; i--) {
            ReportSaveEntity entity = getData().get(i);
            if(selectedMap.containsKey(entity.getId())){
                getData().remove(i);
            }
        }
        // Clears the map that was passed in, which is the parameter and not necessarily the field
        // of the same name.
        selectedMap.clear();
        // The field is set directly instead of calling setEditMode, so only the single
        // notifyDataSetChanged below redraws the list.
        this.editMode = false;
        notifyDataSetChanged();
    }

    /**
     * Called only from the checkbox click in edit mode, with the draft and its new checked state.
     */
    public interface OnDraftCheckListener{
        void onCheckChanged(ReportSaveEntity saveEntity,boolean isChecked);
    }

}
