/*
 * Checks a server for a newer app version and, depending on how the check was started, shows an
 * update dialog, reports the result to a listener, or forces an upgrade. It then downloads the APK
 * with progress in a notification and an optional panel, and opens the system installer. Each
 * entry method sets CURR_UPDATE_TYPE and calls requestWebVerinfo, which runs UpdateAction; its
 * onPostExecute hands the result to checkUpdateVer, which builds the download callback and
 * branches on the update state. fileName, callBack, nm, notification and isError are shared by
 * autoDownLoad, that callback and the redownload receiver, so checkUpdateVer must run before any
 * download or retry.
 */
package net.dravator.mainclient.util.appupdate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.sysconfig.UpdateAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.entity.sysconfig.UpdateApkVerinfo;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.PackageUtil;
import net.dravator.mainclient.update.DownLoadApk;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UpdateProcessPanel;

public class UpdateApkVerUtil implements IUpdateVerDAO
{

	/**
	 * Replaced by each check entry method, so later dialogs, notifications and the installer use
	 * the most recently passed Activity.
	 */
	private Activity context;
	// ---更新对话框控件---
	private Dialog dialog;

	private TextView btnUpdate;
	private TextView btnCancel;
	private TextView tvUpdateTitle;
	private TextView tvUpdateContent;
	private RelativeLayout rlCancelBtnLayout;

	/**
	 * Built in checkUpdateVer; until a version response has been handled it is null, and downloads
	 * would start with no callback.
	 */
	DownRunnable.DownCallBack callBack = null;

	NotificationManager nm;
	Notification notification;
	/**
	 * A fixed id, so each notify or cancel in this class replaces or removes the same single
	 * notification.
	 */
	int notification_id = 19172439;

	private UpdateApkVerinfo updateApkVerinfo;
	/**
	 * Set by the download callback's error(); the redownload receiver retries only while it is
	 * true and clears it first, so a second broadcast during a retry is ignored.
	 */
	private boolean isError = false;// 是否下载失败
	/**
	 * Always true in this class, so the offline toast in requestWebVerinfo appears only for manual
	 * checks.
	 */
	private boolean isForgetVerCheck = true;
	/**
	 * Created in the constructor; the download callbacks post panel changes through it so they run
	 * on the constructor's thread.
	 */
	private Handler handler;

	private UpdateProcessPanel updateProcessPanel;

	// 更新版本检查方式
	private final int UPDATE_AUTO_TYPE = 1;
	private final int UPDATE_CLICK_TYPE = 2;
	private final int UPDATE_VER_CHECK_TYPE = 3;

	/**
	 * Stays 0 until an entry method runs; onPostExecute, requestWebVerinfo and checkUpdateVer
	 * branch on it.
	 */
	private int CURR_UPDATE_TYPE = 0;
	/**
	 * Non-null only after a manual check, because autoUpdateVerCheck sets it to null so
	 * onPreExecute shows no spinner.
	 */
	private ProgressDialog progressDialog;
	UpdateAction updateAction;

	/**
	 * Set true for update states 1 and 2 and never reset, so it reports whether any response so
	 * far offered an update.
	 */
	private boolean hasNewVer = false;

	public ICallBackUpdateEntityListener getCallBackUpdateEntityListener()
	{
		return callBackUpdateEntityListener;
	}

	public void setCallBackUpdateEntityListener(ICallBackUpdateEntityListener callBackUpdateEntityListener)
	{
		this.callBackUpdateEntityListener = callBackUpdateEntityListener;
	}

	private ICallBackUpdateEntityListener callBackUpdateEntityListener = null;

	public interface ICallBackUpdateEntityListener
	{
		void returnEntity(UpdateApkVerinfo entity);
	}

