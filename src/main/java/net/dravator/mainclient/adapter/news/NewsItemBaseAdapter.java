/*
 * Turns a list of news rows into Android list item views. setList merges each loaded page into the
 * inherited alObjects list, keeping pinned top rows first and, for a refreshed recommend list,
 * putting new rows above old ones with an optional refresh row between. getView asks
 * getItemViewType to map each row's numeric showtype string to one of the type constants, inflates
 * a matching layout with a holder through initConvertView when needed, and then calls the binder
 * for that type. Pixel sizes are computed once in the constructor from the screen width, while
 * index_columnType, isRecommend and playPosition change how rows are bound. Showtypes not handled
 * here go to the abstract otherType, otherConvertView and itemOtherView hooks of a subclass.
 */
package net.dravator.mainclient.adapter.news;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.News.ChannelDeleteAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.activity.news.MainHomeActivity;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.base.BaseEntity;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.util.business.CheckSubNewsType;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.ScreenSize;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.ImageLoaderUtil;
import net.dravator.mainclient.util.midea.ImageZoomSize;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.widget.diglog.RecommentDeleteDialog;
import net.dravator.mainclient.widget.diglog.VideoPlayNetWarmDialog;
import net.dravator.mainclient.widget.text.FontTextView;
import net.dravator.mainclient.widget.video.IVideoItemClick;

public abstract class NewsItemBaseAdapter extends CommBaseAdapter {

    /**
     * Gets a message only when the channel delete action ends with no data at all; it is set
     * through setDeleteCallbBack.
     */
    private IDeleteCallBack  callBack;
    /**
     * Called when the user taps the text of the refresh row; the listener is attached in
     * initConvertView when that row is inflated.
     */
    private IRefreshCallBack refreshCallBack;
    /**
     * Replaced with a new dialog on each tap of a delete button, so it only refers to the most
     * recently opened one.
     */
    RecommentDeleteDialog deleteDialog;
    Thread thread;

    /**
     * Type of the last view inflated by initConvertView. It is a single value for the whole
     * adapter, not one per recycled view, and getItemView compares the requested type with it to
     * decide whether convertView can be bound as it is.
     */
    protected int       lastType     = -1;
    /**
     * Pixel width of the display, read once in the constructor. With 1080 px and dip2px giving 3
     * px per dp, bigWidth = 1080 - 60 = 1020 and bigHeight = 1020 * 9 / 16 = 573.75, truncated to
     * 573.
     */
    protected int       screenWidth  = 0;
    protected int       bigWidth;
    /**
     * Width of each of the two halves of a VS row: (bigWidth - 10dp) / 2, for example (1020 - 30)
     * / 2 = 495, with vsHeight = 495 * 0.75 = 371.25, truncated to 371.
     */
    protected int       vsWidth;
    protected int       vsHeight;
    /**
     * Advert banner height, 23% of bigWidth, for example 1020 * 0.23 = 234.6, truncated to 234;
     * itemNewsAdvView pairs it with the full screen width.
     */
    protected int       advHeight = 0;
    protected int       bigHeight = 0;
    protected int        videoPosition = -1;
    /**
     * Atlas thumbnails: three per row, with two atlasMargin gaps taken from bigWidth. With a 3 px
     * margin, (1020 - 6) / 3 = 338 wide and 338 * 0.75 = 253.5, truncated to 253 high.
     */
    protected int       atlasMargin;
    protected int       atlasWidth;
    protected int       atlasHeight;

    /**
     * No-image (flow) mode flag, passed to every displayGifFlowHighDevc call. It is read again in
     * each getCount, so a change of mode reaches the next bind.
     */
    protected boolean isNoImgMode = false;

    /**
     * These values are returned by getItemViewType. They must stay within 0 .. getViewTypeCount()
     * - 1, which Android's list recycling requires.
     */
    public static final int SHOWBIG        = 0;// 大图
    public static final int SHOWPICTURE    = 1;// 小图
    public static final int SHOWATLAS      = 2;// 图集
    public static final int SHOWADV        = 3;// 广告
    public static final int SHOWTXT        = 4;// 文字
    public static final int VIDEO          = 5;// 视频
    public static final int SHOWVS         = 6; // VS

    public static final int SHOWSAY        = 7;// 微说

    public static final int SHOWCREAM      = 8;// 精
    public static final int SHOWFAST       = 9;// 快
    public static final int SHOWLINE       = 10;// 软棱
    public static final int SHOWLINE_FAST  = 11;// 软棱-快

    /**
     * 刷新
     */
    public static final int SHOWREFRESH_TYPE = 12;
    /**
     * Fixed widths for the text of cream, fast and say rows: screen width minus 60, 43 and 55 dp.
     * At 3 px per dp and 1080 px they are 900, 951 and 915.
     */
    private int     widthCream  = 0;
    private int     widthFast   = 0;
    private int     widthSay    = 0;
    /**
     * Made in the constructor and used by initConvertView to inflate every row layout without a
     * parent.
     */
    protected LayoutInflater mInflater;
    protected BaseActivity   mContext;
    /**
     * One action object shared by every DeleteClearClick; each click replaces its params and task
     * listener before use.
     */
    private ChannelDeleteAction deleteAction;

    /**
     * View slid in by the most recent DeleteClick; setScrollState hides or animates it out.
     */
    private View deleteTips = null;

    /**
     * Column type of the list. It is compared with "4001" and "4004" when the channel label is
     * bound and when ChannelClick picks its target; it starts as "" so those comparisons do not
     * meet null.
     */
    private String index_columnType = "";

