/*
 * Lays a map image out at a caller-given width and places one tappable marker per report point on
 * it, with one marker shown enlarged as the selection. setPoints turns each point into x and y
 * ratios of the source image size. locatePosition then sorts the point into one of eight
 * placements by how close it lies to the map's edges, and the matching layout is inflated and
 * offset with margins. mapWidth, mapHeight, sourceWidth and sourceHeight are set by setPoints and
 * read by every placement method, so setPoints must run before setSelect or any click. Selecting
 * first shrinks the previous marker through clearSelection, then enlarges the new one.
 */
package net.dravator.mainclient.mvp.ui.widget.mapview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.imageloader.config.GlideRequest;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.MapCoordUtils;
import net.dravator.mainclient.mvp.model.entity.live.PointBean;

/**
 * Markers are positioned only by left and top margins on FrameLayout params, so a marker's place
 * is the top-left corner of its view, measured from this view's top-left corner.
 */
public class MapReportDetailView extends FrameLayout {
    /**
     * Shows the map picture; it is created once and re-added on each setPoints call after
     * removeAllViews.
     */
    ImageView mapImage;
    RequestOptions circleRequestOptions;
    /**
     * Sizes in dp for the enlarged marker: the whole frame, the head image inside it and the
     * badge. Every use converts them with SizeUtils.dp2px, and halves are taken with int division
     * first; all of them divide evenly (72/2 = 36, 38/2 = 19).
     */
    int selectedFrameSize = 72;
    int selectedHeadSize = 40;
    int selectedPointSize = 38;

    /**
     * The same three sizes for markers that are not selected; their halves also divide evenly
     * (44/2 = 22, 10/2 = 5).
     */
    int unselectedFrameSize = 44;
    int unselectedHeadSize = 26;
    int unselectedPointSize = 10;

    /**
     * Pixel size of the source map image as passed to setPoints. Each point's lat is divided by
     * sourceWidth and its lon by sourceHeight to get its ratios, both in setPoints and again in
     * clearSelection and setSelect.
     */
    int sourceWidth;
    int sourceHeight;

    /**
     * The currently enlarged marker, null until the first selection. It holds the same views as
     * the matching entry in points, but it is a separate MapMarker object, so an identity check
     * against the entries in points does not match it.
     */
    MapMarker selectedMarker;

    /**
     * Markers in the order of the list given to setPoints, so an index passed to setSelect, or
     * reported to the listener, refers to the same point.
     */
    List<MapMarker> points = new ArrayList<>();

    /**
     * On-screen pixel size of the map; ratios are multiplied by these to get a point's position
     * inside this view.
     */
    int mapWidth;
    int mapHeight;

    /**
     * Optional; it is checked for null before each click is reported, and setSelect never calls
     * it.
     */
    MapPointListener pointClickListener;

