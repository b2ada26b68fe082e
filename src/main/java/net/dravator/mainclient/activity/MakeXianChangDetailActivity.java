/*
 * Hosts a detail fragment and adds swipe gestures and a one-off install prompt. Horizontal swipes
 * go to a PageGestureEvent bound to the fragment's view, which either closes the screen or clicks
 * the fragment's llRight. Vertical swipes are measured in dispatchTouchEvent and animate the
 * fragment's titleView open or closed, with mIsTitleHide tracking the state. At creation a
 * background thread checks for a fully downloaded companion APK and, after a delay, posts message
 * 1 to the main-thread handler, which records the time and shows the install dialog built earlier
 * in onCreate.
 */
package net.dravator.mainclient.activity;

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

import net.dravator.mainclient.util.file.DownLoadUnits;
import net.dravator.mainclient.R;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.util.FilePathUtil;

public class MakeXianChangDetailActivity extends ZgWsBaseActivity {

	XianChangDetailFragment fragment;
	/**
	 * Started in onCreate and interrupted in onDestroy, so a pending delayed prompt never fires
	 * after the screen closes.
	 */
	private CheckWarnUserInstallApkAsyTask apkAsyTask=null;		// 检查是否提示用户安装线上APK文件 的异步任务
	/**
	 * Written by the background thread and read by the install button, which can only be pressed
	 * after the thread has set it and posted the prompt.
	 */
	private File file=null;
	private TextView tvUpdateTitle,btnUpdate,tvUpdateContent,btnCancel;
	/**
	 * Coordinates of the last ACTION_DOWN, compared against the matching ACTION_UP to measure a
	 * vertical swipe.
	 */
	private float lastX =0, lastY=0;
	private boolean isAnim=false;
	private boolean mIsTitleHide=false;//标题是否隐藏
	private Dialog dialog;
	private PageGestureEvent pageGestureEvent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zgws_fragment_activity);
		// The dialog must exist before the thread starts, because the handler shows it without a
		// null check.
		initUpdateDialogView();
		apkAsyTask = new CheckWarnUserInstallApkAsyTask();
		apkAsyTask.start();
		fragment = new XianChangDetailFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.xianchang_detial, fragment).commit();
	}
	  /**
	   * The context is cast to Activity, so callers must pass an Activity or the cast throws
	   * ClassCastException.
	   */
	  public static void xcDetailLauncher(Context context, String xcId, String columnId){
		Intent intent = new Intent(context, MakeXianChangDetailActivity.class);
		intent.putExtra("xcId", xcId);
		intent.putExtra("columnId", columnId);
		((Activity)context).startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// A new detector is bound on every onStart, so it tracks whichever view the fragment holds
		// at that moment.
		pageGestureEvent = new PageGestureEvent(this);
		pageGestureEvent.setGestureTouchView(fragment.getView(), new PageGestureEvent.GestureOrientationListener() {
			
			@Override
			public void orientation(boolean isLeft) {
				if(!isLeft){
					MakeXianChangDetailActivity.this.finish();
				}else{
					fragment.llRight.performClick();
				}
			}
		});
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The event goes to the children first, so swipe detection never stops views inside the
		// fragment from receiving touches.
		boolean handled=super.dispatchTouchEvent(event);
		boolean flag=false;
		boolean direction;
		float dy;
		float dx;
		float y = event.getY();
		float x = event.getX();
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			lastY=y;
        	lastX =x;
			break;
		case MotionEvent.ACTION_UP:
			dy = Math.abs(y - lastY);
			dx = Math.abs(x - lastX);
        	if (y > lastY) { // 向下滑动
            	direction = true;
            } else {
            	direction = false;
            }
            lastY=y;
           lastX =x;
        	// Worked example: DOWN at y=500 and UP at y=300 with little horizontal movement gives
        	// dy=200, direction=false (finger moved up). If the title is shown, scrollDown runs
        	// and mIsTitleHide becomes true. Moves of 8 px or less, or mostly horizontal ones,
        	// change nothing.
        	if(dy>dx&&dy>8&&!mIsTitleHide&&!direction){
        		scrollDown();
        		isAnim=true;
        	}else if(dy>dx&&dy>8&&mIsTitleHide&&direction){
        		ScrollUp();
        		isAnim=true;
        	}else{
        		break;
        	}
			// isAnim is always true when this point is reached, so the title state flips once per
			// accepted swipe and the flag resets for the next one.
			if(isAnim){
				mIsTitleHide = mIsTitleHide ? false : true;
				isAnim=false;
			}
			// Only a swipe that started an animation returns the children's result; every other
			// event returns false.
			flag=handled;
			break;
		}
		return flag;
	}
	/**
	 * The guard repeats the caller's check, so direct calls while the title is already hidden do
	 * nothing; the 400 ms animation uses mode 1, while ScrollUp uses mode 0.
	 */
	public void scrollDown() {
		if (!mIsTitleHide) {
			Animation  animation = new TitleExpandAnimation(fragment.titleView, 1);
			animation.setDuration(400);
			fragment.titleView.startAnimation(animation);
		}
	}
	public void ScrollUp() {
		if (mIsTitleHide) {
			Animation  animation = new TitleExpandAnimation(fragment.titleView, 0);
			animation.setDuration(400);
			fragment.titleView.startAnimation(animation);
		}
	}
	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Runs finishactivity and then still passes the key on to the base class.
			finishactivity(MakeXianChangDetailActivity.this);
		}
		return super.onKeyBack(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
		try {
			// Interrupting the 5 s sleep throws InterruptedException, so no prompt is posted after
			// the screen is gone; one already queued is removed below.
			apkAsyTask.interrupt();
		}catch (Exception e){}
		handler.removeMessages(1);
	}
	
	
	 // 检查是否提示用户安装现场客户端APK文件
    public class CheckWarnUserInstallApkAsyTask extends Thread{

		@Override
		public void run() {
			super.run();
			// The prompt applies only when that package is not installed.
			boolean flag1 = DownLoadUnits.checkApkExist(MakeXianChangDetailActivity.this, "net.dravator.xwxc.activity");
			if(!flag1){
				file = new File(FilePathUtil.DOWNLOADDIRAPK+SharedPreferencesDao.getXC_FILENAME(MakeXianChangDetailActivity.this));
				// Example: if the stored interval is 3,600,000 ms and the last prompt was
				// 7,200,000 ms ago, the interval has passed and b becomes true.
				long intervalms=System.currentTimeMillis() - SharedPreferencesDao.getWRAN_INSTALL_APK_ByName(MakeXianChangDetailActivity.this, "wzxc_warntime");
				boolean b=false;
				if(intervalms> SharedPreferencesDao.getintervalTime(MakeXianChangDetailActivity.this)){//检查离上次提示的间隔是否已超过设定时间
					b=true;
				}
				// The local file counts as fully downloaded only when its length equals the stored
				// expected length for the same file name.
				if(file.exists()&&file.length()== SharedPreferencesDao. getAPKFILELENGTH(MakeXianChangDetailActivity.this, SharedPreferencesDao.getXC_FILENAME(MakeXianChangDetailActivity.this))){//对比线上最新的APK文件大小是否已下载
						if(b){
							try {
								sleep(5000);
								handler.sendEmptyMessage(1);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}}
			}}}
    /**
     * Created during field initialisation on the main thread, so its messages run on the UI
     * thread, where the dialog can be shown.
     */
    Handler handler=new Handler(new  Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			int flag=msg.what;
			// The timestamp is saved before the what check, so any message resets the reminder
			// interval.
			SharedPreferencesDao.saveWRAN_INSTALL_APK_ByName(MakeXianChangDetailActivity.this, System.currentTimeMillis(), "wzxc_warntime");//提示用户后，就记录这次提示的时间
			if(flag==1){//显示安装对话框，询问用户是否需要安装
				dialog.show();
				WindowManager wmd = getWindowManager();
				Display d = wmd.getDefaultDisplay();
				WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
				// The width is set after show(), at 87% of the display width; for example, a 1080
				// px display gives 939 px.
				p.width=(int) (d.getWidth()*0.87);
			dialog.getWindow().setAttributes(p);
			}
			return false;
		}
	});
    public interface ITouchListener{
		void ontouch(MotionEvent e,int id);
	}
    
    public void initUpdateDialogView() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.warn_install_dialog, null);
		tvUpdateTitle = (TextView) layout.findViewById(R.id.tvUpdateTitle);
		tvUpdateContent = (TextView) layout.findViewById(R.id.tvUpdateContent);
		btnUpdate = (Button) layout.findViewById(R.id.btnUpdate);
		btnUpdate.setText("安装");
		tvUpdateTitle.setText("我在现场");
		tvUpdateContent.setText("零流量秒装客户端，阅读最快的新闻，你还能成为\"记者\"，随时发布现场新闻");
		btnCancel = (Button) layout.findViewById(R.id.btnCancel);
		dialog = new Dialog(MakeXianChangDetailActivity.this, R.style.update_dialog_style);
		dialog.setContentView(layout);
		// Cannot be cancelled, so only the two buttons close it.
		dialog.setCancelable(false);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
		public void onClick(View arg0) {
				dialog.dismiss();
				DownLoadUnits.openInstaillFile(file, MakeXianChangDetailActivity.this);
			}
		});
	}
}
