/*
 * Fills a grid with a slice of a caller's list and draws each entry in one of two layouts: a
 * NewsServiceEntity as an icon with its name, and any other item as a text label whose margins
 * depend on its column and whose text size depends on its name length. setData copies the slice
 * and works out the column width and gap from the screen width and column count, and getView uses
 * them for margins, so setColumns has to be called before setData. Clicks on a cell's itemMain
 * view go, with the bound item, to the listener set through setListener.
 */
package net.dravator.mainclient.mvp.ui.widget.headview.service;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsServiceEntity;

  public class ServiceGridAdapter<T> extends BaseAdapter {
    /**
     * Holds the current slice as Objects because getView branches on each element's runtime class,
     * not on T.
     */
    private List<Object> items = new ArrayList<>();
    private LayoutInflater inflater = null;
    private int columnWidth = 0;
    private int screenWidth = 0;
    //平均间隙
    private int gap = 0;
    private int columns = 4;
    public  void setColumns(int columns){
        this.columns = columns;
    }
    private Context context;
    public ServiceGridAdapter(Context context){
        inflater = LayoutInflater.from(context);
        this.context = context;
        screenWidth = ToastUtils2.getScreenWidth(context);
    }

    /**
     * Replaces the contents with list.subList(start, end), where start is inclusive and end
     * exclusive, and subList throws IndexOutOfBoundsException for bounds outside the list. An
     * empty slice leaves columnWidth and gap at their previous values.
     */
    public void setData(List<T> list, int start,int end) {
        if (null!=items){
            items.clear();
        }
        items.addAll(list.subList(start, end));
        if (null!=items && items.size()>0){
            // Example: a 1080 px screen with 4 columns gives columnWidth 270. If 81 dp converts to
            // 243 px, gap is (270 - 243) / 4 = 6, with integer division dropping the remainder.
            // Gap goes negative when 81 dp is wider than a column.
            columnWidth = screenWidth/columns;
            //计算一个图标的left与right与间隙的
            gap = (columnWidth - (ToastUtils2.dp2px(context, 81.0F)))/columns;
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        Object item = items.get(position);
        // Inflates the layout for the item's class only when no view is recycled; a recycled view
        // brings back the holder stored in its tag.
        if (convertView == null) {
            if (item instanceof NewsServiceEntity) {
                convertView = inflater.inflate(R.layout.index_gridview_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.image = ((ImageView) convertView.findViewById(R.id.ivItemImg));
                viewHolder.title = ((TextView) convertView.findViewById(R.id.txtTitle));
                viewHolder.itemMain = ((View) convertView.findViewById(R.id.itemMain));
            } else  {
                // This text-only layout has no image, so viewHolder.image stays null for these
                // items.
                convertView = inflater.inflate(R.layout.gridview_item_local_sub_channel, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.title = (TextView) convertView.findViewById(R.id.tv_sub_channel);
                viewHolder.itemMain = convertView.findViewById(R.id.itemMain);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        if (item instanceof NewsServiceEntity) {

            NewsServiceEntity mModel = (NewsServiceEntity) item;
            viewHolder.title.setText(mModel.getName());
            ImageLoader.with(context).load(mModel.getIcon())
                    .placeholder(R.drawable.bg_common_default_small_4_3).into(viewHolder.image);
        } else {
            NavChildEntity mModel = (NavChildEntity) item;
            //每一列都在指定个数，0，4 ，8 种 value
            if (position%columns == 0){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.title.getLayoutParams();
                layoutParams.setMargins((int) (2.25* gap),ToastUtils2.dp2px(context, 5.0F),(int) (0.75*gap),ToastUtils2.dp2px(context, 5.0F));
                viewHolder.title.setLayoutParams(layoutParams);
                // last column
            }else if(position%columns ==(columns-1)){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.title.getLayoutParams();
                layoutParams.setMargins((int) (0.75*gap),ToastUtils2.dp2px(context, 5.0F),(int) (2.25* gap),ToastUtils2.dp2px(context, 5.0F));
                viewHolder.title.setLayoutParams(layoutParams);
            }else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.title.getLayoutParams();
                layoutParams.setMargins((int) (1.5*gap),ToastUtils2.dp2px(context, 5.0F),(int) (1.5*gap),ToastUtils2.dp2px(context, 5.0F));
                viewHolder.title.setLayoutParams(layoutParams);
            }
            adjustTextSize(viewHolder.title,mModel.getName());
            viewHolder.title.setText(mModel.getName());
        }

        // A new listener is attached on every bind, so a recycled cell reports the item it shows
        // now and not the one it was first created for.
        viewHolder.itemMain.setOnClickListener(new ItemClickListener(item));

        return convertView;
    }
    GroupGridPagesView.GridItemClickListener listener;

    public void setListener(GroupGridPagesView.GridItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shrinks longer labels by 1 sp for each character beyond 4: up to 4 characters get 13 sp, 6
     * get 11 sp, and 8 or more get 9 sp. A null name counts as length 0.
     */
    private void adjustTextSize(TextView view, String content) {
        int length = content == null ? 0 : content.length();

        float size = length <=4?13f:length>=8?9f:13f-(length-4);

        view.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    private class ItemClickListener implements View.OnClickListener {

        Object item;

        public ItemClickListener(Object item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's listener when the click happens, so calling setListener after
            // binding still takes effect; with no listener set, the click is ignored.
            if (listener != null)
                listener.onItemClicked(item);
        }
    }

    class ViewHolder {
        ImageView image;
        TextView title;
        View itemMain;
    }

    public int getColumns() {
        return columns;
    }
}
