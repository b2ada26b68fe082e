/*
 * Shows a detail fragment, maps horizontal swipes to the fragment's right button or to closing,
 * and may prompt the user to install a companion app. onCreate builds the prompt dialog first,
 * then starts a worker thread that checks whether the package is installed, whether the downloaded
 * apk matches its stored length and whether the stored reminder interval has passed. If all checks
 * pass, the thread sleeps 5 s and posts message 1 to a main-thread handler, which stores the
 * current time as the last reminder and shows the dialog. The thread writes the shared file field
 * that the install button reads, and onDestroy interrupts the thread, drops any pending message
 * and closes the dialog.
 */
package net.dravator.mainclient.activity.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.cyraren.activity.ZgWsBaseActivity;
import com.cyraren.fragment.XianChangDetailFragment;
import net.dravator.mainclient.widget.PageGestureEvent;
import com.cyraren.view.TitleExpandAnimation;

import java.io.File;

import net.dravator.mainclient.R;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.util.file.DownLoadUnits;
import net.dravator.mainclient.util.file.SharedPreferencesDao;

public class MakeXianChangDetailActivity extends ZgWsBaseActivity{

	XianChangDetailFragment fragment;
	/**
	 * Kept as a field so onDestroy can interrupt it.
	 */
	private CheckWarnUserInstallApkAsyTask apkAsyTask =null;
	   /**
	     * 安装提示弹出框
	     */
	    private Dialog dialog;
	    
