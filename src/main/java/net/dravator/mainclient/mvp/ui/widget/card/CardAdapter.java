/*
 * Base for adapters that supply card views to CardStack. Subclasses report view types and layouts
 * and bind data, while getView inflates a layout only when no reusable view is passed in. The
 * stack also reads the click listener from here and routes card playback state through
 * setCardPlaying.
 */
package net.dravator.mainclient.mvp.ui.widget.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 卡片适配器抽象基类
 * 支持多样化 View 类型，视图复用
 */
public abstract class CardAdapter<T> {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    /**
     * Only stored here; CardStack reads it through getOnItemClickListener when the top card is
     * clicked.
     */
    private OnItemClickListener2<T> onItemClickListener;

    /**
     * 卡片点击事件回调，携带泛型数据
     */
    public interface OnItemClickListener2<T> {
        void onItemClick(T entity, int position);
    }

    public CardAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    //总数据个数
    public int getCount() {
        // A null list counts as zero items, so callers need no separate null check.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        // Missing data or an out-of-range position yields null instead of an exception, so
        // bindView may receive a null item.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * 获取卡片点击监听器
     */
    public OnItemClickListener2<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * 卡片类型数量
     * */
    public abstract int getViewTypeCount();

    /**
     * 通过位置确定卡片类型
     * */
    public abstract int getItemType(int position);

    protected abstract int getLayoutRes(int viewType);

    /**
     * 绑定View
     */
    protected abstract void bindView(View itemView, T item, int position, int viewType);

    /**
     * 获取 View，视图复用是核心逻辑
     *
     * @param position    当前位置
     * @param convertView 被滑走的视图，可复用
     * @param parent      父容器
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemType(position);
        int layoutId = getLayoutRes(type);

        // A passed convertView is reused whatever type it was inflated for, so callers must only
        // pass one of the same view type.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }

        bindView(convertView, getItem(position), position, type);
        return convertView;
    }

    /**
     * 通知卡片状态
     */
    public void setCardPlaying(View cardView, boolean isAttached) {
        // Only views implementing CarouselPlayable react, and the view itself is handed to them as
        // the first argument.
        if (cardView instanceof CarouselPlayable) {
            ((CarouselPlayable) cardView).setPlaying(cardView, isAttached);
        }
    }

    /**
     * 设置监听器
     */
    public void setOnItemClickListener(OnItemClickListener2<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setItems(List<T> items) {
        // Only swaps the reference; nothing is re-rendered until the stack refreshes its cards.
        this.items = items;
    }

}