	/**
	 * Registers the retry receiver, builds the dialog views and wires UpdateAction so every
	 * finished request flows into checkUpdateVer; a failed receiver registration is silently
	 * ignored.
	 */
	public UpdateApkVerUtil(Activity _context)
	{

		this.context = _context;
		this.handler = new Handler();
		try
		{
			IntentFilter mFilter = new IntentFilter("update_redownload_action");
			context.registerReceiver(redownload, mFilter);
		}
		catch (Exception e)
		{

		}

		initUpdateDialogView();

		updateAction = new UpdateAction(context);
		updateAction.setTaskListener(new BaseAction.TaskListener()
		{

			@Override
			public void onPreExecute()
			{
				if (progressDialog != null)
				{
					progressDialog.show();
				}
			}

			@Override
			public void onPostExecute()
			{
				Object object = updateAction.getData();
				if (object != null && object instanceof UpdateApkVerinfo)
				{
					updateApkVerinfo = (UpdateApkVerinfo) object;
					checkUpdateVer(updateApkVerinfo);
					// Saved after checkUpdateVer whatever the update state, so the protocol URL
					// refreshes on every successful response.
					SharedPreferencesBase.getInstance(UpdateApkVerUtil.this.context).saveParams("protocolUrl", updateApkVerinfo.getProtocolUrl());
				}
				else
				{
					// A missing or wrong-typed result is reported only for manual checks, and the
					// flag is cleared so the user can tap again.
					if (CURR_UPDATE_TYPE == UPDATE_CLICK_TYPE)
					{
						ToastView.showLong(R.string.version_error);
						isShowProgressDialog = false;
					}
				}

				dimissProgressDialog();
			}
		});
	}

	public void setProcessPanel(UpdateProcessPanel panel)
	{
		this.updateProcessPanel = panel;
	}