	    private TextView tvUpdateTitle;
	    private TextView tvUpdateContent;
	    private TextView btnUpdate;
	    private TextView btnCancel;
	    /**
	     * Set by the worker thread only when the package is not installed, and read by the install
	     * button on the main thread.
	     */
	    private File file=null;
	    
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.zgws_fragment_activity);
			// The dialog must exist before the thread starts, because the handler calls
			// dialog.show.
			initUpdateDialogView();
			apkAsyTask = new CheckWarnUserInstallApkAsyTask();
			apkAsyTask.start();
			fragment = new XianChangDetailFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.xianchang_detial, fragment).commit();
			
		}
	    
	    private PageGestureEvent pageGestureEvent;
	    @Override
	    protected void onStart() {
	    	super.onStart();
	    	// A new PageGestureEvent is made on each start, with the fragment's root view as the
	    	// touch target.
	    	pageGestureEvent=new PageGestureEvent(this);
	    	pageGestureEvent.setGestureTouchView(fragment.getView(), new PageGestureEvent.GestureOrientationListener() {
				
				@Override
				public void orientation(boolean isLeft) {
					// A left swipe clicks the fragment's llRight; any other direction finishes the
					// activity.
					if(isLeft){
						fragment.llRight.performClick();
					}else {
						finish();
					}
				}
			});
	    }
	    
		
		public static void xcDetailLauncher(Context context,String xcId,String columnId){
			Intent intent = new Intent(context, MakeXianChangDetailActivity.class);
			intent.putExtra("xcId", xcId);
			intent.putExtra("columnId", columnId);
			context.startActivity(intent);
	  		((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
		}
		
		private float lastX = 0.0F;
		private float lastY = 0.0F;
		private boolean isAnim = false;
		private boolean mIsTitleHide = false;
		
		public void scrollDown() {
			// Runs TitleExpandAnimation in mode 1 over 400 ms, only while mIsTitleHide is false.
			if (mIsTitleHide == false) {
				Animation anim = new TitleExpandAnimation(fragment.titleView, 1);
				anim.setDuration(400);
				fragment.titleView.startAnimation(anim);
			}
		}

		public void ScrollUp() {
			// Mode 0 runs only while mIsTitleHide is true.
			if (mIsTitleHide == true) {
				Animation anim = new TitleExpandAnimation(fragment.titleView, 0);
				anim.setDuration(400);
				fragment.titleView.startAnimation(anim);
			}
		}
		
		public interface ITouchListener {
			void ontouch(MotionEvent event,int flag);
		}
		
		@Override
		public boolean onKeyBack(int keyCode, KeyEvent event) {
			// Finishes, then still passes the key to super.onKeyBack.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
	            finishactivity(this);
	        }
			
			return super.onKeyBack(keyCode, event);
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			try {
				// Interrupting the thread ends its 5 s sleep with InterruptedException, so the
				// prompt message is not sent after destroy; one already queued is removed below.
				apkAsyTask.interrupt();
			} catch (Exception e) {
			}
			// Drops a prompt message that is already queued, so the dialog is not shown after
			// destroy.
			handler.removeMessages(1);
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			
		}
		
		/***
		 * 检查用户是否已安装客户端，
		 * 未安装且安装包已完整下载、并超过提醒间隔时，延时弹出安装提示
		 */
		public class CheckWarnUserInstallApkAsyTask extends Thread {

			@Override
			public void run() {
				super.run();
				boolean installstatus = DownLoadUnits.checkApkExist(MakeXianChangDetailActivity.this, "net.dravator.xwxc.activity");
				if(!installstatus)//未安装
				{
					file = new File(AppConstantFile.DOWNLOADDIRAPK
							+ SharedPreferencesDao.getXC_FILENAME(MakeXianChangDetailActivity.this));
					// Milliseconds since the last reminder; for example, a reminder 2 hours ago
					// gives 7,200,000, which with a one-day interval of 86,400,000 is not above
					// it, so warn becomes false.
					long calctime = System.currentTimeMillis() - SharedPreferencesDao.getWRAN_INSTALL_APK_ByName(MakeXianChangDetailActivity.this,"wzxc_warntime");
					boolean warn = true;
					if(calctime<=SharedPreferencesDao.getintervalTime(MakeXianChangDetailActivity.this))//未到提醒间隔
						warn = false;
					
					// A length equal to the stored length for that file name is taken as a
					// complete download.
					if(file.exists()&&file.length() == SharedPreferencesDao.getAPKFILELENGTH(MakeXianChangDetailActivity.this, SharedPreferencesDao.getXC_FILENAME(MakeXianChangDetailActivity.this))
							&&warn)
					{
						
						try {
							// An interrupt during this sleep skips sendEmptyMessage and only
							// prints the stack trace.
							sleep(5000);
							handler.sendEmptyMessage(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
					}
				}
			}
			
		}
		
		Handler handler = new Handler(new Handler.Callback() {
            
            @Override
            public boolean handleMessage(Message msg) {
                int what = msg.what;
                // The reminder time is saved for every message, before what is checked.
                SharedPreferencesDao.saveWRAN_INSTALL_APK_ByName(MakeXianChangDetailActivity.this,System.currentTimeMillis(), "wzxc_warntime");
                if(what==1)
                {
                    dialog.show();
                    WindowManager windowManager = getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // Sets the width to 87% of the display, e.g. 1080 px × 0.87 = 939.6, which the
                    // int cast truncates to 939.
                    lp.width = (int) (display.getWidth() * 0.87); 
                    dialog.getWindow().setAttributes(lp);
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });
		
		public void initUpdateDialogView() {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	        View mView = layoutInflater.inflate(R.layout.warn_install_dialog, null);
	        tvUpdateTitle = (TextView) mView.findViewById(R.id.tvUpdateTitle);
	        tvUpdateContent = (TextView) mView.findViewById(R.id.tvUpdateContent);
	        btnUpdate = (Button) mView.findViewById(R.id.btnUpdate);
	        btnUpdate.setText("安装");
	        tvUpdateTitle.setText("我在现场");
	        tvUpdateContent.setText("零流量秒装客户端，阅读最快的新闻，你还能成为\"记者\"，随时发布现场新闻");
	        btnCancel = (Button) mView.findViewById(R.id.btnCancel);
	        dialog = new Dialog(MakeXianChangDetailActivity.this, R.style.update_dialog_style);
	        dialog.setContentView(mView);
	        // Back and outside taps do not close it; only the two buttons dismiss it.
	        dialog.setCancelable(false);

	        btnCancel.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                dialog.dismiss();
	                
	            }
	        });
	        btnUpdate.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                dialog.dismiss();
	                // Opens the file that the worker thread chose for installation.
	                DownLoadUnits.openInstaillFile(file,MakeXianChangDetailActivity.this);
	                
	            }
	        });
		}
	    
}
