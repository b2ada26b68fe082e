/*
 * Shows and edits the list of recent search queries, newest first and capped at ten. The list is
 * loaded from KnowledgeSearchHistory when the widget is set up and again on each resume inside the
 * pager. Tapping an entry reposts it as a NameCountEvent and moves it to the front, a SearchQuery
 * event adds a query, and the adapter's delete callback removes one. Clearing everything goes
 * through a confirm dialog. Every change ends in checkHistory, which posts a CheckedEvent telling
 * whether any history remains.
 */
package net.dravator.mainclient.mvp.ui.search.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.event.CheckedEvent;
import net.dravator.mainclient.mvp.model.event.NameCountEvent;
import net.dravator.mainclient.mvp.tools.file.KnowledgeSearchHistory;
import net.dravator.mainclient.mvp.ui.search.adapter.HistoryAdapter;
import net.dravator.mainclient.mvp.ui.search.engine.SearchQuery;
import net.dravator.mainclient.mvp.ui.widget.dialog.SysHintDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends HBaseRecyclerViewFragment
        implements HistoryAdapter.DeleteHistoryListener {
    /**
     * Working list read from KnowledgeSearchHistory; every edit to it is written back through the
     * same class.
     */
    private List<String> historyDataList;
    /**
     * Upper bound on stored queries, enforced by the trimming loop in addHistory.
     */
    private final int MAX_HISTORY = 10;
    ShortSearchListener mListener;
    private SysHintDialog hintOpenLocationDig;
    private HistoryAdapter mAdapter;
    public void setIShortSearchListener(ShortSearchListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used as an index into historyDataList, so the adapter must list entries in
        // the same order.
        String content = historyDataList.get(position);

        EventBus.getDefault().post(new NameCountEvent(content));
        // Moves the tapped query to the front: with [a, b, c], tapping c gives [c, a, b].
        addHistory(content);

    }

    @Override
    public void deleteSearchHistory(String text) {
        // Null or empty text is ignored, so nothing is removed or saved.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        removeHistory(text);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // This fragment is passed in as the delete listener; refreshData reads mAdapter, so it
        // must be set before refreshData runs.
        mAdapter = new HistoryAdapter(this);
        return mAdapter;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        HToast.show("onResumeWithViewPager");
        // Reloads from storage on each resume, dropping any in-memory state that was not saved.
        refreshData();
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddHistorySubscribe(SearchQuery subscribeEvent) {
        // A null event is ignored, and so is a null or empty query text below.
        if (subscribeEvent == null) {
            return;
        }
        String query = subscribeEvent.getText();

        if (query != null && query.length() > 0) {
            addHistory(query);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Called here so the list is filled before the user sees it; it needs the adapter created
        // in getRecyclerAdapter.
        refreshData();
        initDialog();
        // Both pull-to-refresh and load-more are turned off, because the whole list comes from
        // local storage.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    private void initDialog() {
        hintOpenLocationDig = new SysHintDialog(mContext);
        hintOpenLocationDig.setCanceledOnTouchOutside(false);
        hintOpenLocationDig.setTitle("提示");
        hintOpenLocationDig.setMessage("是否清除所有搜索历史");
        hintOpenLocationDig.setCancelButton("取消", 0, new SysHintDialog.CancelClickListener() {
            @Override
            public void onClick(Dialog dailog, View view, String text) {
                dailog.dismiss();
            }
        });
        // Confirm closes the dialog first and then clears the history.
        hintOpenLocationDig.setSureButton("确定", 0, new SysHintDialog.SureClickListener() {
            @Override
            public void onClick(Dialog dailog, View view, String text) {
                dailog.dismiss();
                clearHistory();
            }
        });
    }

    public void refreshData() {
        // Replaces the list reference each time, so earlier references to the old list no longer
        // track changes.
        historyDataList = KnowledgeSearchHistory.loadHistory();
        mAdapter.setList(historyDataList);
        checkHistory();
    }

    private void clearHistory() {
        // Empties the fragment list and the adapter's own data before clearing storage, so the
        // screen and the store agree.
        historyDataList.clear();
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();

        KnowledgeSearchHistory.clearHistory(mContext);

        checkHistory();
    }

    private void removeHistory(String text) {
        historyDataList.remove(text);
        // The adapter receives the edited list, and the same list is then saved.
        mAdapter.replaceData(historyDataList);

        KnowledgeSearchHistory.saveHistory(historyDataList);

        checkHistory();
    }

    public void addHistory(String text) {
        if (historyDataList != null) {
            // 已存在先删除，后添加到第一条
            if (historyDataList.contains(text)) {
                historyDataList.remove(text);
            }
            historyDataList.add(0, text);

            int historyCounts = historyDataList.size();
            // Drops entries from the tail until only MAX_HISTORY remain: with 11 entries after the
            // insert, the loop runs once and removes the oldest.
            for (int i = historyCounts; i > MAX_HISTORY; i--) {
                historyDataList.remove(historyDataList.size() - 1);
            }
        }
        mAdapter.notifyDataSetChanged();
        // Storage gets both the query with the list and then the trimmed list as a whole.
        KnowledgeSearchHistory.addToHistory(text, historyDataList);
        KnowledgeSearchHistory.saveHistory(historyDataList);

        checkHistory();
    }

    public void checkHistory() {
        // A non-empty list is rebound to the adapter and posts true; otherwise only false is
        // posted and the adapter is not touched.
        if (historyDataList != null && !historyDataList.isEmpty()) {
            mAdapter.setList(historyDataList);
            EventBus.getDefault().post(new CheckedEvent(true));
        } else {
            EventBus.getDefault().post(new CheckedEvent(false));
        }
    }

    public void showClearHistoryDialog() {
        // Null until initDialog runs in initWidget, in which case nothing is shown.
        if (hintOpenLocationDig != null) {
            hintOpenLocationDig.show();
        }
    }
}
