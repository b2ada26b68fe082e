package com.cyraren.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the background actions: execute(isRefresh) runs doInbackground off the UI thread, the subclass
 * hands its result to update(), and the listener's onPostExecute then runs on the UI thread and
 * reads the result through getData().
 */
public abstract class BaseAction {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	protected Context context;

	private TaskListener taskListener;

	private volatile Object data;

	private volatile boolean cancelled;

	private volatile int generation;

	private final ThreadLocal<Integer> runningGeneration = new ThreadLocal<Integer>();

	private int currentPage = 0;

	private int PAGESIZE = 20;

	public BaseAction(Context context) {
		this.context = context;
	}

	public interface TaskListener {
		void onPreExecute();

		void onPostExecute();
	}

	public void setTaskListener(TaskListener taskListener) {
		this.taskListener = taskListener;
	}

	protected abstract void doInbackground();

	public void execute() {
		execute(true);
	}

	/**
	 * isRefresh starts again at page 1, otherwise the next page is loaded; doInbackground reads
	 * the page through getCurrentPage().
	 */
	public void execute(boolean isRefresh) {
		currentPage = isRefresh ? 1 : currentPage + 1;
		final int runId;
		cancelled = false;
		synchronized (this) {
			runId = ++generation;
			data = null;
		}
		if (taskListener != null) {
			taskListener.onPreExecute();
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				runningGeneration.set(runId);
				try {
					doInbackground();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					runningGeneration.remove();
				}
				HANDLER.post(new Runnable() {
					@Override
					public void run() {
						if (runId != generation) {
							return;
						}
						if (!cancelled && taskListener != null) {
							taskListener.onPostExecute();
						}
					}
				});
			}
		});
	}

	public void setPAGESIZE(int pageSize) {
		this.PAGESIZE = pageSize;
	}

	/** Whether a page of size rows was full, so that a further page may follow. */
	public boolean hasNextPage(int size) {
		return size >= PAGESIZE;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void cancel() {
		cancelled = true;
	}

	public void update(Object data) {
		synchronized (this) {
			Integer runId = runningGeneration.get();
			if (runId == null || runId == generation) {
				this.data = data;
			}
		}
	}

	public Object getData() {
		return data;
	}
}
