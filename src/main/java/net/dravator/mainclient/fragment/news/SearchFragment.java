/*
 * Search entry page with a text box, a grid of hot words loaded in the background, and a stored
 * search history list. Submitting typed text, tapping a hot word and tapping a history row all go
 * through intoSearchToContent. That method opens in-app results when the position argument is 0
 * and a web search page otherwise. New searches are added to the in-memory history list, and the
 * whole list is written back to storage in onDestroy. The clear button wipes storage, list and
 * adapter together.
 */
package net.dravator.mainclient.fragment.news;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import net.dravator.mainclient.widget.ToastView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.News.SearchHotAction;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.activity.news.WapDetailActivity;
import net.dravator.mainclient.adapter.news.SearchHotCiAdapter;
import net.dravator.mainclient.adapter.sysconfig.SearchHistoryAdapter;
import net.dravator.mainclient.entity.search.SearchHotEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.util.file.SearchHistoryUtil;
import net.dravator.mainclient.util.view.ListViewUtils;

public class SearchFragment extends CommBaseFragment implements View.OnClickListener {
    private EditText etinputsearch = null;
    /**
     * 0 opens in-app results and any other value opens the web search page. It comes from the
     * position argument and is 0 when that argument is absent.
     */
    private int positionType = 0;
    private TextView tvBack = null;
    private ListView listView;

    private GridView gridViewhot = null;
    private SearchHotCiAdapter adapter = null;
    private SearchHotAction searchHotAction = null;
    private SearchHistoryAdapter searchHistoryAdapter = null;
    /**
     * History is read from storage when the view is built; doSearch adds to it and onDestroy saves
     * it.
     */
    private List<String> historyList = null;
    private Button btnClearAll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_frament, null);
        initWidget(view);
        return view;
    }

    private void initWidget(View view) {
        Bundle extras = getArguments();
        if (extras != null) {
            positionType = extras.getInt("position", 0);
        }
        adapter = new SearchHotCiAdapter(getActivity());
        etinputsearch = (EditText) view.findViewById(R.id.etinputsearch);
        tvBack = (TextView) view.findViewById(R.id.tvBack);
        gridViewhot = (GridView) view.findViewById(R.id.gridViewhot);
        // A fully transparent selector, so tapped hot words show no highlight.
        gridViewhot.setSelector(new ColorDrawable(0x00000000));
        gridViewhot.setAdapter(adapter);
        gridViewhot.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Hot-word cells hold SearchHotEntity items, and the word itself is what gets
                // searched.
                SearchHotEntity entity = (SearchHotEntity) adapter.getItem(position);
                intoSearchToContent(entity.getHotWord());
            }

        });
        // tvBack starts a search, the same as the keyboard action below.
        tvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doSearch();
            }
        });

        etinputsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // 搜索事件或enter事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    doSearch();
                    // Returning true marks the action as consumed; any other action falls through
                    // to default handling.
                    return true;
                }
                return false;
            }
        });
        searchHotAction = new SearchHotAction(getActivity());
        searchHotAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                @SuppressWarnings("unchecked")
                ArrayList<Object> arrayList = (ArrayList<Object>) searchHotAction.getData();
                // A null or empty result leaves the grid as it was.
                if (arrayList != null && arrayList.size() > 0) {
                    adapter.setList(arrayList, true);
                }
            }
        });
        // Loads hot words in the background; the results arrive in onPostExecute above.
        searchHotAction.execute(true);

        listView = (ListView) view.findViewById(R.id.listView);
        historyList = SearchHistoryUtil.read(getActivity());
        searchHistoryAdapter = new SearchHistoryAdapter(getActivity());
        searchHistoryAdapter.setList(historyList, true);
        listView.setAdapter(searchHistoryAdapter);
        // Called again after every change to the history rows, on add and on clear.
        ListViewUtils.setListHeightByChildren(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String key = (String) searchHistoryAdapter.getItem(position);
                intoSearchToContent(key);
            }
        });
        btnClearAll = (Button) view.findViewById(R.id.btnClear);
        btnClearAll.setOnClickListener(this);

    }

    private void doSearch() {
        String t = "" + etinputsearch.getText();
        // Blank or whitespace-only input shows a prompt and searches nothing. Other text is
        // searched and stored exactly as typed, without trimming.
        if (TextUtils.isEmpty(t.trim())) {
        	ToastView.showToast("请输入搜索内容");
        } else {
            try {
                String etString = etinputsearch.getText().toString();
                // A history row is added only when addOne2HisList reports true, but the search
                // runs either way. The exception is a throw, which is swallowed and leaves the
                // search undone.
                if (SearchHistoryUtil.addOne2HisList(etString, historyList)) {
                    searchHistoryAdapter.addOne(etString);
                    ListViewUtils.setListHeightByChildren(listView);
                }
                intoSearchToContent(etString);
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected String getColumnName() {
        // The class name serves as the column name.
        return this.getClass().getName();
    }

    public void intoSearchToContent(String title) {
        Bundle extras = new Bundle();
        extras.putString("title", title);
        FragmentParamEntity value = new FragmentParamEntity();
        // Type 5, with the text as its entity, opens in-app results in FrameActivity; the title
        // extra carries the same text.
        if (this.positionType == 0) {
            value.setEntity(title);
            value.setType(5);
            extras.putSerializable("entity", value);
            FrameActivity.launcher(getActivity(), extras);
        } else {
            // Uri.encode escapes the text before it joins the query string, e.g. a space becomes
            // %20. Only the url and a fixed page title are passed to WapDetailActivity.
            String url = "http://m.news.haosou.com/ns?q=" + Uri.encode(title);
            value.setEntity(url);
            value.setType(0);
            value.setId("0");
            WapDetailActivity.wapLauncher(getActivity(), "360搜索", url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and writes back every search added during this session.
        SearchHistoryUtil.save(getActivity(), historyList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClear:
                SearchHistoryUtil.clearAll(getActivity());
                // The in-memory list must be cleared too, or onDestroy would write the old entries
                // back to storage.
                historyList.clear();
                searchHistoryAdapter.clear();
                ListViewUtils.setListHeightByChildren(listView);
                break;
        }
    }

}
