/*
 * Shows the current user's follow list in a paged, refreshable recycler and toggles a follow when
 * a row's button is tapped. initData registers this fragment as the adapter's click listener and
 * builds one list request, which every load reuses. onStart clears the list and loads the first
 * page, pull-down reloads it and load-more fetches the next page; isRefresh is handed to the
 * adapter with each result. A follow tap sends its own change request. On success it flips the
 * item's attentiontype locally and redraws only that row, without reloading the list.
 */
package net.dravator.mainclient.v4user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.UserAttentionListAction;
import net.dravator.mainclient.action.User.UserChangeAttentionAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.user.ChangeAttentionRequestParamter;
import net.dravator.mainclient.v4user.adapter.UserAttentionAdapter;
import net.dravator.mainclient.v4user.entity.AttentionEntity;
import net.dravator.mainclient.v4video.base.XHBaseRecyclerViewFragment;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;

public class UserAttentionFragment extends XHBaseRecyclerViewFragment
        implements UserAttentionAdapter.OnAttentClickListener {
    private UserAttentionListAction requestAction;
    private BaseRequestParamters requestParamters;

    private List<AttentionEntity> mAttentionList;
    private UserAttentionAdapter mBaseRecyclerAdapter;

    public static Fragment initialize() {
        // The bundle is empty; the fragment needs no arguments.
        Bundle bundle = new Bundle();
        Fragment fragment = new UserAttentionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        mBaseRecyclerAdapter = new UserAttentionAdapter(mContext,
                mAttentionList);
        return mBaseRecyclerAdapter;
    }

    @Override
    protected DividerItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(getActivity(),
                1, 0xffefefef, 1f);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // mBaseRecyclerAdapter must already have been created by getRecyclerAdapter before this
        // runs.
        mBaseRecyclerAdapter.setAttentClickListener(this);

        requestParamters = new BaseRequestParamters("user/myAttentionList");
        requestAction = new UserAttentionListAction(getActivity(), requestParamters);
        // Paging is turned on, so the same action can fetch the first page or later pages.
        requestParamters.setPage(true);

        requestAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                // The refresh indicator stops before the result is checked, so it also stops when
                // a request fails.
                mRefreshView.onRefreshCompleted();
                ResultModelList<AttentionEntity> resultModel = (ResultModelList<AttentionEntity>) requestAction
                        .getData();
                // The result may be null here; it is passed on either way.
                onErrorTips(null, resultModel);

                if (null != resultModel && resultModel.isSuccState()) {
                    List<AttentionEntity> attentionList = resultModel.getData();
                    if (null != attentionList
                            && attentionList.size() != 0) {
                        hideNodataTips();
                        // isRefresh is passed on so the adapter can tell a first-page load from an
                        // appended page.
                        mBaseRecyclerAdapter.addList(isRefresh, attentionList);
                    } else {
                        // A successful result with a null or empty list shows the no-data tip; a
                        // failed result changes neither tip.
                        showNodataTips();
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        isRefresh = true;
        // onStart runs each time the fragment becomes visible, so the list is emptied and fully
        // reloaded then.
        mBaseRecyclerAdapter.clear();
        requestAction.execute(isRefresh);
    }

    @Override
    public void onPullDown() {
        isRefresh = true;
        // Unlike onStart, this does not clear the list, so the old rows stay visible until the
        // response arrives.
        requestAction.execute(isRefresh);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        requestAction.execute(isRefresh);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected String getColumnName() {
        return "关注列表";
    }

    @Override
    public void onAttentClick(final AttentionEntity item, final int position) {
        // The progress notice stays up until onPostExecute replaces it with a success or failure
        // notice.
        mNoticeAlertView.showProgress(R.string.status_sending);

        ChangeAttentionRequestParamter paramter = new ChangeAttentionRequestParamter("user/changeAttention");
        paramter.setAttentionUserId(item.getAttentionuserid());
        // This local action hides the field of the same name; each tap gets a new action, so the
        // list request is not touched.
        final UserChangeAttentionAction requestAction = new UserChangeAttentionAction(mContext, paramter);
        requestAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute() {
                ResultModel<String> resultModel = (ResultModel<String>) requestAction.getData();
                if (null != resultModel && resultModel.isSuccState()) {
                    // TYPE_ATTENTION_NO becomes TYPE_ATTENTION_YES; any other value becomes
                    // TYPE_ATTENTION_NO.
                    int attentType = item.getAttentiontype() == AttentionEntity.TYPE_ATTENTION_NO ? AttentionEntity.TYPE_ATTENTION_YES
                            : AttentionEntity.TYPE_ATTENTION_NO;
                    item.setAttentiontype(attentType);
                    // Redraws only this row, and bindData sets the button style again from the new
                    // attentiontype.
                    mBaseRecyclerAdapter.notifyItemChanged(position);
                    mNoticeAlertView
                            .show(R.drawable.ic_req_data_emotion_succ,
                                    "请求成功");
                } else {
                    // On failure attentiontype is left unchanged, so the row keeps its current
                    // style.
                    mNoticeAlertView
                            .show(R.drawable.ic_req_data_emotion_failure,
                                    "请求失败");
                }
            }
        });
        requestAction.execute(true);
    }
}
