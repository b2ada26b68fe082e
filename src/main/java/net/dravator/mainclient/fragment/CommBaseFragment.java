/*
 * Base fragment for list pages. It builds a title bar with optional left and right buttons, and
 * sets up an XListView whose pull and load-more gestures set isRefresh and then call onLoadData.
 * It also manages an empty-data view whose retry checks the network, and it reports page resume
 * and pause to analytics. initXListView and initNotDataView must run on the inflated view before
 * anything uses listView or uiNotDataView. The title setters need one of the title-building
 * methods first. Subclasses change behaviour by overriding onLoadData, onClickLeft, onClickRight,
 * clickLoadData and getColumnName. While the list scrolls, the visible range is passed to
 * itemAdapter.
 */
package net.dravator.mainclient.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.listviewrefresh.XListView;
import net.dravator.mainclient.widget.UIAlertView;
import net.dravator.mainclient.widget.UINotDataView;
import com.umeng.analytics.MobclickAgent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.news.MainHomeActivity;
import net.dravator.mainclient.adapter.news.NewsItemAdapter;
import net.dravator.mainclient.comm.IListViewScoll;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.text.FontButton;

public abstract class CommBaseFragment extends Fragment implements AdapterView.OnItemClickListener, IListViewScoll
{
    protected RelativeLayout rlTitleLayout;
    /**
     * Set in onCreate only when the host activity is a MainHomeActivity; otherwise it stays null.
     */
    private MainHomeActivity mainActivity;
    private TextView tvTitle;
    protected TextView btnBack;
    protected FontButton btnRight;
    protected XListView listView;
    /**
     * Null unless a subclass assigns it; the scroll listener and resume/pause act on it only when
     * it is non-null.
     */
    protected NewsItemAdapter itemAdapter = null;
    /**
     * True while the list is being dragged or flung; onScroll records positions only while this is
     * set.
     */
    private boolean isScroll = false;
    /**
     * True for a pull refresh and false for a load-more; set just before onLoadData runs.
     */
    protected boolean isRefresh = false;

    // 空数据view
    protected UINotDataView uiNotDataView;
    // 错误返回提示
    protected UIAlertView alertView;

    /**
     * Selectors for initTitle's switch; any other value leaves both button visibilities as the
     * layout set them.
     */
    protected final int SHOW_LEFT = 1;
    protected final int SHOW_RIGHT = 2;
    protected final int SHOW_ALL = 3;
    protected final int SHOW_NULL = 4;

    /**
     * 屏蔽title右边按钮
     * 
     * @param _view
     * @param _title
     * @param _leftBtnType
     */
    public void showLeftButton(View _view, String _title, int _leftBtnType)
    {
        // Passes 0 as the right button's background resource, since that button is hidden.
        initTitle(_view, _title, _leftBtnType, 0, SHOW_LEFT);
    }

    /**
     * 屏蔽title左边按钮
     * 
     * @param _view
     * @param _title
     * @param _rightBtnType
     */
    public void showRightButton(View _view, String _title, int _rightBtnType)
    {
        initTitle(_view, _title, 0, _rightBtnType, SHOW_RIGHT);
    }

    /**
     * 屏蔽title左右按钮
     * 
     * @param _view
     * @param _title
     */
    public void hidenAllButton(View _view, String _title)
    {
        initTitle(_view, _title, 0, 0, SHOW_NULL);
    }

