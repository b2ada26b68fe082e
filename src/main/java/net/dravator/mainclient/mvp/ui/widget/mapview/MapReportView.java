/*
 * Shows a map image scaled to a given display width and places one marker view per point on it,
 * each positioned by absolute left and top margins inside this FrameLayout. A point's coordinates
 * become fractions of the source image size. getRegion turns those fractions into one of eight
 * placement codes based on how close the point lies to the map edges, and that code chooses the
 * marker layout, its first offset and every later restyling. Clicking a marker shrinks the
 * previously selected marker to the unselected sizes, enlarges the clicked one, records it in
 * selectedMarker and notifies the listener. It then either fetches the point's reports and opens
 * the first one, or shows a report dialog whose dismissal shrinks the marker again. loadMap must
 * run first, because it sets mapWidth and mapHeight, which every placement method reads.
 */
package net.dravator.mainclient.mvp.ui.widget.mapview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.MapCoordUtils;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.PointBean;
import net.dravator.mainclient.mvp.model.entity.live.param.MapReportParam;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.widget.MapReportDialog;

/**
 * Children are kept in a fixed order: the map image first, then one marker per point, so markers
 * draw above the image. Each marker is placed only through FrameLayout margins, which works
 * because FrameLayout puts a child with no gravity at its top-left corner before applying the
 * margins.
 */
public class MapReportView extends FrameLayout {
    RequestOptions glideOptions;
    /**
     * Created once and re-added by every loadMap call after removeAllViews, so the same ImageView
     * is reused across map loads.
     */
    ImageView mapImage;
    /**
     * Optional; when null, clicks still select markers and open reports, but no one is told which
     * point was chosen.
     */
    MapPointListener pointClickListener;
    /**
     * Pixel size of the displayed map, set by loadMap. Every placement multiplies a fractional
     * coordinate by these values, so before loadMap they are 0 and each marker would sit only at
     * its negative dp offset from the top-left corner.
     */
    int mapWidth;
    int mapHeight;
    LiveMainEntity liveMainEntity;
    /**
     * Size of the source image in the same units as point.lat and point.lon. Those values are
     * divided by these sizes, and their ratio also fixes mapHeight.
     */
    int sourceWidth;
    int sourceHeight;
    /**
     * Selected marker sizes in dp: 48 for the background, 26 for the head image, 18 for the badge.
     * Half the background, 48 / 2 = 24, is also the edge margin getRegion uses, so regions are
     * sized for the enlarged marker even while markers are unselected.
     */
    int selectedBgSize = 48;
    int selectedHeadSize = 26;
    int selectedPointSize = 18;
    /**
     * Unselected sizes in dp. Integer division binds before subtraction in the offsets below:
     * unselectedPointSize / 2 is 5, and unselectedBgSize - unselectedPointSize / 2 is 38 - 5 = 33,
     * not (38 - 10) / 2.
     */
    int unselectedBgSize = 38;
    int unselectedHeadSize = 20;
    int unselectedPointSize = 10;
    /**
     * Holds the very list passed to loadMap, not a copy.
     */
    List<PointBean> pointList = new ArrayList<>();
    /**
     * The last clicked marker, or null before any click. The shown code never sets it back to
     * null, so after a dialog closes it still refers to the shrunk marker, and the next click
     * shrinks that marker again with the same values.
     */
    MapMarker selectedMarker;
    /**
     * Set by loadMap and passed on to the report dialog and to the report navigation.
     */
    private String liveId;

