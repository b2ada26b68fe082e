/*
 * Binds MainJiaoDianChildListEntity items from the inherited alObjects list into xxpd_list_item
 * rows, caching each row's views in a ViewHolder kept in the row's tag. Which views a row shows
 * depends on two things. When the haspic flag is true, every row shows only its title and divider.
 * Otherwise each item's imgType picks either a large-image layout ("1") or a title-and-summary
 * layout with an optional small thumbnail. A tap on a row's zhan icon goes through OnclickEvent to
 * the registered IOnclickZhanListener with the entity and its position, and updateAdapter can then
 * raise that item's count and redraw.
 */
package net.dravator.mainclient.adapter.news;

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
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.adapter.CommBaseAdapter;
import net.dravator.mainclient.entity.news.MainJiaoDianChildListEntity;

public class XxpdAdapter extends CommBaseAdapter {

    /**
     * Built from the constructor's context and used to inflate every new row.
     */
    private LayoutInflater inflater = null;

    /**
     * Receives zhan taps; while it is null, taps do nothing because OnclickEvent checks it at
     * click time.
     */
    private IOnclickZhanListener onclickZhanListener = null;
    /**
     * When true, getView hides both images and the info block in every row whatever the item's
     * imgType; starts false.
     */
    private boolean haspic = false;