	/**
	 * Must be paired with the constructor's registration; an exception, such as the receiver
	 * already being unregistered, is swallowed.
	 */
	public void onDestory()
	{
		try
		{
			if (redownload != null)
			{
				context.unregisterReceiver(redownload);
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Listens for "update_redownload_action" and restarts a failed download with the same URL,
	 * fileName and callBack, reusing the notification created in autoDownLoad.
	 */
	BroadcastReceiver redownload = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (isError)
			{
				isError = false;
				notification.contentView.setTextViewText(R.id.tvDownStatus, context.getString(R.string.downloading));
				DownRunnable down = new DownRunnable(updateApkVerinfo.getViAppUrl(), fileName, callBack);
				down.start();
			}

		}
	};

	@Override
	public void autoUpdateVerCheck(Activity mContext)
	{
		this.context = mContext;
		CURR_UPDATE_TYPE = UPDATE_AUTO_TYPE;
		progressDialog = null;
		requestWebVerinfo(mContext);
	}

	private boolean isShowProgressDialog = false;

	@Override
	public void clickUpdateVerCheck(Activity mContext)
	{

		// Ignores taps while a manual check or its dialog is still pending; the flag is cleared
		// when the dialog is dismissed or the request fails.
		if (!isShowProgressDialog)
		{
			isShowProgressDialog = true;
			context = mContext;
			progressDialog = createUpdateDialog();
			System.out.println(progressDialog.isShowing());
			CURR_UPDATE_TYPE = UPDATE_CLICK_TYPE;
			requestWebVerinfo(mContext);
		}
	}

	public void checkNewVerNoAlert(Activity mContext)
	{

		CURR_UPDATE_TYPE = UPDATE_VER_CHECK_TYPE;
		requestWebVerinfo(mContext);

	}

	/**
	 * With no network nothing is requested: for example an offline automatic check stays silent,
	 * while an offline manual check shows a toast and clears isShowProgressDialog.
	 */
	public void requestWebVerinfo(final Context context)
	{
		if (NetWork.getNetworkStatus())
		{
			this.updateAction.execute(true);
		}
		else
		{
			if (!isForgetVerCheck || CURR_UPDATE_TYPE == UPDATE_CLICK_TYPE)
				ToastView.showLong(R.string.network_error);
			if (CURR_UPDATE_TYPE == UPDATE_CLICK_TYPE)
				isShowProgressDialog = false;
		}
	}

	private String fileName = "";

	public void checkUpdateVer(final UpdateApkVerinfo updateApkVerinfo)
	{
		try
		{
			if (updateApkVerinfo != null)
			{
				// For a version code of "25" the target is AppConstantFile.APK_DOWNLOAD +
				// "25.apk"; the redownload receiver and the callback both read this field later.
				fileName = AppConstantFile.APK_DOWNLOAD + updateApkVerinfo.getViVerCode() + ".apk";
				// Panel changes go through handler so they run on the handler's thread whichever
				// thread calls these methods.
				callBack = new DownRunnable.DownCallBack()
				{
					@Override
					public void success()
					{
						notification.contentView.setTextViewText(R.id.tvDownStatus, context.getString(R.string.down_complete));
						// The completed status is posted and then removed straight away, before
						// the installer is opened.
						nm.notify(notification_id, notification);
						nm.cancel(notification_id);

						installApk(fileName, updateApkVerinfo);
						handler.post(new Runnable()
						{

							@Override
							public void run()
							{
								if (updateProcessPanel != null)
								{
									updateProcessPanel.setVisibility(View.GONE);
								}
							}
						});
					}

					@Override
					public void update(String downTips, final int position)
					{
						LogXhs.printLog(position + "  downTips:" + downTips);
						notification.contentView.setProgressBar(R.id.pb, 100, position, false);
						notification.contentView.setTextViewText(R.id.tvDownTips, downTips);
						nm.notify(notification_id, notification);

						handler.post(new Runnable()
						{

							@Override
							public void run()
							{
								if (updateProcessPanel != null)
								{
									// Progress is 0 to 100; for example 45 becomes a fraction of
									// 0.45 with the label "45%".
									float percentage = position / (float) 100;
									updateProcessPanel.updatePercentage(percentage, Integer.toString(position) + "%");
								}
							}
						});
					}

					@Override
					public void cancel()
					{
						ToastView.showLong(R.string.down_cancel);
						nm.cancel(notification_id);
						handler.post(new Runnable()
						{

							@Override
							public void run()
							{
								if (updateProcessPanel != null)
								{
									updateProcessPanel.setVisibility(View.GONE);
								}
							}

						});
					}

					@Override
					public void error(int rescId)
					{
						// Marks the failure so a later redownload broadcast may retry; the
						// notification stays up showing the error text.
						isError = true;
						notification.contentView.setTextViewText(R.id.tvDownStatus, context.getResources().getString(rescId));
						nm.notify(notification_id, notification);
						handler.post(new Runnable()
						{

							@Override
							public void run()
							{
								if (updateProcessPanel != null)
								{
									updateProcessPanel.setVisibility(View.GONE);
								}
							}
						});
					}

				};
				// A non-numeric state throws NumberFormatException, caught below, so nothing is
				// shown; an integer other than 0, 1 or 2 matches no case and also shows nothing.
				int updateType = Integer.parseInt(updateApkVerinfo.getViUpdateState());
				switch (updateType) {
				case 0:// 没有新版本
					// "No new version" is only shown to the user for manual checks; automatic and
					// silent checks stay quiet.
					if (CURR_UPDATE_TYPE == UPDATE_CLICK_TYPE)
					{
						noNewVerDialog(updateApkVerinfo, context);
					}
					break;
				case 1:// 有新版本
					hasNewVer = true;
					// A silent check only informs the listener and shows no dialog.
					if (CURR_UPDATE_TYPE == UPDATE_VER_CHECK_TYPE)
					{
						if (CheckNewVerCallBack != null)
						{
							CheckNewVerCallBack.hasNewVer(true);
						}
					}
					else
					{
						choiceUpdate(updateApkVerinfo);
					}
					break;
				// A forced update shows its dialog for every check type, including silent ones.
				case 2:// 强制更新
					hasNewVer = true;
					mustUpdate(updateApkVerinfo);
					break;
				}
			}

		}
		catch (NumberFormatException e)
		{
		}
	}

	/**
	 * Called again by each dialog method, so every dialog starts from a freshly inflated view with
	 * no leftover listeners or hidden layouts. The dialog cannot be dismissed with Back unless the
	 * manifest CHANNEL meta-data matches one specific value, ignoring case.
	 */
	public void initUpdateDialogView()
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View updateDialogView = inflater.inflate(R.layout.update_ver_dialog, null);
		tvUpdateTitle = (TextView) updateDialogView.findViewById(R.id.tvUpdateTitle);
		tvUpdateContent = (TextView) updateDialogView.findViewById(R.id.tvUpdateContent);
		rlCancelBtnLayout = (RelativeLayout) updateDialogView.findViewById(R.id.rlCancelBtnLayout);
		btnUpdate = (Button) updateDialogView.findViewById(R.id.btnUpdate);
		btnCancel = (Button) updateDialogView.findViewById(R.id.btnCancel);
		dialog = new Dialog(context, R.style.Dialog);
		dialog.setContentView(updateDialogView);
		dialog.setCancelable(false);
		if (PackageUtil.getMataValue(context, "CHANNEL") != null && PackageUtil.getMataValue(context, "CHANNEL").equalsIgnoreCase("huawei"))
		{
			dialog.setCancelable(true);
		}

	}

