/*
 * Drives a scrolling bullet-comment ListView on a fixed 2000 ms tick. New comments wait in data3.
 * Each tick moves the oldest of them into data, the list the adapter shows, and also appends it to
 * data2. When nothing is waiting and data2 holds at least five items, each tick replays the next
 * item of data2 instead. All lists and counters are shared between callers and the runnable under
 * one ReentrantLock. Ticking begins with startBarrage and stops with closeBarrage.
 */
package net.dravator.mainclient.util.business;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import net.dravator.mainclient.adapter.sysconfig.BarrageAdapter;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.widget.video.BarrageBean;

/**
 * 弹幕控制类
 * 
 * 每2000毫秒从新弹幕队列取一条显示，取出后移动到另外的缓存中循环播放。
 * 
 */
public class BarrageControl {

	final String TAG = "BarrageControl";

	/**
	 * data is the list shown by the adapter; data3 is the queue of comments not yet shown.
	 */
	List<BarrageBean> data, data3;

	/**
	 * data2 keeps every comment already shown once, so it can be replayed in later rounds.
	 */
	List<BarrageBean> data2;
	ListView lvBarrage;
	MyRunnable myRunnable;
	BarrageAdapter barrageAdapter;
	Handler handler;
	Lock lock;

	/**
	 * Counts the comments added since the replay index last wrapped; the wrap check in run
	 * subtracts it.
	 */
	int newcount = 0;

	public BarrageControl(Context context, ListView lv) {

		data = new ArrayList<BarrageBean>();
		data2 = new ArrayList<BarrageBean>();
		data3 = new ArrayList<BarrageBean>();
		this.lvBarrage = lv;
		this.barrageAdapter = new BarrageAdapter(context, data);
		lvBarrage.setAdapter(barrageAdapter);
		lock = new ReentrantLock();
		this.myRunnable = new MyRunnable();
		// A Handler made with no Looper argument binds to the constructing thread's Looper, so the
		// constructor must run on a thread that has one, and the ticks run on that thread.
		this.handler = new Handler();
		// 第一次装载数据,设置背景用
		for (int i = 0; i < 5; i++) {
			// Five blank entries fill the list before any real comment arrives; clearBarrage
			// restores the same five.
			BarrageBean bb = new BarrageBean();
			bb.setBarrageText("");
			data.add(bb);
			// 通知Adapter刷新
			barrageAdapter.notifyDataSetChanged();
		}
		lvBarrage.smoothScrollToPosition(data.size() - 1);

	}

	/**
	 * 添加弹幕
	 * 
	 * @param msg
	 */
	public void addBarrage(BarrageBean msg) {
		// A null comment or one with empty text is logged and dropped.
		if (msg == null || TextUtils.isEmpty(msg.getBarrageText())) {
			LogXhs.w(TAG, "content was null");
		} else {
			lock.lock();
			data3.add(msg);
			newcount++;
			lock.unlock();

		}

	}

	/**
	 * Index of the next data2 item to replay.
	 */
	private int data2i = 0;

	/**
	 * 根据传递过来的id列表在现有的缓存当中删除弹幕信息.
	 * 
	 * @param ids
	 */
	public void delBarrageByIds(String ids) {

		// 两个列表，如果ids当中包含其中的元素进行删除。
		if (TextUtils.isEmpty(ids)) {
			return;
		}

		if (data.size() == 0) {
			return;
		}
		BarrageBean bb = null;
		// Matches are collected first and removed afterwards, because removing from data while
		// iterating it would throw ConcurrentModificationException.
		List<BarrageBean> delBbList = new ArrayList<BarrageBean>();
		lock.lock();
		Iterator<BarrageBean> it = data.iterator();

		while (it.hasNext()) {

			bb = it.next();
			if (bb.getId() != 0) {
				// Selects an item when its id as decimal text occurs anywhere inside ids; items
				// with id 0 are never selected.
				if (ids.contains("" + bb.getId())) {
					delBbList.add(bb);
				}
			}

		}
		if (delBbList.size() > 0) {
			LogXhs.e(TAG, "警告：找到了几条后台删除的弹幕，ids如下：" + ids);
			Iterator<BarrageBean> it2 = delBbList.iterator();
			while (it2.hasNext()) {
				BarrageBean bb2 = it2.next();
				data.remove(bb2);
				// The same objects are removed from the replay list as well; the pending queue
				// data3 is left unchanged.
				data2.remove(bb2);
			}
			LogXhs.e(TAG, "警告：剔除了不和谐的言论：" + ids);
		}

		lock.unlock();
	}

	public void quickAddBarrage() {
		lock.lock();
		BarrageBean bb = new BarrageBean();
		bb.setBarrageText("添加弹幕~");
		data3.add(bb);
		newcount++;
		lock.unlock();

	}

	/**
	 * 清除弹幕缓存表.
	 */
	public void clearBarrage() {

		// Resets all lists and counters under the lock, restores the five blank entries, then
		// jumps to the end with setSelection instead of scrolling.
		lock.lock();

		data.clear();
		data2.clear();
		data3.clear();
		newcount = 0;
		this.data2i = 0;
		barrageAdapter.clearMap();
		for (int i = 0; i < 5; i++) {
			BarrageBean bb = new BarrageBean();
			bb.setBarrageText("");
			data.add(bb);

		}

		barrageAdapter.notifyDataSetChanged();
		this.lvBarrage.setSelection(data.size() - 1);

		lock.unlock();
	}

	public void removeTimer() {
		closeBarrage();
	}

	public boolean closeBarrage() {
		handler.removeCallbacks(myRunnable);
		return true;
	}

	public boolean startBarrage() {
		// Removing any pending callback first keeps only one 2000 ms chain alive, even if
		// startBarrage is called twice.
		closeBarrage();
		handler.postDelayed(myRunnable, 2000);
		return true;
	}

	class MyRunnable implements Runnable {

		@Override
		public void run() {
			// data3存放新数据
			// data2存放旧数据

			if (data3.size() > 0) {
				// A queued comment is shown now and also recorded in data2, so it joins later
				// replay rounds.
				lock.lock();
				data.add(data3.get(0));
				barrageAdapter.notifyDataSetChanged();
				lvBarrage.smoothScrollToPosition(data.size() - 1);
				data2.add(data3.get(0));
				data3.remove(0);
				lock.unlock();
			} else {
				if (data2.size() >= 5) {
					// Once data reaches 120 entries the oldest 20 are dropped, so 120 becomes 100
					// before the next item is added; the adapter map is cleared and the view jumps
					// to the end.
					if (data.size() >= 120) {

						for (int i = 0; i < 20; i++) {
							data.remove(0);
							LogXhs.d("data", "删除");
						}
						barrageAdapter.clearMap();
						lvBarrage.setSelection(data.size() - 1);

					}

					// 旧数据播放完一轮后从头开始
					if ((data2.size() - newcount) <= data2i) {
						data2i = 0;
						newcount = 0;
					}

					data.add(data2.get(data2i));
					data2i = data2i + 1;
					barrageAdapter.notifyDataSetChanged();
					lvBarrage.smoothScrollToPosition(data.size() - 1);
				}
			}

			// 每两秒循环一次
			handler.postDelayed(myRunnable, 2000);
		}
	}
}