    public XxpdAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // Stored in the inherited mContext field.
        this.mContext=context;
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
        // Redraws so the rows are bound again against the new list view.
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // Empties the shared item list and notifies, so getCount becomes 0 and the list shows no
        // rows.
        alObjects.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            convertView =inflater.inflate(R.layout.xxpd_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivlodingpic = (ImageView) convertView.findViewById(R.id.ivlodingpic);
            viewHolder.ivlodingpiclittle = (ImageView) convertView.findViewById(R.id.ivlodingpiclittle);
            viewHolder.tvtitle = (TextView) convertView.findViewById(R.id.tvtitle);
            viewHolder.tvtitlechild = (TextView) convertView.findViewById(R.id.tvtitlechild);
            viewHolder.tvtitlecontentchild = (TextView) convertView.findViewById(R.id.tvtitlecontentchild);
            viewHolder.ivzhan = (ImageView) convertView.findViewById(R.id.ivzhan);
            viewHolder.tvzhannumber = (TextView) convertView.findViewById(R.id.tvzhannumber);
            viewHolder.tvpinglunnumber = (TextView) convertView.findViewById(R.id.tvpinglunnumber);
            viewHolder.tvtimeinfo = (TextView) convertView.findViewById(R.id.tvtimeinfo);
            viewHolder.rlinfo = (RelativeLayout) convertView.findViewById(R.id.rlinfo);
            viewHolder.tvzhuantiname = (TextView) convertView.findViewById(R.id.tvzhuantiname);
            viewHolder.viewline = (View) convertView.findViewById(R.id.viewline);
            // The tag keeps the holder, so a recycled row skips the findViewById lookups in the
            // else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every element of alObjects must be a MainJiaoDianChildListEntity; a null element skips
        // all binding, so a recycled row keeps what it showed before.
        final MainJiaoDianChildListEntity circleMainEntity = (MainJiaoDianChildListEntity) alObjects.get(position);
        if (circleMainEntity != null) {
            viewHolder.tvtitle.setText(circleMainEntity.getTopic());
            // The topic goes into both title views; the branches below decide which of the two is
            // visible.
            viewHolder.tvtitlechild.setText(circleMainEntity.getTopic());
            viewHolder.tvtitlecontentchild.setText(circleMainEntity.getSummary());
            // The counts come back as strings, so these calls set text rather than resource ids.
            viewHolder.tvzhannumber.setText(circleMainEntity.getGoodNum());
            viewHolder.tvpinglunnumber.setText(circleMainEntity.getCommentCount());
            viewHolder.tvtimeinfo.setText(circleMainEntity.getReleaseDate());
            // A new listener per bind captures this row's current entity and position, so a
            // recycled row reports the item it now shows.
            viewHolder.ivzhan.setOnClickListener(new OnclickEvent(circleMainEntity,position));
            String imgType = circleMainEntity.getImgType();
            // The icon is reset to the same drawable on every bind, whatever the item's state.
            viewHolder.ivzhan.setImageResource(R.drawable.zhan_xxpd_has);
            String zhuanti = circleMainEntity.getNewsTag();
            viewHolder.tvzhuantiname.setText(zhuanti);
            // A null or empty tag hides the label so it takes no space.
            if (TextUtils.isEmpty(zhuanti)) {
                viewHolder.tvzhuantiname.setVisibility(View.GONE);
            } else {
                viewHolder.tvzhuantiname.setVisibility(View.VISIBLE);
            }

            // In this mode every row is the same: only the title and divider are visible, and no
            // image is loaded.
            if(haspic){

                viewHolder.tvtitle.setVisibility(View.VISIBLE);

                viewHolder.ivlodingpic.setVisibility(View.GONE);
                viewHolder.ivlodingpiclittle.setVisibility(View.GONE);
                viewHolder.tvtitlechild.setVisibility(View.GONE);
                viewHolder.rlinfo.setVisibility(View.GONE);
                viewHolder.viewline.setVisibility(View.VISIBLE);

            }else {
                viewHolder.viewline.setVisibility(View.GONE);
                // "1".equals is null-safe; a null or any other imgType falls to the summary layout
                // below.
                if ("1".equals(imgType)) {
                    // Loads the home thumbnail into the large image, passing news_list_bg as the
                    // drawable argument.
                    MainApplication.getInstance().getImageLoaderUtils().display (circleMainEntity.getHomeThumb(), viewHolder.ivlodingpic, R.drawable.news_list_bg);
                    viewHolder.ivlodingpic.setVisibility(View.VISIBLE);
                    viewHolder.ivlodingpiclittle.setVisibility(View.GONE);
                    viewHolder.rlinfo.setVisibility(View.GONE);
                       /*title*/
                    viewHolder.tvtitle.setVisibility(View.VISIBLE);
                    viewHolder.tvtitlechild.setVisibility(View.GONE);
                    //最顶部没有viewline
                    if (position == 0) {
                        viewHolder.viewline.setVisibility(View.GONE);
                    } else {
                        viewHolder.viewline.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.ivlodingpic.setVisibility(View.GONE);
                    viewHolder.tvtitle.setVisibility(View.GONE);
                    viewHolder.rlinfo.setVisibility(View.VISIBLE);
                    viewHolder.tvtitlechild.setVisibility(View.VISIBLE);
                    // A non-empty small image URL shows the thumbnail and hides the divider;
                    // without one, the divider is shown instead.
                    if (!TextUtils.isEmpty(circleMainEntity.getSmallImageHref())) {
                        viewHolder.ivlodingpiclittle.setVisibility(View.VISIBLE);
                        viewHolder.viewline.setVisibility(View.GONE);
                        MainApplication.getInstance().getImageLoaderUtils().display (circleMainEntity.getSmallImageHref(), viewHolder.ivlodingpiclittle, R.drawable.news_list_bg);
                    } else {
                        viewHolder.ivlodingpiclittle.setVisibility(View.GONE);
                        viewHolder.viewline.setVisibility(View.VISIBLE);
                    }
                }
            }


        }
        return convertView;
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
        // The id is just the position, so ids change when items are inserted or removed.
        return position;
    }


    /**
     * Per-row cache of child views, created once per inflated row and read back from the tag.
     */
    static class ViewHolder {
        ImageView ivlodingpic;/* 加载默认图片 */
        ImageView ivlodingpiclittle;/* 加载默认图片 */
        TextView tvtitle;/* 标题 */
        TextView tvtitlechild;/* 内容标题 */
        TextView tvtitlecontentchild;/* 内容 */
        ImageView ivzhan;/* 赞 */
        TextView tvzhannumber;/* 赞个数 */
        TextView tvzhuantiname;/* 专题名称 */
        TextView tvpinglunnumber;/* 评论个数 */
        TextView tvtimeinfo;/* 发表时间 */
        RelativeLayout rlinfo;
        View viewline;/* 分割线 */
    }

    /**
     * Flips haspic, redraws every row in the other layout and returns the new value; for example,
     * false becomes true and true is returned.
     */
    public boolean updateHasPicStatus(){
        haspic = !haspic;
        notifyDataSetChanged();
        return haspic;
    }

    /**
     * Parses the item's count string as a decimal integer and stores it back one higher, so "12"
     * becomes "13"; a non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    public void updateAdapter(String newsid, int position) {
        MainJiaoDianChildListEntity childListEntity = (MainJiaoDianChildListEntity) alObjects.get(position);
        String goodnumber = childListEntity.getGoodNum();
        int temp=Integer.valueOf(goodnumber);
        childListEntity.setGoodNum(""+(temp+1));
        notifyDataSetChanged();

    }

    /**
     * Implemented by the screen that owns the list to handle zhan taps.
     */
    public interface IOnclickZhanListener {
        void callbackZhanEntity(MainJiaoDianChildListEntity childListEntity, int position);
    }
    /**
     * An inner class, so onClick reads the adapter's listener as it is at tap time, not at bind
     * time.
     */
    public class OnclickEvent implements View.OnClickListener {
        MainJiaoDianChildListEntity childListEntity = null;
        int position=0;
        public OnclickEvent( MainJiaoDianChildListEntity childListEntity,int position){
            this.childListEntity=childListEntity;
            this.position=position;
        }
        @Override
        public void onClick(View v) {
            if(onclickZhanListener != null){
                onclickZhanListener.callbackZhanEntity(childListEntity,position);
            }
        }
    }


}
