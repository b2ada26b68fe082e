/*
 * Drives a barrage ListView: messages are queued, then a task on the manager's Handler moves one
 * into the displayed list every two seconds and scrolls to it. When the queue is empty, messages
 * already shown are replayed in a loop, and the list is trimmed once it grows large. The displayed
 * list is the same object the BarrageAdapter reads, so each change here is followed by
 * notifyDataSetChanged. A ReentrantLock guards the lists and counters shared by enqueue calls and
 * the scroll task. start begins scrolling; stopScroll or clearAndStop end it.
 */
package net.dravator.liveplayer.barrange;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class BarrageManager {
    /**
     * 显示中的弹幕集合
     */
    List<BarrageItem> displayed;

    /**
     * 待接受的弹幕集合
     */
    List<BarrageItem> pending;

    /**
     * 已接受的弹幕集合
     */
    List<BarrageItem> played;

    /**
     * 弹幕列表
     */
    ListView listView;

    /**
     * Created in the constructor, so the scroll task runs on the Looper of the thread that built
     * the manager.
     */
    Handler handler;

    BarrageAdapter adapter;

    ScrollTask scrollTask;

    Lock lock;

    /**
     * 待接受的弹幕个数
     */
    int pendingCount = 0;

    /**
     * 显示的弹幕条数
     */
    private int visibleCount;

    /**
     * 循环显示弹幕指针
     */
    private int cursor = 0;
    private int displayMode = 0;//0 小窗口 1 横向全屏 2 竖屏全屏

    public BarrageManager(Context context, ListView lv, int displayMode) {
        // Number of placeholder rows with empty text; the adapter draws them INVISIBLE, so real
        // messages enter at the bottom.
        this.visibleCount = 5;
        if (displayMode == 2) {
            this.visibleCount = 8;
        }
        this.displayed = new ArrayList<BarrageItem>();
        this.played = new ArrayList<BarrageItem>();
        this.pending = new ArrayList<BarrageItem>();

        this.listView = lv;

        this.adapter = new BarrageAdapter(context, displayed, displayMode);
        this.listView.setAdapter(adapter);

        this.lock = new ReentrantLock();

        this.scrollTask = new ScrollTask();
        this.handler = new Handler();
        for (int i = 0; i < visibleCount; i++) {
            BarrageItem item = new BarrageItem();
            item.setText("");
            displayed.add(item);
            adapter.notifyDataSetChanged();
        }
        listView.smoothScrollToPosition(displayed.size() - 1);
    }

    public void enqueueBarrage(BarrageItem item) {
        // Null or empty messages are dropped, so only placeholders have empty text.
        if (item == null || TextUtils.isEmpty(item.getText())) return;
        this.lock.lock();
        this.pending.add(item);
        pendingCount++;
        this.lock.unlock();
    }


    public void reset() {
        this.lock.lock();
        displayed.clear();
        played.clear();
        pending.clear();
        pendingCount = 0;
        cursor = 0;
        adapter.clearAnimatedFlags();
        for (int i = 0; i < visibleCount; i++) {
            BarrageItem item = new BarrageItem();
            item.setText("");
            displayed.add(item);

        }
        adapter.notifyDataSetChanged();
        listView.setSelection(displayed.size() - 1);
        this.lock.unlock();
    }

    public boolean stopScroll() {
        handler.removeCallbacks(scrollTask);
        return true;
    }


    /**
     * 根据ID移除对应弹幕
     *
     * @param ids
     */
    public void removeMatching(String ids) {
        if (TextUtils.isEmpty(ids)) return;
        if (displayed.size() == 0) return;
        ArrayList<BarrageItem> removing = new ArrayList<BarrageItem>();
        this.lock.lock();

        for (BarrageItem barrage : displayed) {
            // Id 0 marks placeholders and prompt items, which are never removed by id.
            if (barrage.getId() == 0) continue;
            if (containsId(ids, "" + barrage.getId())) {
                // A replayed message is the same object added again, so each occurrence gets its
                // own entry here and is removed.
                removing.add(barrage);
            }
        }
        if (removing.size() > 0) {
            for (BarrageItem barrage : removing) {
                displayed.remove(barrage);
                played.remove(barrage);
            }
            adapter.notifyDataSetChanged();
        }
        this.lock.unlock();
    }

    private static boolean containsId(String ids, String id) {
        // Matches the id only where no digit borders it; for example, id 12 is found in "3,12,45"
        // but not in "123".
        return Pattern.compile("(?<![0-9])" + Pattern.quote(id) + "(?![0-9])").matcher(ids).find();
    }

    /**
     * 插入一条提示弹幕
     */
    public void addPromptBarrage() {
        this.lock.lock();
        BarrageItem item0 = new BarrageItem();
        item0.setText("添加弹幕");
        this.pending.add(item0);
        pendingCount++;
        this.lock.unlock();
    }


    /**
     * 滚动列表任务
     */
    class ScrollTask implements Runnable {

        @Override
        public void run() {

            lock.lock();
            if (pending.size() > 0) {
                displayed.add(pending.get(0));
                adapter.notifyDataSetChanged();
                listView.smoothScrollToPosition(displayed.size() - 1);
                played.add(pending.get(0));
                pending.remove(0);
            } else if (played.size() >= 1) {
                // At 120 rows the 20 oldest are dropped and the animation flags cleared, because
                // positions now map to different items.
                if (displayed.size() >= 120) {
                    for (int i = 0; i < 20; i++) {
                        displayed.remove(0);
                    }
                    adapter.notifyDataSetChanged();
                    adapter.clearAnimatedFlags();
                    listView.setSelection(displayed.size() - 1);
                }
                // Wraps the replay cursor. Example: 5 played, pendingCount 2, cursor 3 gives 5-2=3
                // <= 3, so cursor and pendingCount return to 0 and played[0] is shown; the next
                // loop then covers all 5.
                if ((played.size() - pendingCount) <= cursor) {
                    cursor = 0;
                    pendingCount = 0;
                }
                displayed.add(played.get(cursor));
                cursor++;
                adapter.notifyDataSetChanged();
                listView.smoothScrollToPosition(displayed.size() - 1);
            }
            lock.unlock();
            // Reposts itself after every run, outside the lock, until stopScroll removes it.
            handler.postDelayed(scrollTask, 2000L);
        }
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        // visibleCount only changes how many placeholders the next reset adds.
        if (displayMode == 2) {
            visibleCount = 8;
        } else if (displayMode == 1) {
            visibleCount = 5;
        } else {
            visibleCount = 3;
        }
        if (adapter != null) {
            adapter.setDisplayMode(displayMode);
        }
    }

    public boolean start() {
        // Removing any pending task first keeps a single repost chain running.
        stopScroll();
        handler.postDelayed(scrollTask, 200L);
        return true;
    }

    public boolean clearAndStop() {
        reset();
        stopScroll();
        return true;
    }
}