    /**
     * 显示title左右按钮
     * 
     * @param _view
     * @param _title
     * @param _leftBtnType
     * @param _rightBtnType
     */
    public void showAllButton(View _view, String _title, int _leftBtnType, int _rightBtnType)
    {
        initTitle(_view, _title, _leftBtnType, _rightBtnType, SHOW_ALL);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The host type is checked before super.onCreate; the cast only happens when the type
        // matches.
        if ((getActivity() instanceof MainHomeActivity))
        {
            this.mainActivity = ((MainHomeActivity) getActivity());
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * rlTitleLayout must already refer to a view before this is called.
     */
    public void setTitleBackgroundColor(int rBgId)
    {
        rlTitleLayout.setBackgroundColor(rBgId);
    }

    public void setTitleBackgroundRes(int res)
    {
        rlTitleLayout.setBackgroundResource(res);
    }

    /**
     * tvTitle is found only in initTitle, so showLeftButton, showRightButton, showAllButton or
     * hidenAllButton must run before this and setTitle.
     */
    public void setTitleTextColor(int rBgId)
    {
        tvTitle.setTextColor(rBgId);
    }

    public void setTitle(String title)
    {
        tvTitle.setText(title);
    }

    /**
     * title
     * 
     * @param _view
     * @param _title
     * @param _leftBtnType
     * @param _rightBtnType
     * @param _showType
     */
    private void initTitle(View _view, String _title, int _leftBtnType, int _rightBtnType, int _showType)
    {
        // The given view must contain tvTitle, btnLeft and btnRight2, and btnRight2 must be a
        // FontButton for the cast.
        tvTitle = (TextView) _view.findViewById(R.id.tvTitle);
        tvTitle.setText(_title);
        btnBack = (TextView) _view.findViewById(R.id.btnLeft);
        // A resource id of 0, passed for a hidden button, removes that view's background.
        btnBack.setBackgroundResource(_leftBtnType);
        btnRight = (FontButton) _view.findViewById(R.id.btnRight2);
        btnRight.setBackgroundResource(_rightBtnType);
        switch (_showType)
        {
        case SHOW_LEFT:
            btnBack.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.GONE);
            break;
        case SHOW_RIGHT:
            btnRight.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
            break;
        case SHOW_ALL:
            btnRight.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.VISIBLE);
            break;
        case SHOW_NULL:
            btnRight.setVisibility(View.GONE);
            btnBack.setVisibility(View.GONE);
            break;
        default:
            break;
        }
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // If onClickLeft returns true, the activity stays open; otherwise it finishes with
                // the push_right_out exit animation, set after finish().
                boolean isIntercept = onClickLeft();
                // 判断是否拦截左键事件，如果不拦截，将直接finish
                if (!isIntercept)
                {
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, R.anim.push_right_out);
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickRight();
            }
        });
    }

    /**
     * 左键点击，返回true表示拦截
     */
    public boolean onClickLeft()
    {
        // The default does not intercept, so the left button closes the host activity.
        return false;
    }

    /**
     * 右键点击
     */
    public void onClickRight()
    {
    }

    /**
     * 多次请求加载错误，提示视图
     * 
     * @param view
     */
    public void initNotDataView(View view)
    {
        // alertView may be missing from the layout, and the retry code checks it for null;
        // uiNotDataView has no such check and must be present.
        uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);
        alertView = (UIAlertView) view.findViewById(R.id.alertView);
        uiNotDataView.setClickLoadListener(new UINotDataView.IClickLoadListener()
        {
            @Override
            public void load()
            {
                // A true return from clickLoadData means the subclass handled the retry.
                // Otherwise, with the network up, the empty view hides and a refresh starts.
                // Without network, an alert (or a toast when there is no alertView) is shown and
                // the empty view stays.
                boolean isCallBack = clickLoadData();
                if (!isCallBack)
                {
                    if (NetWork.getNetworkStatus())
                    {
                        uiNotDataView.gone();
                        startRefresh();
                    } else
                    {
                        if (alertView != null)
                        {
                            alertView.show(R.drawable.ic_req_data_emotion_failure, R.string.network_error);
                        } else
                        {
                            ToastView.showLong(R.string.network_error);
                        }
                        uiNotDataView.show();
                    }
                }
            }
        });
    }

    /**
     * 点击加载错误处理函数
     */
    public boolean clickLoadData()
    {
        // The default returns false, so the built-in network check and refresh run.
        return false;
    }

    // ======初始化listview==========
    public void initXListView(View view)
    {
        listView = (XListView) view.findViewById(R.id.listView);
        // This fragment is the item click listener; scroll() removes it in full-screen mode and
        // sets it back otherwise.
        listView.setOnItemClickListener(this);
        // 自动加载更新
        listView.setXListViewListener(new XListView.IXListViewListener()
        {
            @Override
            public void onRefresh()
            {
                // isRefresh is set before onLoadData so the loader knows whether to clear or
                // append.
                isRefresh = true;
                onLoadData();
            }

            @Override
            public void onLoadMore()
            {
                isRefresh = false;
                onLoadData();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            private int mfirtstVisiableItem = 0;
            // -1 means no scroll range has been recorded yet; isAdvItemShow is skipped while it
            // holds that value.
            private int mLastVisiableItemPos = -1;

            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // SCROLL_STATE_IDLE is 0, and the touch-scroll and fling states are larger, so any
                // movement sets isScroll.
                if (scrollState > SCROLL_STATE_IDLE)
                {
                    isScroll = true;
                } else
                {
                    isScroll = false;
                    // When scrolling stops, the last recorded range is reported to itemAdapter,
                    // provided a range was recorded.
                    if (mLastVisiableItemPos != -1 && itemAdapter != null)
                    {
                        itemAdapter.isAdvItemShow(mfirtstVisiableItem, mLastVisiableItemPos);
                    }
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                if (isScroll&&itemAdapter!=null)
                {
                    // Header rows are subtracted from both ends, but only the first position is
                    // clamped at 0. With 2 headers and positions 1 to 1: first becomes max(0, -1)
                    // = 0 and last becomes -1, which matches the sentinel, so no range is
                    // reported.
                    mfirtstVisiableItem = Math.max(0, firstVisibleItem - listView.getHeaderViewsCount());
                    // Header rows are subtracted so this lines up with adapter indexes.
                    // mfirtstVisiableItem is stored with the same adjustment.
                    mLastVisiableItemPos = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
                    // Unlike the fields above, setPositionArr receives raw list positions, header
                    // rows included.
                    itemAdapter.setPositionArr(listView.getFirstVisiblePosition(), listView.getLastVisiblePosition());
                }
            }
        });
    }

    public void startRefresh()
    {
        // Needs initXListView to have run; listView is null before that.
        listView.startPullRefresh();
    }

    public void stopRefresh()
    {
        // Stops both indicators, because a finished load may have come from either gesture.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    public void showLoadMore(boolean _hasMore)
    {
        if (_hasMore)
        {
            listView.showLoadMore();
        } else
        {
            listView.hideLoadMore();
        }
    }

    public void setAdater(BaseAdapter _baseAdapter)
    {
        listView.setAdapter(_baseAdapter);
    }

    // ==========需要重写加载数据的方法===========
    public void onLoadData()
    {
    }

    /**
     * Starts a refresh only for a non-null adapter that has no rows; a null adapter does nothing.
     */
    public void loadData(BaseAdapter baseAdapter)
    {
        // ========判断当前有没有数据====
        if (baseAdapter != null && baseAdapter.getCount() == 0)
        {
            startRefresh();
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }

    public XListView getXListView()
    {
        return listView;
    }

    // The older flat fragments name no column: their class name stands for the page.
    protected String getColumnName() { return getClass().getSimpleName(); }

    /** Hint shown over the list; lists that have one override it. */
    public void showTips() {
    }

    /**
     * Returns true only for a non-null adapter with no rows; a null adapter, or one with rows,
     * gives false.
     */
    public boolean hasData(BaseAdapter baseAdapter)
    {
        if (baseAdapter != null && baseAdapter.getCount() < 1)
        {
            return true;
        }
        return false;
    }

    /**
     * 子类去处理，是否自己截获事件
     */
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // This is not Fragment's own method; the default returns false, and subclasses return true
        // to take the event.
        return false;
    }

    public void onResume()
    {
        super.onResume();
        // getColumnName defaults to the simple class name; an override changes the page name sent
        // to EventStatistics.
        MobclickAgent.onResume(getActivity());
        String name = getColumnName();
        EventStatistics.onFragmentResume(getActivity(), name);
        MainApplication.getInstance().getStatis().onPageResume(this);
        // In portrait, list scrolling is turned off on every resume; scroll() is what turns it on
        // again in full-screen mode.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && listView != null)
        {
            listView.setScrollable(false);
        }
        if (itemAdapter != null)
        {
            itemAdapter.onResume();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pause reports in the same order as resume: MobclickAgent, EventStatistics, the app
        // statis object, then the adapter.
        MobclickAgent.onPause(getActivity());
        EventStatistics.onFragmentPause(getActivity(), getColumnName());
        MainApplication.getInstance().getStatis().onPagePause(this);
        if (itemAdapter != null)
        {
            itemAdapter.onPause();
        }
    }

    @Override
    public void scrollToTop()
    {
        // The pull header is reset before jumping, so the list starts at row 0 with no header
        // space left open.
        listView.resetHeaderHeight();
        listView.setSelection(0);
    }

    @Override
    public void scroll(int x, int y, boolean isFullScreen)
    {
        // Full screen removes item clicks, hides the scroll bar and allows scrolling; otherwise
        // clicks and the scroll bar come back and scrolling is turned off.
        if (isFullScreen)
        {
            listView.setOnItemClickListener(null);
        } else
        {
            listView.setOnItemClickListener(this);
        }
        listView.setVerticalScrollBarEnabled(!isFullScreen);
        listView.scrollTo(x, y);
        listView.setFocusable(true);
        listView.setScrollable(isFullScreen);
    }

    public boolean isParentDispatch()
    {
        return false;
    }

    /**
     * 统一提示
     * 
     * @param resultModel
     * @param resultModelList
     */
    public void onErrorTips(ResultModel resultModel, ResultModelList resultModelList)
    {
        // Both results null is taken as a failed network, reported through the alert when one
        // exists and otherwise through a short toast.
        if (resultModel == null && resultModelList == null)
        {
        	if(alertView!=null){
        		alertView.show(R.drawable.ic_req_data_emotion_failure, "您的网络不给力");
        	}else{
        		ToastView.showShort("您的网络不给力");
        	}
        	
        }
        if (resultModel != null && !resultModel.isSuccState())
        {
            // A failed single result with null or "-1" data sets the server message, or the
            // default no-data text, on both the empty view and the alert.
            if (resultModel.getData() == null || resultModel.getData().equals("-1"))
            {
                if (uiNotDataView != null)
                {
                   uiNotDataView.setNodataTxt(resultModel.getMessage() == null ? "暂无数据" : resultModel.getMessage());
                }
                if(alertView!=null){
                	alertView.show(R.drawable.ic_req_data_emotion_failure, resultModel.getMessage() == null ? "暂无数据" : resultModel.getMessage());
                }
                
            }

        }

        // This branch runs on its own, after the others; a failed list result with no rows only
        // changes the empty view's text and shows no alert.
        if (resultModelList != null && !resultModelList.isSuccState())
        {
            if (resultModelList.getData() == null || resultModelList.getData().size() == 0)
            {
                if (uiNotDataView != null)
                {
                    uiNotDataView.setNodataTxt(resultModelList.getMessage() == null ? "暂无数据" : resultModelList.getMessage());
                }
            }

        }
    }

}