    /**
     * Any message dispatched to this handler redraws the list after normal handling. new Handler()
     * binds to the looper of the thread that builds the adapter.
     */
    Handler handle = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            notifyDataSetChanged();
        }
    };

    /**
     * Works out every size from the screen width once, so a change in display width later is not
     * reflected. It also caches the inflater and context and reads the current flow mode.
     */
    public NewsItemBaseAdapter(BaseActivity context) {
        screenWidth  = ScreenSize.getDisplay(context).getWidth();
        // 大图片宽度
        bigWidth  = screenWidth - AbViewUtil.dip2px(context, 20);
        // vs 宽度
        vsWidth = (bigWidth - AbViewUtil.dip2px(context, 10)) / 2;
        // vs 高度
        vsHeight = (int) (vsWidth * 0.75);
        // The offsets in dp leave room for the other views beside the text in each of these row
        // layouts.
        widthCream = screenWidth - AbViewUtil.dip2px(context, 60);// 精
        widthFast  = screenWidth - AbViewUtil.dip2px(context, 43);// 快
        widthSay   = screenWidth - AbViewUtil.dip2px(context, 55);// 微
        // 广告 高度为宽度的 23%
        advHeight  = (int) (bigWidth * 0.23F);
        bigHeight  = (int) (bigWidth * (9.0/16));
        atlasMargin = AbViewUtil.dip2px(context, 1F);
        atlasWidth  = (bigWidth - atlasMargin * 2) / 3;
        atlasHeight = (int) (atlasWidth * 0.75);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        deleteAction = new ChannelDeleteAction(context);
        isNoImgMode = MainApplication.getInstance().isFlowMode();
    }

    public String getIndex_columnType() {
        return index_columnType;
    }

    /**
     * Logs each change before storing it; the new value affects only rows bound after it is set.
     */
    public void setIndex_columnType(String index_columnType) {
        LogXhs.i("NewsItemBaseAdapter", "NewsItemBaseAdapter index_columnType=" + index_columnType);
        this.index_columnType = index_columnType;
    }

    /**
     * Set with setRecommend, this flag controls the delete buttons and the channel label in a
     * recommend list. setList's isRecommend parameter is separate and does not change it.
     */
    private boolean isRecommend;

    public void setRecommend (boolean b){
        isRecommend = b;
    }

    /** Rows pinned above the list by the last setList with a top list; they stay first. */
    private final java.util.List<Object> topObjects = new java.util.ArrayList<Object>();

    /** Showtype of the "seen up to here, tap to refresh" row (SHOWREFRESH_TYPE). */
    private static final String REFRESH_ROW = "-99";

    /**
     * Convenience overload with no new top list and logRefreshIndex 0, so no refresh row is
     * inserted. notify is not used, because the full overload always redraws.
     */
    public void setList(java.util.List list, boolean notify, boolean isRecommend, boolean isRefresh) {
        setList(list, notify, isRecommend, null, isRefresh, 0);
    }

    /**
     * Puts a page into the list. In a recommend list a refresh keeps the rows already read and
     * puts the new ones above them, followed (at logRefreshIndex, when older rows exist) by the
     * refresh row; otherwise the page is appended. A non-null topList replaces the pinned rows.
     */
    public void setList(java.util.List list, boolean notify, boolean isRecommend, java.util.List topList,
                        boolean isRefresh, int logRefreshIndex) {
        // A non-null topList replaces the pinned rows: the old ones are removed from the list by
        // equals before the set is swapped.
        if (topList != null) {
            alObjects.removeAll(topObjects);
            topObjects.clear();
            topObjects.addAll(topList);
        }
        alObjects.removeAll(topObjects);
        if (list != null) {
            // Only a refresh of a recommend list prepends; load-more pages and all other lists
            // append at the end.
            if (isRecommend && isRefresh) {
                // Walks backwards so that removing the earlier refresh row does not move indexes
                // not yet visited; this keeps at most one refresh row in the list.
                for (int i = alObjects.size() - 1; i >= 0; i--) {
                    Object o = alObjects.get(i);
                    if (o instanceof NewsEntity && REFRESH_ROW.equals(((NewsEntity) o).getShowtype())) {
                        alObjects.remove(i);
                    }
                }
                // Checked after the refresh row and pinned rows have been removed, so the first
                // page loaded into an empty list never gets a refresh row.
                boolean hasOld = !alObjects.isEmpty();
                alObjects.addAll(0, list);
                // The refresh row is added only when 0 < logRefreshIndex <= page size. For a page
                // of 8 rows and index 8, it lands right after the new rows and before the old
                // ones; index 0 or 10 adds nothing.
                if (hasOld && logRefreshIndex > 0 && logRefreshIndex <= list.size()) {
                    NewsEntity refresh = new NewsEntity();
                    refresh.setShowtype(REFRESH_ROW);
                    alObjects.add(logRefreshIndex, refresh);
                }
            } else {
                alObjects.addAll(list);
            }
        }
        // Null list or not, the pinned rows go back to index 0 in their stored order.
        alObjects.addAll(0, topObjects);
        // The rows changed, so the list is redrawn even when notify is false (a load-more page).
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // Drops the pinned rows before the inherited clear so that a later setList does not put
        // them back.
        topObjects.clear();
        super.clear();
    }

    /** The rows without the pinned ones and without the refresh row, as they are cached. */
    public java.util.List<Object> getNoTopObjects() {
        // Builds a new list on each call. Pinned rows are matched with contains, which uses
        // equals, so the cost grows with list size times the number of pinned rows.
        java.util.List<Object> rows = new java.util.ArrayList<Object>();
        for (Object o : alObjects) {
            if (!topObjects.contains(o)
                    && !(o instanceof NewsEntity && REFRESH_ROW.equals(((NewsEntity) o).getShowtype()))) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** Removes the rows of the news with this id; the caller redraws. */
    public void clearNewsId(String id) {
        // Walks backwards so that every row with this id is removed, not just the first. A null id
        // matches nothing, and the list is not redrawn here.
        for (int i = alObjects.size() - 1; i >= 0; i--) {
            Object o = alObjects.get(i);
            if (o instanceof NewsEntity && id != null && id.equals(((NewsEntity) o).getId())) {
                alObjects.remove(i);
            }
        }
    }

    /** Removes the rows of all these news ids and redraws. */
    public void clearData(java.util.ArrayList<String> ids) {
        // A null list removes nothing but still redraws.
        if (ids != null) {
            for (String id : ids) {
                clearNewsId(id);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reads flow mode again each time the list asks for its size, before rows are bound, so
        // images follow the current setting.
        isNoImgMode = MainApplication.getInstance().isFlowMode();
        return alObjects == null ? 0 : alObjects.size();
    }

    /**
     * Same count as getCount, without reading flow mode again.
     */
    public int getSize() {
        return alObjects == null ? 0 : alObjects.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list; a null alObjects gives
        // null.
        return alObjects == null ? null : alObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Picks one of two background drawables for every row; setBackSelected changes it.
     */
    private boolean isSelecte = true;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception thrown while building or binding a row is printed and swallowed. The row
        // then keeps what was bound before the failure, or, if inflation itself failed, the method
        // returns the convertView it was given.
        try {
            convertView = getItemView(position, convertView);
            if (isSelecte) {
                convertView.setBackgroundResource(R.drawable.list_item_unline_click);
            } else {
                convertView.setBackgroundResource(R.drawable.list_item_unline_normal);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return convertView;
    }

    /**
     * notice decides whether the change is shown now or only at the next redraw.
     */
    public void setBackSelected (boolean b, boolean notice) {
        isSelecte = b;
        if (notice) {
            notifyDataSetChanged();
        }
    }

    /**
     * Gets the type, inflates a new view when the recycled one cannot be used, then dispatches to
     * the binder for that type.
     */
    protected View getItemView(int position, View convertView) {
        int type = getItemViewType(position);
        // 视频条目复用已有的 view
        if (convertView == null || (type != VIDEO && type != lastType)) {
            convertView = initConvertView(type);
            lastType = type;
        }

        switch (type) {
        case SHOWBIG:
            itemNewsBigView(getItem(position), convertView);
            break;
        case SHOWPICTURE:
            itemNewsPictureView(getItem(position), convertView);
            break;
        case SHOWATLAS:
            itemNewsAtlasView(getItem(position), convertView);
            break;
        case SHOWADV:
            itemNewsAdvView(getItem(position), convertView);
            break;
        case SHOWTXT:
            itemNewsTxtView(getItem(position), convertView);
            break;
        case VIDEO:
            itemNewsVideoView(getItem(position), convertView, position);
            break;
        case SHOWVS:
            itemNewsVsView(position, convertView);
            break;
        case SHOWSAY:
            itemNewsSayView(getItem(position), convertView);
            break;
        case SHOWCREAM:
            itemNewsCreamView(getItem(position), convertView);
            break;
        case SHOWFAST:
            itemNewsFastView(getItem(position), convertView);
            break;
        // A line row has no data to bind; its layout is static and carries no holder.
        case SHOWLINE:
            break;
        case SHOWLINE_FAST:
            itemShowLineFast(getItem(position), convertView);
            break;
        // The refresh row needs no binding, because its click listener was attached when it was
        // inflated.
        case SHOWREFRESH_TYPE:

            break;

        // Types returned by the subclass's otherType are bound by the subclass.
        default:
            itemOtherView(type, getItem(position), convertView, position);

        }
        return convertView;
    }

    /**
     * Puts the topic into the single text view of this row.
     */
    protected void itemShowLineFast (Object item, View convertView) {
        NewsHolder holder = (NewsHolder) convertView.getTag();
        NewsEntity bean = (NewsEntity) item;
        holder.tvTxt.setText(bean.getTopic());
    }

    /**
     * 微说
     * @param item
     * @param convertView
     */
    protected void itemNewsSayView(Object item, View convertView) {
        NewsHolder holder = (NewsHolder) convertView.getTag();
        NewsEntity bean = (NewsEntity) item;

        holder.tvTxt.setText(Html.fromHtml(bean.getSummary()));
        holder.tvChannelName.setText(bean.getSpeechAuthor());
        holder.tvTxt.getLayoutParams().width = widthSay;
        holder.tvTxt.requestLayout();

        // 预警文字颜色
        try {
            if (! TextUtils.isEmpty(bean.getTopicother())) {
                holder.tvTxt.setTextColor(Color.parseColor("#" + bean.getTopicother()));
            } else {
                holder.tvTxt.setTextColor(Color.parseColor("#323232"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 快
     * @param item
     * @param convertView
     */
    protected void itemNewsFastView(Object item, View convertView) {
        NewsHolder holder = (NewsHolder) convertView.getTag();
        NewsEntity bean = (NewsEntity) item;
        if (holder != null) {
            holder.tvTxt.setText(bean.getTopic());
        }
        // This colour parse is not wrapped locally, so a malformed topicother throws up to the
        // catch in getView, after the topic text has been set.
        if (! TextUtils.isEmpty(bean.getTopicother())) {
            holder.tvTxt.setTextColor(Color.parseColor("#" + bean.getTopicother()));
        } else {
            holder.tvTxt.setTextColor(Color.parseColor("#323232"));
        }

        holder.tvTxt.getLayoutParams().width = widthFast;
        holder.tvTxt.requestLayout();
        ImageLoaderUtil.display(holder.ivMark, bean.getNewstag(),
                R.mipmap.list_item_fast_default);
    }

    /**
     * 精品
     * @param item
     * @param convertView
     */
    protected void itemNewsCreamView(Object item, View convertView) {
        NewsHolder holder = (NewsHolder) convertView.getTag();
        NewsEntity bean = (NewsEntity) item;
        // An empty newsmark hides the mark; otherwise ImageZoomSize is given the view and URL with
        // a factor of 1.
        if (TextUtils.isEmpty(bean.getNewsmark())) {
            holder.ivMark.setVisibility(View.GONE);
        } else {
            holder.ivMark.setVisibility(View.VISIBLE);
            int phoneWidth = ScreenSize.getDisplay(mContext).getWidth();
            int phoneHeight = ScreenSize.getDisplay(mContext).getHeight();
            new ImageZoomSize(mContext, holder.ivMark, bean.getNewsmark(), (float) 1);
        }
        holder.tvTime.setText(bean.getReleasedate());
        // In columns "4001" and "4004" the label prefers the channel name, which opens that
        // channel when tapped, and falls back to the column name with clicks turned off. It is
        // hidden when both names are empty.
        if ((!TextUtils.isEmpty(index_columnType) && index_columnType.equals(INDEX_IMPORT_NEWS_COLUMN_TYPE))
                || index_columnType.equals("4004")) {
            if (!TextUtils.isEmpty(bean.getNewschannelname())) {
                holder.tvChannelName.setVisibility(View.VISIBLE);
                holder.tvChannelName.setText("# " + bean.getNewschannelname());
                holder.tvChannelName.setOnClickListener(new ChannelClick(bean.getNewschannel() + "",
                        bean.getNewschannelname()));
            } else if (!TextUtils.isEmpty(bean.getColumnname())) {
                holder.tvChannelName.setVisibility(View.VISIBLE);
                holder.tvChannelName.setText("# " + bean.getColumnname());
                holder.tvChannelName.setOnClickListener(null);
                holder.tvChannelName.setClickable(false);
            } else {
                holder.tvChannelName.setVisibility(View.GONE);
            }
        } else {
            // In a recommend list the label is hidden first, then shown for a channel with a
            // positive id and a name, or else for a column with a positive id and a name. In the
            // column case the column name is passed as both id and title.
            if (isRecommend) {
                holder.tvChannelName.setVisibility(View.GONE);
                if (bean.getNewschannel() > 0 && ! TextUtils.isEmpty(bean.getNewschannelname())) {
                    holder.tvChannelName.setVisibility(View.VISIBLE);
                    holder.tvChannelName.setText("# " + bean.getNewschannelname());
                    holder.tvChannelName.setOnClickListener(new ChannelClick(bean.getNewschannel() + "",
                            bean.getNewschannelname()));
                } else if (bean.getColumnid() > 0 && ! TextUtils.isEmpty(bean.getColumnname())) {
                    holder.tvChannelName.setVisibility(View.VISIBLE);
                    holder.tvChannelName.setText("# " + bean.getColumnname());
                    holder.tvChannelName.setOnClickListener(new ChannelClick(
                            bean.getColumnname(), bean.getColumnname()));
                }
            } else {
                holder.tvChannelName.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(bean.getNewstag())) {
            holder.ivTips.setVisibility(View.GONE);
        } else {
            holder.ivTips.setVisibility(View.VISIBLE);
            new ImageZoomSize(mContext, holder.ivTips, bean.getNewstag(), (float) 1);
        }

        // A comment count that is empty or "0" is hidden, and so is any count on news that
        // CheckSubNewsType reports as a subject.
        if (TextUtils.isEmpty(bean.getComment()) || bean.getComment().equals("0")) {
            holder.tvConments.setVisibility(View.GONE);
        } else {
            if (!CheckSubNewsType.getInstanse().isSubject(bean.getNewstype())) {
                holder.tvConments.setVisibility(View.VISIBLE);
                holder.tvConments.setText(bean.getComment());
            } else {
                holder.tvConments.setVisibility(View.GONE);
            }
        }
        // Showtype "3007" shows the video icon and time view; "3001" hides the picture.
        if (bean.getShowtype().equals("3007")) {
            holder.video.setVisibility(View.VISIBLE);
            holder.videoTime.setVisibility(View.VISIBLE);
        } else {
            holder.video.setVisibility(View.GONE);
            holder.videoTime.setVisibility(View.GONE);
        }
        if (bean.getShowtype().equals("3001")) {
            holder.one.setVisibility(View.GONE);
        } else {
            holder.one.setVisibility(View.VISIBLE);
        }
        // Only the first image is shown. With no images, Fresco gets an empty URL together with
        // the placeholder resource.
        if (bean.getImglist() != null && bean.getImglist().size() > 0) {
            ImageLoaderUtil.displayGifFlowHighDevc(holder.one, bean.getImglist().get(0),
                    R.drawable.bg_default_imageview_16_9_sxxx, isNoImgMode, true);
        } else {
            FrescoImageLoader.setFrescoImage(holder.one, "", R.drawable.bg_default_imageview_16_9_sxxx);
        }
        holder.title.setText(bean.getTopic());
        try {
            if (! TextUtils.isEmpty(bean.getTopicother())) {
                holder.title.setTextColor(Color.parseColor("#" + bean.getTopicother()));
            } else {
                holder.title.setTextColor(Color.parseColor("#323232"));
            }
        } catch (Exception e) {
        }
        // Each bind sets the width again, because a recycled view may have been laid out for
        // another row.
        holder.title.getLayoutParams().width = widthCream;
        holder.title.requestLayout();
    }

    private static final String INDEX_IMPORT_NEWS_COLUMN_TYPE = "4001";

    /**
     * Stretches the banner to the full screen width and to advHeight, and shows the first image or
     * the placeholder. For example, 1080 x 234 px.
     */
    public void itemNewsAdvView(Object item, View convertView) {
        NewsHolder holder = (NewsHolder) convertView.getTag();
        NewsEntity bean = (NewsEntity) item;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.one.getLayoutParams();
        params.width = screenWidth;
        params.height = advHeight;
        holder.one.setLayoutParams(params);
        if (bean.getImglist() != null && bean.getImglist().size() > 0) {
            ImageLoaderUtil.displayGifFlowHighDevc(holder.one, bean.getImglist().get(0),
                    R.drawable.bg_default_imageview_16_9_sxxx, isNoImgMode, true);
        } else {
            FrescoImageLoader.setFrescoImage(holder.one, "", R.drawable.bg_default_imageview_16_9_sxxx);
        }

    }

    /**
     * The standard picture row: title, time, mark, tips image, channel or category label, comment
     * count, video time, caption and delete button, each shown or hidden from the entity's fields.
     */
    protected void itemNewsPictureView(Object item, View convertView) {
        NewsHolder holder = (NewsHolder) convertView.getTag();
        NewsEntity bean = (NewsEntity) item;

        if (TextUtils.isEmpty(bean.getNewsmark())) {
            holder.ivMark.setVisibility(View.GONE);
        } else {
            holder.ivMark.setVisibility(View.VISIBLE);
            int phoneWidth = ScreenSize.getDisplay(mContext).getWidth();
            int phoneHeight = ScreenSize.getDisplay(mContext).getHeight();
            new ImageZoomSize(mContext, holder.ivMark, bean.getNewsmark(), (float) 1);
        }
        holder.tvTime.setText(bean.getReleasedate());
        if ((!TextUtils.isEmpty(index_columnType) && index_columnType.equals(INDEX_IMPORT_NEWS_COLUMN_TYPE))
                || index_columnType.equals("4004")) {
            if (!TextUtils.isEmpty(bean.getNewschannelname())) {
                holder.tvChannelName.setVisibility(View.VISIBLE);
                holder.tvChannelName.setText("# " + bean.getNewschannelname());
                holder.tvChannelName.setOnClickListener(new ChannelClick(bean.getNewschannel() + "",
                        bean.getNewschannelname()));
            } else if (!TextUtils.isEmpty(bean.getColumnname())) {
                holder.tvChannelName.setVisibility(View.VISIBLE);
                holder.tvChannelName.setText("# " + bean.getColumnname());
                holder.tvChannelName.setOnClickListener(null);
                holder.tvChannelName.setClickable(false);
            } else {
                holder.tvChannelName.setVisibility(View.GONE);
            }
        } else {
            if (isRecommend) {
                holder.tvChannelName.setVisibility(View.GONE);
                if (bean.getNewschannel() > 0 && ! TextUtils.isEmpty(bean.getNewschannelname())) {
                    holder.tvChannelName.setVisibility(View.VISIBLE);
                    holder.tvChannelName.setText("# " + bean.getNewschannelname());
                    holder.tvChannelName.setOnClickListener(new ChannelClick(bean.getNewschannel() + "",
                            bean.getNewschannelname()));
                } else if (bean.getColumnid() > 0 && ! TextUtils.isEmpty(bean.getColumnname())) {
                    holder.tvChannelName.setVisibility(View.VISIBLE);
                    holder.tvChannelName.setText("# " + bean.getColumnname());
                    holder.tvChannelName.setOnClickListener(new ChannelClick(
                            bean.getColumnname(), bean.getColumnname()));
                }
            } else {
                holder.tvChannelName.setVisibility(View.GONE);
            }

            // The category tag is set only outside the "4001"/"4004" branch, so in those columns
            // tvTxt keeps whatever a recycled view last showed.
            if (!TextUtils.isEmpty(bean.getCatename())){
                holder.tvTxt.setVisibility(View.VISIBLE);
                holder.tvTxt.setText(bean.getCatename());
                holder.tvTxt.setOnClickListener(new INewMediaTagListener(
                        bean.getGroupedCategoryId(), bean.getCatename(),
                        bean.getColumntype()));
            } else {
                holder.tvTxt.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(bean.getNewstag())) {
            holder.ivTips.setVisibility(View.GONE);
        } else {
            holder.ivTips.setVisibility(View.VISIBLE);
            new ImageZoomSize(mContext, holder.ivTips, bean.getNewstag(), (float) 1);
        }

        if (TextUtils.isEmpty(bean.getComment()) || bean.getComment().equals("0")) {
            holder.tvConments.setVisibility(View.GONE);
        } else {
            if (!CheckSubNewsType.getInstanse().isSubject(bean.getNewstype())) {
                holder.tvConments.setVisibility(View.VISIBLE);
                holder.tvConments.setText(bean.getComment());
            } else {
                holder.tvConments.setVisibility(View.GONE);
            }
        }
        // For "3007", the media length goes through TimeUtil.formatShortTimeByMills to become the
        // text under the video icon.
        if (bean.getShowtype().equals("3007")) {
            holder.video.setVisibility(View.VISIBLE);
            holder.videoTime.setVisibility(View.VISIBLE);
            String videoTime = TimeUtil.formatShortTimeByMills(bean.getMedialength());
            holder.videoTime.setText(videoTime + "");
        } else {
            holder.video.setVisibility(View.GONE);
            holder.videoTime.setVisibility(View.GONE);
        }
        if (bean.getShowtype().equals("3001")) {
            holder.one.setVisibility(View.GONE);
        } else {
            holder.one.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getImgTxt())) {
            holder.picTitle.setVisibility(View.GONE);
        } else {
            holder.picTitle.setVisibility(View.VISIBLE);
            holder.picTitle.setText(bean.getImgTxt());
        }
        if (bean.getImglist() != null && bean.getImglist().size() > 0) {
            ImageLoaderUtil.displayGifFlowHighDevc(holder.one, bean.getImglist().get(0),
                    R.drawable.list_item_default_imageview_4_3_sxxx, isNoImgMode, true);
        } else {
            FrescoImageLoader.setFrescoImage(holder.one, "", R.drawable.list_item_default_imageview_4_3_sxxx);
        }

        // The topic is treated as HTML here, unlike the text, big and atlas rows, which set it as
        // plain text.
        holder.title.setText(Html.fromHtml(bean.getTopic()));

        // vDelete comes from findViewById, so the check covers layouts that lack the delete view.
        // The button is shown only in recommend lists, and the click listener is attached in
        // either case.
        if (holder.vDelete != null) {
            if (isRecommend) {
                holder.vDelete.setVisibility(View.VISIBLE);
            } else {
                holder.vDelete.setVisibility(View.GONE);
            }
            holder.vDelete.setOnClickListener(new DeleteClearClick(bean));
        }
    }

    /**
     * 专题
     * @param position
     * @param convertView
     */
    protected void itemNewsVsView(int position, View convertView) {
        NewsVsHolder vsHolder = (NewsVsHolder) convertView.getTag();
        NewsEntity bean = (NewsEntity) getItem(position);
        // The comment and bottom views are looked up again and the holder is tagged again on every
        // bind, even though initConvertView already filled them.
        vsHolder.commentVs[0] = (TextView) convertView.findViewById(R.id.tvItemNewsVsOneComment);
        vsHolder.commentVs[1] = (TextView) convertView.findViewById(R.id.tvItemNewsVsTwoComment);
        vsHolder.bottomVs[0] = convertView.findViewById(R.id.rlVsOneBottom);
        vsHolder.bottomVs[1] = convertView.findViewById(R.id.rlVsTwoBottom);
        convertView.setTag(vsHolder);

        try {
            // Expects getVsEntitys() to hold at least two entries. With fewer, get(1) throws, the
            // catch below prints it, and the second half keeps content from an earlier bind.
            for (int i = 0; i < 2; i++) {
                vsHolder.imgVs[i].getLayoutParams().width = vsWidth;
                vsHolder.imgVs[i].getLayoutParams().height = vsHeight;
                vsHolder.imgVs[i].requestLayout();
                vsHolder.clickVs[i].getLayoutParams().width = vsWidth;
                vsHolder.clickVs[i].requestLayout();
                vsHolder.clickVs[i].setOnClickListener(new VsClickListener(bean.getVsEntitys().get(
                        i)));

                if (bean.getVsEntitys().get(i).getImglist() != null
                        && bean.getVsEntitys().get(i).getImglist().size() > 0) {
                    ImageLoaderUtil.displayGifFlowHighDevc(vsHolder.imgVs[i], bean.getVsEntitys().get(i).getImglist()
                            .get(0), R.drawable.list_item_default_imageview_4_3_sx, isNoImgMode, true);
                } else {
                    FrescoImageLoader.setFrescoImage(vsHolder.imgVs[i], "", R.drawable.list_item_default_imageview_4_3_sx);
                }
                vsHolder.timeVs[i].setText(bean.getVsEntitys().get(i).getReleasedate());
                vsHolder.titleVs[i].setText(bean.getVsEntitys().get(i).getTopic());
                vsHolder.commentVs[i].setText(bean.getVsEntitys().get(i).getComment());

                vsHolder.titleVs[i].getLayoutParams().width = vsWidth;
                vsHolder.titleVs[i].requestLayout();

                vsHolder.bottomVs[i].getLayoutParams().width = vsWidth;
                vsHolder.bottomVs[i].requestLayout();
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }

    }

    /**
     * 文字页
     * @param item
     * @param convertView
     */
    protected void itemNewsTxtView(Object item, View convertView) {
        NewsHolder holder = (NewsHolder) convertView.getTag();
        NewsEntity bean = (NewsEntity) item;

        // Only an allowask of exactly "1" shows the reporter icon.
        if (! TextUtils.isEmpty(bean.getAllowask()) && bean.getAllowask().equals("1")) {
            holder.ivReporter.setVisibility(View.VISIBLE);
        } else {
            holder.ivReporter.setVisibility(View.GONE);
        }



        // Hidden first because rows are recycled; the tips branch and the comment branch below are
        // the only places that show it again.
        holder.llCommentsWrapper.setVisibility(View.GONE);
        if (TextUtils.isEmpty(bean.getNewsmark())) {
            holder.ivMark.setVisibility(View.GONE);
        } else {
            holder.ivMark.setVisibility(View.VISIBLE);
            // Resource id 0 is passed as the placeholder for the mark and the tips images.
            ImageLoaderUtil.display(holder.ivMark, bean.getNewsmark(), 0);
        }

        if (TextUtils.isEmpty(bean.getCatename())){
            holder.tvTxt.setVisibility(View.GONE);
        } else {
            holder.tvTxt.setVisibility(View.VISIBLE);
            holder.tvTxt.setText(bean.getCatename().trim());
            holder.tvTxt.setOnClickListener(new INewMediaTagListener(
                    bean.getGroupedCategoryId(), bean.getCatename(),
                    bean.getColumntype()));
        }
        if (TextUtils.isEmpty(bean.getNewstag())) {
            holder.ivTips.setVisibility(View.GONE);
        } else {
            holder.ivTips.setVisibility(View.VISIBLE);
            holder.llCommentsWrapper.setVisibility(View.VISIBLE);
            ImageLoaderUtil.display(holder.ivTips, bean.getNewstag(), 0);
        }

        if (TextUtils.isEmpty(bean.getComment()) || bean.getComment().equals("0")) {
            holder.tvConments.setVisibility(View.GONE);
        } else {
            if (!CheckSubNewsType.getInstanse().isSubject(bean.getNewstype())) {
                holder.tvConments.setVisibility(View.VISIBLE);
                holder.llCommentsWrapper.setVisibility(View.VISIBLE);
                holder.tvConments.setText(bean.getComment());
            } else {
                holder.tvConments.setVisibility(View.GONE);
            }
        }
        holder.title.setText(bean.getTopic());
    }

    /**
     * 视频
     * @param item
     * @param convertView
     * @param position
     */
    protected void itemNewsVideoView(Object item, View convertView, final int position) {

        NewsEntity bean = (NewsEntity) item;
        NewsHolder holder = (NewsHolder) convertView.getTag();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.one.getLayoutParams();
        params.width = bigWidth;
        params.height = bigHeight;
        holder.one.setLayoutParams(params);

        String videoTime = TimeUtil.formatShortTimeByMills(bean.getMedialength());
        holder.videoTime.setText(videoTime);

        if (bean.getImglist() != null && bean.getImglist().size() > 0) {
            ImageLoaderUtil.displayGifFlowHighDevc(holder.one, bean.getImglist().get(0),
                    R.drawable.bg_default_imageview_16_9, isNoImgMode, true);
        } else {

            FrescoImageLoader.setFrescoImage(holder.one, "", R.drawable.bg_default_imageview_16_9);
        }

        // For "3008" and "3013" the play icon is hidden on the row whose position equals
        // playPosition, set by videoClick's onSure, and shown on every other row with a white
        // background.
        if (bean.getShowtype().equals("3008") || bean.getShowtype().equals("3013")) {
            if (playPosition != -1 && playPosition == position) {
                holder.video.setVisibility(View.GONE);
            } else {
                holder.video.setVisibility(View.VISIBLE);
                holder.rlMain.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            if (!TextUtils.isEmpty(bean.getVideourl())) {
            }
        } else {
            holder.video.setVisibility(View.GONE);
        }
        holder.title.setText(bean.getTopic());
        // The listener keeps the position, not the entity, so the row is looked up again when it
        // is tapped.
        holder.title.setOnClickListener(new VideoTitleClick(position));

        // The share data is stored in ivShare's tag on each bind, so the one listener shares the
        // row shown at that moment even after the view is recycled.
        NewsDetailEntity nde = new NewsDetailEntity();
        nde.setId(bean.getId());
        nde.setTopic(bean.getTopic());
        nde.setShareurl(bean.getShareurl());
        nde.setDetailImg((bean.getImglist() != null && bean.getImglist().size() > 0) ? bean
                .getImglist().get(0) : "");

        nde.setSummary(bean.getSummary());
        holder.ivShare.setTag(nde);
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag() != null && v.getTag() instanceof NewsDetailEntity){

                    NewsDetailEntity newsDetailEntity = (NewsDetailEntity) v.getTag();
                    UmengShareUtil.getStance(mContext).shareNews(newsDetailEntity);
                }
            }
        });
    }

    /**
     * Sizes the cover to bigWidth by bigHeight, shows the video icon only for showtype "3008", and
     * sets the first image and the topic.
     */
    protected void itemNewsBigView(Object item, View convertView) {
        NewsEntity bean = (NewsEntity) item;
        NewsHolder holder = (NewsHolder) convertView.getTag();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.one.getLayoutParams();
        params.width = bigWidth;
        params.height = bigHeight;
        holder.one.setLayoutParams(params);
        if (bean.getShowtype().equals("3008")) {
            holder.video.setVisibility(View.VISIBLE);
        } else {
            holder.video.setVisibility(View.GONE);
        }
        if (bean.getImglist() != null && bean.getImglist().size() > 0) {
            ImageLoaderUtil.displayGifFlowHighDevc(holder.one, bean.getImglist().get(0),
                    R.drawable.bg_default_imageview_16_9, isNoImgMode, true);
        } else {
            FrescoImageLoader.setFrescoImage(holder.one, "", R.drawable.bg_default_imageview_16_9);
        }

        holder.title.setText(bean.getTopic());
    }

    /**
     * Lays out up to three thumbnails. The first has a 10 dp left margin, the third a 10 dp right
     * margin plus 2 extra px of width, and the gaps are atlasMargin. For example, widths of 338,
     * 338 and 340 px.
     */
    protected void itemNewsAtlasView(Object item, View convertView) {
        NewsHolder holder = (NewsHolder) convertView.getTag();
        NewsEntity bean = (NewsEntity) item;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.one.getLayoutParams();
        params.width = atlasWidth;
        params.height = atlasHeight;
        params.setMargins(DensityUtil.dip2px(mContext, 10), 0, 0, 0);
        holder.one.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.two.getLayoutParams();
        params1.width = atlasWidth;
        params1.height = atlasHeight;
        params1.setMargins(atlasMargin, 0, 0, 0);
        holder.two.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.three.getLayoutParams();
        params2.width = atlasWidth + 2;
        params2.height = atlasHeight;
        params2.setMargins(atlasMargin, 0, DensityUtil.dip2px(mContext, 10), 0);
        holder.three.setLayoutParams(params2);

        holder.tvTime.setText("" + bean.getReleasedate());

        // The image count decides how many thumbnails are visible. Unused ones are INVISIBLE, so
        // they keep their space. A null imglist leaves the visibility a recycled view already had.
        if (bean.getImglist() != null) {
            if (bean.getImglist().size() > 2) {
                holder.one.setVisibility(View.VISIBLE);
                holder.two.setVisibility(View.VISIBLE);
                holder.three.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayGifFlowHighDevc(holder.one, bean.getImglist().get(0),
                        R.drawable.list_item_default_imageview_4_3_sxx, isNoImgMode, true);
                ImageLoaderUtil.displayGifFlowHighDevc(holder.two, bean.getImglist().get(1),
                        R.drawable.list_item_default_imageview_4_3_sxx, isNoImgMode, true);
                ImageLoaderUtil.displayGifFlowHighDevc(holder.three, bean.getImglist().get(2),
                        R.drawable.list_item_default_imageview_4_3_sxx, isNoImgMode, true);

            } else if (bean.getImglist().size() > 1) {
                holder.one.setVisibility(View.VISIBLE);
                holder.two.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayGifFlowHighDevc(holder.one, bean.getImglist().get(0),
                        R.drawable.list_item_default_imageview_4_3_sxx, isNoImgMode, true);
                ImageLoaderUtil.displayGifFlowHighDevc(holder.two, bean.getImglist().get(1),
                        R.drawable.list_item_default_imageview_4_3_sxx, isNoImgMode, true);
                holder.three.setVisibility(View.INVISIBLE);
            } else if (bean.getImglist().size() > 0) {
                holder.one.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayGifFlowHighDevc(holder.one, bean.getImglist().get(0),
                        R.drawable.list_item_default_imageview_4_3_sxx, isNoImgMode, true);
                holder.two.setVisibility(View.INVISIBLE);
                holder.three.setVisibility(View.INVISIBLE);
            } else {

                holder.one.setVisibility(View.INVISIBLE);
                holder.two.setVisibility(View.INVISIBLE);
                holder.three.setVisibility(View.INVISIBLE);
            }
        }

        holder.title.setText(bean.getTopic());
        // Unlike the picture and cream rows, the count is shown here whatever the news type.
        if (TextUtils.isEmpty(bean.getComment()) || bean.getComment().equals("0")) {
            holder.tvConments.setVisibility(View.GONE);
        } else {
            holder.tvConments.setVisibility(View.VISIBLE);
            holder.tvConments.setText(bean.getComment());
        }

        if (holder.vDelete != null) {
            if (isRecommend) {
                holder.vDelete.setVisibility(View.VISIBLE);
            } else {
                holder.vDelete.setVisibility(View.GONE);
            }
            holder.vDelete.setOnClickListener(new DeleteClearClick(bean));
        }
    }

    /**
     * Inflates the layout for a type without a parent and caches its child views in a holder
     * stored as the view's tag. The binders read that holder back with getTag, so each binder
     * relies on the fields filled here for its type.
     */
    protected View initConvertView(int type) {
        View convertView = null;
        if (type == SHOWBIG) {
            NewsHolder holder = new NewsHolder();
            // This holder fills only the title, image, live marker and video icon, which are all
            // that itemNewsBigView uses.
            convertView = mInflater.inflate(R.layout.list_item_big_picture_layout, null);
            holder.ivXianChang = (ImageView) convertView.findViewById(R.id.ivItemBigXianchang);
            holder.title = (FontTextView) convertView.findViewById(R.id.tvItemNewsTitle);
            holder.one = (SimpleDraweeView) convertView.findViewById(R.id.ivItemBigPic);
            holder.video = convertView.findViewById(R.id.ivVideoIco);

            convertView.setTag(holder);
        } else if (type == VIDEO) {
            NewsHolder holder = new NewsHolder();
            convertView = mInflater.inflate(R.layout.list_item_big_video_layout, null);
            holder.one = (SimpleDraweeView) convertView.findViewById(R.id.ivOne);
            holder.rlMain = (RelativeLayout) convertView.findViewById(R.id.mainId);
            holder.video = convertView.findViewById(R.id.ivVideoIco);
            holder.title = (FontTextView) convertView.findViewById(R.id.tvItemVideoTitle);
            holder.videoTime = (TextView) convertView.findViewById(R.id.tvPlayTime);
            holder.ivShare = (ImageView) convertView.findViewById(R.id.ivShare);

            convertView.setTag(holder);
        } else if (type == SHOWATLAS) {
            NewsHolder holder = new NewsHolder();
            convertView = mInflater.inflate(R.layout.list_item_atlas_layout, null);
            holder.one = (SimpleDraweeView) convertView.findViewById(R.id.ivItemAtlasOne);
            holder.two = (SimpleDraweeView) convertView.findViewById(R.id.ivItemAtlasTwo);
            holder.three = (SimpleDraweeView) convertView.findViewById(R.id.ivItemAtlasThree);
            holder.tvConments = (FontTextView) convertView.findViewById(R.id.tvItemNewsConments);
            holder.vDelete = convertView.findViewById(R.id.ivItemDelete);
            holder.title = (FontTextView) convertView.findViewById(R.id.tvItemAtlasTitle);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);

            convertView.setTag(holder);
        } else if (type == SHOWADV) {
            NewsHolder holder = new NewsHolder();
            convertView = mInflater.inflate(R.layout.list_item_adv_layout, null);
            holder.one = (SimpleDraweeView) convertView.findViewById(R.id.ivItemAdv);
            convertView.setTag(holder);
        } else if (type == SHOWPICTURE) {
            NewsHolder holder = new NewsHolder();
            convertView = mInflater.inflate(R.layout.list_item_news_layout, null);
            holder.title = (FontTextView) convertView.findViewById(R.id.tvItemNewsTitle);
            holder.tvConments = (FontTextView) convertView.findViewById(R.id.tvItemNewsConments);
            holder.video = convertView.findViewById(R.id.ivItemVideo);
            holder.videoTime = (TextView) convertView.findViewById(R.id.tvVideoTime);
            holder.one = (SimpleDraweeView) convertView.findViewById(R.id.ivItemNewsPic);
            holder.picTitle = (FontTextView) convertView.findViewById(R.id.tvItemNewsPicTitle);
            holder.ivReporter = (ImageView) convertView.findViewById(R.id.ivItemMarkReporter);
            holder.ivMark = (ImageView) convertView.findViewById(R.id.ivItemMark);
            holder.tvTxt = (FontTextView) convertView.findViewById(R.id.tvItemMarkTxt);
            holder.ivTips = (ImageView) convertView.findViewById(R.id.ivItemNewsTips);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvChannelName = (TextView) convertView.findViewById(R.id.tvChannelName);
            holder.vDelete = convertView.findViewById(R.id.ivItemDelete);

            convertView.setTag(holder);
        } else if (type == SHOWTXT) {
            NewsHolder holder = new NewsHolder();
            convertView = mInflater.inflate(R.layout.list_item_txt_layout, null);
            holder.title = (FontTextView) convertView.findViewById(R.id.tvItemNewsTitle);
            holder.tvSummary = (FontTextView) convertView.findViewById(R.id.tvItemNewsSummary);
            holder.tvConments = (FontTextView) convertView.findViewById(R.id.tvItemNewsConments);
            holder.ivReporter = (ImageView) convertView.findViewById(R.id.ivItemMarkReporter);

            holder.ivMark = (ImageView) convertView.findViewById(R.id.ivItemMark);
            holder.tvTxt = (FontTextView) convertView.findViewById(R.id.tvItemMarkTxt);
            holder.ivTips = (ImageView) convertView.findViewById(R.id.ivItemNewsTips);
            holder.llCommentsWrapper = convertView.findViewById(R.id.llCommentsWrapper);
            convertView.setTag(holder);
        } else if (type == SHOWVS) {
            NewsVsHolder vsHolder = new NewsVsHolder();
            convertView = mInflater.inflate(R.layout.list_item_vs_layout, null);
            vsHolder.imgVs[0] = (SimpleDraweeView) convertView.findViewById(R.id.ivVsOne);
            vsHolder.imgVs[1] = (SimpleDraweeView) convertView.findViewById(R.id.ivVsTwo);
            vsHolder.clickVs[0] = convertView.findViewById(R.id.vNewsVsOne);
            vsHolder.clickVs[1] = convertView.findViewById(R.id.vNewsVsTwo);
            vsHolder.commentVs[0] = (TextView) convertView.findViewById(R.id.tvItemNewsVsOneComment);
            vsHolder.commentVs[1] = (TextView) convertView.findViewById(R.id.tvItemNewsVsTwoComment);

            vsHolder.timeVs[0] = (TextView) convertView.findViewById(R.id.tvVsOneTime);
            vsHolder.timeVs[1] = (TextView) convertView.findViewById(R.id.tvVsTwoTime);
            vsHolder.titleVs[0] = (TextView) convertView.findViewById(R.id.tvVsTitleOne);
            vsHolder.titleVs[1] = (TextView) convertView.findViewById(R.id.tvVsTitleTwo);

            vsHolder.bottomVs[0] = convertView.findViewById(R.id.rlVsOneBottom);
            vsHolder.bottomVs[1] = convertView.findViewById(R.id.rlVsTwoBottom);
            convertView.setTag(vsHolder);
        } else if (type == SHOWSAY) {
            NewsHolder holder = new NewsHolder();
            convertView = mInflater.inflate(R.layout.list_item_news_say_layout, null);
            holder.tvTxt = (FontTextView) convertView.findViewById(R.id.tvSayTitle);
            holder.tvChannelName = (TextView) convertView.findViewById(R.id.tvSayName);
            convertView.setTag(holder);
        } else if (type == SHOWCREAM) { // 精品
            NewsHolder holder = new NewsHolder();
            convertView = mInflater.inflate(R.layout.list_item_news_cream_xc_layout, null);
            holder.title = (FontTextView) convertView.findViewById(R.id.tvItemNewsTitle);
            holder.tvConments = (FontTextView) convertView.findViewById(R.id.tvItemNewsConments);
            holder.video = convertView.findViewById(R.id.ivItemVideo);
            holder.videoTime = (TextView) convertView.findViewById(R.id.tvVideoTime);
            holder.one = (SimpleDraweeView) convertView.findViewById(R.id.ivItemNewsPic);
            holder.picTitle = (FontTextView) convertView.findViewById(R.id.tvItemNewsPicTitle);
            holder.ivReporter = (ImageView) convertView.findViewById(R.id.ivItemMarkReporter);
            holder.ivMark = (ImageView) convertView.findViewById(R.id.ivItemMark);

            holder.tvTxt = (FontTextView) convertView.findViewById(R.id.tvItemMarkTxt);
            holder.ivTips = (ImageView) convertView.findViewById(R.id.ivItemNewsTips);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvChannelName = (TextView) convertView.findViewById(R.id.tvChannelName);
            convertView.setTag(holder);
        } else if (type == SHOWFAST) {
            NewsHolder holder = new NewsHolder();
            convertView = mInflater.inflate(R.layout.list_item_fast_layout, null);
            holder.tvTxt = (FontTextView) convertView.findViewById(R.id.tvItemNewsTitle);
            holder.ivMark = (ImageView) convertView.findViewById(R.id.tvFastName);
            convertView.setTag(holder);
        } else if (type == SHOWLINE) {
            // The line row gets no tag, which fits because no binder runs for SHOWLINE.
            convertView = mInflater.inflate(R.layout.list_item_line_layout, null);
        } else if (type == SHOWLINE_FAST) {
            convertView = mInflater.inflate(R.layout.list_item_more_zixun_layout, null);
            NewsHolder holder = new NewsHolder();
            // For this type, tvTxt holds the show-more text view that itemShowLineFast fills with
            // the topic.
            holder.tvTxt = (FontTextView) convertView.findViewById(R.id.tvShowMore); // 查看更多
            convertView.setTag(holder);

        }  else if (type == SHOWREFRESH_TYPE) {
            // The refresh row is inflated with its tint and listener already set, because its
            // content does not depend on the row's data.
            convertView = mInflater.inflate(R.layout.list_item_recommend_refresh, null);
            convertView.setBackgroundColor(mContext.getResources().getColor(
                    R.color.recomment_hint_color));
            convertView.findViewById(R.id.tvRecommendRefresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (refreshCallBack != null) {
                        refreshCallBack.callRefresh();
                    }
                }
            });
        } else {
            // Types the base class does not know are inflated by the subclass, which receives a
            // null convertView.
            convertView = otherConvertView(type, convertView);
        }
        return convertView;
    }

    /**
     * With stat true the tip disappears at once with no animation. With false, a tip that is still
     * visible slides out.
     */
    public void setScrollState(boolean stat) {
        if (stat) {
            if (deleteTips != null) {
                deleteTips.setVisibility(View.GONE);
            }
        }

        if (deleteTips != null && deleteTips.getVisibility() == View.VISIBLE) {
            animOut(deleteTips);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Every row must be a NewsEntity, or the cast throws. An empty showtype is written back
        // into the entity as "3002", so it is drawn as a picture row from then on.
        NewsEntity bean = (NewsEntity) getItem(position);
        if(TextUtils.isEmpty(bean.getShowtype())){
            bean.setShowtype("3002");
        }
        int type = 0;
        // A non-numeric showtype makes parseInt throw NumberFormatException. For example, "3013"
        // gives VIDEO (5), "-99" gives SHOWREFRESH_TYPE (12), and an unknown "4000" is passed to
        // otherType.
        switch (Integer.parseInt(bean.getShowtype())){
            case 3001:
                type = SHOWTXT;
                break;
            case 3021: // 专题
                type = SHOWVS;
                break;
            case 3022: // 精品
                type = SHOWCREAM;
                break;
            case 3019: // 微说
                type = SHOWSAY;
                break;
            case 3020: // 快
                type = SHOWFAST;
                break;
            case -100: // 软棱
                type = SHOWLINE;
                break;
            case -101: // 软棱-快
                type = SHOWLINE_FAST;
                break;
            case -99: // 刷新
                type = SHOWREFRESH_TYPE;
                break;
            case 3002:
            case 3007:
            case 3023:
                type = SHOWPICTURE;
                break;
            case 3013:
            case 3008:
                type = VIDEO;
                break;
            case 3003:
                type = SHOWBIG;
                break;
            case 3004:
                type = SHOWATLAS;
                break;
            case 3005:
                type = SHOWADV;
                break;
            default:
                type = otherType(position);
                break;
        }
        return type;

    }

    @Override
    public int getViewTypeCount() {
        // Covers the thirteen constants 0 to 12. It must grow when a constant is added, and any
        // value that otherType returns must stay below it.
        return 13;
    }

    /**
     * Inflates the view for a type from otherType. The binder that receives it in itemOtherView is
     * the subclass's own.
     */
    protected abstract View otherConvertView(int type, View convertView);

    protected abstract void itemOtherView(int type, Object item, View convertView, int position);

    /**
     * Called from getItemViewType for any showtype not listed in its switch; the result must be a
     * valid view type.
     */
    protected abstract int otherType(int position);

    public void setDeleteCallbBack(IDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public void setIRefreshCallBack(IRefreshCallBack callBack) {
        this.refreshCallBack = callBack;
    }

    /**
     * 退订并且删除该item
     */
    public interface IDeleteCallBack {
        void deleteCall(String name);
    }


    // 刷新item 推荐
    public interface IRefreshCallBack {

        void callRefresh();
    }

    /**
     * Hides the view before starting so it does not show in place, and shows it again when the
     * animation begins. The 300 ms duration replaces the one in the resource.
     */
    private void animIn(final View view) {
        Animation in = AnimationUtils.loadAnimation(this.mContext, R.anim.push_left_in);
        view.setVisibility(View.INVISIBLE);
        in.setDuration(300);
        in.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        view.startAnimation(in);
    }

    /**
     * 删除item
     * @param position
     */
    public void removeItem(int position) {
        alObjects.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The view is made INVISIBLE at once and GONE when the 300 ms slide ends, which also gives its
     * layout space back.
     */
    private void animOut(final View view) {
        if (view != null) {
            Animation out = AnimationUtils.loadAnimation(this.mContext, R.anim.push_right_out);
            view.setVisibility(View.INVISIBLE);
            out.setDuration(300);
            out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }
            });
            view.startAnimation(out);
        }
    }
    /**
     * 关闭item
     */
    public class DeleteClick implements View.OnClickListener {

        private NewsEntity entity;
        private View dv;

        public DeleteClick(NewsEntity bean, View v) {
            entity = bean;
            dv = v;
        }

        @Override
        public void onClick(View v) {
            if (deleteTips != null && deleteTips.getVisibility() == View.VISIBLE) {
                setScrollState(false);
            } else {
                deleteTips = dv;
                animIn(deleteTips);
            }
        }
    }

    /**
     * Opens the delete dialog for the row's entity and configures the shared channel delete action
     * with the entity's channel id and a result listener.
     */
    public class DeleteClearClick implements View.OnClickListener {

        private NewsEntity entity;

        public DeleteClearClick(NewsEntity bean) {
            entity = bean;
        }

        @Override
        public void onClick(View v) {
            deleteDialog = new RecommentDeleteDialog(mContext, entity);
            deleteDialog.setOnBtnClickListener(new RecommentDeleteDialog.OnBtnClickListener() {

                @Override
                public void onItem(String name) {
                }

                // dialog 里 取消的回调
                @Override
                public void cancel() {
                    // The dialog's cancel callback removes the first row equal to the entity, then
                    // redraws.
                    alObjects.remove(entity);
                    notifyDataSetChanged();
                }
            });
            deleteDialog.show();

            // The numeric channel id is turned into a string by concatenation.
            deleteAction.setParams("" + entity.getNewschannel());
            deleteAction.setTaskListener(new BaseAction.TaskListener() {

                @Override
                public void onPreExecute() {
                }

                @Override
                public void onPostExecute() {
                    // A result that is null, as opposed to unsuccessful, is reported to callBack
                    // as a message.
                    Object object = deleteAction.getData();
                    if (object != null) {
                        BaseEntity model = (BaseEntity) object;
                        if (model.isSuccState()) {
                        }
                    } else if (callBack != null) {
                        callBack.deleteCall("\u7f51\u7edc\u5f02\u5e38\uff0c\u9000\u8ba2\u5931\u8d25");
                    }
                }
            });
        }

    }

    /**
     * 栏目
     */
    private class ChannelClick implements View.OnClickListener {

        private String channelId, name;

        public ChannelClick(String id, String name) {
            channelId = id;
            this.name = name;
        }

        @Override
        public void onClick(View v) {
            if (mContext instanceof MainHomeActivity) {
                if (index_columnType.equals("4004")){
                    Bundle bundle = new Bundle();
                    // The title is the label name; concatenation with "" turns a null name into
                    // the text "null".
                    bundle.putString("title", name + "");

                    FragmentParamEntity entity = new FragmentParamEntity();
                    entity.setType(12);
                    entity.setId(channelId);
                    NavChildEntity entity1 = new NavChildEntity();
                    entity1.setId(channelId);
                    entity1.setColumntype("4002");
                    entity.setEntity(entity1);
                    bundle.putSerializable("entity", entity);
                    FrameActivity.launcher(mContext, bundle);
                } else {
                    MainHomeActivity a = (MainHomeActivity) mContext;
                    a.callChannel(channelId, name);
                }
            }
        }

    }

    /**
     * Forwards the category id, name and column type to MainHomeActivity.callGroup; any other
     * context ignores the tap.
     */
    private class INewMediaTagListener implements View.OnClickListener {

        private String groudId;
        private String groupName;
        private String columnType;

        public INewMediaTagListener(String _groupId, String _groupName, String _columnType) {
            this.groudId = _groupId;
            this.groupName = _groupName;
            this.columnType = _columnType;
        }

        @Override
        public void onClick(View v) {
            if (mContext instanceof MainHomeActivity) {
                MainHomeActivity a = (MainHomeActivity) mContext;
                a.callGroup(groudId, groupName, columnType);
            }
        }
    }


    /**
     * Opens the VS half's own entity through NewsSkipUtils, not the row's parent entity.
     */
    private class VsClickListener implements View.OnClickListener {

        private NewsEntity entity;

        public VsClickListener(NewsEntity _entity) {
            entity = _entity;
        }

        @Override
        public void onClick(View v) {
            NewsSkipUtils.skipNews(mContext, entity);
        }

    }

    private IVideoItemClick itemClick;
    /**
     * Position of the video picked in videoClick; itemNewsVideoView hides the play icon on that
     * row. -1 means none.
     */
    protected int playPosition = -1;

    /**
     * Shows the network-warning dialog first. Only after the user confirms, and only if an item
     * click listener is set, are playPosition and the listener call made.
     */
    public void videoClick(RelativeLayout rlMain,int position){
        VideoPlayNetWarmDialog tipDialog = new VideoPlayNetWarmDialog(mContext);
        tipDialog.setActionBtnClickListener(new VideoPlayNetWarmDialog.OnActionBtnClickListener() {
            @Override
            public void onSure() {
                if (itemClick != null){
                    playPosition = position;
                    itemClick.itemClick(rlMain,position);
                }

            }

            @Override
            public void onCancel() {

            }
        });
        tipDialog.show();
    }



    /**
     * Opens the news found at the stored position when tapped, so if the list changes before the
     * tap, it opens whatever row is now there.
     */
    private class VideoTitleClick implements View.OnClickListener {
        private int position;
        public VideoTitleClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NewsSkipUtils.skipNews(mContext, (NewsEntity) getItem(position));
        }

    }

    

    public void setVideoItemClick(IVideoItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * One holder type is shared by every row type. Each branch of initConvertView fills only the
     * views its layout has and leaves the rest null, so a binder may use only the fields filled
     * for its own type.
     */
    public static class NewsHolder {
        public RelativeLayout rlMain;
        public View llCommentsWrapper; // 点赞、评论、分享的整个布局
        public ImageView ivHeader; // 头像
        public ImageView newsType;// 图文类型 直播
        public FontTextView title; // 新闻标题
        public SimpleDraweeView one, two, three;
        public View vDelete;
        public ImageView ivXianChang, ivBigH5;
        public FontTextView tvConments;
        public FontTextView tvSummary;
        public FontTextView picTitle;
        public TextView videoTime;
        public View video;
        public ImageView ivTips, ivReporter, ivMark, ivShare;
        public FontTextView tvTxt, tvStauts;
        private TextView    tvTime;
        public TextView tvChannelName;

    }

    /**
     * Paired arrays for the two entries of a VS row: index 0 holds the first entry of
     * getVsEntitys() and index 1 the second.
     */
    public static class NewsVsHolder {
        public SimpleDraweeView[] imgVs = new SimpleDraweeView[2];
        public TextView[] titleVs = new TextView[2];
        public TextView[] commentVs = new TextView[2];
        public TextView[] timeVs = new TextView[2];
        public View[] bottomVs = new View[2];
        public View [] clickVs = new View[2];

    }
}
