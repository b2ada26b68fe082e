/*
 * Shows one live report in detail: the text and author header, images or a video or audio player,
 * the reporter's question-and-answer list and a paged comment list. onCreate reads docId, reportId
 * and liveTitle from the intent, builds the request parameter objects and starts the detail fetch.
 * Its result fills the header, the counters and the first comments, and starts the ask list. Each
 * network or local task is a BaseAction whose onPostExecute updates adapters, counters and alerts
 * on the UI thread. The request parameter objects are kept in fields and reused for every page,
 * post and reply. Audio playback is tracked by the play button's tag plus a Handler that ticks
 * once a second; the lifecycle methods pause, resume and release both players.
 */
package net.dravator.mainclient.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyraren.help.ImageLoaderUtil;
import net.dravator.mainclient.widget.UIAlertView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.AskReplyAction;
import net.dravator.mainclient.action.User.CollectionNewsAction;
import net.dravator.mainclient.action.User.CommentcomplaintAction;
import net.dravator.mainclient.action.User.LoveAction;
import net.dravator.mainclient.action.User.ReportCommentAction;
import net.dravator.mainclient.action.video.AddSupportAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.adapter.live.ReportCommentAdapter;
import net.dravator.mainclient.adapter.live.ReportDetailAdapter_v4_askJorner;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.CommentAddRequestParamter;
import net.dravator.mainclient.entity.live.CommentListRequestParamter;
import net.dravator.mainclient.entity.live.ComplaintRequestParamter;
import net.dravator.mainclient.entity.live.LiveItemEntity;
import net.dravator.mainclient.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.live.ReportDetailEntity;
import net.dravator.mainclient.entity.live.ReportDetailRequestParamter;
import net.dravator.mainclient.entity.live.ReportImgBean;
import net.dravator.mainclient.entity.live.ReportVideoStateRequestParamter;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.sysconfig.PageStayBean;
import net.dravator.mainclient.entity.user.AskJornerListRequestParm;
import net.dravator.mainclient.entity.user.AskJornerlistQueryListReqParmater;
import net.dravator.mainclient.entity.user.AskReplyStrEntity;
import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBean;
import net.dravator.mainclient.entity.video.AddSupportRequestParameters;
import net.dravator.mainclient.util.business.CommentDataUtil;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.PhoneUtil;
import net.dravator.mainclient.util.device.ScreenSizeHelper;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.BitmapUtils;
import net.dravator.mainclient.util.txt.TextViewUtils;
import net.dravator.mainclient.util.view.ListViewUtils;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.web.Live.LiveReportResponse;
import net.dravator.mainclient.widget.CircleImageView;
import net.dravator.mainclient.widget.ReportDetailOpratePopWindwo;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UIAskReplyView;
import net.dravator.mainclient.widget.UICommentInputView;
import net.dravator.mainclient.widget.diglog.ReportDialog;
import net.dravator.mainclient.widget.text.FontTextView;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;

/**
 * Also serves as the click target of the comment popup (reply, report), the like listener of the
 * comment adapter and the general click listener for every button registered in initWidget.
 */
