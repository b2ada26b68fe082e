/*
 * Binds news items to rows showing an image URI, a title and a publish time formatted from a
 * seconds timestamp. On each bind it starts a thread that sends the item's impression-tracker
 * URLs. It then sets the item's showed flag so that later binds of the same item send nothing.
 */
package net.dravator.mainclient.v4assistant.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.v4assistant.engine.model.resource.NewsPlusDataResource;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import net.dravator.mainclient.web.OkHttpHelper;
import net.dravator.mainclient.widget.text.FontTextView;

public class NewsListAdapter extends BaseRecyclerAdapter<NewsPlusDataResource> {
    public NewsListAdapter(Context ctx) {
        super(ctx);
    }

    public NewsListAdapter(Context ctx, List<NewsPlusDataResource> list) {
        super(ctx, list);
    }

    /**
     * 时间戳转成时间
     *
     * @param stamp  时间戳
     * @param format 时间格式
     * @return
     */
    private String timeStamp2Date(int stamp, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long lt = 1000L * stamp;
        Date date = new Date(lt);
        String res = sdf.format(date);
        return res;
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_chat_news_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final NewsPlusDataResource item) {
        SimpleDraweeView news_item_img = holder.getDraweeView(R.id.news_img);
        FontTextView news_item_title = (FontTextView) holder.getView(R.id.news_title);
        FontTextView news_public_time = (FontTextView) holder.getView(R.id.news_publish_time);
        // A null or empty image leaves the view's current image.
        if (news_item_img != null && item.image != null && !TextUtils.isEmpty(item.image)) {
            news_item_img.setImageURI(item.image);
            //加载图片
        }
        if (news_item_title != null && item.title != null && !TextUtils.isEmpty(item.title)) {
            news_item_title.setText(item.title);
        }
        if (news_public_time != null) {
            // tm is treated as seconds since the epoch.
            String timeStr = timeStamp2Date(item.tm, "yyyy-MM-dd HH:mm:ss");
            news_public_time.setText(timeStr);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Locking on the item makes the check of showed and the setting of it one
                    // step. If two threads come from quick rebinds, the second waits and then sees
                    // showed already true, so trackers are sent at most once per item object.
                    synchronized (item) {
                    if (item.imp_trackers != null && !item.showed) {
                        for (String url : item.imp_trackers) {
                            if (!TextUtils.isEmpty(url)) {
                                try {
                                    OkHttpHelper.getInstance().get(url);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Set after every URL has been tried, even if some failed, so failed
                        // impressions are not retried. It stays false while imp_trackers is null.
                        item.showed=true;
                    }
                    }

                } catch (Exception e) {

                }
            }
        }).start();
    }
}
