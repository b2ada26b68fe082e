/*
 * Shows the comments on one document, whose id comes from the launching intent, in a
 * pull-to-refresh expandable list where each group is a comment and its children are reply rows.
 * Pull-refresh and load-more set isRefresh and call onLoadData, which sends the top or bottom
 * comment id as a paging cursor; the list action's onPostExecute then checks getDoType to tell a
 * page of comments from the result of a send. Sent comments are put at the top, counted, and their
 * ids kept so the next page can be filtered by them. On leaving, the count is returned to the
 * caller.
 */
package net.dravator.mainclient.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyraren.listviewrefresh.XExpandableListView;
import net.dravator.mainclient.widget.UIAlertView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.CommentcomplaintAction;
import net.dravator.mainclient.action.User.ReportCommentAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.adapter.live.ReportCommentAdapter;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.CommentListRequestParamter;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.util.business.CommentHelper;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.widget.ReportDetailOpratePopWindwo;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UICommentInputView;
import net.dravator.mainclient.widget.diglog.ReportDialog;

public class CommentActivity extends BaseActivity implements
		View.OnClickListener, ReportDetailOpratePopWindwo.ReportDetailOpratePopClick {
	private UICommentInputView uiCommentInputView;
	/**
	 * Replaced in onCreate by the "newsId" extra; getStringExtra gives null if the extra is
	 * absent.
	 */
	private String newsId = "0";
	private String commentId = "0";
	/**
	 * Set to SEND_COMMENT_TYPE by a header click and to SEND_COMMENT_REPLY_TYPE by reply(); submit
	 * and the send result both read it.
	 */
	private int SEND_TYPE = 0; // 只区分发布评论和回复消息，不区分频道
	private int SEND_COMMENT_TYPE = 1;// 发布评论
	private int SEND_COMMENT_REPLY_TYPE = 2;// 回复评论
	private ReportCommentAction reportCommentAction;
	private ReportCommentAdapter reportCommentAdapter;
	private boolean isChild = false;
	/**
	 * Raised by one for each successful send and returned as "key_comment" in finishactivity.
	 */
	private int count = 0;
	private XExpandableListView eListView;
	private int selectGroup = 0;
	private boolean isLoadCommentMore = false;
	private int from_coluwn_type = 0;
	private String lastFirstCommid = "0";// 第一次请求传递为0，然后如果上次返回的hasMord=1，则传入返回的第一个评论ID，默认为0；下次刷新（下载最新）的时候传入返回的最上面一条评论ID
	private String lastLastCommid = "0";// 第一次请求传递为0，然后如果上次返回的hasMord=1，则传入返回的最后一个评论ID，默认为0；下次刷新（加载更多）的时候传入返回的最末尾一条评论ID
	private boolean isFirstLoadData = true;// 第一个请求评论参数
	/**
	 * Comma-joined, e.g. "12" after one send and "12,15" after a second; cleared once a list page
	 * has been processed.
	 */
	private String myPubCommentIds = "";// 只加载当前页面发布的评论，去掉网络回来重复的评论
	CommentListRequestParamter commentListRequestParamter = null;

	private CommentcomplaintAction commentcomplaintAction;

    //评论列表的Header
    private LinearLayout llCommentsWrapper;
    private ImageButton ivLeftBack;
    private ReportDetailOpratePopWindwo popWindwo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard starts hidden, and the window resizes when it opens so the input view stays
		// above it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_report_comment);

		// 层次最高的AlertView非全屏模式
		alertView = (UIAlertView) findViewById(R.id.alertView);

		// Widgets and the list are bound first because later steps and callbacks use eListView and
		// the adapter.
		initWidget();
		initXListView();
		newsId = getIntent().getStringExtra("newsId");
        popWindwo = new ReportDetailOpratePopWindwo(this);
        popWindwo.setClickLisener(this);
		// 分享统计分区id使用
		from_coluwn_type = getIntent().getIntExtra(
				"from_coluwn_type", 0);

		commentListRequestParamter = new CommentListRequestParamter(
				"user/commentlist");
		commentListRequestParamter.setDocid(newsId);
		commentListRequestParamter.setDoctype(0);

		// initData and the request parameters must be in place before startRefresh, because a load
		// reads both reportCommentAction and commentListRequestParamter.
		initData();
		startRefresh();
	}

	@Override
	public void reply(Object entity) {
		// The mode is set before the input is shown so that submit and the send result take the
		// reply path; commentId keeps its old value if entity is not a ReportCommentEntity.
		SEND_TYPE = SEND_COMMENT_REPLY_TYPE;
		if(entity instanceof ReportCommentEntity){
			ReportCommentEntity reportCommentEntity = (ReportCommentEntity)entity;
			commentId = reportCommentEntity.getId();
		}
		uiCommentInputView.show();
	}

	@Override
	public void report(final Object entity) {
		final ReportDialog reportDialog = new ReportDialog(this);
		reportDialog.show();
		reportDialog.setOnBtnClickListener(new ReportDialog.OnBtnClickListener() {
			
			@Override
			public void onItem(String content) {
				// The dialog closes only after LoginHelper.login returns true; otherwise it stays
				// open.
				if (LoginHelper.login(CommentActivity.this, true)) {
					if(entity instanceof ReportCommentEntity){
						ReportCommentEntity commentEntity = (ReportCommentEntity)entity;						
					}
					reportDialog.dismiss();
				}
			}
			
			@Override
			public void cancel() {
				reportDialog.dismiss();
			}
		});
	}

	private void initData() {
		// 获取数据对象模型
		reportCommentAction = new ReportCommentAction(this);
		reportCommentAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				Object result = reportCommentAction.getData();
				if (reportCommentAction.getDoType() == reportCommentAction.COMMON_LIST_TYPE) {
					stopRefresh();
					if (result != null) {
						ResultModelList<ReportCommentEntity> commentData = (ResultModelList<ReportCommentEntity>) result;
						if (commentData != null
								&& commentData.getData() != null
								&& commentData.getData().size() > 0) {
							List<ReportCommentEntity> reportCommentList = commentData
									.getData();
							// Cursors are moved before the rows are added: a first load sets both
							// ends, a refresh only the top id, a load-more only the bottom id.
							updateCommentId(isFirstLoadData, isRefresh,
									reportCommentList);
							// A first load replaces the adapter's contents, a refresh puts the
							// rows above the current ones, and a load-more appends them; the
							// load-more footer is updated only on the first load and on load-more.
							if (isFirstLoadData) {
								reportCommentAdapter
										.setData(getListData(reportCommentList));
								showLoadMore(commentData.hasMoreDatas());
							} else if (isRefresh) {
								reportCommentAdapter
										.addHeaderData(getListData(reportCommentList));
							} else {
								reportCommentAdapter
										.addFooterData(getListData(reportCommentList));
								showLoadMore(commentData.hasMoreDatas());
							}
							expandGroup();
						}
					}
					// Runs even when the page came back null or empty, so the no-data layout
					// matches the adapter's group count.
					if (reportCommentAdapter.getGroupCount() > 0) {
						findViewById(R.id.fnodatalyout).setVisibility(View.GONE);
					} else {
						findViewById(R.id.fnodatalyout).setVisibility(
								View.VISIBLE);
					}
					// Cleared after any list response, so from then on pages are merged rather
					// than replacing the list.
					if (isFirstLoadData) {
						isFirstLoadData = false;
					}
				} else if (reportCommentAction.getDoType() == reportCommentAction.COMMON_SEND_TYPE) {
					BaseElementEntity<ReportCommentEntity> elementEntity = (BaseElementEntity<ReportCommentEntity>) result;
					if (elementEntity != null && elementEntity.isSuccState()) {
						alertView.show(
								R.drawable.ic_req_data_emotion_succ,
								elementEntity.getMessage());
						uiCommentInputView.setContent("");
						ReportCommentEntity reportCommentEntity = elementEntity
								.getData();
						// floorAll is built before floor is overwritten, because both are derived
						// from the server's original reply list.
						reportCommentEntity.setFloorAll(getReplyData(
								reportCommentEntity.getFloor(), false));
						reportCommentEntity.setFloor(getReplyData(
								reportCommentEntity.getFloor(), true));
						// In both modes the returned entity becomes a new top-level group at
						// position 0 and is counted.
						if (SEND_TYPE == SEND_COMMENT_TYPE) {
							count++;
							reportCommentAdapter.listData.add(0,
									reportCommentEntity);
						} else {
							count++;
							reportCommentAdapter.listData.add(0,
									reportCommentEntity);
						}
						if (reportCommentAdapter.getGroupCount() > 0) {
							findViewById(R.id.fnodatalyout).setVisibility(
									View.GONE);
						} else {
							findViewById(R.id.fnodatalyout).setVisibility(
									View.VISIBLE);
						}
						reportCommentAdapter.notifyDataSetChanged();
						expandGroup();
						// The id is recorded so the comment already shown here can be filtered out
						// of the next page that is fetched.
						if(reportCommentEntity!=null){
							if(myPubCommentIds.equals("")){
								myPubCommentIds = reportCommentEntity.getId();
							}else{
								myPubCommentIds = myPubCommentIds +","+reportCommentEntity.getId();
							}
						}
					} else {
						// A null result means no usable response, so the network message is shown
						// instead of the server's.
						alertView.show(
								R.drawable.ic_req_data_emotion_failure,
								elementEntity == null ? getResources()
										.getString(R.string.network_not_geili)
										: elementEntity.getMessage());
					}
				}

			}

		});
		
		commentcomplaintAction = new CommentcomplaintAction(this);
		commentcomplaintAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				Object result = commentcomplaintAction.getData();
				if (result != null) {
					// Any non-null result counts as a successful report.
					ToastView.showLong("感谢您的举报");
				}

			}

		});

	}

	public void startRefresh() {
		eListView.startPullRefresh();
	}

	public void stopRefresh() {
		eListView.stopRefresh();
		eListView.stopLoadMore();
	}

	public void showLoadMore(boolean hasLoadMore) {
		if (hasLoadMore)
			eListView.showLoadMore();
		else
			eListView.hideLoadMore();
	}

	@Override
	public void onLoadData() {
		if (uiNotDataView != null)
			uiNotDataView.setVisibility(View.GONE);
		// Before the first page both cursors are "0"; a refresh sends the top id with loadtype 0,
		// a load-more the bottom id with loadtype 1.
		commentListRequestParamter.setLastcommid(isRefresh ? lastFirstCommid
				: lastLastCommid);
		commentListRequestParamter.setLoadtype(isRefresh ? 0 : 1);
		reportCommentAction.getCommentList(commentListRequestParamter);
	}

	/**
	 * 设置评论数据
	 */
	private List<ReportCommentEntity> getListData(
			List<ReportCommentEntity> listData) {
		List<ReportCommentEntity> list;
		if (listData == null)
			list = null;
		else {
			list = new ArrayList<ReportCommentEntity>();
				// The ids of comments posted here are handed over with this page, and the field is
				// then cleared so each id is passed with only one page.
				CommentHelper.filterCommentsByIds(myPubCommentIds, listData);
				myPubCommentIds="";
				for(int i=0;i<listData.size();i++){
					ReportCommentEntity reportCommentEntity = listData.get(i);
					// Same order as the send path: the full reply list is made from the original
					// floor before floor is replaced by its collapsed form.
					reportCommentEntity.setFloorAll(getReplyData(reportCommentEntity.getFloor(), false));
					reportCommentEntity.setFloor(getReplyData(reportCommentEntity.getFloor(), true));
					list.add(reportCommentEntity);
			}
		}
		return list;

	}

	/**
	 * Builds the reply rows shown under a comment. With collapsed true and 10 or more replies,
	 * only the collapsed four-row form is returned; otherwise all replies are returned in reverse
	 * order. Null data gives an empty list.
	 */
	public List<ReportCommentEntity> getReplyData(
			List<ReportCommentEntity> data, boolean collapsed) {
		List<ReportCommentEntity> listData = new ArrayList<ReportCommentEntity>();

		if (data != null) {
			if (collapsed) {
				for (int i = 0; i < data.size(); i++) {
					if (data.get(i) == null) {
						data.remove(i);
					}
				}
				// With 3 replies [a,b,c] the rows are c#1, b#2, a#3. With 12 replies the rows are
				// data[11]#1, data[10]#2, a null row and data[0]#12.
				if (data.size() < 10) {
					for (int i = data.size() - 1; i >= 0; i--) { // floor结构是按照降序排列：第一条回复数据为倒数第一条，以此类推
						listData.add(setReportNumber(data.get(i),
								data.size() - i));
					}
				} else {
					listData.add(setReportNumber(data.get(data.size() - 1), 1));
					listData.add(setReportNumber(data.get(data.size() - 2), 2));
					// A null row is a placeholder; onChildClick treats a click on it as a request
					// to show every reply.
					listData.add(null);
					listData.add(setReportNumber(data.get(0), data.size()));
				}
			} else {
				for (int i = data.size() - 1; i >= 0; i--) {
					listData.add(setReportNumber(data.get(i), data.size() - i));
				}
			}
		}
		return listData;
	}

	/**
	 * 设置楼号
	 */
	public ReportCommentEntity setReportNumber(ReportCommentEntity reviewNews,
			int i) {
		// A null entry is returned unchanged, without a floor number.
		if (reviewNews != null) {
			reviewNews.setFloorNumber(i);
		}
		return reviewNews;
	}

	/**
	 * Expands each group whose comment has at least one reply. It is run again after each adapter
	 * change so that new groups are shown open.
	 */
	private void expandGroup() {
		for (int i = 0; i < reportCommentAdapter.getGroupCount(); i++) {
			if (reportCommentAdapter.getGroup(i) instanceof ReportCommentEntity) {
				if (reportCommentAdapter.getGroup(i) != null
						&& reportCommentAdapter.getGroup(i).getFloor() != null
						&& reportCommentAdapter.getGroup(i).getFloor().size() != 0) {
					eListView.expandGroup(i);
				}
			}
		}
	}

	private void initWidget() {
		uiCommentInputView = (UICommentInputView) findViewById(R.id.uiCommentView);
		
		ivLeftBack = (ImageButton) findViewById(R.id.ivLeftBack);
		ivLeftBack.setOnClickListener(this);
		
		llCommentsWrapper = (LinearLayout)findViewById(R.id.llCommentsWrapper);
		llCommentsWrapper.setOnClickListener(this);

		uiCommentInputView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {

			@Override
			public void showState(boolean isShow) {

			}

			@Override
			public void submit(String content) {

				// Both modes record the same comment statistic for the document and its column
				// type; the reply mode also builds its parameters with the parent id in pcomid.
				if (SEND_TYPE == SEND_COMMENT_TYPE) {
					String params = "id=" + newsId + "&doctype=" + 0
							+ "&content=" + content;
					EventStatistics.comment("CommentActivity", "comment list",
							newsId, from_coluwn_type);
				} else if (SEND_TYPE == SEND_COMMENT_REPLY_TYPE) {
					String params = "id=" + newsId + "&doctype=" + 0
							+ "&pcomid=" + commentId + "&content=" + content;
					EventStatistics.comment("CommentActivity", "comment list",
							newsId, from_coluwn_type);
				}
			}

			@Override
			public void cancel() {
			}

		});

	}

	@Override
	public void initXListView() {
		eListView = (XExpandableListView) findViewById(R.id.eListView);
		eListView.setDivider(null);
		reportCommentAdapter = new ReportCommentAdapter(this);
		eListView.setAdapter(reportCommentAdapter);

		eListView.setXListViewListener(new XExpandableListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				isRefresh = true;
				onLoadData();
			}

			@Override
			public void onLoadMore() {
				isRefresh = false;
				onLoadData();
			}

		});

		eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Remembers which group was last clicked, whether on the comment or on one of its
				// replies.
				selectGroup = groupPosition;
				ReportCommentEntity reportCommentEntity = reportCommentAdapter
						.getGroup(groupPosition);
				if (reportCommentEntity != null) {
					isChild = false;
                    popWindwo.setParams(reportCommentEntity);
					View view = v.findViewById(R.id.tvCommentContent);
					if (view != null) {
                        popWindwo.show(view);
					}
				}
				// Returning true marks the click as handled, so the list does not collapse or
				// expand the group; the popup is shown instead.
				return true;
			}
		});

		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				selectGroup = groupPosition;
				ReportCommentEntity reportCommentEntity = (ReportCommentEntity) reportCommentAdapter
						.getChild(groupPosition, childPosition);
				// A null child is the placeholder from getReplyData. Removing it and swapping
				// floor for floorAll shows every reply in the group.
				if (reportCommentEntity == null) {
					reportCommentAdapter.getGroup(groupPosition).getFloor()
							.remove(childPosition);
					reportCommentAdapter
							.getGroup(groupPosition)
							.setFloor(
									reportCommentAdapter.getGroup(groupPosition)
											.getFloorAll());
					reportCommentAdapter.notifyDataSetChanged();
					expandGroup();
				} else {
					// Marks that the popup now refers to a reply rather than a top-level comment.
					isChild = true;
                    popWindwo.setParams(reportCommentEntity);
					View view = v.findViewById(R.id.tvReplyContent);
					if (view != null) {
                        popWindwo.show(view);
					}
				}
				return false;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivLeftBack:
				finishactivity(this);
				break;
			case R.id.llCommentsWrapper:
				SEND_TYPE = SEND_COMMENT_TYPE;
				uiCommentInputView.show();
			break;
			default:
				break;
		}
	}

	public void finishactivity(Context context) {
		Intent data = new Intent();
		// The caller gets the number of comments and replies sent during this visit.
		data.putExtra("key_comment", count);
		setResult(RESULT_OK, data);
		super.finishactivity(context);
	}

	/**
	 * Does nothing for a null or empty page. For a first load with ids [30,29,28], lastFirstCommid
	 * becomes 30 and lastLastCommid becomes 28.
	 */
	private void updateCommentId(boolean _isFirstLoadData, boolean isRefresh,
			List<ReportCommentEntity> commentList) {
		if (commentList == null || commentList.size() == 0) {
			return;
		}

		if (_isFirstLoadData) {
			lastFirstCommid = commentList.get(0).getId();
			lastLastCommid = commentList.get(commentList.size() - 1).getId();
		} else if (isRefresh) {
			lastFirstCommid = commentList.get(0).getId();
		} else {
			lastLastCommid = commentList.get(commentList.size() - 1).getId();
		}
	}

}
