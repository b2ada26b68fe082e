/*
 * Backs a news list view, turning each item into a row and handling the row's like button. getView
 * reuses rows through ViewHolder and fills each one from the item at that position. It picks one
 * of three layouts: title only when haspic is set, a large image when imgType is "1", or a child
 * title with an optional small thumbnail. Whether the like icon is filled depends on the shared id
 * list in MainApplication.zhanarrayList. A tap on the icon reaches the registered
 * IOnclickZhanListener through OnclickEvent, and the caller then reports the change back through
 * updateAdapter.
 */
package net.dravator.mainclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;

public class XxpdAdapter extends CommBaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Receives like-icon taps from every row; while it is null, taps do nothing.
     */
    private IOnclickZhanListener onclickZhanListener = null;
    /**
     * When true, rows show only the title and divider, with images, child title and info block
     * hidden; updateHasPicStatus flips it.
     */
    private boolean haspic = false;

    public XxpdAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    public IOnclickZhanListener getOnclickZhanListener() {
        return onclickZhanListener;
    }

    public void setOnclickZhanListener(IOnclickZhanListener onclickZhanListener) {
        this.onclickZhanListener = onclickZhanListener;
    }

    public boolean isHaspic() {
        return haspic;
    }

    public void setHaspic(boolean haspic) {
        this.haspic = haspic;
    }


    @Override
    public void setAbsListView(AbsListView absListView) {
        this.absListView = absListView;
    }

    /**
     * Empties the backing list and tells the attached list to redraw, so it shows no rows.
     */
    public void clear() {
        alObjects.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its child views looked up; a recycled row takes the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xxpd_list_item, parent, false);
            holder = new ViewHolder();
            holder.ivlodingpic = (ImageView) convertView.findViewById(R.id.ivlodingpic);
            holder.ivlodingpiclittle = (ImageView) convertView.findViewById(R.id.ivlodingpiclittle);
            holder.tvtitle = (TextView) convertView.findViewById(R.id.tvtitle);
            holder.tvtitlechild = (TextView) convertView.findViewById(R.id.tvtitlechild);
            holder.tvtitlecontentchild = (TextView) convertView.findViewById(R.id.tvtitlecontentchild);
            holder.ivzhan = (ImageView) convertView.findViewById(R.id.ivzhan);
            holder.tvzhannumber = (TextView) convertView.findViewById(R.id.tvzhannumber);
            holder.tvpinglunnumber = (TextView) convertView.findViewById(R.id.tvpinglunnumber);
            holder.tvtimeinfo = (TextView) convertView.findViewById(R.id.tvtimeinfo);
            holder.rlinfo = (RelativeLayout) convertView.findViewById(R.id.rlinfo);
            holder.tvzhuantiname = (TextView) convertView.findViewById(R.id.tvzhuantiname);
            holder.viewline = convertView.findViewById(R.id.viewline);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The backing list must hold MainJiaoDianChildListEntity objects; a null element skips
        // binding, so a recycled row would keep its previous content.
        MainJiaoDianChildListEntity circleMainEntity = (MainJiaoDianChildListEntity) alObjects.get(position);
        if (circleMainEntity != null) {
            holder.tvtitle.setText(circleMainEntity.getTopic());
            holder.tvtitlechild.setText(circleMainEntity.getTopic());
            holder.tvtitlecontentchild.setText(circleMainEntity.getSummary());
            holder.tvzhannumber.setText(circleMainEntity.getGoodNum());
            holder.tvpinglunnumber.setText(circleMainEntity.getCommentCount());
            holder.tvtimeinfo.setText(circleMainEntity.getReleaseDate());
            // A new listener is attached on every bind so that it holds the entity and position
            // now shown, not those from an earlier use of the row.
            holder.ivzhan.setOnClickListener(new OnclickEvent(circleMainEntity, position));

            String imgType = circleMainEntity.getImgType();
            // The icon is filled when the item's getShowData value is in the shared liked-id list.
            if (MainApplication.getInstance_2().zhanarrayList.contains(circleMainEntity.getShowData())) {
                holder.ivzhan.setImageResource(R.drawable.zhan_xxpd_has);
            } else {
                holder.ivzhan.setImageResource(R.drawable.zhan_xxpd_icon);
            }

            // The tag label is hidden when the tag is null or empty, so no blank label takes up
            // space.
            String zhuanti = circleMainEntity.getNewsTag();
            holder.tvzhuantiname.setText(zhuanti);
            if (TextUtils.isEmpty(zhuanti)) {
                holder.tvzhuantiname.setVisibility(View.GONE);
            } else {
                holder.tvzhuantiname.setVisibility(View.VISIBLE);
            }

            // Title-only mode, checked before imgType, so in this mode the image type is ignored.
            if (haspic) {
                holder.tvtitle.setVisibility(View.VISIBLE);
                holder.ivlodingpic.setVisibility(View.GONE);
                holder.ivlodingpiclittle.setVisibility(View.GONE);
                holder.tvtitlechild.setVisibility(View.GONE);
                holder.rlinfo.setVisibility(View.GONE);
                holder.viewline.setVisibility(View.VISIBLE);
            } else {
                holder.viewline.setVisibility(View.GONE);
                // Type "1" loads getHomeThumb into the large image, using news_list_bg as the
                // placeholder; any other value, including null, takes the small-thumbnail layout.
                if ("1".equals(imgType)) {
                    //大图
                    MainApplication.getInstance_2().getImageLoaderUtils().display(circleMainEntity.getHomeThumb(), holder.ivlodingpic, R.drawable.news_list_bg);
                    holder.ivlodingpic.setVisibility(View.VISIBLE);
                    holder.ivlodingpiclittle.setVisibility(View.GONE);
                    holder.rlinfo.setVisibility(View.GONE);
                    holder.tvtitle.setVisibility(View.VISIBLE);
                    holder.tvtitlechild.setVisibility(View.GONE);
                    // The first large-image row gets no divider above it, and every later one
                    // does.
                    if (position == 0) {
                        holder.viewline.setVisibility(View.GONE);
                    } else {
                        holder.viewline.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.ivlodingpic.setVisibility(View.GONE);
                    holder.tvtitle.setVisibility(View.GONE);
                    holder.rlinfo.setVisibility(View.VISIBLE);
                    holder.tvtitlechild.setVisibility(View.VISIBLE);
                    // With a thumbnail URL the thumbnail is shown and the divider hidden; with an
                    // empty one the divider is shown instead.
                    if (!TextUtils.isEmpty(circleMainEntity.getSmallImageHref())) {
                        holder.ivlodingpiclittle.setVisibility(View.VISIBLE);
                        holder.viewline.setVisibility(View.GONE);
                        MainApplication.getInstance_2().getImageLoaderUtils().display(circleMainEntity.getSmallImageHref(), holder.ivlodingpiclittle, R.drawable.news_list_bg);
                    } else {
                        holder.ivlodingpiclittle.setVisibility(View.GONE);
                        holder.viewline.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivlodingpic;
        ImageView ivlodingpiclittle;
        TextView tvtitle;
        TextView tvtitlechild;
        TextView tvtitlecontentchild;
        TextView tvzhannumber;
        TextView tvpinglunnumber;
        ImageView ivzhan;
        TextView tvtimeinfo;
        RelativeLayout rlinfo;
        TextView tvzhuantiname;
        View viewline;
    }

    @Override
    public int getCount() {
        return alObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return alObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    /**
     * Flips the layout mode for every row, redraws, and returns the new mode.
     */
    public boolean updateHasPicStatus() {
        haspic = !haspic;
        this.notifyDataSetChanged();
        return haspic;
    }

    /**
     * Toggles the like for the item at position. If newsid is already in the shared list it is
     * removed and the count string drops by one; otherwise it is added and the count rises by one.
     * Example: count "12" and id not yet liked gives "13" and the id added; a second call gives
     * "12" again. getView then redraws the icon by checking getShowData, so newsid should be that
     * same value.
     */
    public void updateAdapter(String newsid, int position) {
        MainJiaoDianChildListEntity childListEntity = (MainJiaoDianChildListEntity) alObjects.get(position);
        String goodnumber = childListEntity.getGoodNum();
        int temp = Integer.valueOf(goodnumber);
        if (MainApplication.getInstance_2().zhanarrayList.contains(newsid)) {
            MainApplication.getInstance_2().zhanarrayList.remove(newsid);
            childListEntity.setGoodNum((temp - 1) + "");
        } else {
            MainApplication.getInstance_2().zhanarrayList.add(newsid);
            childListEntity.setGoodNum((temp + 1) + "");
        }
        this.notifyDataSetChanged();
    }

    public interface IOnclickZhanListener {
        void callbackZhanEntity(MainJiaoDianChildListEntity childListEntity, int position);
    }

    /**
     * Holds the entity and position from the bind time and forwards them to the adapter's current
     * listener when clicked.
     */
    public class OnclickEvent implements View.OnClickListener {

        MainJiaoDianChildListEntity childListEntity = null;
        int position = 0;

        public OnclickEvent(MainJiaoDianChildListEntity entity, int pos) {
            childListEntity = entity;
            position = pos;
        }

        @Override
        public void onClick(View v) {
            if (onclickZhanListener != null) {
                onclickZhanListener.callbackZhanEntity(childListEntity, position);
            }
        }
    }

}