	/**
	 * Attributes are applied after show(); the width is 87% of the display, for example 1080 px
	 * gives (int) 939.6 = 939 px, at 0.9 alpha.
	 */
	public void dialogShow()
	{
		if (context != null && dialog != null)
		{
			dialog.show();
			WindowManager windowManager = context.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = (int) (display.getWidth() * 0.87); // 设置宽度
			lp.alpha = 0.9f;
			dialog.getWindow().setAttributes(lp);
		}
	}

	/**
	 * Update is optional here: a URL ending in ".apk" is downloaded in-app with the shared
	 * callBack, any other non-empty URL goes to DownLoadApk, and any exception while building the
	 * dialog is swallowed.
	 */
	public void choiceUpdate(final UpdateApkVerinfo updateApkVerinfo)
	{
		try
		{
			initUpdateDialogView();
			tvUpdateContent.setText(updateApkVerinfo.getViContent());
			tvUpdateTitle.setText("版本更新");
			btnUpdate.setText("升  级");
			btnUpdate.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String apkUrl = updateApkVerinfo.getViAppUrl();
					if (!TextUtils.isEmpty(apkUrl))
					{
						if (apkUrl.endsWith(".apk"))
						{
							autoDownLoad(updateApkVerinfo, callBack);
						}
						else
						{
							DownLoadApk.downloadApk(apkUrl, context);
						}
					}
					else
					{
						ToastView.showLong("下载应用出错了");
					}
					dialog.dismiss();
					isShowProgressDialog = false;
				}
			});

			btnCancel.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					isShowProgressDialog = false;
				}
			});
			dialogShow();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * When the server sends no version code, the installed version name is shown instead.
	 */
	public void noNewVerDialog(UpdateApkVerinfo updateApkVerinfo, Activity context)
	{

		initUpdateDialogView();
		tvUpdateTitle.setText("版本更新");
		String currentVer = updateApkVerinfo.getViVerCode();
		if (TextUtils.isEmpty(currentVer))
		{
			currentVer = PackageUtil.getVersionName(context);
		}
		tvUpdateContent.setText("当前已是最新版本,版本号：" + currentVer);
		btnUpdate.setText("知道了");
		rlCancelBtnLayout.setVisibility(View.GONE);
		btnUpdate.setText("确  定");
		btnUpdate.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				dialog.dismiss();
				isShowProgressDialog = false;
			}
		});
		dialogShow();

	}

	/**
	 * No cancel button is shown; after the tap starts the download, the application's onTerminate
	 * is called.
	 */
	public void mustUpdate(final UpdateApkVerinfo updateApkVerinfo)
	{
		initUpdateDialogView();
		tvUpdateTitle.setText("版本更新");
		tvUpdateContent.setText(updateApkVerinfo.getViContent());
		btnUpdate.setText("知道了");
		rlCancelBtnLayout.setVisibility(View.GONE);
		btnUpdate.setText("升  级");
		btnUpdate.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String apkUrl = updateApkVerinfo.getViAppUrl();
				if (!TextUtils.isEmpty(apkUrl))
				{
					if (apkUrl.endsWith(".apk"))
					{
						autoDownLoad(updateApkVerinfo, callBack);
					}
					else
					{
						DownLoadApk.downloadApk(apkUrl, context);
					}
				}
				else
				{
					ToastView.showLong("下载应用地址出错了");
				}

				dialog.dismiss();
				MainApplication.application.onTerminate();
				isShowProgressDialog = false;
			}
		});

		dialogShow();
	}

	/**
	 * Returns true only when a complete file already exists and install was requested directly.
	 * Completeness means the file length equals getViLength, for example 5242880 bytes against
	 * "5242880"; an unparsable length becomes 0, which can never match a non-empty file, so the
	 * APK is downloaded again.
	 */
	public boolean autoDownLoad(UpdateApkVerinfo entity, DownRunnable.DownCallBack callBack)
	{
		boolean result = false;
		long size = 0;
		File file = new File(fileName);
		size = file.length();
		long length = 0;
		try
		{
			length = Long.parseLong(entity.getViLength());
		}
		catch (Exception e)
		{
		}

		if (size > 0 && size == length)
		{// 如果已经下载，直接安装
			installApk(fileName, entity);
			result = true;
		}
		else
		{

			// Cleared before each new download and notification are set up.
			DownRunnable.noticationClose = false;
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notification = new Notification(R.drawable.ic_launcher, "", System.currentTimeMillis());
			ToastView.showLong(R.string.downloading);
			notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_down);
			notification.contentView.setProgressBar(R.id.pb, 100, 0, false);
			Intent notificationIntent = new Intent(context, context.getClass());
			@SuppressWarnings("deprecation") PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			notification.contentIntent = contentIntent;

			Intent clickIntent = new Intent(context, NotificationReceiver.class);
			clickIntent.setAction("click");
			clickIntent.putExtra("action", 0);
			// The click and delete broadcasts share request code 0 but differ in action, so they
			// remain separate PendingIntents.
			PendingIntent broadIntent = PendingIntent.getBroadcast(context, 0, clickIntent, 0);
			notification.contentView.setOnClickPendingIntent(R.id.rlNotiMain, broadIntent);

			Intent deleteIntent = new Intent(context, NotificationReceiver.class);
			deleteIntent.setAction("delete");
			deleteIntent.putExtra("action", 1);
			notification.deleteIntent = PendingIntent.getBroadcast(context, 0, deleteIntent, 0);

			notification.contentView.setTextViewText(R.id.tvTitle, "" + entity.getViTitle());
			@SuppressLint("SimpleDateFormat") SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");// 获取当前时间
			String date = sDateFormat.format(new Date());
			notification.contentView.setTextViewText(R.id.tvDownTime, date);
			nm.notify(notification_id, notification);

			// 如果不存在从新下载
			File dir = new File(AppConstantFile.APK_DOWNLOAD);
			// Every file in the download directory is removed before downloading, so APKs for
			// older version codes do not pile up.
			if (dir.isDirectory())
			{// 判断是否是文件目录
				File[] files = dir.listFiles();// 列出所有文件
				for (File child : files)
				{
					child.delete();
				}
			}

			if (file.exists())
			{// 如果文件存在
				file.delete();
			}
			DownRunnable down = new DownRunnable(entity.getViAppUrl(), fileName, callBack);
			down.start();
			// The panel is shown only when a download starts; the callback hides it again on
			// success, cancel or error.
			if (updateProcessPanel != null)
			{
				this.updateProcessPanel.setVisibility(View.VISIBLE);
			}
		}

		return result;
	}

	/**
	 * Repeats the size check against getViLength before opening the installer, so a partial
	 * download produces a toast instead. From Android N the file is shared through the
	 * FileProvider authority with a read grant; earlier versions get a plain file URI and
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	private void installApk(String fileName, UpdateApkVerinfo entity)
	{
		File file = new File(fileName);
		long size = file.length();
		long length = 0;
		try
		{
			length = Long.parseLong(entity.getViLength());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (size == length)
		{
			if (context != null && !TextUtils.isEmpty(fileName))
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
				{
					Uri apkUri = FileProvider.getUriForFile(context, "net.dravator.mainclient.provider", file);
					//添加这一句表示对目标应用临时授权该Uri所代表的文件
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
				}
				else
				{
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
				}
				context.startActivity(intent);
			}

		}
		else
		{
			ToastView.showLong("安装包格式不对或下载不完整…");

		}
	}

	/**
	 * The spinner is only built here; it is shown by onPreExecute and dismissed by onPostExecute
	 * through dimissProgressDialog.
	 */
	public ProgressDialog createUpdateDialog()
	{
		ProgressDialog progressUpdata = new ProgressDialog(context);
		progressUpdata.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressUpdata.setMessage("正在检查请稍候...");
		return progressUpdata;
	}

	public void dimissProgressDialog()
	{
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Receives the result of checkNewVerNoAlert; only state 1 calls it, always with true.
	 */
	private ICheckNewVerCallBack CheckNewVerCallBack;

	public void setCheckNewVerCallBack(ICheckNewVerCallBack checkNewVerCallBack)
	{
		CheckNewVerCallBack = checkNewVerCallBack;
	}

	public interface ICheckNewVerCallBack
	{
		void hasNewVer(boolean hasNew);
	}

	/**
	 * Reflects only responses already handled, so it stays false until a request completes with
	 * state 1 or 2.
	 */
	public boolean isHasNewVer()
	{
		return hasNewVer;
	}
}
