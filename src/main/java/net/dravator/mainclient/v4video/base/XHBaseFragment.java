package net.dravator.mainclient.v4video.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UIAlertView;
import net.dravator.mainclient.widget.UINotDataView;

/**
 * Base of the v4 fragments: inflates getLayoutId(), then initBundle(arguments), initView() and
 * initData(); the page is reported to the statistics under getColumnName() while shown.
 */
public abstract class XHBaseFragment extends Fragment {

    protected Context mContext;

    protected View mRootView;

    /** Whether the running load replaces the list (true) or adds a page to it. */
    protected boolean isRefresh;

    protected UINotDataView uiNotDataView;

    protected UIAlertView alertView;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initBundle(Bundle bundle) {
    }

    /** The name the page is reported under. */
    protected String getColumnName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initBundle(getArguments());
        initView();
        initData();
        return mRootView;
    }

    /** Finds the empty-list view and the alert view in the page's layout. */
    public void initNotDataView(View view) {
        uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);
        alertView = (UIAlertView) view.findViewById(R.id.alertView);
    }

    /**
     * Shows why a request brought nothing, as CommBaseFragment does: a network failure when both
     * models are null, else the server's message (or "暂无数据") in the empty-list view and, for a
     * single result, in the alert view.
     */
    public void onErrorTips(ResultModel resultModel, ResultModelList resultModelList) {
        if (resultModel == null && resultModelList == null) {
            if (alertView != null) {
                alertView.show(R.drawable.ic_req_data_emotion_failure, "您的网络不给力");
            } else {
                ToastView.showShort("您的网络不给力");
            }
        }
        if (resultModel != null && !resultModel.isSuccState()
                && (resultModel.getData() == null || resultModel.getData().equals("-1"))) {
            String message = resultModel.getMessage() == null ? "暂无数据" : resultModel.getMessage();
            if (uiNotDataView != null) {
                uiNotDataView.setNodataTxt(message);
            }
            if (alertView != null) {
                alertView.show(R.drawable.ic_req_data_emotion_failure, message);
            }
        }
        if (resultModelList != null && !resultModelList.isSuccState()
                && (resultModelList.getData() == null || resultModelList.getData().size() == 0)
                && uiNotDataView != null) {
            uiNotDataView.setNodataTxt(resultModelList.getMessage() == null ? "暂无数据" : resultModelList.getMessage());
        }
    }

    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainApplication.getInstance().getStatis().onPageStart(mContext, getColumnName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MainApplication.getInstance().getStatis().onPageEnd(mContext, getColumnName());
    }
}
