/*
 * Checks the server for a newer app version and reacts in one of three modes: automatic,
 * user-clicked or silent. Each entry point stores the Activity and the mode in fields.
 * requestWebVerinfo then runs UpdateAsyncTask with requestWebUpdateResultCallBack. The callback
 * hands the result to checkUpdateVer, which shows the update dialogs or notifies
 * ICheckNewVerCallBack depending on the mode. Mode and Activity live in shared fields, so a new
 * check on the same instance changes how an earlier pending result is handled.
 */
package net.dravator.mainclient.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.widget.ToastView;

/**
 * 版本checkUpdateVer
 */
public class UpdateApkVerUtil implements IUpdateVerDAO {
	private ProgressDialog progressDialog;
	private Activity context;
	private TextView tvUpdateTitle, tvUpdateContent;
	private RelativeLayout rlCancelBtnLayout;
	private TextView btnUpdate, btnCancel;
	private Dialog dialog;
	/**
	 * Read only in requestWebVerinfo; while it is true, the offline toast is limited to click
	 * checks.
	 */
	private boolean isForgetVerCheck = true;
	private final int UPDATE_AUTO_TYPE = 1;
	private final int UPDATE_CLICK_TYPE = 2;
	private final int UPDATE_VER_CHECK_TYPE = 3;
	/**
	 * Holds one of the three type constants above, set by each entry point, and stays 0 until the
	 * first check.
	 */
	private int CURR_UPDATE_TYPE = 0;
	private ICheckNewVerCallBack CheckNewVerCallBack;
	/**
	 * Set true on state 1 or 2 and never reset to false by this class.
	 */
	private boolean hasNewVer=false;

	private ICallBackUpdateEntityListener callBackUpdateEntityListener=null;
	
	public ICallBackUpdateEntityListener getCallBackUpdateEntityListener() {
		return callBackUpdateEntityListener;
	}

	public void setCallBackUpdateEntityListener(
			ICallBackUpdateEntityListener callBackUpdateEntityListener) {
		this.callBackUpdateEntityListener = callBackUpdateEntityListener;
	}

	@Override
	public void autoUpdateVerCheck(Activity context) {
		this.context = context;
		CURR_UPDATE_TYPE = UPDATE_AUTO_TYPE;
		// Automatic checks pass no progress dialog to the task.
		progressDialog = null;
		requestWebVerinfo(context);
	}

	@Override
	public void clickUpdateVerCheck(Activity context) {
		this.context = context;
		// The spinner is only built here and handed to UpdateAsyncTask with the request.
		progressDialog = createUpdateDialog();
		CURR_UPDATE_TYPE = UPDATE_CLICK_TYPE;
		requestWebVerinfo(context);
	}

	/**
	 * 不弹框，只检测更新
	 */
	public void checkNewVerNoAlert(Activity context) {
		this.context = context;
		CURR_UPDATE_TYPE = UPDATE_VER_CHECK_TYPE;
		requestWebVerinfo(context);
	}

	/**
	 * 请求网络
	 */
	public void requestWebVerinfo(Context context) {
		// With no connection nothing is requested, and the toast shows for click checks or when
		// isForgetVerCheck is false.
		if (UpdateNetWorkUtil.netWorkConnection(context)) {
			new UpdateAsyncTask(requestWebUpdateResultCallBack,progressDialog).execute();
		} else if (!isForgetVerCheck || CURR_UPDATE_TYPE == UPDATE_CLICK_TYPE) {
			ToastView.showToast(R.string.network_error);
		}
	}

	/**
	 * 检查是否需要跟新
	 * 
	 */
	public void checkUpdateVer(UpdateApkVerinfo updateApkVerinfo) {
		try {
			if (updateApkVerinfo != null) {
				// The server state is a numeric string: 0 means no new version, 1 an optional
				// update and 2 a forced one. Any other number does nothing, and a non-numeric
				// value is caught and ignored.
				switch (Integer
						.parseInt(updateApkVerinfo.getViUpdateState())) {
				case 0:
					// The up-to-date dialog appears only for click checks; automatic and silent
					// checks stay quiet.
					if (CURR_UPDATE_TYPE == UPDATE_CLICK_TYPE) {
						noNewVerDialog(updateApkVerinfo,
								context);
					}
					break;
				case 1:
					hasNewVer=true;
					// Silent checks only report through the callback, which may be unset.
					if (CURR_UPDATE_TYPE == UPDATE_VER_CHECK_TYPE) {
						if(CheckNewVerCallBack!=null){
							CheckNewVerCallBack.hasNewVer(true);
						}
					}else{
						choiceUpdate(updateApkVerinfo);
					} 
					break;
				case 2:
					hasNewVer=true;
					// Forced updates show their dialog in every mode, silent checks included.
					mustUpdate(updateApkVerinfo);
					break;
				default:
					break;
				}
			}
		} catch (NumberFormatException e) {
		}
	}

	RequestWebUpdateResultCallBack requestWebUpdateResultCallBack = new RequestWebUpdateResultCallBack() {
		@Override
		public void webUpdateRequestResult(UpdateApkVerinfo updateApkVerinfo) {
		// The field is cleared here, but the dialog itself is not dismissed.
		progressDialog = null;
		checkUpdateVer(updateApkVerinfo);
		 // Only automatic checks pass the entity on, and checkUpdateVer runs first, so a dialog
		 // may already be open.
		 if(CURR_UPDATE_TYPE==UPDATE_AUTO_TYPE){
			 if(callBackUpdateEntityListener!=null){
				 callBackUpdateEntityListener.returnEntity(updateApkVerinfo);
			 }
		 }
		}
	};

