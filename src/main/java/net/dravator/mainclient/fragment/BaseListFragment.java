/*
 * Abstract list fragment that ties a pull-to-refresh list, an adapter and a background BaseAction
 * into one load cycle. onActivityCreated builds the action: its background step calls
 * doInbackgroundCallBack, and when it finishes, its data goes through doHandelData into
 * appAdapter. The parent's list listener sets isRefresh and then calls onLoadData, which runs the
 * action. isRefresh decides whether old rows are cleared or kept. Subclasses must set appAdapter
 * no later than onActivityCreatedCallBack, because the adapter is attached right after that
 * callback.
 */
package net.dravator.mainclient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.news.NewsEntity;

public abstract class BaseListFragment<T> extends CommBaseFragment
{
    protected CommBaseAdapter appAdapter = null;
    protected BaseAction baseAction = null;
    protected LayoutInflater mInflater = null;

    protected boolean hasMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mInflater = inflater;
        // The layout has no parent here; the two init calls look up the list and empty-data views
        // in it, and listView must exist before onActivityCreated uses it.
        View view = inflater.inflate(R.layout.base_fragmentlayout, null);
        super.initXListView(view);
        super.initNotDataView(view);
        return view;
    }

    public CommBaseAdapter getBaseListAdapter()
    {
        return appAdapter;
    }

    public void setBaseListAdapter(CommBaseAdapter _appAdapter)
    {
        this.appAdapter = _appAdapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs before the header and adapter are attached, so a subclass can still assign
        // appAdapter or prepare its header here.
        onActivityCreatedCallBack();

        View headView = getHeadview();
        // The header is added before setAdater, as ListView on older Android versions rejects
        // headers added after an adapter.
        if (headView != null)
        {
            listView.addHeaderView(headView);
        }
        listView.setDivider(null);
        setAdater(appAdapter);
        // The action only exists from this point, so onLoadData calls baseAction.execute on null
        // if it runs before onActivityCreated.
        baseAction = new BaseAction(getActivity())
        {

            @Override
            protected void doInbackground()
            {
                doInbackgroundCallBack();
            }
        };

        baseAction.setTaskListener(new BaseAction.TaskListener()
        {

            @Override
            public void onPreExecute()
            {
            	onPreExecuteCallBack();
            }

            @Override
            public void onPostExecute()
            {
                // doHandelData turns the raw result into rows; null or an empty list falls through
                // to the no-data branch below.
                ArrayList<T> list = doHandelData(baseAction.getData());
                if (list != null && list.size() > 0)
                {
                    // Only a refresh drops the old rows; a load-more keeps them before setList is
                    // called.
                    if (isRefresh) appAdapter.clear();
                    if (list != null)
                    {
                        // Only the first element's type is checked, so the whole list is treated
                        // as NewsEntity once it matches.
                        if(list.size()>0 && list.get(0) instanceof NewsEntity)
                        {
                            // 展示类型为3021的条目与其后一条合并显示
                            ArrayList<NewsEntity> newslist = new ArrayList<NewsEntity>();
                            for(int i=0;i<list.size();i++)
                            {
                                NewsEntity newsEntity = (NewsEntity)list.get(i);
                                // Showtype "3021" pairs an entry with the next one and skips that
                                // next one. Example: types [A, 3021, B, C] give newslist [A, 3021
                                // holding vs [3021, B], C]. If "3021" is last, i passes the end
                                // and the entry is added with no vsEntitys.
                                if(newsEntity.getShowtype().equals("3021"))
                                {
                                    ArrayList<NewsEntity> vsEntitys = new ArrayList<NewsEntity>();
                                    vsEntitys.add(newsEntity);
                                    i++;
                                    if(i<list.size())
                                    {
                                        vsEntitys.add((NewsEntity)list.get(i));
                                        newsEntity.setVsEntitys(vsEntitys);
                                    }
                                }
                                newslist.add(newsEntity);
                            }
                            appAdapter.setList(newslist, true);
                        }else {
                            appAdapter.setList(list, true);
                        }
                    }
                    // With rows present, the empty view is hidden, load-more follows the last
                    // setHasMore value, and both list spinners stop.
                    uiNotDataView.gone();
                    showLoadMore(hasMore);
                    stopRefresh();
                } else
                {
                    stopRefresh();
                    showLoadMore(hasMore);
                    // An empty load-more keeps the existing rows; only an empty refresh clears the
                    // adapter and shows the empty view.
                    if (isRefresh)
                    {
                        appAdapter.clear();
                        uiNotDataView.show();
                    }
                }
            }
        });
        // Starts the first load, once the action and its listener are both in place.
        startRefresh();
    }

    public abstract View getHeadview();

    public abstract void onActivityCreatedCallBack();
    public abstract void doInbackgroundCallBack();
	public abstract void onItemClickCallBack(AdapterView parent, View view, int position, long id);
    public abstract void onPreExecuteCallBack();
    /**
     * Receives baseAction.getData() on completion; return null or an empty list when there are no
     * rows.
     */
    public abstract ArrayList<T> doHandelData(Object data);

    @Override
    public void startRefresh()
    {
        super.startRefresh();
    }

    /**
     * Runs the parent handler first, then the subclass hook; any exception from the hook is logged
     * and not passed on.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        super.onItemClick(parent, view, position, id);
        try
        {
            onItemClickCallBack(parent, view, position, id);
        } catch (Exception e)
        {
            Log.e("BaseListFragment", "onItemClickCallBack failed", e);
        }

    }

    protected void setHasMore(String _hasMore)
    {
        // Null or "" counts as "0"; any other value except "0" means more pages. So "1" gives
        // true, "0" and "" give false, and "abc" gives true.
        hasMore = !(TextUtils.isEmpty(_hasMore) ? "0" : _hasMore).equals("0");
    }

    @Override
    public void onLoadData()
    {
        // Hides the empty view before the request; the action receives isRefresh so it knows
        // whether this is a refresh or a load-more.
        super.onLoadData();
        uiNotDataView.gone();
        baseAction.execute(isRefresh);
    }

    @Override
    public void scrollToTop()
    {
        // Unlike the parent version, this checks listView for null and does not reset the header
        // height.
        if (listView != null)
        {
            listView.setSelection(0);
        }
    }
}