public class ReportDetailActivity extends BaseActivity implements View.OnClickListener,
		ReportDetailOpratePopWindwo.ReportDetailOpratePopClick, ReportCommentAdapter.LoveClickListener {
	/**
	 * Both the ask and comment dialogs reject text whose length reaches this value, so at most 139
	 * characters are sent.
	 */
	private final int MAX_INPUT_LIMIT = 140;

	private ScrollView scrollView;
	private CollectionNewsAction collectionNewsAction;
	/**
	 * Mirrors whether the report is in the user's collection; the collection button toggles
	 * between del and save based on it, so it must stay in step with the icon.
	 */
	private boolean hasCollection = false;
	private CircleImageView ivUserHead;

	private ReportCommentAction reportCommentAction;

	private ReportCommentAdapter reportCommentAdapter;
	private ExpandableListView eListView;

	private View rlBottomWrapper;

	private UIAskReplyView uiAskView;// 提问等
	private UICommentInputView uiCommentView;

	private TextView tvCommentNum;
	private TextView tvContent;

	private RelativeLayout lineTopVideo;
	private LinearLayout llImg;
	/* 直播信息模块 */
	LinearLayout headView;
	private ReportDetailEntity reportDetailEntity;
	private BaseAction getDetailAction;

	private TextView tvUserName, tvDate, tvAddress;
	private FontTextView btnAsk;

	private CommentcomplaintAction commentcomplaintAction;

	private ReportDetailOpratePopWindwo popWindwo;

	/* 回答 提问 */
	private ListView listViewAsk;
	private FontTextView ftvAskNum, ftvCommentNum;
	private LinearLayout llAskRoot, llCommentRoot;
	private AskReplyAction asklistAction;

	private ImageButton ibtnCollection;
	/**
	 * Id of the newest comment shown, used as the anchor when refreshing after a new comment is
	 * posted; it stays "0" while the list is empty.
	 */
	private String lastcommid = "0";
	/* 评论 回复 */
	private int SUBMIT_COMMENT = 0;
	private int SUBMIT_REPLY = 1;
	/**
	 * Chooses the comment send path; both paths send the same request, and the real difference is
	 * the parent id set on commentAddRequestParamter by reply() or reset to 0 when a new top-level
	 * comment is started.
	 */
	private int SUBMIT_TYPE = SUBMIT_COMMENT;
	private String docId;
	private String reportId;
	private String liveTitle;
	/**
	 * Local totals taken from the detail response and then incremented on each successful post, so
	 * the "more" rows and section headers can be driven without refetching the detail.
	 */
	private int commentNumber = 0, askNumber = 0;

	int size_one = 0;
	/**
	 * Screen width in pixels and a 16:9 height derived from it in setHeadData; both are zero until
	 * the detail arrives, so the video and audio views must be built after that.
	 */
	int videoHeight = 0;

	/* 直播视频 */
	private VideoView videoView;
	VideoPlayEntity playEntity;

	/* 录音 */
	private ImageView ivAudioBg, ivMap;
	private TextView tvCurrtime;
	private ImageView ivAudioPlay;
	private MediaPlayer mediaPlayer;
	/**
	 * Values stored as the audio play button's tag: null means nothing prepared (first tap or
	 * after stop), PLAY means playing, PAUSE means paused by the user.
	 */
	private static final int PLAY = 1;
	private static final int PAUSE = 2;
	private static final int PROGRESS_CHANGED = 3;
	/**
	 * Created only when the report is audio, so every user of it checks for null first.
	 */
	private Handler myHander;
	/**
	 * True when the next comment list result must be prepended (newer comments after posting),
	 * false when it must be appended (load more).
	 */
	private boolean isCommentRefresh = false;

	private RelativeLayout rlUserHead;
	private RelativeLayout rlCommentMore;
	private RelativeLayout rlAskJornerMore;
	private int selectGroupPosition = 0;
	/**
	 * Passed unchanged to the page-stay record, comment statistics and share calls.
	 */
	private int from_column_type = 2;
	private PageStayBean psb = null;

	private ReportDetailAdapter_v4_askJorner askJornerAdpter = null;

	CommentListRequestParamter commentListRequestParamter = null;
	private ReportDetailRequestParamter reportDetailRequestParamter = null;
	private CommentAddRequestParamter commentAddRequestParamter = null;
	AskJornerlistQueryListReqParmater getAskListParamter = null;

	/**
	 * true 为提问，false 为回答
	 */
	private boolean isAskQuestion = true;
	/**
	 * Id of the question being answered; meaningful only while isAskQuestion is false, and reset
	 * to 0 after a successful answer.
	 */
	private int answerQid = 0;
	/**
	 * Read by the scroll view's touch listener so the page cannot be scrolled while the video is
	 * full screen.
	 */
	private boolean isFullScreen = false;

	/**
	 * Set-up order matters: views must exist before adapters are attached, and initPageActions
	 * must create getDetailAction before it is executed below.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_detail);
		initWidget();
		reportCommentAdapter = new ReportCommentAdapter(this);
		reportCommentAdapter.setLoveClickListener(this);
		eListView.setAdapter(reportCommentAdapter);
		initAskListView();
		// Creates every action and its result listener; no request is sent here.
		initPageActions();

		Bundle bundle = this.getIntent().getExtras();
		// Without extras no request parameter is built and nothing is fetched, so the page stays
		// empty and later clicks that use these parameters would find them null.
		if (null != bundle) {
			docId = bundle.getString("docId");
			reportId = bundle.getString("reportId");
			liveTitle = bundle.getString("liveTitle");

			// 用户评论列表
			commentListRequestParamter = new CommentListRequestParamter("live/comment");
			// Comments are keyed by reportId, not docId; the complaint request later reads the doc
			// id back from this object.
			commentListRequestParamter.setDocid(reportId);
			commentListRequestParamter.setDoctype(AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue());
			// 增加评论
			commentAddRequestParamter = initCommentAddParamter(reportId);

			getAskListParamter = new AskJornerlistQueryListReqParmater("news/getAskList");
			getAskListParamter.setPage(true);
			getAskListParamter.setDocId(reportId);
			getAskListParamter.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue());
			getAskListParamter.setPn(1);
			getAskListParamter.setAddCommArgs(false);
			// The detail request is the only one that takes both docId and reportId; it must be
			// stored before execute because doInbackground reads the field.
			reportDetailRequestParamter = new ReportDetailRequestParamter("live/reportdetail", docId, reportId);
			reportDetailRequestParamter.setAddCommArgs(false);
			// Collection status is queried in parallel with the detail; its result sets the star
			// icon through the doType 4 branch of the collection listener.
			getDetailAction.execute(true);
			collectionNewsAction.findById(reportId, AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue() + "");
		}
		// Built after the extras are read so the stay record carries liveTitle and reportId; it is
		// completed and sent in onDestroy.
		addNorsaVelStat();

	}

	/**
	 * 初始化评论添加参数
	 */
	private CommentAddRequestParamter initCommentAddParamter(String _reportId) {
		// Doc type 1 and live id "0" are fixed here; only content and the parent comment id change
		// later, before each send.
		CommentAddRequestParamter paramter = new CommentAddRequestParamter("comment/addComment");
		paramter.setDocType(1);
		paramter.setDocId(_reportId);
		paramter.setLiveId("0");
		return paramter;
	}

	private void initPageActions() {

		// One action serves three request kinds, so the listener branches on getAsk_type to know
		// which request just finished.
		asklistAction = new AskReplyAction(this);
		asklistAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				if (asklistAction.getAsk_type() == AskReplyAction.ASK_TYPE.QUERY_ASK_LIST) {
					ResultModelList<ReportAskItemEntity> resultModelList = (ResultModelList<ReportAskItemEntity>) asklistAction
							.getData();
					if (resultModelList != null && resultModelList.isSuccState()) {
						// Page 1 replaces the ask list and any later page is appended, based on
						// the page number still held in the shared parameter.
						initAskDatas(resultModelList.getData(), getAskListParamter.getPn() == 1 ? true : false);
					}
				} else if (asklistAction.getAsk_type() == AskReplyAction.ASK_TYPE.USER_ASK) {
					uiAskView.submitFinish();
					ResultModelList<AskReplyStrEntity> resultModelList = (ResultModelList<AskReplyStrEntity>) asklistAction
							.getData();
					if (resultModelList != null && resultModelList.isSuccState()) {
						if (resultModelList.getData() != null && resultModelList.getData().size() > 0) {
							alertView.show(R.drawable.ic_req_data_emotion_succ, resultModelList.getMessage());
						}
						// After a successful question the counter grows by one and page 1 is
						// reloaded so the new question shows at the top.
						askNumber++;
						updateRowInteractNums(askNumber, commentNumber);
						getAskListParamter.setPn(1);
						asklistAction.getList(getAskListParamter);

					} else {
						alertView.show(R.drawable.ic_req_data_emotion_failure,
								resultModelList == null ? "提问失败" : resultModelList.getMessage());
					}
				} else if (asklistAction.getAsk_type() == AskReplyAction.ASK_TYPE.JORNER_ANSWER) {
					uiAskView.submitFinish();
					ResultModelList<Object> resultModelList = (ResultModelList<Object>) asklistAction.getData();
					if (resultModelList != null && resultModelList.isSuccState()) {
						if (resultModelList.getData() != null && resultModelList.isSuccState()) {
							alertView.show(R.drawable.ic_req_data_emotion_succ, resultModelList.getMessage());
						}
						getAskListParamter.setPn(1);
						asklistAction.getList(getAskListParamter);
						// Returns the ask dialog to question mode so the next submit asks the
						// reporter instead of answering the old question.
						answerQid = 0;
						isAskQuestion = true;
					} else {
						alertView.show(R.drawable.ic_req_data_emotion_failure,
								resultModelList == null ? "回答失败" : resultModelList.getMessage());
					}
				}

			}
		});

		// Runs the detail request off the UI thread and hands the result to the listener through
		// update.
		getDetailAction = new BaseAction(this) {

			@Override
			protected void doInbackground() {
				ResultModel<ReportDetailEntity> entity = new LiveReportResponse()
						.getLiveReportDetail(reportDetailRequestParamter);

				update(entity);

			}
		};

		getDetailAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@SuppressWarnings({ "unchecked" })
			@Override
			public void onPostExecute() {
				ResultModel<ReportDetailEntity> resultModel = (ResultModel<ReportDetailEntity>) getDetailAction
						.getData();
				// Lets the base class show error tips for a failed or missing result before the
				// success check below.
				onErrorTips(resultModel, null);
				if (resultModel != null && resultModel.isSuccState()) {
					reportDetailEntity = resultModel.getData();
					if (reportDetailEntity != null) {

						// Counts come from the server here and seed the local counters that later
						// posts increment.
						commentNumber = reportDetailEntity.getCommentnum();
						askNumber = reportDetailEntity.getAsknum();
						updateRowInteractNums(askNumber, commentNumber);
						TextViewUtils.setCommentUIwithZero(true, String.valueOf(commentNumber), tvCommentNum);
						// Comments are shown only when commentstatus is exactly "1"; an empty or
						// any other value hides the whole comment area.
						updateComment(TextUtils.isEmpty(reportDetailEntity.getCommentstatus()) ? false : (reportDetailEntity
								.getCommentstatus().equals("1") ? true : false));
						initCommentList(reportDetailEntity.getCommentlist(), true);

						setHeadData(reportDetailEntity);

						// 获取提问列表
						if (askNumber > 0) {
							// The ask list is requested only when the server reports at least one
							// question; otherwise the page is scrolled to the top here, since
							// initAskDatas will not do it.
							asklistAction.getList(getAskListParamter);
						} else {
							// 回到顶部
							scrollView.post(new Runnable() {
								@Override
								public void run() {
									scrollView.fullScroll(ScrollView.FOCUS_UP);
								}
							});
						}

					}
				}

			}
		});

		reportCommentAction = new ReportCommentAction(this);
		reportCommentAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {

				// The same comment action both loads lists and sends comments, so getDoType picks
				// the branch for the finished request.
				if (reportCommentAction.getDoType() == reportCommentAction.COMMON_LIST_TYPE) {
					alertView.hiden();
					ResultModelList<ReportCommentEntity> resultModelList = (ResultModelList<ReportCommentEntity>) reportCommentAction
							.getData();
					onErrorTips(null, resultModelList);
					if (resultModelList != null && resultModelList.isSuccState()) {
						List<ReportCommentEntity> commentList = resultModelList.getData();
						if (commentList != null && commentList.size() > 0) {
							CommentDataUtil.getListData(commentList, null);
							// Keeps the paging anchor at the oldest comment in this batch so a
							// later "load more" continues from there.
							commentListRequestParamter.setLastcommid(commentList.get(commentList.size() - 1).getId());
							if (isCommentRefresh) {
								reportCommentAdapter.addHeaderData(commentList);
							} else {
								reportCommentAdapter.addFooterData(commentList);
							}
							expandGroup();
							ListViewUtils.setListHeightByChildren(eListView);
							getLocalLovedStatus(commentList);
							// The "more" row stays visible while fewer groups are shown than the
							// total; for example 10 groups loaded of 25 comments shows it, 25 of
							// 25 hides it.
							rlCommentMore
									.setVisibility(reportCommentAdapter.getGroupCount() < commentNumber ? View.VISIBLE
											: View.GONE);
						}
					}
				} else if (reportCommentAction.getDoType() == reportCommentAction.COMMON_SEND_TYPE) {
					alertView.hiden();
					uiCommentView.submitFinish();
					// Resets the parent id right after each send so a later comment is not filed
					// as a reply by mistake.
					commentAddRequestParamter.setPcomId(0);

					ResultModel<String> resultModel = (ResultModel<String>) reportCommentAction.getData();
					onErrorTips(resultModel, null);
					if (resultModel != null && resultModel.isSuccState()) {
						alertView.show(R.drawable.ic_req_data_emotion_succ, resultModel.getMessage());

						commentNumber++;
						updateRowInteractNums(askNumber, commentNumber);
						TextViewUtils.setCommentUIwithZero(true, String.valueOf(commentNumber), tvCommentNum);
						// The newest shown comment becomes the anchor and loadtype 0 is sent; the
						// results are then prepended because isCommentRefresh is set.
						if (reportCommentAdapter.getListData().size() > 0
								&& reportCommentAdapter.getListData().get(0) != null) {
							lastcommid = reportCommentAdapter.getListData().get(0).getId();
						}
						isCommentRefresh = true;
						commentListRequestParamter.setLastcommid(lastcommid);
						commentListRequestParamter.setLoadtype(0);
						reportCommentAction.getCommentList(commentListRequestParamter);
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
				Object object = commentcomplaintAction.getData();
				// Any non-null result counts as a successful complaint; the content of the result
				// is not checked.
				if (object != null) {
					ToastView.showLong("感谢您的举报");
				}
			}
		});

		collectionNewsAction = new CollectionNewsAction(this);
		collectionNewsAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = collectionNewsAction.getData();
				if (object != null) {
					// Results come either as a ResultModel or as a plain Boolean, so success is
					// read from whichever type arrives.
					boolean isSuccess = object instanceof ResultModel ? ((ResultModel<?>) object).isSuccState() : (Boolean) object;
					// doType 4 only syncs the icon and flag with no message; every other type is a
					// user toggle, whose message depends on the state before the toggle.
					if (collectionNewsAction.getDoType() == 4) {
						if (isSuccess) {
							ibtnCollection.setImageResource(R.drawable.gailan_collection_success_icon);
							hasCollection = true;
						} else {
							ibtnCollection.setImageResource(R.drawable.gailan_collection_click);
							hasCollection = false;
						}
					} else {
						if (isSuccess) {
							if (hasCollection) {// 取消收藏
								hasCollection = false;
								alertView.show(R.drawable.ic_req_data_emotion_succ, "取消收藏成功");
								ibtnCollection.setImageResource(R.drawable.gailan_collection_click);
							} else {
								hasCollection = true;
								alertView.show(R.drawable.ic_req_data_emotion_succ, "收藏成功");
								ibtnCollection.setImageResource(R.drawable.gailan_collection_success_icon);
							}
						} else {
							if (hasCollection) {// 取消收藏
								alertView.show(R.drawable.ic_req_data_emotion_failure, "取消收藏失败");
							} else {
								alertView.show(R.drawable.ic_req_data_emotion_failure, "收藏失败");
							}
						}
					}
				}
			}
		});

	}

	private void initAskDatas(List<ReportAskItemEntity> askList, boolean isFirstLoad) {
		// An empty or null page leaves the list and the "more" row unchanged.
		if (askList != null && askList.size() != 0) {
			askJornerAdpter.setAskData(askList, isFirstLoad);
			ListViewUtils.setListHeightByChildren(listViewAsk);
			// Compares items loaded with the reported total; for example 5 loaded of 12 asked
			// keeps the "more" row.
			rlAskJornerMore.setVisibility(askJornerAdpter.getCount() < askNumber ? View.VISIBLE : View.GONE);
			if (isFirstLoad) {
				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView.fullScroll(ScrollView.FOCUS_UP);
					}
				});
			}
		}
	}

	/**
	 * 初始化评论列表
	 */
	private void initCommentList(List<ReportCommentEntity> commList, boolean isFirstLoad) {
		if (commList != null && commList.size() != 0) {
			CommentDataUtil.getListData(commList);
			if (commList != null && commList.size() > 0) {
				commentListRequestParamter.setLastcommid(commList.get(commList.size() - 1).getId());
			}
			reportCommentAdapter.setData(commList);
			getLocalLovedStatus(commList);
			expandGroup();
			ListViewUtils.setListHeightByChildren(eListView);
			rlCommentMore.setVisibility(reportCommentAdapter.getGroupCount() < commentNumber ? View.VISIBLE
					: View.GONE);

		}
	}

	private void updateRowInteractNums(int askTimes, int commentTimes) {
		// Section headers hide themselves at zero, so a count going from 0 to 1 after a post makes
		// the section appear.
		ftvAskNum.setText("" + askTimes);
		ftvCommentNum.setText("" + commentTimes);
		llAskRoot.setVisibility(askTimes == 0 ? View.GONE : View.VISIBLE);
		llCommentRoot.setVisibility(commentTimes == 0 ? View.GONE : View.VISIBLE);
	}

	private void addNorsaVelStat() {
		// Only fills the record; the out time and the upload happen in onDestroy.
		psb = new PageStayBean("news", "ReportDetailActivity");
		psb.setModuleValue(liveTitle);
		psb.setReadPercent("100%");
		psb.setColumnType(from_column_type);
		psb.setPageType("news");
		psb.setPageKey(reportId);
	}

	private void initAskListView() {
		askJornerAdpter = new ReportDetailAdapter_v4_askJorner(this);
		listViewAsk.setAdapter(askJornerAdpter);
		askJornerAdpter.setAskUserClickListener(new ReportDetailAdapter_v4_askJorner.AskUserClickListener() {

			@Override
			public void askUser(ReportAskItemEntity askItemEntity, int position) {

				// Switches the shared ask dialog into answer mode for this question; the dialog's
				// cancel switches it back.
				isAskQuestion = false;
				answerQid = askItemEntity.getId();
				uiAskView.show();
				uiAskView.setName("回复@" + askItemEntity.getAskusername());
			}
		});
	}

	/**
	 * 更改评论的视图的显示与否
	 * 
	 * @param allowComment true-显示，false-隐藏
	 */
	private void updateComment(boolean allowComment) {

		// The wrapper, the divider and the comment button always change together so the bar is
		// never half shown.
		if (allowComment) {
			findViewById(R.id.llCommentsWrapper).setVisibility(View.VISIBLE);
			findViewById(R.id.vCommentLine).setVisibility(View.VISIBLE);
			findViewById(R.id.rlComment).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.llCommentsWrapper).setVisibility(View.GONE);
			findViewById(R.id.vCommentLine).setVisibility(View.GONE);
			findViewById(R.id.rlComment).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStop() {
		try {
			// Clearing the tag makes the next play tap reset and prepare the player again, since a
			// stopped MediaPlayer cannot simply restart.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				ivAudioPlay.setTag(null);
				ivAudioPlay.setImageResource(R.drawable.list_item_video_play_icon);
			}
			if (videoView != null) {
				videoView.stop();
				videoView.removedFromParent();
			}
		} catch (Exception e) {
		}
		super.onStop();
	}

	private void expandGroup() {
		// Only groups that have replies (a non-empty floor) are expanded, so comments without
		// replies show no empty child area.
		for (int i = 0; i < reportCommentAdapter.getGroupCount(); i++) {
			if (reportCommentAdapter.getGroup(i).getFloor() != null
					&& reportCommentAdapter.getGroup(i).getFloor().size() != 0) {
				eListView.expandGroup(i);
			}
		}

	}

	public void initWidget() {
		scrollView = (ScrollView) this.findViewById(R.id.scrollView);
		// Returning true while full screen consumes every touch, which stops the scroll view from
		// moving under the video.
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return isFullScreen;
			}
		});
		rlBottomWrapper = findViewById(R.id.rlBottomWrapper);
		/* title */
		findViewById(R.id.ivLeftBack).setOnClickListener(this);

		findViewById(R.id.llCommentsWrapper).setOnClickListener(this);

		findViewById(R.id.ibtnComment).setOnClickListener(this);

		ibtnCollection = (ImageButton) findViewById(R.id.ibtnCollection);
		ibtnCollection.setOnClickListener(this);

		findViewById(R.id.ibtnShare).setOnClickListener(this);

		tvCommentNum = (TextView) findViewById(R.id.tvCommentNum);
		TextViewUtils.setCommentUIwithZero(true, String.valueOf(commentNumber), tvCommentNum);

		lineTopVideo = (RelativeLayout) findViewById(R.id.lineTopVideo);
		lineTopVideo.setOnClickListener(this);

		/* content */

		eListView = (ExpandableListView) findViewById(R.id.eListView);
		listViewAsk = (ListView) findViewById(R.id.listViewAsk);
		alertView = (UIAlertView) findViewById(R.id.alertView);

		/* 直播信息模块 */
		headView = (LinearLayout) findViewById(R.id.llmainTxtImg);

		llImg = (LinearLayout) headView.findViewById(R.id.llImg);
		// 内容
		tvContent = (TextView) headView.findViewById(R.id.tvContent);
		rlUserHead = (RelativeLayout) headView.findViewById(R.id.rlUserHead);
		rlUserHead.setOnClickListener(this);
		ivUserHead = (CircleImageView) headView.findViewById(R.id.ivUserHead);
		tvUserName = (TextView) headView.findViewById(R.id.tvUserName);

		btnAsk = (FontTextView) headView.findViewById(R.id.btnAsk);

		tvDate = (TextView) headView.findViewById(R.id.tvDate);
		tvAddress = (TextView) headView.findViewById(R.id.tvAddress);
		ivMap = (ImageView) headView.findViewById(R.id.ivMap);

		btnAsk.setOnClickListener(this);

		eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Records the tapped group and opens the reply or report popup anchored on the
				// comment text.
				selectGroupPosition = groupPosition;
				try {
					ReportCommentEntity entity = reportCommentAdapter.getGroup(groupPosition);
					popWindwo.setParams(entity);

					View view = v.findViewById(R.id.tvCommentContent);
					if (null != view) {
						popWindwo.show(view);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Always true so a tap opens the popup instead of collapsing or expanding the
				// group.
				return true;
			}
		});
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				selectGroupPosition = groupPosition;
				// The popup is filled from the reply entry itself, so replying or reporting
				// targets the child, not its group.
				ReportCommentEntity entity = reportCommentAdapter.getGroup(groupPosition).getFloor().get(childPosition);

				if (entity != null) {
					popWindwo.setParams(entity);

					View view = v.findViewById(R.id.tvReplyContent);
					if (null != view) {
						popWindwo.show(view);
					}
				} else {
					// A null entry is dropped and the floor is replaced with the full list from
					// getFloorAll, then the groups are expanded again to match the new data.
					reportCommentAdapter.getGroup(groupPosition).getFloor().remove(childPosition);
					reportCommentAdapter.getGroup(groupPosition).setFloor(
							reportCommentAdapter.getGroup(groupPosition).getFloorAll());
					reportCommentAdapter.notifyDataSetChanged();
					expandGroup();
				}
				// Returning false leaves the child click unconsumed.
				return false;
			}
		});

		popWindwo = new ReportDetailOpratePopWindwo(this);
		popWindwo.setClickLisener(this);

		// 提问 回答
		uiAskView = (UIAskReplyView) findViewById(R.id.uiAskView);
		uiAskView.setOnConfirmHandler(new UIAskReplyView.OnConfirm() {

			@Override
			public void handleOnConfirm(String content) {

				// Rejects empty text and text of 140 or more characters; only text that passes
				// both checks builds a request.
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(ReportDetailActivity.this, "您输入的内容为空,请重新输入", Toast.LENGTH_SHORT).show();
				} else if (content.length() >= MAX_INPUT_LIMIT) {
					Toast.makeText(ReportDetailActivity.this, "您输入的内容已经超过字数限制,请重新编辑", Toast.LENGTH_SHORT).show();
				} else {
					AskJornerListRequestParm commentsubmitparamter = null;
					if (isAskQuestion) {
						commentsubmitparamter = new AskJornerListRequestParm("user/addAsk");
						// A new question is addressed to the report's author and keyed by reportId
						// and the REPORT doc type.
						commentsubmitparamter.setAnsweruid(reportDetailEntity.getUserid());
						commentsubmitparamter.setDocId(reportId);
						commentsubmitparamter.setAskcontent(content);
						commentsubmitparamter.setDocType("" + AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue());
						asklistAction.submitAsk(commentsubmitparamter);
					} else {
						// An answer updates the existing question by answerQid with type "0"; no
						// doc id is sent.
						commentsubmitparamter = new AskJornerListRequestParm("user/updateAsk");
						commentsubmitparamter.setType("0");
						commentsubmitparamter.setId("" + answerQid);
						commentsubmitparamter.setAnswercontent(content);
						asklistAction.answer(commentsubmitparamter);
					}
					uiAskView.hidenKeyBoard();
					uiAskView.hiden();
				}
			}
		});
		// This path sends whatever text the view hands over, building the same two request kinds
		// as the confirm handler above.
		uiAskView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {

			@Override
			public void submit(String content) {
				AskJornerListRequestParm commentsubmitparamter = null;
				if (isAskQuestion) {
					commentsubmitparamter = new AskJornerListRequestParm("user/addAsk");
					commentsubmitparamter.setAnsweruid(reportDetailEntity.getUserid());
					commentsubmitparamter.setDocId(reportId);
					commentsubmitparamter.setAskcontent(content);
					commentsubmitparamter.setDocType("" + AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue());
					asklistAction.submitAsk(commentsubmitparamter);
				} else {
					commentsubmitparamter = new AskJornerListRequestParm("user/updateAsk");
					commentsubmitparamter.setType("0");
					commentsubmitparamter.setId("" + answerQid);
					commentsubmitparamter.setAnswercontent(content);
					asklistAction.answer(commentsubmitparamter);
				}

			}

			@Override
			public void showState(boolean isShow) {
			}

			@Override
			public void cancel() {
				// Cancelling always leaves answer mode so the next open of the dialog asks a
				// question.
				isAskQuestion = true;
			}
		});
		// 评论

		uiCommentView = (UICommentInputView) findViewById(R.id.uiCommentView);
		uiCommentView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {

			@Override
			public void showState(boolean isShow) {
			}

			@Override
			public void submit(String content) {
				// Same limits as the ask dialog: empty or 140+ characters shows a toast and sends
				// nothing.
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(ReportDetailActivity.this, "您输入的内容为空,请重新输入", Toast.LENGTH_SHORT).show();
				} else if (content.length() >= MAX_INPUT_LIMIT) {
					Toast.makeText(ReportDetailActivity.this, "您输入的内容已经超过字数限制,请重新编辑", Toast.LENGTH_SHORT).show();
				} else {
					alertView.showProgress(R.string.status_sending);

					// Both branches post the same parameter; a reply differs only by the parent id
					// already placed in it by reply().
					if (SUBMIT_TYPE == SUBMIT_COMMENT) {

						commentAddRequestParamter.setContent(content);

						reportCommentAction.sendComment(commentAddRequestParamter);
						if (reportId != null) {
							EventStatistics.comment("ReportDetailActivity", "detail", reportId, from_column_type);
						}
					} else if (SUBMIT_TYPE == SUBMIT_REPLY) {

						commentAddRequestParamter.setContent(content);
						reportCommentAction.sendComment(commentAddRequestParamter);
						if (reportId != null) {
							EventStatistics.comment("ReportDetailActivity", "detail", reportId, from_column_type);
						}
					}
				}

			}

			@Override
			public void cancel() {

			}
		});

		llCommentRoot = (LinearLayout) findViewById(R.id.llCommentRoot);
		llAskRoot = (LinearLayout) findViewById(R.id.llAskRoot);
		// The ask and comment sections reuse one row layout, so each count view is looked up
		// inside its own root.
		ftvAskNum = (FontTextView) llAskRoot.findViewById(R.id.tvNum);
		ftvCommentNum = (FontTextView) llCommentRoot.findViewById(R.id.tvNum);
		FontTextView ftvTitle = (FontTextView) llCommentRoot.findViewById(R.id.tvTitle);
		ftvTitle.setText("评论");
		rlAskJornerMore = (RelativeLayout) findViewById(R.id.rlAskJornerMore);
		rlCommentMore = (RelativeLayout) findViewById(R.id.rlCommentMore);
		rlAskJornerMore.setOnClickListener(this);
		rlCommentMore.setOnClickListener(this);

	}

	public void setHeadData(ReportDetailEntity reportItemEntity) {

		tvContent.setText(reportItemEntity.getContent());

		// Falls back to the default avatar when no head image URL is given.
		if (!TextUtils.isEmpty(reportItemEntity.getUserhead())) {

			ImageLoaderUtil.display(ivUserHead, reportItemEntity.getUserhead());
		} else {
			// 用户头像
			ivUserHead.setImageResource(R.drawable.comment_user_hand);
		}
		tvUserName.setText(reportItemEntity.getNickname());// 用户名称
		tvDate.setText(reportItemEntity.getReleasedate());

		// The ask button hides only when allowask equals the "close" toggle value; any other
		// value, null included, shows it.
		if (AppConstant.ASK_REPORTER_TOGGLE.close.getValue().equals(reportItemEntity.getAllowask())) {
			btnAsk.setVisibility(View.GONE);
		} else {
			btnAsk.setVisibility(View.VISIBLE);
		}

		// 获取宽度
		DisplayMetrics metric = new DisplayMetrics();
		// Uses the full display width so images and the player fill the screen.
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		size_one = metric.widthPixels; // 屏幕宽度（像素）

		// Integer division runs before the multiply: width 1080 gives 1080/16 = 67, then 67*9 =
		// 603; width 720 gives 45*9 = 405.
		videoHeight = size_one / 16 * 9;

		// Type 6002 builds images, 6003 and 6005 build the video cover and 6004 the audio player;
		// the other types add no media.
		if (reportItemEntity.getLivetype() == 6001) {
		} else if (reportItemEntity.getLivetype() == 6002) {

			// 图片
			if (reportItemEntity.getImglist() != null && reportItemEntity.getImglist().size() > 0) {
				llImg.setVisibility(View.VISIBLE);
				for (ReportImgBean rib : reportItemEntity.getImglist()) {
					if (!TextUtils.isEmpty(rib.getSrc())) {
						SimpleDraweeView sdv = new SimpleDraweeView(this);
						sdv.setPadding(0, 0, 0, DensityUtil.dip2px(this, 6));
						// Each image is screen-wide with its height scaled by its ratio, for
						// example width 1080 and ratio 0.75 give 810 px; images without a src are
						// skipped.
						LinearLayout.LayoutParams imgparms = new LinearLayout.LayoutParams(ScreenSizeHelper
								.getDisplay(this).getWidth(),
								(int) (ScreenSizeHelper.getDisplay(this).getWidth() * rib.getHeight2Width()));
						sdv.setLayoutParams(imgparms);
						FrescoImageLoader.setFrescoImage(sdv, rib.getSrc(), R.drawable.bg_default_imageview_16_9,
								ScalingUtils.ScaleType.CENTER_CROP);
						llImg.addView(sdv);
					}
				}
			}
		} else if (reportItemEntity.getLivetype() == 6003
				|| reportItemEntity.getLivetype() == 6005) {
			// 视频
			initTopVideo();
		} else if (reportItemEntity.getLivetype() == 6004) {
			// 音频
			initTopAudio();
		} else if (reportItemEntity.getLivetype() == 6006) {

		}

		// A missing address may arrive as the literal string "null", so that string is treated as
		// empty too.
		if (TextUtils.isEmpty(reportItemEntity.getNsaddress()) || reportItemEntity.getNsaddress().equals("null")) {
			tvAddress.setVisibility(View.GONE);
		} else {
			tvAddress.setVisibility(View.VISIBLE);
			tvAddress.setText(reportItemEntity.getNsaddress());
		}

	}

	/**
	 * 初始化头部的视频
	 */
	private void initTopVideo() {

		// Only a cover image and a play icon are built here; the actual VideoView is created when
		// the container is tapped.
		lineTopVideo.setVisibility(View.VISIBLE);
		playEntity = new VideoPlayEntity();
		playEntity.setHeight(videoHeight);
		playEntity.setWidth(size_one);
		playEntity.setMarginTop(0);
		playEntity.setMarginLeft(0);
		// Livestate "2" picks the live stream URL, any other state the media URL; the tap handler
		// later overwrites this with fresh data.
		if (!TextUtils.isEmpty(reportDetailEntity.getLivestate()) && reportDetailEntity.getLivestate().equals("2")) {
			playEntity.setVideoUrl(reportDetailEntity.getLivestream());
		} else {
			playEntity.setVideoUrl(reportDetailEntity.getMediaurl());
		}

		// The cover uses the first image of the report, or a default picture when the list is
		// empty.
		SimpleDraweeView iv = new SimpleDraweeView(this);
		RelativeLayout.LayoutParams layoutparam = new RelativeLayout.LayoutParams(size_one, videoHeight);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setLayoutParams(layoutparam);
		if (null != reportDetailEntity.getImglist() && reportDetailEntity.getImglist().size() != 0) {
			BitmapUtils.loadGifImage(reportDetailEntity.getImglist().get(0).getSrc(), iv,
					R.drawable.list_item_default_imageview_4_3);
		} else {
			iv.setImageResource(R.drawable.list_item_default_imageview_4_3);
		}

		ImageView ivPlay = new ImageView(this);
		RelativeLayout.LayoutParams layoutparamPlay = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(this, getResources().getDimension(R.dimen.icon_play_width_height_middle)),
				DensityUtil.dip2px(this, getResources().getDimension(R.dimen.icon_play_width_height_middle)));

		ivPlay.setScaleType(ImageView.ScaleType.CENTER);
		// The play icon sits in the bottom-left corner with a 10 dp margin from the left and
		// bottom.
		layoutparamPlay.addRule(RelativeLayout.ALIGN_PARENT_LEFT, R.id.lineTopVideo);
		layoutparamPlay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.lineTopVideo);
		layoutparamPlay.setMargins(DensityUtil.dip2px(this, 10), 0, 0, DensityUtil.dip2px(this, 10));
		ivPlay.setLayoutParams(layoutparamPlay);
		ivPlay.setImageResource(R.drawable.list_item_video_play_icon_larger);
		lineTopVideo.addView(iv);
		lineTopVideo.addView(ivPlay);

	}

	/**
	 * 初始化音频
	 */
	private void initTopAudio() {
		// The audio panel takes the same 16:9 box as video, which is why setHeadData fills
		// size_one and videoHeight before this runs.
		View view = LayoutInflater.from(this).inflate(R.layout.common_hetail_audio, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size_one, videoHeight);
		ivAudioBg = (ImageView) view.findViewById(R.id.ivAudioBg);
		ivAudioPlay = (ImageView) view.findViewById(R.id.ivAudioPlay);
		tvCurrtime = (TextView) view.findViewById(R.id.tvCurrtime);

		llImg.addView(view, params);
		llImg.getLayoutParams().width = size_one;
		llImg.requestLayout();
		// Each PROGRESS_CHANGED message updates the time label and queues the next one a second
		// later, so the tick runs until removeMessages clears it.
		myHander = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case PROGRESS_CHANGED:
					LogXhs.i(TAG, "当前播放时长为：" + mediaPlayer.getCurrentPosition());
					tvCurrtime.setText(TimeUtil.formatShortTimeByMills(mediaPlayer.getCurrentPosition()));
					// Queuing only one delayed message per tick keeps a single chain; the start
					// paths check hasMessages to avoid starting a second chain.
					myHander.sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000);
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}

		};
		// One player is reused for the page; the data source is set on the first tap, not here.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {

				ToastView.showLong("音频流已损坏，解析错误！");
				return false;
			}
		});
		// Media length is in seconds and is multiplied by 1000 into milliseconds before
		// formatting; for example 95 becomes 95000.
		tvCurrtime.setText(TimeUtil.formatShortTimeByMills(((long) reportDetailEntity.getMedialength()) * 1000l));
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// On completion the tick stops, the label returns to the full length and the tag
				// is cleared so the next tap prepares the player again.
				if (myHander != null && myHander.hasMessages(PROGRESS_CHANGED)) {
					myHander.removeMessages(PROGRESS_CHANGED);
				}
				ivAudioPlay.setImageResource(R.drawable.list_item_video_play_icon);
				tvCurrtime.setText(TimeUtil.formatShortTimeByMills(((long) reportDetailEntity.getMedialength()) * 1000l));
				ivAudioPlay.setTag(null);
				mediaPlayer.stop();
			}
		});
		ivAudioPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With a tag set the player is already prepared, so the tap only toggles between
				// pause and start.
				if (ivAudioPlay.getTag() != null) {

					Integer status = (Integer) ivAudioPlay.getTag();
					// Pausing stops the tick so the label keeps the paused position.
					if (status == PLAY) {
						if (mediaPlayer.isPlaying()) {
							mediaPlayer.pause();
							if (myHander != null && myHander.hasMessages(PROGRESS_CHANGED)) {
								myHander.removeMessages(PROGRESS_CHANGED);
							}
							ivAudioPlay.setTag(PAUSE);
							ivAudioPlay.setImageResource(R.drawable.list_item_video_play_icon);

						}
					} else {
						// Resuming from PAUSE restarts playback and the tick without preparing
						// again.
						mediaPlayer.start();

						ivAudioPlay.setTag(PLAY);
						if (myHander != null && !myHander.hasMessages(PROGRESS_CHANGED)) {
							myHander.sendEmptyMessage(PROGRESS_CHANGED);
						}
						ivAudioPlay.setImageResource(R.drawable.list_item_video_pause_icon);
					}

				} else {

					try {
						// First play: reset, set the source and prepare asynchronously; playback
						// starts in onPrepared, and the pause icon is shown at once.
						mediaPlayer.reset();
						mediaPlayer.setDataSource(reportDetailEntity.getMediaurl());
						mediaPlayer.prepareAsync();
						ivAudioPlay.setImageResource(R.drawable.list_item_video_pause_icon);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The tag becomes PLAY only once prepared, so a second tap before then goes
					// back down this prepare path.
					mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {
							// The tick starts here instead of at the tap because
							// getCurrentPosition needs a prepared player.
							if (myHander != null && !myHander.hasMessages(PROGRESS_CHANGED)) {
								myHander.sendEmptyMessage(PROGRESS_CHANGED);
							}
							mediaPlayer.start();
							ivAudioPlay.setTag(PLAY);

						}
					});

				}

			}
		});
	}

	/**
	 * 评论回复
	 */
	@Override
	public void reply(Object entity) {
		// Marks the next send as a reply; the parent id below is what the server sees.
		SUBMIT_TYPE = SUBMIT_REPLY;
		if (entity instanceof ReportCommentEntity) {
			ReportCommentEntity reportCommentEntity = (ReportCommentEntity) entity;

			try {
				// If the id does not parse as an integer the parent id keeps its previous value,
				// which is 0 after any earlier send.
				commentAddRequestParamter.setPcomId(Integer.valueOf(reportCommentEntity.getId()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reuses the comment input view with a reply title.
		uiCommentView.setCommentTitle("我回答");
		uiCommentView.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hides any keyboard left open by the comment input when the page comes back.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.uiCommentView.getWindowToken(), 0);
		// Playback paused by onPause still has the PLAY tag, so it is resumed here along with the
		// tick; a user pause (tag PAUSE) stays paused.
		if (null != ivAudioPlay && null != ivAudioPlay.getTag()) {
			Integer status = (Integer) ivAudioPlay.getTag();
			if (status == PLAY) {
				if (mediaPlayer != null) {
					mediaPlayer.start();
					if (myHander != null && !myHander.hasMessages(PROGRESS_CHANGED)) {
						myHander.sendEmptyMessage(PROGRESS_CHANGED);
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the tick first so no update runs against a paused player.
		if (myHander != null && myHander.hasMessages(PROGRESS_CHANGED)) {
			myHander.removeMessages(PROGRESS_CHANGED);
		}
		if (videoView != null) {
			videoView.pause();
		}

		// Only the player is paused; the tag stays PLAY so onResume knows to continue.
		if (null != ivAudioPlay && null != ivAudioPlay.getTag()) {
			Integer status = (Integer) ivAudioPlay.getTag();
			if (status == PLAY) {
				if (mediaPlayer != null) {
					mediaPlayer.pause();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (videoView != null) {
			videoView.stop();
		}

		// Clears the pending tick before the player is released, since the handler reads the
		// player.
		if (myHander != null && myHander.hasMessages(PROGRESS_CHANGED)) {
			myHander.removeMessages(PROGRESS_CHANGED);
		}

		if (mediaPlayer != null) {
			// The field is set to null after release so later checks see no player.
			mediaPlayer.release();
		}
		mediaPlayer = null;

		// The stay record is stamped with the exit time, sent and then dropped.
		psb.setOutTime(System.currentTimeMillis());
		EventStatistics.pageStay(psb);
		psb = null;
	}

	/**
	 * Stops and detaches the video player, ignoring any exception it throws.
	 */
	private void closeVideo() {
		try {
			if (videoView != null) {
				videoView.stop();
				videoView.removedFromParent();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void report(final Object entity) {

		// The dialog is shown first and its listener is attached right after.
		final ReportDialog reportDialog = new ReportDialog(this);
		reportDialog.show();
		reportDialog.setOnBtnClickListener(new ReportDialog.OnBtnClickListener() {

			@Override
			public void onItem(String content) {
				// If login is not confirmed the dialog stays open and no complaint is sent.
				if (LoginHelper.login(ReportDetailActivity.this, true)) {
					if (entity instanceof ReportCommentEntity) {
						ReportCommentEntity reportCommentEntity = (ReportCommentEntity) entity;
						ComplaintRequestParamter complaintRequestParamter = new ComplaintRequestParamter(
								"comment/addCommentInform");
						// The complaint carries the report id held by the comment list parameter,
						// the comment id, the chosen reason and type 1.
						complaintRequestParamter.setDocId(commentListRequestParamter.getDocid());
						complaintRequestParamter.setCommentId(reportCommentEntity.getId());
						complaintRequestParamter.setInformContent(content);
						complaintRequestParamter.setType(1);
						commentcomplaintAction.commentcomplaint(complaintRequestParamter);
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

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ivLeftBack:
			onBackPressed();
			finishactivity(this);
			break;

		case R.id.llCommentsWrapper:
			// Starting a top-level comment clears any parent id left by an earlier reply.
			SUBMIT_TYPE = SUBMIT_COMMENT;
			commentAddRequestParamter.setPcomId(0);
			uiCommentView.show();
			break;
		case R.id.ibtnShare:
			// Sharing waits for the detail; the summary is the report text and the image is the
			// first one, if any.
			if (null != reportDetailEntity) {
				NewsDetailEntity shareEntity = new NewsDetailEntity();
				shareEntity.setTopic(liveTitle);
				shareEntity.setSummary(reportDetailEntity.getContent());
				shareEntity.setShareurl(reportDetailEntity.getShareurl());
				if (null != reportDetailEntity.getImglist() && reportDetailEntity.getImglist().size() > 0) {
					shareEntity.setDetailImg(reportDetailEntity.getImglist().get(0).getSrc());
				}
				shareEntity.setId(docId);
				UmengShareUtil.getStance(this).shareNews(shareEntity, from_column_type);
			}

			break;
		case R.id.ibtnComment:
			NewsSkipUtils.skip2CommentList(this, reportId, AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue(),2);

			break;
		case R.id.ibtnCollection:
			// The flag decides between removing and saving; the listener flips it only when the
			// server reports success.
			if (hasCollection) {
				collectionNewsAction.del(reportId, AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue() + "");
			} else {
				collectionNewsAction.save(reportId);
			}
			break;

		case R.id.lineTopVideo:
			// playEntity exists only for video reports, so taps on other types do nothing.
			if (playEntity != null) {
				final BaseAction action = new BaseAction(this) {
					@Override
					protected void doInbackground() {
						// 发起请求

						ReportVideoStateRequestParamter reportVideoStateRequestParamter = new ReportVideoStateRequestParamter(
								"live/getreportinfo", reportDetailEntity.getId());

						ResultModel<LiveItemEntity> resultModel = new LiveReportResponse()
								.getVideoReportState(reportVideoStateRequestParamter);
						update(resultModel);

					}
				};

				action.setTaskListener(new BaseAction.TaskListener() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onPostExecute() {
						ResultModel<LiveItemEntity> resultModel = (ResultModel<LiveItemEntity>) action.getData();
						// The URL is refreshed before playing: the live stream is used only when
						// state is "2" and type is 6005; everything else plays the media URL.
						if (resultModel != null && resultModel.isSuccState()) {
							LiveItemEntity entity = resultModel.getData();
							// 直播中播放直播流，否则播放媒体地址
							if (!TextUtils.isEmpty(entity.getLivestate()) && entity.getLivestate().equals("2")
									&& entity.getLivetype() == 6005) {
								playEntity.setVideoUrl(entity.getLivestream());

							} else {
								playEntity.setVideoUrl(entity.getMediaurl());
							}

							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size_one,
									videoHeight);
							// An empty URL shows a toast instead of creating a player.
							if (TextUtils.isEmpty(playEntity.getVideoUrl())) {

								ToastView.showLong("视频不存在，无法播放");
							} else {
								// The player is built inside the cover container with the same
								// 16:9 size as the cover.
								videoView = new VideoView(ReportDetailActivity.this, playEntity);
								videoView.initVideoPlayer(lineTopVideo, params);

								videoView.start();
							}

						}

					}
				});
				action.execute(true);

			}
			break;
		case R.id.rlAskJornerMore:
			// Moves to the next ask page; initAskDatas appends it because the page is no longer 1.
			getAskListParamter.setPn(getAskListParamter.getPn() + 1);
			asklistAction.getList(getAskListParamter);
			break;
		case R.id.rlCommentMore:
			isCommentRefresh = false;
			// Load more uses the oldest shown comment as anchor and loadtype 1, and appends
			// because isCommentRefresh is false.
			if (reportCommentAdapter.getListData().size() > 0) {
				commentListRequestParamter.setLastcommid(reportCommentAdapter.getListData()
						.get(reportCommentAdapter.getListData().size() - 1).getId());
			}
			commentListRequestParamter.setLoadtype(1);
			alertView.showProgress(R.string.status_loading_datas);
			reportCommentAction.getCommentList(commentListRequestParamter);
			break;

		case R.id.rlUserHead:
			// The author page needs a user id; without the detail or the id only a toast is shown.
			if (null != reportDetailEntity && reportDetailEntity.getUserid() != null) {
				NewsSkipUtils.skip2UserHomePage(this, reportDetailEntity.getUserid());
			} else {
				ToastView.showShort("记者信息为空");
			}
			break;
		case R.id.btnAsk:
			// The reporter cannot ask themselves; the check runs only when both user ids are
			// present.
			if (MainApplication.application.getUserId_2() != null && reportDetailEntity != null
					&& MainApplication.application.getUserId_2().equals(reportDetailEntity.getUserid())) {
				ToastView.showShort("亲，不能对自己提问哦");
			} else {
				if (LoginHelper.login(this, true)) {
					isAskQuestion = true;
					uiAskView.setName("@ " + reportDetailEntity.getNickname());
					uiAskView.show();
				} else {
					ToastView.showShort("请先登录");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (videoView != null) {
			videoView.stop();
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 5088:
				// The extra carries how many comments were added on the other screen; for example
				// 7 shown plus 2 added gives 9, which differs from 7 and triggers a refresh of
				// newer comments.
				int count = commentNumber + data.getIntExtra("addCommentCount", 0);
				if (count != commentNumber) {
					commentNumber = count;
					if (reportCommentAdapter.getListData().size() > 0
							&& reportCommentAdapter.getListData().get(0) != null) {
						lastcommid = reportCommentAdapter.getListData().get(0).getId();
					}
					isCommentRefresh = true;
					commentListRequestParamter.setLastcommid(lastcommid);
					commentListRequestParamter.setLoadtype(0);
					reportCommentAction.getCommentList(commentListRequestParamter);
				}
				updateRowInteractNums(askNumber, commentNumber);
				TextViewUtils.setCommentUIwithZero(true, String.valueOf(commentNumber), tvCommentNum);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public int fullScreen() {

		// Hides the bottom bar and scrolls to the top so the video fills the screen, then sets the
		// flag that blocks scrolling.
		rlBottomWrapper.setVisibility(View.GONE);
		scrollView.fullScroll(ScrollView.FOCUS_UP);
		isFullScreen = true;
		return super.fullScreen();
	}

	private void resetScrollHeight(ScrollView scrollView) {
		// Raises the scroll view to the screen height when its measured height does not exceed it.
		if (scrollView.getMeasuredHeight() <= DensityUtil.getScreenHeight(this)) {
			scrollView.getLayoutParams().height = DensityUtil.getScreenHeight(this);
			scrollView.requestLayout();
		}
	}

	private int measureScrollYheight() {
		int disY = 0;
		if (llAskRoot.getVisibility() == View.VISIBLE) {
			disY += llCommentRoot.getMeasuredHeight();
		}
		if (llCommentRoot.getVisibility() == View.VISIBLE) {
			disY += llCommentRoot.getMeasuredHeight();
		}

		return disY;
	}

	@Override
	public void unFullScreen() {
		// Restores the bottom bar, allows scrolling again and returns to the top of the page.
		rlBottomWrapper.setVisibility(View.VISIBLE);
		isFullScreen = false;
		scrollView.scrollTo(0, 0);
		super.unFullScreen();
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// The back key always closes the video and is consumed: it first hides an open comment
		// input, and otherwise closes the page.
		boolean flg = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeVideo();
			if (uiCommentView.isShow()) {
				uiCommentView.hiden();
			} else {

				finishactivity(this);
			}
			flg = true;
		} else {
			flg = super.onKeyBack(keyCode, event);
		}
		return flg;
	}

	/**
	 * 获取本地的点赞记录
	 */
	private void getLocalLovedStatus(List<ReportCommentEntity> reportCommentEntityList) {
		// Nothing is queried for an empty or null list.
		if (reportCommentEntityList == null || reportCommentEntityList.size() == 0) {
			return;
		}

		final LoveAction loveAction = new LoveAction(this);
		LoveSqliteBean loveSqliteBean = new LoveSqliteBean();
		loveSqliteBean.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue());
		loveSqliteBean.setDocId(reportId);
		// Local likes are keyed by doc type, report id, device id and user id.
		loveSqliteBean.setDeviceId(PhoneUtil.getIMEI(this));
		try {
			// A user id that does not parse leaves the user id unset, and the query runs with only
			// the device and document fields.
			loveSqliteBean.setUserId(Long.valueOf(MainApplication.application.getUserId_2()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		loveAction.queryLoveStateByIds(loveSqliteBean);
		loveAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				List<LoveSqliteBean> loveSqliteBeanList = (List<LoveSqliteBean>) loveAction.getData();
				if (loveSqliteBeanList != null && loveSqliteBeanList.size() > 0) {
					// Builds a comma-ended id list; for example ids 12 and 15 give "12,15,", which
					// readSqlDBLoveStatus matches against each comment.
					String lovedIds = "";
					for (LoveSqliteBean lsb : loveSqliteBeanList) {
						lovedIds += lsb.getCommentId() + ",";
					}
					readSqlDBLoveStatus(lovedIds);
				}
			}
		});
	}

	/**
	 * 按本地点赞记录更新列表
	 */
	private void readSqlDBLoveStatus(String commentIds) {
		LogXhs.i("VideoDetail", "本地sqlite库读取的点赞;commentIds=" + commentIds);
		// Applies the local like state to every comment held by the adapter, not only the new
		// batch, then re-measures the list height.
		List<ReportCommentEntity> mData = this.reportCommentAdapter.getListData();
		for (ReportCommentEntity rce : mData) {
			CommentDataUtil.changeLovedStatusBysqlDB(rce, commentIds);
		}
		reportCommentAdapter.notifyDataSetChanged();
		ListViewUtils.setListHeightByChildren(eListView);
	}

	@Override
	public void addLove(final String commentId, final String docid, String content) {

		// An empty comment id is ignored for adding a like; cancelLove passes its id on unchecked.
		if (TextUtils.isEmpty(commentId)) {
			return;
		}
		sendLoveAction(commentId, docid, true);
	}

	@Override
	public void cancelLove(String commentId, final String docid) {
		sendLoveAction(commentId, docid, false);
	}

	/**
	 * 提交点赞或取消点赞
	 */
	private void sendLoveAction(final String commId, final String docid, final boolean isAddLove) {
		// Both ids must parse as integers; Integer.valueOf throws NumberFormatException for any
		// other text.
		AddSupportRequestParameters requestParamters = new AddSupportRequestParameters("comment/addSupport");
		requestParamters.setDocId(Integer.valueOf(docid));
		requestParamters.setCommentId(Integer.valueOf(commId));
		final AddSupportAction mRequestAction = new AddSupportAction(this, requestParamters);
		mRequestAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				ResultModel<Integer> resultModel = (ResultModel<Integer>) mRequestAction.getData();
				// The count on screen and the local record change only after the server confirms,
				// so a failed request leaves both as they were.
				if (resultModel != null && resultModel.isSuccState()) {
					alertView.show(R.drawable.ic_req_data_emotion_succ, isAddLove ? getString(R.string.love_add_succ)
							: getString(R.string.love_del_succ));
					// 更新界面上的点赞数

					addCountByLoveAction(commId, isAddLove);

					// Saving locally lets getLocalLovedStatus restore the liked state the next
					// time comments load.
					saveLoveState2Sqlite(docid + "", commId, isAddLove);

				} else {
					alertView.show(R.drawable.ic_req_data_emotion_failure, isAddLove ? getString(R.string.love_add_fail)
							: getString(R.string.love_del_fail));
				}
			}
		});
		mRequestAction.execute(true);

	}

	/**
	 * 状态存储到sqlite
	 */
	private void saveLoveState2Sqlite(String docId, String commentId, boolean isAddLove) {
		// Records one like or unlike for this comment under the current device and user.
		LoveAction loveAction = new LoveAction(this);
		LoveSqliteBean loveSqliteBean = new LoveSqliteBean();
		loveSqliteBean.setDocId(docId);
		loveSqliteBean.setDeviceId(PhoneUtil.getIMEI(this));
		loveSqliteBean.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.REPORT.getValue());
		try {
			// The comment id is parsed first; if it fails, the user id is not set either, because
			// both sit in one try block.
			loveSqliteBean.setCommentId(Long.valueOf(commentId));
			loveSqliteBean.setUserId(Long.valueOf(MainApplication.application.getUserId_2()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		loveAction.saveLove(loveSqliteBean, isAddLove);
	}

	/**
	 * 点赞状态变化后，更新界面上的点赞数
	 */
	private void addCountByLoveAction(String commentid, boolean isAddLove) {
		// Every comment is passed to the helper, which changes only the entry whose id matches;
		// the height is then re-measured.
		List<ReportCommentEntity> mData = this.reportCommentAdapter.getListData();
		for (ReportCommentEntity rce : mData) {
			CommentDataUtil.modidfiyLoveInfo(rce, commentid, isAddLove);
		}
		reportCommentAdapter.notifyDataSetChanged();
		ListViewUtils.setListHeightByChildren(eListView);
	}

}