	/**
	 * Inflates a fresh dialog on each call, replacing the dialog and view fields; back cannot
	 * cancel it, so only its buttons close it.
	 */
	public void initUpdateDialogView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View textEntryView = inflater.inflate(R.layout.update_ver_dialog, null);
		tvUpdateTitle = (TextView) textEntryView
				.findViewById(R.id.tvUpdateTitle);
		tvUpdateContent = (TextView) textEntryView
				.findViewById(R.id.tvUpdateContent);
		rlCancelBtnLayout = (RelativeLayout) textEntryView.findViewById(R.id.rlCancelBtnLayout);
		btnUpdate = (Button) textEntryView.findViewById(R.id.btnUpdate);
		btnCancel = (Button) textEntryView.findViewById(R.id.btnCancel);
		dialog = new Dialog(context, R.style.update_dialog_style);
		dialog.setContentView(textEntryView);
		dialog.setCancelable(false);
	}

	public void dialogShow() {
		if (context != null && dialog != null) {
			dialog.show();
			WindowManager windowManager = context.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// The dialog takes 87% of the display width, truncated: on a 1080-pixel display that
			// is (int)(1080 * 0.87) = 939.
			lp.width = (int) (display.getWidth() * 0.87);
			lp.alpha = 0.9f;
			dialog.getWindow().setAttributes(lp);
		}
	}

	/**
	 * 用户选择是否更新
	 */
	public void choiceUpdate(final UpdateApkVerinfo updateApkVerinfo) {
		// Any exception while building or showing the dialog is swallowed, and then no prompt
		// appears.
		try {
			initUpdateDialogView();
			tvUpdateContent.setText(updateApkVerinfo.getViContent());
			tvUpdateTitle.setText("版本更新");
			btnUpdate.setText("升  级");
			btnUpdate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String apkUrl = updateApkVerinfo.getViAppUrl();
					if (!TextUtils.isEmpty(apkUrl)) {
						DownLoadApk.downloadApk(apkUrl, context);
					} else {
						ToastView.showToast("下载应用出错了");
					}
					dialog.dismiss();
				}
			});
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialogShow();
		} catch (Exception e) {
		}
	}

	/**
	 * 不需要更新 提示用户当前已经是最新版本
	 */
	public void noNewVerDialog(final UpdateApkVerinfo updateApkVerinfo,
			Activity context) {
		initUpdateDialogView();
		tvUpdateTitle.setText("版本更新");
		// Falls back to the installed versionName when the server sends no version.
		String currentVer=updateApkVerinfo.getViVerCode();
		if(TextUtils.isEmpty(currentVer)){
			currentVer=UpdatePhoneIMEI.getPackageInfo(context).versionName;
		}
		tvUpdateContent.setText("当前已是最新版本,版本号："+currentVer);
		btnUpdate.setText("知道了");
		rlCancelBtnLayout.setVisibility(View.GONE);
		// This text replaces the earlier one, and with the cancel row hidden it is the only
		// button.
		btnUpdate.setText("确  定");
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogShow();
	}

	/**
	 * 强制更新，用户没办法操作软件只能点击更新
	 */
	public void mustUpdate(final UpdateApkVerinfo updateApkVerinfo) {
		initUpdateDialogView();
		tvUpdateTitle.setText("版本更新");
		tvUpdateContent.setText(updateApkVerinfo.getViContent());
		btnUpdate.setText("知道了");
		rlCancelBtnLayout.setVisibility(View.GONE);
		btnUpdate.setText("升  级");
		// With cancel hidden and the dialog not cancelable, this button is the only way out; after
		// starting the download it calls MainApplication.application.onTerminate().
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String apkUrl = updateApkVerinfo.getViAppUrl();
				if (!TextUtils.isEmpty(apkUrl)) {
					DownLoadApk.downloadApk(apkUrl, context);
				} else {
					ToastView.showToast("下载应用地址出错了");
				}
				dialog.dismiss();
				MainApplication.application.onTerminate();
			}
		});
		dialogShow();
	}
	public ProgressDialog createUpdateDialog() {
		ProgressDialog progressUpdata = new ProgressDialog(
				context);
		progressUpdata.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressUpdata.setMessage("正在检查请稍候...");
		return progressUpdata;
	}

	public void dimissProgressDialog() {
		// Does nothing when no dialog is held or when it is not showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
    /**
     * web请求更新结果集
     *
     */
    public static interface RequestWebUpdateResultCallBack{
    	public void webUpdateRequestResult(UpdateApkVerinfo updateApkVerinfo);
    }
	public void setCheckNewVerCallBack(
			ICheckNewVerCallBack CheckNewVerCallBack) {
		this.CheckNewVerCallBack = CheckNewVerCallBack;
	}

	public interface ICheckNewVerCallBack {
		public void hasNewVer(boolean b);
	}

	public boolean isHasNewVer() {
		return hasNewVer;
	}

	public interface ICallBackUpdateEntityListener {
		public void returnEntity(UpdateApkVerinfo entity);
	}
}
