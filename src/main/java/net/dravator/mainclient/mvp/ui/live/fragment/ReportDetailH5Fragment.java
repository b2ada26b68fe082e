/*
 * Report detail fragment for link-type reports: it adds a title and cover image to the voice/video
 * detail screen and opens the linked page in an in-app web page when the H5 area is tapped.
 * Instances are built with newInstanceH5, which packs the ids and entity into the arguments
 * bundle. bindH5Data first lets the parent bind, then fills the title and image from the same
 * entity. Loading, kill and setData callbacks do nothing; messages go to a toast and launches to
 * ToastUtils2.startActivity.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;

public class ReportDetailH5Fragment extends ReportDetailVoiceVideoFragment {


    @BindView(R.id.ivH5Img)
    ImageView iv_h5_img;

    @BindView(R.id.tv_news_title)
    TextView tv_news_title;


    /**
     * reportLimitId is stored under the key "reportId"; the entity goes in through
     * putSerializable, so it travels as a Serializable copy inside the arguments.
     */
    public static ReportDetailH5Fragment newInstanceH5(String docId, String reportLimitId, ReportDetailEntity reportDetailEntity) {
        ReportDetailH5Fragment newsDetailFragment = new ReportDetailH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("docId", docId);
        bundle.putString("reportId", reportLimitId);
        bundle.putSerializable("ReportDetailEntity", reportDetailEntity);
        newsDetailFragment.setArguments(bundle);
        return newsDetailFragment;
    }


    @Override
    protected void bindH5Data(ReportDetailEntity reportDetailEntity) {
        // The parent's binding runs first; this override only adds the title and image.
        super.bindH5Data(reportDetailEntity);
        // Falls back to the report content when the link title is null or empty, since
        // TextUtils.isEmpty covers both cases.
        tv_news_title.setText(!TextUtils.isEmpty(reportDetailEntity.getLinktitle()) ? reportDetailEntity.getLinktitle() : reportDetailEntity.getContent());
        // Uses the first image's src when the list is non-null and non-empty, otherwise passes an
        // empty string; the placeholder drawable is set before loading.
        ImageLoader.with(mContext).placeholder(R.drawable.bg_common_default_1_1).load(reportDetailEntity.getImglist() != null && reportDetailEntity.getImglist().size() > 0 ? reportDetailEntity.getImglist().get(0).getSrc() : "").into(iv_h5_img);

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        // rl_h5_root is an optional binding in the base class but is used here without a check, so
        // the layout for this fragment must contain it.
        rl_h5_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go2Wap();
            }
        });

    }

    private void go2Wap() {
        // With no detail loaded yet, a tap does nothing.
        if (mDetail != null) {
            // The shared link is the same URL that is opened; comments are hidden, and the share
            // image repeats the first-image rule used in bindH5Data.
            NewsWebPageBuilder.with(mContext)
                    .setUrl(mDetail.getLinkurl())
                    .setShowTitleBar(true)
                    .setShowComment(false)
                    .setShowShare(true)
                    .setShareUrl(mDetail.getLinkurl())
                    .setShareImage((mDetail.getImglist() != null && mDetail.getImglist().size() > 0) ? mDetail.getImglist().get(0).getSrc() : "")
                    .setShareTitle(mDetail.getLinktitle())
                    .build()
                    .start();
        }
    }

    @Override
    public void killMyself() {

    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

}