    /**
     * The inflated layout_map_report_view content is added as a child here, but loadMap's
     * removeAllViews removes it along with everything else.
     */
    public MapReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_map_report_view, this);
        // Not attached yet. loadMap adds it with the computed map size.
        mapImage = new ImageView(getContext());
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
        glideOptions = RequestOptions.bitmapTransform(new CircleCrop());
    }

    /**
     * Puts the currently selected marker back into its unselected style. It recomputes the region
     * from the marker's point instead of storing it, so the result matches the region used when
     * the marker was created as long as mapWidth, mapHeight and the source size have not changed.
     * Does nothing when no marker has been selected.
     */
    private void layoutSelectedPoint() {
        if (selectedMarker != null) {
            PointBean point = selectedMarker.point;
            // The results are used as fractions of the display size. For example, with sourceWidth
            // 2000 and point.lat 500 the fraction is 0.25, which on a 1080 px wide map places the
            // point at x = 270 px.
            double x = MapCoordUtils.divide(point.lat, sourceWidth);
            double y = MapCoordUtils.divide(point.lon, sourceHeight);
            // The eight branches mirror the eight addPoint methods, so a shrunk marker returns to
            // the same offset it had when first added. Example for Bottom at density 3: a point at
            // 540 px gets leftMargin 540 - 57 = 483.
            switch (getRegion(x, y)) {
                case 0:
                    layoutSelectedBottom(x, y);
                    break;
                case 1:
                    layoutSelectedLeft(x, y);
                    break;
                case 2:
                    layoutSelectedTop(x, y);
                    break;
                case 3:
                    layoutSelectedRight(x, y);
                    break;
                case 4:
                    layoutSelectedTopLeft(x, y);
                    break;
                case 5:
                    layoutSelectedTopRight(x, y);
                    break;
                case 6:
                    layoutSelectedBottomLeft(x, y);
                    break;
                case 7:
                    layoutSelectedBottomRight(x, y);
                    break;
            }
        }
    }

    /**
     * Unselected style for code 0. The 38 dp box sits above the point and is centered on it
     * horizontally: left = x - 19 dp, top = y - 38 dp.
     */
    private void layoutSelectedBottom(double x, double y) {
        if (selectedMarker != null) {
            // The cast holds because every marker was added through addView with
            // FrameLayout.LayoutParams.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectedMarker.view.getLayoutParams();
            int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize / 2);
            int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            // Restores the small background and the 38 dp square, replacing the 48 dp size and
            // region-specific background set when the marker was selected.
            selectedMarker.container.setBackgroundResource(
                    R.mipmap.bg_map_report_small_header_unselected_small);
            selectedMarker.container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            selectedMarker.container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            // The container's parent in each marker layout must be a ConstraintLayout, otherwise
            // this cast throws. The same holds for the badge below.
            ConstraintLayout.LayoutParams containerLayoutParams =
                    (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
            // Clears any container offset the selected style may have set, so the box starts flush
            // at the marker's corner.
            containerLayoutParams.topMargin = 0;
            containerLayoutParams.leftMargin = 0;
            selectedMarker.icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
            ConstraintLayout.LayoutParams badgeParams =
                    (ConstraintLayout.LayoutParams) selectedMarker.badge.getLayoutParams();
            badgeParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            badgeParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            // The 10 dp badge starts 33 dp down, so it straddles the bottom edge of the 38 dp box,
            // spanning 33 to 43 dp.
            badgeParams.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize / 2);
        }
    }

    /**
     * Unselected style for code 6: left = x - 5 dp and top = y - 33 dp, so the 10 dp badge near
     * the box's lower-left corner lands on the point.
     */
    private void layoutSelectedBottomLeft(double x, double y) {
        if (selectedMarker != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectedMarker.view.getLayoutParams();
            int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
            int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize / 2);
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            selectedMarker.container.setBackgroundResource(
                    R.mipmap.bg_map_report_small_header_unselected_small);
            selectedMarker.container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            selectedMarker.container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            ConstraintLayout.LayoutParams containerLayoutParams =
                    (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
            containerLayoutParams.topMargin = 0;
            containerLayoutParams.leftMargin = 0;
            selectedMarker.icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
            ConstraintLayout.LayoutParams badgeParams =
                    (ConstraintLayout.LayoutParams) selectedMarker.badge.getLayoutParams();
            badgeParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            badgeParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            // The badge moves to the left edge and 28 dp down (38 - 10), which is the bottom-left
            // corner of the 38 dp box.
            badgeParams.leftMargin = 0;
            badgeParams.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize);
        }
    }

    /**
     * Unselected style for code 7: both offsets are 33 dp, and the badge sits 28 dp right and 28
     * dp down, at the box's lower-right corner.
     */
    private void layoutSelectedBottomRight(double x, double y) {
        if (selectedMarker != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectedMarker.view.getLayoutParams();
            int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize / 2);
            int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize / 2);
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            selectedMarker.container.setBackgroundResource(
                    R.mipmap.bg_map_report_small_header_unselected_small);
            selectedMarker.container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            selectedMarker.container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            ConstraintLayout.LayoutParams containerLayoutParams =
                    (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
            containerLayoutParams.topMargin = 0;
            containerLayoutParams.leftMargin = 0;
            selectedMarker.icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
            ConstraintLayout.LayoutParams badgeParams =
                    (ConstraintLayout.LayoutParams) selectedMarker.badge.getLayoutParams();
            badgeParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            badgeParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            badgeParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize);
            badgeParams.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize);
        }
    }

    /**
     * Unselected style for code 1: left = x - 5 dp and top = y - 19 dp, so the marker extends to
     * the right of a point near the left edge, centered vertically on it.
     */
    private void layoutSelectedLeft(double x, double y) {
        if (selectedMarker != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectedMarker.view.getLayoutParams();
            int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
            int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize / 2);
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            selectedMarker.container.setBackgroundResource(
                    R.mipmap.bg_map_report_small_header_unselected_small);
            selectedMarker.container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            selectedMarker.container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            ConstraintLayout.LayoutParams containerLayoutParams =
                    (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
            // Shifts the box 5 dp right to make room for the badge half that overhangs the point.
            containerLayoutParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
            containerLayoutParams.topMargin = 0;
            selectedMarker.icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
            selectedMarker.badge.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            selectedMarker.badge.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
        }
    }

    /**
     * Unselected style for code 3: left = x - 38 dp so the box lies left of the point, and top = y
     * - 19 dp centers it vertically.
     */
    private void layoutSelectedRight(double x, double y) {
        if (selectedMarker != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectedMarker.view.getLayoutParams();
            int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize / 2);
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            selectedMarker.container.setBackgroundResource(
                    R.mipmap.bg_map_report_small_header_unselected_small);
            selectedMarker.container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            selectedMarker.container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            ConstraintLayout.LayoutParams containerLayoutParams =
                    (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
            // Only rightMargin and topMargin are reset here. The leftMargin stays whatever the
            // selected right style left it at, which layoutHeaderRight sets to 0.
            containerLayoutParams.rightMargin = 0;
            containerLayoutParams.topMargin = 0;
            selectedMarker.icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
            ConstraintLayout.LayoutParams badgeParams =
                    (ConstraintLayout.LayoutParams) selectedMarker.badge.getLayoutParams();
            badgeParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            badgeParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            // Puts the badge 33 dp from the left, overhanging the right edge of the box where the
            // point is.
            badgeParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize / 2);
        }
    }

    /**
     * Unselected style for code 2: left = x - 19 dp centers the box, and top = y - 5 dp keeps the
     * marker just below a point near the top edge.
     */
    private void layoutSelectedTop(double x, double y) {
        if (selectedMarker != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectedMarker.view.getLayoutParams();
            int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize / 2);
            int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            selectedMarker.container.setBackgroundResource(R.mipmap.bg_map_report_small_header_unselected_small);
            selectedMarker.container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            selectedMarker.container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            ConstraintLayout.LayoutParams containerLayoutParams = (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
            // Pushes the box down 5 dp so the badge above it lines up with the point. The
            // container's leftMargin is not touched here.
            containerLayoutParams.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
            selectedMarker.icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
            selectedMarker.badge.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            selectedMarker.badge.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
        }
    }

    /**
     * Unselected style for code 4: both offsets are 5 dp, so the marker extends right and down
     * from a point in the top-left corner.
     */
    private void layoutSelectedTopLeft(double x, double y) {
        if (selectedMarker != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectedMarker.view.getLayoutParams();
            int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
            int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            selectedMarker.container.setBackgroundResource(R.mipmap.bg_map_report_small_header_unselected_small);
            selectedMarker.container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            selectedMarker.container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            ConstraintLayout.LayoutParams containerLayoutParams = (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
            // Zeroes the 9 dp container offsets that layoutHeaderTopLeft applies on selection.
            containerLayoutParams.topMargin = 0;
            containerLayoutParams.leftMargin = 0;
            selectedMarker.icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
            selectedMarker.badge.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            selectedMarker.badge.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
        }
    }

    /**
     * Unselected style for code 5: left = x - 33 dp and top = y - 5 dp, and the badge moves to 28
     * dp from the left at the top edge.
     */
    private void layoutSelectedTopRight(double x, double y) {
        if (selectedMarker != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectedMarker.view.getLayoutParams();
            int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize / 2);
            int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            selectedMarker.container.setBackgroundResource(
                    R.mipmap.bg_map_report_small_header_unselected_small);
            selectedMarker.container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            selectedMarker.container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
            ConstraintLayout.LayoutParams containerLayoutParams =
                    (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
            containerLayoutParams.topMargin = 0;
            containerLayoutParams.leftMargin = 0;
            selectedMarker.icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedHeadSize);
            selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
            ConstraintLayout.LayoutParams badgeParams =
                    (ConstraintLayout.LayoutParams) selectedMarker.badge.getLayoutParams();
            badgeParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            badgeParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize);
            badgeParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize);
            badgeParams.topMargin = 0;
        }
    }

    /**
     * Asks the server for the reports of one point. A non-empty result opens the first report
     * directly. Every other outcome, whether unsuccessful, null, empty or an error, falls back to
     * the report dialog, so a click always leads somewhere.
     */
    private void fetchPointReports(PointBean point) {
        // The request carries only the point's id.
        MapReportParam params = new MapReportParam(
                point.getPointId()
        );
        // The network call runs on the IO scheduler and results come back on the main thread,
        // which the callbacks rely on because they open screens and dialogs.
        MainApplication.getInstance()
                .getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(LiveService.class)
                .getPointReports(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<LiveItemEntity>>>(
                        MainApplication.application.getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<List<LiveItemEntity>> response) {
                        // A null response or one that is not successful goes straight to the
                        // dialog.
                        if (response != null && response.isSuccess()) {
                            // A successful response whose data is null or empty falls back to the
                            // report dialog.
                            if (response.isSuccess() && response.getData() != null
                                    && response.getData().size() > 0) {
                                // Only the first item is used. With three reports returned, the
                                // other two are ignored.
                                LiveItemEntity liveItemEntity = response.getData().get(0);
                                // No dialog is shown on this path, so the marker keeps its
                                // enlarged style until another marker is clicked.
                                RouteNavigator.openLiveReport(getContext(), liveId, liveItemEntity,
                                        liveMainEntity);
                            } else {
                                showReportDialog(point);
                            }
                        } else {
                            showReportDialog(point);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The app-wide rxErrorHandler given to the subscriber gets the error
                        // first, then the dialog is shown as a fallback.
                        super.onError(throwable);
                        showReportDialog(point);
                    }
                });
    }

    /**
     * The dialog receives liveId and liveMainEntity as they are when it opens, so later setter
     * calls do not affect an open dialog.
     */
    private void showReportDialog(PointBean point) {
        MapReportDialog dialog = new MapReportDialog(getContext(), point, liveId, liveMainEntity);
        dialog.setDismissListener(new MapDismissListener() {
            @Override
            public void onDismiss() {
                // Reads selectedMarker at dismissal time and shrinks whichever marker is selected
                // then, normally the one whose click opened this dialog.
                layoutSelectedPoint();
            }
        }).show();
    }

    /**
     * Selected-style counterpart of layoutSelectedPoint. It takes the views explicitly because the
     * click handler calls it before the new marker is stored in selectedMarker.
     */
    private void layoutSelectedMarker(View view, double x, double y, FrameLayout container,
                                      ImageView icon, ImageView badge) {
        switch (getRegion(x, y)) {
            case 0:
                layoutHeaderBottom(x, y, view, container, icon, badge);
                break;
            case 1:
                layoutHeaderLeft(x, y, view, container, icon, badge);
                break;
            case 2:
                layoutHeaderTop(x, y, view, container, icon, badge);
                break;
            case 3:
                layoutHeaderRight(x, y, view, container, icon, badge);
                break;
            case 4:
                layoutHeaderTopLeft(x, y, view, container, icon, badge);
                break;
            case 5:
                layoutHeaderTopRight(x, y, view, container, icon, badge);
                break;
            case 6:
                layoutHeaderBottomLeft(x, y, view, container, icon, badge);
                break;
            case 7:
                layoutHeaderBottomRight(x, y, view, container, icon, badge);
                break;
        }
    }

    /**
     * Selected style for code 0. The 48 dp box is centered horizontally above the point: left = x
     * - 24 dp, top = y - 48 dp. At density 3, a point at (540, 600) px gets margins 468 and 456.
     */
    private void layoutHeaderBottom(double x, double y, View view, FrameLayout container,
                                    ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize / 2);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(
                selectedBgSize);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        // Each region has its own selected background resource, unlike the single shared
        // unselected one.
        container.setBackgroundResource(R.mipmap.bg_map_report_header_selected_bottom);
        container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        ConstraintLayout.LayoutParams containerLayoutParams =
                (ConstraintLayout.LayoutParams) container.getLayoutParams();
        containerLayoutParams.topMargin = 0;
        containerLayoutParams.leftMargin = 0;
        icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        badge.setImageResource(R.mipmap.ic_map_report_small_point_selected);
        ConstraintLayout.LayoutParams badgeParams =
                (ConstraintLayout.LayoutParams) badge.getLayoutParams();
        badgeParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        badgeParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        // The 18 dp badge starts 48 - 9 = 39 dp down, so it straddles the box's bottom edge.
        badgeParams.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(
                selectedBgSize - selectedPointSize / 2);
    }

    /**
     * Selected style for code 6: left = x - 9 dp and top = y - 48 dp. The box is shifted 9 dp
     * right and the badge sits at the left edge, 39 dp down.
     */
    private void layoutHeaderBottomLeft(double x, double y, View view, FrameLayout container,
                                        ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize / 2);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(
                selectedBgSize);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        container.setBackgroundResource(
                R.mipmap.bg_map_report_header_selected_bottom_left);
        container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        ConstraintLayout.LayoutParams containerLayoutParams =
                (ConstraintLayout.LayoutParams) container.getLayoutParams();
        containerLayoutParams.topMargin = 0;
        // This 9 dp offset is zeroed again by layoutSelectedBottomLeft when the marker is
        // deselected.
        containerLayoutParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize / 2);
        icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        badge.setImageResource(R.mipmap.ic_map_report_small_point_selected);
        ConstraintLayout.LayoutParams badgeParams =
                (ConstraintLayout.LayoutParams) badge.getLayoutParams();
        badgeParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        badgeParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        badgeParams.leftMargin = 0;
        badgeParams.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(
                selectedBgSize - selectedPointSize / 2);
    }

    /**
     * Selected style for code 7: the box is 48 dp left of and above the point, and the badge is at
     * 39 dp on both axes.
     */
    private void layoutHeaderBottomRight(double x, double y, View view, FrameLayout container,
                                         ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(
                selectedBgSize);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(
                selectedBgSize);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        container.setBackgroundResource(
                R.mipmap.bg_map_report_header_selected_bottom_right);
        container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        ConstraintLayout.LayoutParams containerLayoutParams =
                (ConstraintLayout.LayoutParams) container.getLayoutParams();
        containerLayoutParams.topMargin = 0;
        containerLayoutParams.leftMargin = 0;
        icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        badge.setImageResource(R.mipmap.ic_map_report_small_point_selected);
        ConstraintLayout.LayoutParams badgeParams =
                (ConstraintLayout.LayoutParams) badge.getLayoutParams();
        badgeParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        badgeParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        badgeParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(
                selectedBgSize - selectedPointSize / 2);
        badgeParams.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(
                selectedBgSize - selectedPointSize / 2);
    }

    /**
     * Selected style for code 1: left = x - 9 dp and top = y - 24 dp, with the box shifted 9 dp
     * right of the badge so the badge's center falls on the point.
     */
    private void layoutHeaderLeft(double x, double y, View view, FrameLayout container,
                                  ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize / 2);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        container.setBackgroundResource(
                R.mipmap.bg_map_report_header_selected_left);
        container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        ConstraintLayout.LayoutParams containerLayoutParams =
                (ConstraintLayout.LayoutParams) container.getLayoutParams();
        containerLayoutParams.topMargin = 0;
        containerLayoutParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize / 2);
        icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        badge.setImageResource(R.mipmap.ic_map_report_small_point_selected);
        ConstraintLayout.LayoutParams badgeParams =
                (ConstraintLayout.LayoutParams) badge.getLayoutParams();
        badgeParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        badgeParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        // The badge's topMargin is left as is, so its vertical place comes from the marker
        // layout's own constraints.
        badgeParams.leftMargin = 0;
    }

    /**
     * Selected style for code 3: left = x - 48 dp places the box left of the point, top = y - 24
     * dp centers it, and the badge sits 39 dp from the left.
     */
    private void layoutHeaderRight(double x, double y, View view, FrameLayout container,
                                   ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        container.setBackgroundResource(
                R.mipmap.bg_map_report_header_selected_right);
        container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        ConstraintLayout.LayoutParams containerLayoutParams =
                (ConstraintLayout.LayoutParams) container.getLayoutParams();
        containerLayoutParams.topMargin = 0;
        containerLayoutParams.leftMargin = 0;
        icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        badge.setImageResource(R.mipmap.ic_map_report_small_point_selected);
        ConstraintLayout.LayoutParams badgeParams =
                (ConstraintLayout.LayoutParams) badge.getLayoutParams();
        badgeParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        badgeParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        badgeParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(
                selectedBgSize - selectedPointSize / 2);
    }

    /**
     * Selected style for code 2: left = x - 24 dp and top = y - 9 dp, with the box pushed 9 dp
     * down below the badge.
     */
    private void layoutHeaderTop(double x, double y, View view, FrameLayout container,
                                 ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize / 2);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        container.setBackgroundResource(R.mipmap.bg_map_report_header_selected_top);
        container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        ConstraintLayout.LayoutParams containerLayoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        containerLayoutParams.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize / 2);
        icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        badge.setImageResource(R.mipmap.ic_map_report_small_point_selected);
        badge.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        badge.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
    }

    /**
     * Selected style for code 4: both offsets are 9 dp, and the box is shifted 9 dp right and 9 dp
     * down from the badge in its top-left corner.
     */
    private void layoutHeaderTopLeft(double x, double y, View view, FrameLayout container,
                                     ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize / 2);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        container.setBackgroundResource(R.mipmap.bg_map_report_header_selected_top_left);
        container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        ConstraintLayout.LayoutParams containerLayoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        containerLayoutParams.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize / 2);
        containerLayoutParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize / 2);
        icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        badge.setImageResource(R.mipmap.ic_map_report_small_point_selected);
        badge.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        badge.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
    }

    /**
     * Selected style for code 5: left = x - 48 dp and top = y - 9 dp, the box 9 dp down, and the
     * badge at 39 dp from the left on the top edge.
     */
    private void layoutHeaderTopRight(double x, double y, View view, FrameLayout container, ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        container.setBackgroundResource(
                R.mipmap.bg_map_report_header_selected_top_right);
        container.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        container.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        ConstraintLayout.LayoutParams containerLayoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        containerLayoutParams.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize / 2);
        containerLayoutParams.leftMargin = 0;
        icon.getLayoutParams().width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedHeadSize);
        badge.setImageResource(R.mipmap.ic_map_report_small_point_selected);
        ConstraintLayout.LayoutParams badgeLayoutParams = (ConstraintLayout.LayoutParams) badge.getLayoutParams();
        badgeLayoutParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        badgeLayoutParams.height = com.blankj.utilcode.util.SizeUtils.dp2px(selectedPointSize);
        badgeLayoutParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize - selectedPointSize / 2);
        badgeLayoutParams.topMargin = 0;
    }

    /**
     * Adds a code 0 marker with the same offsets layoutSelectedBottom restores later: left = x -
     * 19 dp, top = y - 38 dp.
     */
    public void addPointBottom(View view, double x, double y) {
        // WRAP_CONTENT keeps the marker at the size of its inflated layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize / 2);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        addView(view, params);
    }

    /**
     * Adds a code 6 marker at left = x - 5 dp, top = y - 33 dp.
     */
    public void addPointBottomLeft(View view, double x, double y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        addView(view, params);
    }

    /**
     * Returns whatever was last given to setLiveMainEntity, or null if it was never set.
     */
    public LiveMainEntity getLiveMainEntity() {
        return liveMainEntity;
    }

    /**
     * Adds a code 7 marker offset 33 dp left and 33 dp up from the point.
     */
    public void addPointBottomRight(View view, double x, double y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize / 2);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        addView(view, params);
    }

    /**
     * Adds a code 1 marker at left = x - 5 dp, top = y - 19 dp.
     */
    public void addPointLeft(View view, double x, double y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        addView(view, params);
    }

    /**
     * Adds a code 3 marker at left = x - 38 dp, top = y - 19 dp.
     */
    public void addPointRight(View view, double x, double y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        addView(view, params);
    }

    /**
     * Adds a code 2 marker at left = x - 19 dp, top = y - 5 dp.
     */
    public void addPointTop(View view, double x, double y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize / 2);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        addView(view, params);
    }

    /**
     * Adds a code 4 marker offset only 5 dp left and 5 dp up.
     */
    public void addPointTopLeft(View view, double x, double y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        addView(view, params);
    }

    /**
     * Adds a code 5 marker at left = x - 33 dp, top = y - 5 dp.
     */
    public void addPointTopRight(View view, double x, double y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = (int) (x * mapWidth) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedBgSize - unselectedPointSize / 2);
        int topMargin = (int) (y * mapHeight) - com.blankj.utilcode.util.SizeUtils.dp2px(unselectedPointSize / 2);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        addView(view, params);
    }

    // Region codes: 0 bottom, 1 left, 2 top, 3 right, 4 top-left, 5 top-right, 6 bottom-left, 7 bottom-right
    public int getRegion(double x, double y) {
        // Thresholds in pixels: margin is 24 dp, maxX and maxY are that far in from the right and
        // bottom edges, and the top band is a full 48 dp. Corners are tested first, so a point
        // near two edges gets a corner code. A point near only the bottom edge has no branch of
        // its own and falls through to 0. Comparisons are strict. Example at density 3 on a 1080 x
        // 540 map: margin 72 and maxX 1008; (50, 30) gives 4; (540, 100) gives 2 because 100 <
        // 144; (540, 500) gives 0.
        int margin = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize / 2);
        int maxX = mapWidth - margin;
        int pointSize = com.blankj.utilcode.util.SizeUtils.dp2px(selectedBgSize);
        int maxY = mapHeight - margin;
        int xPos = (int) (mapWidth * x);
        int yPos = (int) (mapHeight * y);
        if (xPos < margin && yPos < margin) {
            return 4;
        } else if (xPos > maxX && yPos < margin) {
            return 5;
        } else if (xPos < margin && yPos > maxY) {
            return 6;
        } else if (xPos > maxX && yPos > maxY) {
            return 7;
        } else if (xPos < margin) {
            return 1;
        } else if (xPos > maxX) {
            return 3;
        } else {
            return yPos < pointSize ? 2 : 0;
        }
    }

    /**
     * Replaces the whole map: it stores the inputs, derives the display height from the source
     * aspect ratio, resizes this view, loads the image and builds one clickable marker per point.
     */
    public void loadMap(String liveId, List<PointBean> points, String imageUrl, int displayWidth,
                        int sourceWidth, int sourceHeight) {
        this.liveId = liveId;
        this.pointList = points;
        // Drops the previous image, the earlier markers and the content inflated in the
        // constructor before anything is re-added.
        removeAllViews();
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        // Example: a 2000 x 1000 source shown 1080 px wide gives scale 2.0 and a mapHeight of 540.
        double scale = MapCoordUtils.divide((double) sourceWidth, (double) sourceHeight);
        this.mapWidth = displayWidth;
        this.mapHeight = (int) ((double) displayWidth / scale);
        // getLayoutParams must be non-null here, so the view needs layout params from its parent
        // or from inflation before loadMap is called.
        this.getLayoutParams().width = displayWidth;
        this.getLayoutParams().height = mapHeight;
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(mapWidth, mapHeight);
        // Added first so that every marker added later draws on top of the image.
        addView(mapImage, imageParams);
        // Glide loads the image asynchronously for this context, so markers are placed right away
        // without waiting for the picture.
        com.bumptech.glide.Glide.with(getContext())
                .load(imageUrl)
                .into(mapImage);
        // With a null or empty list only the map image is shown and no clicks are wired.
        if (points == null || points.size() == 0) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            View pointView;
            PointBean point = points.get(i);
            double x = MapCoordUtils.divide(point.lat, (double) sourceWidth);
            double y = MapCoordUtils.divide(point.lon, (double) sourceHeight);
            // getRegion returns only 0 through 7, so each point gets one of the eight layouts and
            // its matching addPoint call.
            switch (getRegion(x, y)) {
                case 0:
                    pointView = View.inflate(getContext(),
                            R.layout.layout_map_report_point_bottom, null);
                    addPointBottom(pointView, x, y);
                    break;
                case 1:
                    pointView = View.inflate(getContext(),
                            R.layout.layout_map_report_point_left, null);
                    addPointLeft(pointView, x, y);
                    break;
                case 2:
                    pointView = View.inflate(getContext(),
                            R.layout.layout_map_report_point_top, null);
                    addPointTop(pointView, x, y);
                    break;
                case 3:
                    pointView = View.inflate(getContext(),
                            R.layout.layout_map_report_point_right, null);
                    addPointRight(pointView, x, y);
                    break;
                case 4:
                    pointView = View.inflate(getContext(),
                            R.layout.layout_map_report_point_top_left, null);
                    addPointTopLeft(pointView, x, y);
                    break;
                case 5:
                    pointView = View.inflate(getContext(),
                            R.layout.layout_map_report_point_top_right, null);
                    addPointTopRight(pointView, x, y);
                    break;
                case 6:
                    pointView = View.inflate(getContext(),
                            R.layout.layout_map_report_point_bottom_left, null);
                    addPointBottomLeft(pointView, x, y);
                    break;
                case 7:
                    pointView = View.inflate(getContext(),
                            R.layout.layout_map_report_point_bottom_right, null);
                    addPointBottomRight(pointView, x, y);
                    break;
                // Not reached, because every value getRegion can return has a case above.
                default:
                    pointView = null;
                    break;
            }
            // Each of the eight marker layouts must contain these three ids, since the styling
            // methods resize and restyle exactly these views.
            FrameLayout headerBg = pointView.findViewById(R.id.fl_head_bg);
            ImageView headerImage = pointView.findViewById(R.id.iv_head);
            ImageView badgeImage = pointView.findViewById(R.id.iv_point);
            // The default head image is loaded as a thumbnail request, so it shows until the
            // reporter's own head image arrives.
            RequestBuilder<Drawable> fallback =
                    com.bumptech.glide.Glide
                            .with(getContext())
                            .load(R.mipmap.main_ic_connect_head_default);
            ((RequestBuilder) com.bumptech.glide.Glide.with(getContext())
                    .load(point.reporterHeadImg)
                    .thumbnail(fallback)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop())
                    .into(headerImage);
            // Copies used by the click listener. Each iteration captures its own view, index and
            // coordinates.
            View finalPointView = pointView;
            int finalI = i;
            double finalY = y;
            // Order matters: the old selection is shrunk before selectedMarker is replaced,
            // otherwise the previous marker would stay enlarged. Clicking the already-selected
            // marker shrinks it and then enlarges it again.
            pointView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    layoutSelectedPoint();
                    layoutSelectedMarker(finalPointView, x, finalY, headerBg, headerImage,
                            badgeImage);
                    // Stored only after styling, so the next click or a dialog dismissal can find
                    // and shrink this marker.
                    selectedMarker = new MapMarker(point, finalPointView, headerBg, headerImage,
                            badgeImage);
                    MapPointListener listener = pointClickListener;
                    if (listener != null) {
                        // The index is the point's position in the list passed to loadMap.
                        listener.onPointSelected(finalI, point);
                    }

                    // Exactly one report tries a direct open. Any other count, including 0 and 2
                    // or more, goes straight to the dialog.
                    if (point.reportCount == 1) {
                        fetchPointReports(point);
                    } else {
                        showReportDialog(point);
                    }
                }
            });
        }
    }

    /**
     * The value is read at click time and passed to the dialog and to the report navigation, so it
     * should be set before markers are clicked.
     */
    public void setLiveMainEntity(LiveMainEntity liveMainEntity) {
        this.liveMainEntity = liveMainEntity;
    }

    /**
     * May be null. The click handler reads it into a local before checking, so the listener can be
     * changed or cleared at any time.
     */
    public void setPointClickListener(MapPointListener listener) {
        pointClickListener = listener;
    }
}
