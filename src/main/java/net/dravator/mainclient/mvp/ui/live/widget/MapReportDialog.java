/*
 * Shows a bottom dialog listing the reports for one map point. The constructor stores the point,
 * source and main entity. If the point is null it dismisses at once without building any views.
 * Otherwise setupDialog sets the layout, sizes the window from the point's report count and wires
 * the list, and initList starts the network load last. Reports are first fetched from a static
 * JSON URL, with a fallback to a parameterised request on error. Tapping a report opens it and
 * closes the dialog. Every dismiss stops the adapter's voice playback and notifies an optional
 * MapDismissListener.
 */
package net.dravator.mainclient.mvp.ui.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.LiveService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.PointBean;
import net.dravator.mainclient.mvp.model.entity.live.param.MapReportParam;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.adapter.MapReportAdapter;
import net.dravator.mainclient.mvp.ui.live.adapter.SceneReportListAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.mapview.MapDismissListener;

public class MapReportDialog extends AppCompatDialog {

    /**
     * Set through setDismissListener after construction, so it is still null during any dismiss
     * made inside the constructor.
     */
    MapDismissListener dismissListener;
    TextView pointNameView;
    ImageView closeButton;
    RecyclerView dataRecycler;
    MapReportAdapter adapter;
    View rootView;

    PointBean point;
    LiveMainEntity mainEntity;

    private Context context;
    private String source;

    public MapReportDialog(Context context, PointBean point,  String source, LiveMainEntity mainEntity) {
        super(context, R.style.SelectDateDialog);
        this.context = context;
        this.source = source;
        this.point = point;
        this.mainEntity = mainEntity;
        // With no point, dismiss runs before the adapter exists, which is why dismiss checks the
        // adapter for null.
        if (point == null) {
            dismiss();
            return;
        }
        setupDialog();
    }

    private void loadReports() {
        String url = buildReportUrl(point);
        MapReportParam param = new MapReportParam(point.pointId);
        // The same service instance serves both the first request and the fallback below.
        LiveService service = MainApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(LiveService.class);
        // Fall back to the parameterised request when the static JSON file cannot be loaded
        service.getPointReports(url).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse<List<LiveItemEntity>>>>() {
            @Override
            public ObservableSource<? extends BaseResponse<List<LiveItemEntity>>> apply(Throwable throwable) throws Exception {
                // Only reached when the URL request errors; this request sends the point id in a
                // MapReportParam instead of a file path.
                return service.getPointReports(param);
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<LiveItemEntity>>>(MainApplication.application.getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<List<LiveItemEntity>> listBaseResponse) {
                        // A null or unsuccessful response only shows a toast and leaves the
                        // loading view in place.
                        if (listBaseResponse != null && listBaseResponse.isSuccess()) {
                            List<LiveItemEntity> data = listBaseResponse.getData();
                            // An empty or null list swaps the loading view for the empty layout,
                            // so the marker is only added after at least one real report.
                            if (data != null && data.size() > 0) {
                                // Append an end-of-list marker item
                                LiveItemEntity endBean = new LiveItemEntity();
                                // The marker's type is the enum code parsed as an int; a
                                // non-numeric code would throw NumberFormatException here.
                                endBean.setLivetype(Integer.parseInt(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode()));
                                data.add(endBean);
                                adapter.setList(listBaseResponse.getData());
                            } else {
                                adapter.setEmptyView(R.layout.layout_map_list_empty);
                            }
                        } else {
                            HToast.show("网络不给力");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the error to the app's rxErrorHandler before the
                        // toast and empty layout are shown.
                        super.onError(t);
                        HToast.show("网络不给力");
                        adapter.setEmptyView(R.layout.layout_map_list_empty);
                    }
                });

    }

    private String buildReportUrl(PointBean point) {

        // With reportId 12 and pointId 345 the path is /json/live/point/report/12/345.json.
        String fileName = String.format("/json/live/point/report/%d/%d.json", point.reportId, point.pointId);

        AppConfigEntity appConfig = AppCacheUtils.getAppConfig(getContext());
        if (appConfig != null) {
            String picFilePath = appConfig.getHttpPicFilePath();
            // A missing config or an empty path falls back to the fixed host below.
            if (!TextUtils.isEmpty(picFilePath)) {
                return picFilePath + fileName;
            }
        }
        return "https://img.media-client.example" + fileName;
    }

    private void setupDialog() {
        // The content must be set first, because configureWindow and initList look up views from
        // this layout.
        getWindow().setContentView(R.layout.layout_dialog_map_report);
        configureWindow();
        initList();
    }

    private void initList() {
        pointNameView = findViewById(R.id.tv_point_name);
        closeButton = findViewById(R.id.iv_close);
        dataRecycler = findViewById(R.id.rv_data);
        // Concatenating with "" turns the name into text, and a null name shows as the text null.
        pointNameView.setText(point.getName() + "");
        dataRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MapReportAdapter(context);
        adapter.setClickEnabled(false);
        dataRecycler.setAdapter(adapter);
        // This loading layout stays until loadReports replaces it with the list or the empty
        // layout.
        adapter.setEmptyView(R.layout.layout_dialog_empty_loading);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setItemActionListener(new SceneReportListAdapter.ItemActionListener() {
            @Override
            public void onAction(LiveItemEntity item) {
                // The report opens first, then the dialog closes, which also stops playback and
                // notifies the dismiss listener.
                RouteNavigator.openLiveReport(context, source, item, mainEntity);
                dismiss();
            }
        });
        // Called last so the adapter exists before any response arrives.
        loadReports();

    }

    private void configureWindow() {
        rootView = findViewById(R.id.layout_root);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With no reports the window wraps its content; otherwise it takes half the screen height,
        // for example 960 px on a 1920 px screen, and the root view fills it.
        if (point.reportCount == 0) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            rootView.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = (int) (ScreenUtils.getScreenHeight() * 0.5);
            rootView.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        params.dimAmount = 0.4f;
        // Anchors the dialog to the bottom edge, with the screen behind dimmed to 0.4.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // The adapter is null when the constructor dismissed a dialog that had no point.
        if (adapter != null) {
            adapter.stopVoice();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // Cleanup and the listener run before the framework dismiss.
        super.dismiss();
    }

    public MapDismissListener getDismissListener() {
        return dismissListener;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public MapReportDialog setDismissListener(MapDismissListener mDismissListener) {
        this.dismissListener = mDismissListener;
        return this;
    }
}
