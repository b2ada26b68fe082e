/*
 * Shows a paged list of comments for one news item, with an input panel for posting a new comment.
 * NewsCommentAction serves both jobs: getCommentList loads pages when the base class calls
 * onLoadData, and submitComment posts, with doType 2 marking a submit result. A successful post
 * increments count, sets updateComment, and reloads from the first page. finish then returns count
 * under "key_comment" with RESULT_OK. While the action runs or the input panel is open, the input
 * button and back button are made unclickable.
 */
package net.dravator.mainclient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;
import com.cyraren.action.BaseAction;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.NewsCommentAction;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.CommentModel;
import net.dravator.mainclient.entity.StatusModel;
import net.dravator.mainclient.web.WebResponse;
import net.dravator.mainclient.widget.UIAlertView;
import net.dravator.mainclient.widget.UICommentInputView;
import net.dravator.mainclient.widget.UINotDataView;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

	private UICommentInputView uiCommentView;

	private ImageButton ibtnInput;

	private PowerAdapter<CommentModel> powerAdapter;

	private UIAlertView alertView;

	private NewsCommentAction commentAction;

	private UINotDataView uiNotDataView;

	private String newsId;

	private ImageView ivNotComment;
	
	private int count = 0;
	
	private boolean updateComment = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_layout);
		initXListView();
		initNotDataView();
		initGestureEvent(listView, this);
		showLeftButton("\u8bc4  \u8bba", R.drawable.white_back_click);
		initWidget();
		initGestureEvent(listView, this);
	}

	/**
	 * Starts the screen without expecting a result, so the comment count set in finish goes
	 * unused.
	 */
	public static void commentLauncher(Context context, String newsId) {
		Bundle bundle = new Bundle();
		bundle.putString("newsId", newsId);
		BaseActivity.launcher(context, CommentActivity.class, bundle);
	}
	
	/**
	 * Use this launcher when the caller needs to learn how many comments were posted.
	 */
	public static void commentLauncherForResult(Context context,String newsId){
    	Bundle bundle = new Bundle();
		bundle.putString("newsId", newsId);
    	BaseActivity.launcherForResult(context,CommentActivity.class, bundle);
    }

	@Override
	public void finish() {
		// A result is set if any submit in this session succeeded. A failed submit after a
		// successful one keeps updateComment set, so count is still returned.
		if(updateComment){
			Intent intent = new Intent();
			intent.putExtra("key_comment", count);
			this.setResult(RESULT_OK, intent);
		}
		super.finish();
	}

	public void initWidget() {

		// Both launchers put "newsId" in the extras, and every list load and submit uses this
		// value.
		newsId = getIntent().getExtras().getString("newsId");
		alertView = (UIAlertView) findViewById(R.id.alertView);

		listView.setDivider(getResources().getDrawable(R.drawable.comment_list_line));
		listView.setDividerHeight(1);
		
		ivNotComment = (ImageView) findViewById(R.id.ivNotComment);

		uiCommentView = (UICommentInputView) findViewById(R.id.uiCommentView);
		ibtnInput = (ImageButton) findViewById(R.id.ibtnInput);
		ibtnInput.setOnClickListener(this);
		uiCommentView
				.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {
					@Override
					public void showState(boolean flag) {
						if (flag) {
							disableView();
						} else {
							enableView();
						}
					}

					@Override
					public void submit(String content) {
						alertView.showProgress(R.string.status_sending);
						commentAction.submitComment(newsId, content);
					}
				});

		// Binds CommentModel fields to views by array position: userName to tvNickName,
		// commentDate to tvDate and comment to tvContent.
		powerAdapter = new PowerAdapter<CommentModel>(this,
				R.layout.comment_item_layout, new int[] { R.id.tvNickName,
						R.id.tvDate, R.id.tvContent }, CommentModel.class,
				new String[] { "userName", "commentDate", "comment" }) {
		};
		super.setAdater(powerAdapter);

		uiNotDataView = (UINotDataView) findViewById(R.id.uiNotDataView);

		commentAction = new NewsCommentAction(this);
		commentAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				disableView();
			}

			@Override
			public void onPostExecute() {
				enableView();
				Object object = commentAction.getData();
				if (object == null) {
					// A null submit result shows a failure alert. A null page result turns off
					// load-more and, on a refresh, shows the no-comment image when
					// hasData(powerAdapter) returns true.
					if (2 == commentAction.getDoType()) {
						alertView.show(R.drawable.network_error,
								R.string.status_comment_fail);
					} else {
						showLoadMore(false);
						if(isRefresh){
							if(hasData(powerAdapter)){
								ivNotComment.setVisibility(View.VISIBLE);
							}
						}
					}
				} else {
					// 2 为提交评论的结果
					if (2 == commentAction.getDoType()) {
						StatusModel statusModel = (StatusModel) object;

						if (WebResponse.success(statusModel.getState())) {
							uiCommentView.submitFinish();
							count ++;
							alertView.show(R.drawable.request_success,
									statusModel.getData());
							// Setting isRefresh makes the reload's result clear the adapter before
							// adding the first page. updateComment stays true even if a later
							// submit fails.
							isRefresh = true;
							commentAction.getCommentList(newsId, true);
							updateComment = true;
						} else {
							alertView.show(R.drawable.network_error,
									statusModel.getData());
						}
					} else {
						int size = 0;
						ArrayList<CommentModel> collectionNewsEntities = (ArrayList<CommentModel>) object;
						if (collectionNewsEntities != null) {
							size = collectionNewsEntities.size();
							if (size > 0) {
								// 刷新数据
								ivNotComment.setVisibility(View.GONE);
								// A refresh replaces the rows, while a later page is appended. An
								// empty page leaves the adapter untouched.
								if (isRefresh) {
									powerAdapter.clear();
								}
								powerAdapter.addAll(collectionNewsEntities,
										isRefresh);
							}
						}
						// size stays 0 when the list is null or empty, so hasNextPage is asked
						// about an empty page in that case.
						showLoadMore(commentAction.hasNextPage(size));
					}
				}
				// Runs after every result, including failed submits, so a pull-to-refresh
				// indicator never stays spinning.
				stopRefresh();
			}
		});

		loadData(powerAdapter);
	}

	public void disableView() {
		ibtnInput.setClickable(false);
		btnLeft.setClickable(false);
	}

	public void enableView() {
		ibtnInput.setClickable(true);
		btnLeft.setClickable(true);
	}

	@Override
	protected void onLoadData() {
		super.onLoadData();
		ivNotComment.setVisibility(View.GONE);
		// When offline no request is sent: refresh stops, a network alert shows, and the no-data
		// view appears if hasData(powerAdapter) returns true.
		if (MainApplication.application.isHasNetWork()) {
			uiNotDataView.gone();
			commentAction.getCommentList(newsId, isRefresh);
		} else {
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);
			if(hasData(powerAdapter)){
				uiNotDataView.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnInput:
			uiCommentView.show();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// Back handling is left entirely to the input panel. Its return value decides whether the
		// key is consumed, and the base class's handler is never called.
		return uiCommentView.back();
	}
}
