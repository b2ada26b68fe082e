/*
 * Displays one picture gallery as a swipeable photo pager, with a source/title header and a
 * comment bar footer laid over it. oninIt reads the gallery id from the launching intent, builds
 * both overlays, and starts a detail request. The request callback fills the comment bar, the
 * title and imgList, then hands the photos to the base class's pager adapter. The base class then
 * calls loadImageBitmap for each page. It renders GIFs through Fresco and other images through
 * Universal Image Loader, sizing or routing each one by the height-to-width ratio found in
 * imgList. Swipe gestures past either end of the pager close the screen or open the comment list.
 */
package net.dravator.mainclient.v4picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.adapter.PricuterBrowserAdapter;
import com.cyraren.utils.DisplayImageOptionsUnits;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.photo.view.PhotoView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.picture.PictureDetailAction;
import net.dravator.mainclient.activity.sysconfig.PhotoBrowserBaseActivity;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.picture.PictureBean;
import net.dravator.mainclient.entity.picture.PictureDetailBean;
import net.dravator.mainclient.entity.picture.PictureDetailRequestParmater;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.device.ScreenSizeHelper;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.BitmapUtils;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.v4video.widget.BottomCommentBar;
import net.dravator.mainclient.widget.PageGestureEvent;

public class PictureDetailActivity extends PhotoBrowserBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key holding the gallery id as an int; PicturesFragment launches this screen
     * with it.
     */
    public static final String PICTURES_ID = "pictures_id";

    private PictureDetailRequestParmater detailRequestParmater;
    private PictureDetailAction pictureDetailAction;
    private BottomCommentBar bottomCommentBar;
    private TextView tvSource;
    private String topic;
    /**
     * Gallery id taken from the intent, or 0 when the extra is absent; used for the detail request
     * and the comment list.
     */
    private int id;
    private View footView, headView;

    /**
     * Starts empty and is replaced by the server photo list once loaded, so ratio lookups before
     * then fall back to 1.0.
     */
    private List<PictureBean> imgList = new ArrayList<>();

    @Override
    protected void onPageSelected(int position) {
        // Every page change puts the gallery topic back in the page title, so it never shows
        // anything per photo.
        tvPagetitle.setText(topic);
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    protected void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void oninIt() {
        // Must run before initData, which builds the request from this id.
        id = getIntent() != null ? getIntent().getIntExtra(PICTURES_ID, 0) : 0;
        initView();
        initData();
        // The touch listener only forwards events, so it can be registered before pageGestureEvent
        // is created two statements later, as long as no touch arrives in between.
        picuterBrowserAdapter.setOnImageViewTouchDown(new PricuterBrowserAdapter.OnImageViewTouchDown() {
            @Override
            public void onTouchDown(MotionEvent ev) {
                pageGestureEvent.setGestureDetectorEvent(ev);
            }
        });
        pageGestureEvent = new PageGestureEvent(this);
        pageGestureEvent.setGestureTouchView(pictureBrowseViewPager, new PageGestureEvent.GestureOrientationListener() {
            @Override
            public void orientation(boolean isLeft) {
                // A rightward swipe on the first page leaves the screen with a slide-out
                // animation. A leftward swipe on the last page opens the comment list for this id
                // instead.
                if (!isLeft && pictureBrowseViewPager.getCurrentItem() == 0) {
                    finish();
                    overridePendingTransition(0, R.anim.push_right_out);
                } else if (isLeft && pictureBrowseViewPager.getCurrentItem() == pictureBrowseViewPager.getAdapter().getCount() - 1) {
                    NewsSkipUtils.skip2CommentList(PictureDetailActivity.this, String.valueOf(id), AppConstant.REQ_PARAMTER_DOC_TYPE.NEWS.getValue(), 4);
                }
            }
        });
    }

    public void initView() {
        // The footer holds the comment bar, restyled with white icons on a transparent background
        // so it reads over photos.
        footView = LayoutInflater.from(PictureDetailActivity.this).inflate(R.layout.picture_detail_bottom_layout, null);
        bottomCommentBar = (BottomCommentBar) footView.findViewById(R.id.pictureDetailComment);
        bottomCommentBar.setBgRes(getResources().getColor(R.color.all_transparent));
        bottomCommentBar.setBackBtnIcon(R.drawable.back_icon_white);
        bottomCommentBar.setComentInputIcon(R.drawable.comment_input_icon_white, getResources().getColor(R.color.white));
        bottomCommentBar.setShareBtnIcon(R.drawable.share_icon_white);
        bottomCommentBar.setCollectionBtnIcon(R.drawable.collection_icon_white);
        bottomCommentBar.setSkipToCommentBtnIcon(R.drawable.skip_to_comment_icon_white);
        addViewfootview(footView);

        headView = LayoutInflater.from(PictureDetailActivity.this).inflate(R.layout.picture_detail_head_layout, null);
        tvSource = (TextView) headView.findViewById(R.id.tvSource);
        tvTitle = (TextView) headView.findViewById(R.id.tvTitle);
        addViewheadview(headView);
    }

    public void initData() {
        // Built once per screen; the endpoint path and the gallery id travel together in the
        // request parameters.
        detailRequestParmater = new PictureDetailRequestParmater("core/pictureDetail", id);
        pictureDetailAction = new PictureDetailAction(this, detailRequestParmater);
        pictureDetailAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                ResultModel<PictureDetailBean> resultModel = (ResultModel) pictureDetailAction.getData();
                // Error tips are shown before the validity check, so a failed or empty response
                // still informs the user before the early return.
                onErrorTips(resultModel, null);
                if (resultModel == null || !resultModel.isSuccState() || resultModel.getData() == null) {
                    return;
                }
                PictureDetailBean pictureDetailBean = resultModel.getData();
                tvSource.setText("来源：" + pictureDetailBean.getDocSource());
                // The comment bar needs a NewsDetailEntity, so the gallery fields are copied
                // across and the channel is fixed to the picture channel.
                NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
                newsDetailEntity.setId(String.valueOf(pictureDetailBean.getId()));
                newsDetailEntity.setTopic(pictureDetailBean.getTopic());
                newsDetailEntity.setSummary(pictureDetailBean.getSummary());
                newsDetailEntity.setNewstype(String.valueOf(pictureDetailBean.getNewstype()));
                newsDetailEntity.setComment(String.valueOf(pictureDetailBean.getComment()));
                newsDetailEntity.setShareurl(pictureDetailBean.getShareurl());
                newsDetailEntity.setCommentStatus(pictureDetailBean.getCommentstatus());
                newsDetailEntity.setNewsChannel("图片");
                // Only the first photo's small image becomes the detail image; an empty or missing
                // list leaves it unset.
                if (pictureDetailBean.getPhotolist() != null && pictureDetailBean.getPhotolist().size() != 0) {
                    newsDetailEntity.setDetailImg(pictureDetailBean.getPhotolist().get(0).getSmallImageLink());
                }
                bottomCommentBar.setNewsDetail(newsDetailEntity);
                topic = resultModel.getData().getTopic();
                // Replacing imgList here is what lets isLongPic and the GIF branch find each
                // photo's ratio.
                imgList = resultModel.getData().getPhotolist();
                tvPagetitle.setText(topic);
                setAdapter(imgList);
                // Each load starts the pager on its first photo.
                pictureBrowseViewPager.setCurrentItem(0);
            }
        });
        pictureDetailAction.execute(true);
    }

    @Override
    protected void onHideTopAndBottom() {
        // The left page counter is visible only while the top and bottom bars are hidden, and the
        // reverse when they show.
        tvPageNumLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onShowTopAndBottom() {
        tvPageNumLeft.setVisibility(View.GONE);
    }

    @Override
    protected void recycleBitmap(String imgUrl) {

    }

    @Override
    protected void loadImageBitmap(final String imageUrl, ImageView bitImageView, ImageView longImageView) {
        // GIFs skip Universal Image Loader. They go to the PhotoView tagged with the URL plus
        // "_img", and the footer is shown right away.
        if (BitmapUtils.isGifImg(imageUrl)) {
            footView.setVisibility(View.VISIBLE);
            PhotoView ivPicBrowser = ((PhotoView) pictureBrowseViewPager.findViewWithTag(imageUrl + "_img"));
            double heigt2Width = 1.0f;
            // Matches by comparing the original-image form of each small link with the requested
            // URL; with no match the ratio stays 1.0 (square).
            for (Object o : imgList) {
                if (o instanceof PictureBean && BitmapUtils.getOrginalImageUrl(((PictureBean) o).getSmallImageLink()).equals(imageUrl)) {
                    heigt2Width = ((PictureBean) o).getHeigt2Width();
                    break;
                }
            }
            LogXhs.i("PhotoListActivity", "GIF 图高宽度比例:" + heigt2Width);
            if (ivPicBrowser != null) {
                // The view fills the screen width, and its height is width times ratio: a 1080 px
                // wide screen and ratio 0.75 give 810 px.
                ivPicBrowser.setLayoutParams(new FrameLayout.LayoutParams(ScreenSizeHelper.getDisplay(this).getWidth(), (int) (ScreenSizeHelper.getDisplay(this).getWidth() * heigt2Width), Gravity.CENTER_VERTICAL));
                ivPicBrowser.setVisibility(View.VISIBLE);
                FrescoImageLoader.setFrescoImage(ivPicBrowser, imageUrl, R.drawable.bg_default_blue_imageview_16_9);
            }
            return;
        }
        // Long pictures go into longImageView when the base class supplied one; otherwise
        // bitImageView is used.
        final boolean finalLongPic = isLongPic(imageUrl);

        ImageLoader.getInstance().displayImage(imageUrl,
                finalLongPic && longImageView != null ? longImageView : bitImageView, DisplayImageOptionsUnits.getIns().displayLongImageOptions(-1), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // The footer appears only after the first successful load; failures and
                        // cancellations leave it as it was.
                        showImage(imageUrl, finalLongPic);
                        footView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
    }

    /**
     * Looks up the height-to-width ratio for the URL in imgList, using the same matching as the
     * GIF branch.
     */
    private boolean isLongPic(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            double heigt2Width = 1.0;
            for (Object o : imgList) {
                if (o instanceof PictureBean && BitmapUtils.getOrginalImageUrl(((PictureBean) o).getSmallImageLink()).equals(imgUrl)) {
                    heigt2Width = ((PictureBean) o).getHeigt2Width();
                    break;
                }
            }
            LogXhs.i("PhotoListActivity", "h2w=" + heigt2Width);
            // A ratio of 2.5 counts as long and 1.8 does not; an unmatched URL keeps 1.0 and so is
            // never long.
            return heigt2Width >= 2;
        }
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 5088 is handled. It adds the reported number
        // of new comments to the bar's count.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5088:
                    final int addcount = data.getIntExtra("addCommentCount", 0);
                    final boolean execLove = data.getBooleanExtra("execLove", false);
                    // Zero or a missing extra leaves the count unchanged.
                    if (addcount > 0) {
                        bottomCommentBar.setCommentCount(bottomCommentBar.getCommentCount() + addcount);
                    }
                    break;
            }
        }

    }
}