    /**
     * Inflates the layout resource into this view and creates the map ImageView, which is not
     * added until setPoints. setPoints also calls removeAllViews, so the inflated content stays
     * only until the first setPoints call.
     */
    public MapReportDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_map_report_view, this);
        mapImage = new ImageView(getContext());
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
        circleRequestOptions = RequestOptions.bitmapTransform(new CircleCrop());
    }

    /**
     * Shrinks a right-band marker back to the geometry addRightPoint gives it: the view starts
     * 44dp left of and 22dp above the point. The badge's left margin of 44 - 5 = 39dp, plus its
     * 5dp half-width, puts its centre 44dp across. Does nothing when no marker is selected.
     */
    private void unselectRight(double ratioX, double ratioY) {
        if (selectedMarker == null) {
            return;
        }
        FrameLayout.LayoutParams v_lp = (LayoutParams) selectedMarker.view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedFrameSize);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedFrameSize / 2);

        selectedMarker.container.setBackgroundResource(R.mipmap.bg_map_report_header_unselected);
        selectedMarker.container.getLayoutParams().width = SizeUtils.dp2px(unselectedFrameSize);
        selectedMarker.container.getLayoutParams().height = SizeUtils.dp2px(unselectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
        clp.rightMargin = 0;
        clp.topMargin = 0;

        selectedMarker.icon.getLayoutParams().width = SizeUtils.dp2px(unselectedHeadSize);
        selectedMarker.icon.getLayoutParams().height = SizeUtils.dp2px(unselectedHeadSize);

        selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
        ConstraintLayout.LayoutParams b_clp = (ConstraintLayout.LayoutParams) selectedMarker.badge.getLayoutParams();
        b_clp.width = SizeUtils.dp2px(unselectedPointSize);
        b_clp.height = SizeUtils.dp2px(unselectedPointSize);
        // Division binds before subtraction, so this is 44 - 5 = 39dp, not (44 - 10) / 2.
        b_clp.leftMargin = SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize / 2);
    }

    /**
     * Top band: the view's top-left sits 22dp left of and 5dp above the point, matching
     * addTopPoint. The container is pushed down 5dp, which is half the badge height.
     */
    private void unselectTop(double ratioX, double ratioY) {
        if (selectedMarker == null) {
            return;
        }
        FrameLayout.LayoutParams v_lp = (LayoutParams) selectedMarker.view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedFrameSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedPointSize / 2);

        selectedMarker.container.setBackgroundResource(R.mipmap.bg_map_report_header_unselected);
        selectedMarker.container.getLayoutParams().width = SizeUtils.dp2px(unselectedFrameSize);
        selectedMarker.container.getLayoutParams().height = SizeUtils.dp2px(unselectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
        clp.topMargin = SizeUtils.dp2px(unselectedPointSize / 2);

        selectedMarker.icon.getLayoutParams().width = SizeUtils.dp2px(unselectedHeadSize);
        selectedMarker.icon.getLayoutParams().height = SizeUtils.dp2px(unselectedHeadSize);

        selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
        selectedMarker.badge.getLayoutParams().width = SizeUtils.dp2px(unselectedPointSize);
        selectedMarker.badge.getLayoutParams().height = SizeUtils.dp2px(unselectedPointSize);
    }

    /**
     * Top-left corner: the view starts 5dp left of and 5dp above the point, half the badge on each
     * axis, as in addTopLeftPoint. The container margins return to 0 from the 19dp that
     * selectTopLeft gave them.
     */
    private void unselectTopLeft(double ratioX, double ratioY) {
        if (selectedMarker == null) {
            return;
        }
        FrameLayout.LayoutParams v_lp = (LayoutParams) selectedMarker.view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedPointSize / 2);

        selectedMarker.container.setBackgroundResource(R.mipmap.bg_map_report_header_unselected);
        selectedMarker.container.getLayoutParams().width = SizeUtils.dp2px(unselectedFrameSize);
        selectedMarker.container.getLayoutParams().height = SizeUtils.dp2px(unselectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
        clp.topMargin = 0;
        clp.leftMargin = 0;

        selectedMarker.icon.getLayoutParams().width = SizeUtils.dp2px(unselectedHeadSize);
        selectedMarker.icon.getLayoutParams().height = SizeUtils.dp2px(unselectedHeadSize);

        selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
        selectedMarker.badge.getLayoutParams().width = SizeUtils.dp2px(unselectedPointSize);
        selectedMarker.badge.getLayoutParams().height = SizeUtils.dp2px(unselectedPointSize);
    }

    /**
     * Top-right corner: the view starts 44 - 5 = 39dp left of and 5dp above the point, as in
     * addTopRightPoint. The badge is given left margin 44 - 10 = 34dp and top 0, so its centre is
     * 39dp across and 5dp down.
     */
    private void unselectTopRight(double ratioX, double ratioY) {
        if (selectedMarker == null) {
            return;
        }
        FrameLayout.LayoutParams v_lp = (LayoutParams) selectedMarker.view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedPointSize / 2);

        selectedMarker.container.setBackgroundResource(R.mipmap.bg_map_report_header_unselected);
        selectedMarker.container.getLayoutParams().width = SizeUtils.dp2px(unselectedFrameSize);
        selectedMarker.container.getLayoutParams().height = SizeUtils.dp2px(unselectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
        clp.topMargin = 0;
        clp.leftMargin = 0;

        selectedMarker.icon.getLayoutParams().width = SizeUtils.dp2px(unselectedHeadSize);
        selectedMarker.icon.getLayoutParams().height = SizeUtils.dp2px(unselectedHeadSize);

        selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
        ConstraintLayout.LayoutParams b_clp = (ConstraintLayout.LayoutParams) selectedMarker.badge.getLayoutParams();
        b_clp.width = SizeUtils.dp2px(unselectedPointSize);
        b_clp.height = SizeUtils.dp2px(unselectedPointSize);
        b_clp.leftMargin = SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize);
        b_clp.topMargin = 0;
    }

    /**
     * Dispatches on the same placement code that chose the marker's layout in setPoints, so the
     * enlarged geometry matches the layout the view was inflated from. locatePosition only returns
     * 0 to 7, so one case always runs.
     */
    private void selectPoint(View view, double ratioX, double ratioY, FrameLayout container, ImageView icon, ImageView badge) {
        switch (locatePosition(ratioX, ratioY)) {
            case 0://bottom
                selectBottom(ratioX, ratioY, view, container, icon, badge);
                break;
            case 1://left
                selectLeft(ratioX, ratioY, view, container, icon, badge);
                break;
            case 2://top
                selectTop(ratioX, ratioY, view, container, icon, badge);
                break;
            case 3://right
                selectRight(ratioX, ratioY, view, container, icon, badge);
                break;
            case 4://left-top
                selectTopLeft(ratioX, ratioY, view, container, icon, badge);
                break;
            case 5://right-top
                selectTopRight(ratioX, ratioY, view, container, icon, badge);
                break;
            case 6://left-bottom
                selectBottomLeft(ratioX, ratioY, view, container, icon, badge);
                break;
            case 7://right-bottom
                selectBottomRight(ratioX, ratioY, view, container, icon, badge);
                break;
        }
    }

    /**
     * Enlarges a bottom-band marker: the view moves to 36dp left of and 72dp above the point,
     * centring the 72dp frame horizontally over it. The 38dp badge gets a top margin of 72 - 19 =
     * 53dp, which puts its centre 72dp down.
     */
    private void selectBottom(double ratioX, double ratioY, View view, FrameLayout container, ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams v_lp = (LayoutParams) view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(selectedFrameSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(selectedFrameSize);

        // Each direction has its own selected background, while every unselect method uses the
        // single unselected one.
        container.setBackgroundResource(R.mipmap.bg_map_report_header_selected_bottom);
        container.getLayoutParams().width = SizeUtils.dp2px(selectedFrameSize);
        container.getLayoutParams().height = SizeUtils.dp2px(selectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        clp.topMargin = 0;
        clp.leftMargin = 0;

        icon.getLayoutParams().width = SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = SizeUtils.dp2px(selectedHeadSize);

        badge.setImageResource(R.mipmap.ic_map_report_point_selected);
        ConstraintLayout.LayoutParams b_clp = (ConstraintLayout.LayoutParams) badge.getLayoutParams();
        b_clp.width = SizeUtils.dp2px(selectedPointSize);
        b_clp.height = SizeUtils.dp2px(selectedPointSize);
        b_clp.topMargin = SizeUtils.dp2px(selectedFrameSize - selectedPointSize / 2);
    }

    /**
     * Bottom-left corner: the view starts 19dp left of and 72dp above the point. The container
     * shifts 19dp right, so the badge at left margin 0 has its centre 19dp in, and its top margin
     * of 72 - 19 = 53dp puts the centre 72dp down. The unselected form uses a 39dp vertical offset
     * instead.
     */
    private void selectBottomLeft(double ratioX, double ratioY, View view, FrameLayout container, ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams v_lp = (LayoutParams) view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(selectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(selectedFrameSize);

        container.setBackgroundResource(R.mipmap.bg_map_report_header_selected_bottom_left);
        container.getLayoutParams().width = SizeUtils.dp2px(selectedFrameSize);
        container.getLayoutParams().height = SizeUtils.dp2px(selectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        clp.topMargin = 0;
        clp.leftMargin = SizeUtils.dp2px(selectedPointSize / 2);

        icon.getLayoutParams().width = SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = SizeUtils.dp2px(selectedHeadSize);

        badge.setImageResource(R.mipmap.ic_map_report_point_selected);
        ConstraintLayout.LayoutParams b_clp = (ConstraintLayout.LayoutParams) badge.getLayoutParams();
        b_clp.width = SizeUtils.dp2px(selectedPointSize);
        b_clp.height = SizeUtils.dp2px(selectedPointSize);
        b_clp.leftMargin = 0;
        b_clp.topMargin = SizeUtils.dp2px(selectedFrameSize - selectedPointSize / 2);
    }

    /**
     * Bottom-right corner: the view starts 72dp left of and 72dp above the point. Badge margins of
     * 72 - 19 = 53dp on both axes put the badge's centre at 72dp across and 72dp down.
     */
    private void selectBottomRight(double ratioX, double ratioY, View view, FrameLayout container, ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams v_lp = (LayoutParams) view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(selectedFrameSize);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(selectedFrameSize);

        container.setBackgroundResource(R.mipmap.bg_map_report_header_selected_bottom_right);
        container.getLayoutParams().width = SizeUtils.dp2px(selectedFrameSize);
        container.getLayoutParams().height = SizeUtils.dp2px(selectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        clp.topMargin = 0;
        clp.leftMargin = 0;

        icon.getLayoutParams().width = SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = SizeUtils.dp2px(selectedHeadSize);

        badge.setImageResource(R.mipmap.ic_map_report_point_selected);
        ConstraintLayout.LayoutParams b_clp = (ConstraintLayout.LayoutParams) badge.getLayoutParams();
        b_clp.width = SizeUtils.dp2px(selectedPointSize);
        b_clp.height = SizeUtils.dp2px(selectedPointSize);
        b_clp.leftMargin = SizeUtils.dp2px(selectedFrameSize - selectedPointSize / 2);
        b_clp.topMargin = SizeUtils.dp2px(selectedFrameSize - selectedPointSize / 2);
    }

    /**
     * Left band: the view starts 19dp left of and 36dp above the point. The container shifts 19dp
     * right, half the badge width, while the badge keeps left margin 0 and its centre sits 19dp
     * in.
     */
    private void selectLeft(double ratioX, double ratioY, View view, FrameLayout container, ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams v_lp = (LayoutParams) view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(selectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(selectedFrameSize / 2);

        container.setBackgroundResource(R.mipmap.bg_map_report_header_selected_left);
        container.getLayoutParams().width = SizeUtils.dp2px(selectedFrameSize);
        container.getLayoutParams().height = SizeUtils.dp2px(selectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        clp.topMargin = 0;
        clp.leftMargin = SizeUtils.dp2px(selectedPointSize / 2);

        icon.getLayoutParams().width = SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = SizeUtils.dp2px(selectedHeadSize);

        badge.setImageResource(R.mipmap.ic_map_report_point_selected);
        ConstraintLayout.LayoutParams b_clp = (ConstraintLayout.LayoutParams) badge.getLayoutParams();
        b_clp.width = SizeUtils.dp2px(selectedPointSize);
        b_clp.height = SizeUtils.dp2px(selectedPointSize);
        b_clp.leftMargin = 0;
    }

    /**
     * Right band: the view starts 72dp left of and 36dp above the point. The badge's left margin
     * of 72 - 19 = 53dp puts its centre 72dp across.
     */
    private void selectRight(double ratioX, double ratioY, View view, FrameLayout container, ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams v_lp = (LayoutParams) view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(selectedFrameSize);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(selectedFrameSize / 2);

        container.setBackgroundResource(R.mipmap.bg_map_report_header_selected_right);
        container.getLayoutParams().width = SizeUtils.dp2px(selectedFrameSize);
        container.getLayoutParams().height = SizeUtils.dp2px(selectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        clp.topMargin = 0;
        clp.leftMargin = 0;

        icon.getLayoutParams().width = SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = SizeUtils.dp2px(selectedHeadSize);

        badge.setImageResource(R.mipmap.ic_map_report_point_selected);
        ConstraintLayout.LayoutParams b_clp = (ConstraintLayout.LayoutParams) badge.getLayoutParams();
        b_clp.width = SizeUtils.dp2px(selectedPointSize);
        b_clp.height = SizeUtils.dp2px(selectedPointSize);
        b_clp.leftMargin = SizeUtils.dp2px(selectedFrameSize - selectedPointSize / 2);
    }

    /**
     * Top band: the view starts 36dp left of and 19dp above the point, and the container is pushed
     * 19dp down, half the badge height.
     */
    private void selectTop(double ratioX, double ratioY, View view, FrameLayout container, ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams v_lp = (LayoutParams) view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(selectedFrameSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(selectedPointSize / 2);

        container.setBackgroundResource(R.mipmap.bg_map_report_header_selected_top);
        container.getLayoutParams().width = SizeUtils.dp2px(selectedFrameSize);
        container.getLayoutParams().height = SizeUtils.dp2px(selectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        clp.topMargin = SizeUtils.dp2px(selectedPointSize / 2);

        icon.getLayoutParams().width = SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = SizeUtils.dp2px(selectedHeadSize);

        badge.setImageResource(R.mipmap.ic_map_report_point_selected);
        badge.getLayoutParams().width = SizeUtils.dp2px(selectedPointSize);
        badge.getLayoutParams().height = SizeUtils.dp2px(selectedPointSize);
    }

    /**
     * Top-left corner: the view starts 19dp left of and 19dp above the point, and the container is
     * shifted 19dp right and 19dp down, half the badge on each axis.
     */
    private void selectTopLeft(double ratioX, double ratioY, View view, FrameLayout container, ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams v_lp = (LayoutParams) view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(selectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(selectedPointSize / 2);

        container.setBackgroundResource(R.mipmap.bg_map_report_header_selected_top_left);
        container.getLayoutParams().width = SizeUtils.dp2px(selectedFrameSize);
        container.getLayoutParams().height = SizeUtils.dp2px(selectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        clp.topMargin = SizeUtils.dp2px(selectedPointSize / 2);
        clp.leftMargin = SizeUtils.dp2px(selectedPointSize / 2);

        icon.getLayoutParams().width = SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = SizeUtils.dp2px(selectedHeadSize);

        badge.setImageResource(R.mipmap.ic_map_report_point_selected);
        badge.getLayoutParams().width = SizeUtils.dp2px(selectedPointSize);
        badge.getLayoutParams().height = SizeUtils.dp2px(selectedPointSize);
    }

    /**
     * Top-right corner: the view starts 72dp left of and 19dp above the point, and the container
     * drops 19dp. The badge, at left margin 72 - 19 = 53dp and top 0, has its centre 72dp across
     * and 19dp down.
     */
    private void selectTopRight(double ratioX, double ratioY, View view, FrameLayout container, ImageView icon, ImageView badge) {
        FrameLayout.LayoutParams v_lp = (LayoutParams) view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(selectedFrameSize);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(selectedPointSize / 2);

        container.setBackgroundResource(R.mipmap.bg_map_report_header_selected_top_right);
        container.getLayoutParams().width = SizeUtils.dp2px(selectedFrameSize);
        container.getLayoutParams().height = SizeUtils.dp2px(selectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        clp.topMargin = SizeUtils.dp2px(selectedPointSize / 2);
        clp.leftMargin = 0;

        icon.getLayoutParams().width = SizeUtils.dp2px(selectedHeadSize);
        icon.getLayoutParams().height = SizeUtils.dp2px(selectedHeadSize);

        badge.setImageResource(R.mipmap.ic_map_report_point_selected);
        ConstraintLayout.LayoutParams b_clp = (ConstraintLayout.LayoutParams) badge.getLayoutParams();
        b_clp.width = SizeUtils.dp2px(selectedPointSize);
        b_clp.height = SizeUtils.dp2px(selectedPointSize);
        b_clp.leftMargin = SizeUtils.dp2px(selectedFrameSize - selectedPointSize / 2);
        b_clp.topMargin = 0;
    }

    /**
     * Returns the selected marker to its small form. Its placement code is recomputed from its
     * PointBean and the current sizes rather than stored, so it gives the same code as when the
     * marker was added only while those sizes are unchanged. selectedMarker is left as it is; both
     * callers overwrite it right after selectPoint.
     */
    private void clearSelection() {
        if (selectedMarker != null) {
            PointBean pointBean = selectedMarker.point;

            double ratioX = MapCoordUtils.divide(pointBean.lat, sourceWidth);
            double ratioY = MapCoordUtils.divide(pointBean.lon, sourceHeight);

            switch (locatePosition(ratioX, ratioY)) {
                case 0://bottom
                    unselectBottom(ratioX, ratioY);
                    break;
                case 1://left
                    unselectLeft(ratioX, ratioY);
                    break;
                case 2://top
                    unselectTop(ratioX, ratioY);
                    break;
                case 3://right
                    unselectRight(ratioX, ratioY);
                    break;
                case 4://left-top
                    unselectTopLeft(ratioX, ratioY);
                    break;
                case 5://right-top
                    unselectTopRight(ratioX, ratioY);
                    break;
                case 6://left-bottom
                    unselectBottomLeft(ratioX, ratioY);
                    break;
                case 7://right-bottom
                    unselectBottomRight(ratioX, ratioY);
                    break;
            }
        }
    }

    /**
     * Bottom band: the view goes back to 22dp left of and 44dp above the point, as in
     * addBottomPoint. The badge top margin of 44 - 5 = 39dp puts its centre 44dp down.
     */
    private void unselectBottom(double ratioX, double ratioY) {
        if (selectedMarker == null) {
            return;
        }
        FrameLayout.LayoutParams v_lp = (LayoutParams) selectedMarker.view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedFrameSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedFrameSize);

        selectedMarker.container.setBackgroundResource(R.mipmap.bg_map_report_header_unselected);
        selectedMarker.container.getLayoutParams().width = SizeUtils.dp2px(unselectedFrameSize);
        selectedMarker.container.getLayoutParams().height = SizeUtils.dp2px(unselectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
        clp.topMargin = 0;
        clp.leftMargin = 0;

        selectedMarker.icon.getLayoutParams().width = SizeUtils.dp2px(unselectedHeadSize);
        selectedMarker.icon.getLayoutParams().height = SizeUtils.dp2px(unselectedHeadSize);

        selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
        ConstraintLayout.LayoutParams b_clp = (ConstraintLayout.LayoutParams) selectedMarker.badge.getLayoutParams();
        b_clp.width = SizeUtils.dp2px(unselectedPointSize);
        b_clp.height = SizeUtils.dp2px(unselectedPointSize);
        b_clp.topMargin = SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize / 2);
    }

    /**
     * Bottom-left corner: the view starts 5dp left of and 44 - 5 = 39dp above the point, as in
     * addBottomLeftPoint. The badge's top margin of 44 - 10 = 34dp leaves its centre 39dp down.
     */
    private void unselectBottomLeft(double ratioX, double ratioY) {
        if (selectedMarker == null) {
            return;
        }
        FrameLayout.LayoutParams v_lp = (LayoutParams) selectedMarker.view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize / 2);

        selectedMarker.container.setBackgroundResource(R.mipmap.bg_map_report_header_unselected);
        selectedMarker.container.getLayoutParams().width = SizeUtils.dp2px(unselectedFrameSize);
        selectedMarker.container.getLayoutParams().height = SizeUtils.dp2px(unselectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
        clp.topMargin = 0;
        clp.leftMargin = 0;

        selectedMarker.icon.getLayoutParams().width = SizeUtils.dp2px(unselectedHeadSize);
        selectedMarker.icon.getLayoutParams().height = SizeUtils.dp2px(unselectedHeadSize);

        selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
        ConstraintLayout.LayoutParams b_clp = (ConstraintLayout.LayoutParams) selectedMarker.badge.getLayoutParams();
        b_clp.width = SizeUtils.dp2px(unselectedPointSize);
        b_clp.height = SizeUtils.dp2px(unselectedPointSize);
        b_clp.leftMargin = 0;
        b_clp.topMargin = SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize);
    }

    /**
     * Bottom-right corner: the view starts 39dp left of and 39dp above the point, as in
     * addBottomRightPoint. Badge margins of 34dp on each axis put the centre of the 10dp badge at
     * 39dp across and 39dp down.
     */
    private void unselectBottomRight(double ratioX, double ratioY) {
        if (selectedMarker == null) {
            return;
        }
        FrameLayout.LayoutParams v_lp = (LayoutParams) selectedMarker.view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize / 2);

        selectedMarker.container.setBackgroundResource(R.mipmap.bg_map_report_header_unselected);
        selectedMarker.container.getLayoutParams().width = SizeUtils.dp2px(unselectedFrameSize);
        selectedMarker.container.getLayoutParams().height = SizeUtils.dp2px(unselectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
        clp.topMargin = 0;
        clp.leftMargin = 0;

        selectedMarker.icon.getLayoutParams().width = SizeUtils.dp2px(unselectedHeadSize);
        selectedMarker.icon.getLayoutParams().height = SizeUtils.dp2px(unselectedHeadSize);

        selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
        ConstraintLayout.LayoutParams b_clp = (ConstraintLayout.LayoutParams) selectedMarker.badge.getLayoutParams();
        b_clp.width = SizeUtils.dp2px(unselectedPointSize);
        b_clp.height = SizeUtils.dp2px(unselectedPointSize);
        b_clp.leftMargin = SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize);
        b_clp.topMargin = SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize);
    }

    /**
     * Left band: the view starts 5dp left of and 22dp above the point, as in addLeftPoint, and the
     * container shifts 5dp right, half the badge width.
     */
    private void unselectLeft(double ratioX, double ratioY) {
        if (selectedMarker == null) {
            return;
        }
        FrameLayout.LayoutParams v_lp = (LayoutParams) selectedMarker.view.getLayoutParams();
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedFrameSize / 2);

        selectedMarker.container.setBackgroundResource(R.mipmap.bg_map_report_header_unselected);
        selectedMarker.container.getLayoutParams().width = SizeUtils.dp2px(unselectedFrameSize);
        selectedMarker.container.getLayoutParams().height = SizeUtils.dp2px(unselectedFrameSize);
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) selectedMarker.container.getLayoutParams();
        clp.leftMargin = SizeUtils.dp2px(unselectedPointSize / 2);
        clp.topMargin = 0;

        selectedMarker.icon.getLayoutParams().width = SizeUtils.dp2px(unselectedHeadSize);
        selectedMarker.icon.getLayoutParams().height = SizeUtils.dp2px(unselectedHeadSize);

        selectedMarker.badge.setImageResource(R.mipmap.ic_map_report_point_unselected);
        selectedMarker.badge.getLayoutParams().width = SizeUtils.dp2px(unselectedPointSize);
        selectedMarker.badge.getLayoutParams().height = SizeUtils.dp2px(unselectedPointSize);
    }


    /**
     * Each add method places a freshly inflated marker in its small form, and its offsets must
     * equal those in the matching unselect method. clearSelection rebuilds the position from those
     * values, so a mismatch would make a marker jump after it is deselected. Bottom: 22dp left of
     * and 44dp above the point. At density 2, a point at (360, 200)px gives margins 360 - 44 = 316
     * and 200 - 88 = 112.
     */
    public void addBottomPoint(View view, double ratioX, double ratioY) {
        FrameLayout.LayoutParams v_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedFrameSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedFrameSize);
        addView(view, v_lp);
    }

    /**
     * Bottom-left: 5dp left of and 44 - 5 = 39dp above the point; precedence makes the second
     * offset 39dp, not 17dp.
     */
    public void addBottomLeftPoint(View view, double ratioX, double ratioY) {
        FrameLayout.LayoutParams v_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize / 2);
        addView(view, v_lp);
    }

    /**
     * Bottom-right: 39dp left of and 39dp above the point.
     */
    public void addBottomRightPoint(View view, double ratioX, double ratioY) {
        FrameLayout.LayoutParams v_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize / 2);
        addView(view, v_lp);
    }

    /**
     * Left band: 5dp left of and 22dp above the point.
     */
    public void addLeftPoint(View view, double ratioX, double ratioY) {
        FrameLayout.LayoutParams v_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedFrameSize / 2);
        addView(view, v_lp);
    }

    /**
     * Right band: 44dp left of and 22dp above the point, so the 44dp frame ends at the point's x.
     */
    public void addRightPoint(View view, double ratioX, double ratioY) {
        FrameLayout.LayoutParams v_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedFrameSize);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedFrameSize / 2);
        addView(view, v_lp);
    }

    /**
     * Top band: 22dp left of and 5dp above the point.
     */
    public void addTopPoint(View view, double ratioX, double ratioY) {
        FrameLayout.LayoutParams v_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedFrameSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedPointSize / 2);
        addView(view, v_lp);
    }

    /**
     * Top-left: 5dp left of and 5dp above the point.
     */
    public void addTopLeftPoint(View view, double ratioX, double ratioY) {
        FrameLayout.LayoutParams v_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedPointSize / 2);
        addView(view, v_lp);
    }

    /**
     * Top-right: 39dp left of and 5dp above the point.
     */
    public void addTopRightPoint(View view, double ratioX, double ratioY) {
        FrameLayout.LayoutParams v_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        v_lp.leftMargin = (int) (ratioX * mapWidth) - SizeUtils.dp2px(unselectedFrameSize - unselectedPointSize / 2);
        v_lp.topMargin = (int) (ratioY * mapHeight) - SizeUtils.dp2px(unselectedPointSize / 2);
        addView(view, v_lp);
    }

    /**
     * Classifies a point by the edge bands of the map it falls in. Corners are tested first, then
     * the left and right bands, then the top band; anything else is bottom (0), where the marker
     * hangs above its point. Side and corner bands are half the selected frame, 36dp wide, but the
     * top band is the full 72dp. So for any bottom point the enlarged marker's top margin, y -
     * 72dp, is not negative. Example at density 2 on a 720x360px map: WALL 72, RIGHT 648, TOP 144,
     * BOTTOM 288.
     */
    public int locatePosition(double ratioX, double ratioY) {
        int WALL = SizeUtils.dp2px(selectedFrameSize / 2);
        int RIGHT = mapWidth - WALL;
        int TOP = SizeUtils.dp2px(selectedFrameSize);
        int BOTTOM = mapHeight - WALL;

        // Truncated to whole pixels, the same way the placement methods cast ratio * size.
        int mX = (int) (mapWidth * ratioX);
        int mY = (int) (mapHeight * ratioY);
        int position;
        // Corners use WALL on both axes. In the example, ratios (0.5, 0.3) give (360, 108), which
        // is top (2). A point at (50, 100)px is left (1), not top-left, even though it lies inside
        // TOP.
        if (mX < WALL && mY < WALL) {
            position = 4;
        } else if (mX > RIGHT && mY < WALL) {
            position = 5;
        } else if (mX < WALL && mY > BOTTOM) {
            position = 6;
        } else if (mX > RIGHT && mY > BOTTOM) {
            position = 7;
        } else if (mX < WALL) {
            position = 1;
        } else if (mX > RIGHT) {
            position = 3;
        } else if (mY < TOP) {
            position = 2;
        } else {
            position = 0;
        }
        return position;
    }

    /**
     * Rebuilds everything on each call: earlier markers, the map image and all other children are
     * dropped. The map is then re-added at the new size and one marker is inflated per point. The
     * first point ends up selected; with a null or empty list only the map is shown and nothing is
     * selected.
     */
    public void setPoints(List<PointBean> pointBeans, String mapPath, int reportMapWidth, int imageWidth, int imageHeight) {
        points.clear();
        removeAllViews();
        sourceWidth = imageWidth;
        sourceHeight = imageHeight;
        // Height keeps the source aspect: mapHeight is reportMapWidth divided by this ratio and
        // truncated, so a ratio of 2.0 and a width of 720px give 360px.
        double ratio = MapCoordUtils.divide(imageWidth, imageHeight);
        mapWidth = reportMapWidth;
        mapHeight = (int) (reportMapWidth / ratio);
        // Writes into the existing layout params, so this view must already have them, as it does
        // once inflated inside a parent; requestLayout below applies the new size.
        getLayoutParams().width = reportMapWidth;
        getLayoutParams().height = mapHeight;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(reportMapWidth, mapHeight);
        // Added first, so it is drawn beneath every marker added afterwards.
        addView(mapImage, lp);
        requestLayout();
        Glide.with(getContext()).load(mapPath).into(mapImage);
        if (pointBeans == null || pointBeans.size() == 0) {
            return;
        }
        for (int i = 0; i < pointBeans.size(); i++) {
            PointBean pointBean = pointBeans.get(i);
            // lat is scaled by the image width and lon by the image height, giving the point's
            // position as fractions of the map.
            double ratioX = MapCoordUtils.divide(pointBean.lat, imageWidth);
            double ratioY = MapCoordUtils.divide(pointBean.lon, imageHeight);
            View view = null;
            FrameLayout container;
            ImageView icon;
            ImageView badge;
            // Each placement code has its own point layout, and the add method for the same
            // direction offsets it. locatePosition only returns 0 to 7, so view is always set
            // after this switch.
            switch (locatePosition(ratioX, ratioY)) {
                case 0://bottom
                    view = inflate(getContext(), R.layout.layout_map_report_point_detail_bottom, null);
                    addBottomPoint(view, ratioX, ratioY);
                    break;
                case 1://left
                    view = inflate(getContext(), R.layout.layout_map_report_point_detail_left, null);
                    addLeftPoint(view, ratioX, ratioY);
                    break;
                case 2://top
                    view = inflate(getContext(), R.layout.layout_map_report_point_detail_top, null);
                    addTopPoint(view, ratioX, ratioY);
                    break;
                case 3://right
                    view = inflate(getContext(), R.layout.layout_map_report_point_detail_right, null);
                    addRightPoint(view, ratioX, ratioY);
                    break;
                case 4://left-top
                    view = inflate(getContext(), R.layout.layout_map_report_point_detail_top_left, null);
                    addTopLeftPoint(view, ratioX, ratioY);
                    break;
                case 5://right-top
                    view = inflate(getContext(), R.layout.layout_map_report_point_detail_top_right, null);
                    addTopRightPoint(view, ratioX, ratioY);
                    break;
                case 6://left-bottom
                    view = inflate(getContext(), R.layout.layout_map_report_point_detail_bottom_left, null);
                    addBottomLeftPoint(view, ratioX, ratioY);
                    break;
                case 7://right-bottom
                    view = inflate(getContext(), R.layout.layout_map_report_point_detail_bottom_right, null);
                    addBottomRightPoint(view, ratioX, ratioY);
                    break;
            }
            // Every point layout must contain these three ids. The container's and badge's params
            // are later cast to ConstraintLayout params when the marker is resized.
            container = view.findViewById(R.id.fl_head_bg);
            icon = view.findViewById(R.id.iv_head);
            badge = view.findViewById(R.id.iv_point);
            MapMarker marker = new MapMarker(pointBean, view, container, icon, badge);
            points.add(marker);
            // The circle-cropped default head image is shown as a thumbnail until the reporter's
            // head image loads.
            GlideRequest<Drawable> option = GlideHelper.with(getContext()).load(R.mipmap.main_ic_connect_head_default).circleCrop();
            Glide.with(getContext()).load(pointBean.reporterHeadImg).thumbnail(option).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().into(icon);
            // A copy of the loop index for the listener, since the anonymous class can only
            // capture effectively final locals.
            int finalI = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: the previous marker must be shrunk while selectedMarker still
                    // refers to it, before it is replaced by this one.
                    clearSelection();
                    selectPoint(v, ratioX, ratioY, container, icon, badge);
                    // The new MapMarker refers to the same views as this point's entry in points.
                    selectedMarker = new MapMarker(pointBean, v, container, icon, badge);
                    if (pointClickListener != null) {
                        pointClickListener.onPointSelected(finalI, pointBean);
                    }
                }
            });
        }
        // Only reached with at least one point, so index 0 exists; the listener is not told about
        // this initial selection.
        setSelect(0);
    }

    public void setPointClickListener(MapPointListener pointClickListener) {
        this.pointClickListener = pointClickListener;
    }

    /**
     * Selects a marker from code: it recomputes the ratios from the PointBean and runs the same
     * shrink-then-enlarge steps as a click, without calling the listener. index must be within the
     * list filled by the last setPoints call, or points.get throws IndexOutOfBoundsException.
     */
    public void setSelect(int index) {
        MapMarker marker = points.get(index);
        PointBean pointBean = marker.point;
        double ratioX = MapCoordUtils.divide(pointBean.lat, sourceWidth);
        double ratioY = MapCoordUtils.divide(pointBean.lon, sourceHeight);
        clearSelection();
        selectPoint(marker.view, ratioX, ratioY, marker.container, marker.icon, marker.badge);
        selectedMarker = new MapMarker(pointBean, marker.view, marker.container, marker.icon, marker.badge);
    }
}
