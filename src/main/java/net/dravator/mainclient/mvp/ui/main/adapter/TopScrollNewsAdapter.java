/*
 * Binds one news item into a fixed-size carousel page. It sizes the container, loads the first
 * image with a 16:9 placeholder, sets the title and shows a play icon for video items. The page
 * size is computed once in the constructor and reused for every item.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DisplayUtils;
import com.dravator.carousel.CarouselItemConverter;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;

public class TopScrollNewsAdapter implements CarouselItemConverter<NewsEntity> {
    private Context context;
    private int width;
    private int height;

    public TopScrollNewsAdapter(Context context) {
        this.context = context;
        // Width is the screen width less 32dp. Height is the 16:9 height of that width plus 32dp,
        // in integer math. For example, a 1080px screen at 3x density gives 1080-96=984 and
        // 984*9/16=553, plus 96, for 649.
        width = (int) (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 32));
        height = (int) (width * 9/16 + DisplayUtils.dp2px(context, 32));
    }

    @Override
    public void convert(View itemView, NewsEntity topNewsEntity) {
        FrameLayout container = itemView.findViewById(R.id.container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
        ImageView ivImg = ((ImageView) itemView.findViewById(R.id.iv_img));
        if (topNewsEntity.getImglist() != null && topNewsEntity.getImglist().size() > 0) {
            ImageLoader.with(context).load(topNewsEntity.getImglist().get(0)).placeholder(R.drawable.bg_common_default_16_9).into(ivImg);
        }else {
            ImageLoader.with(context).load("").placeholder(R.drawable.bg_common_default_16_9).into(ivImg);
        }
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(topNewsEntity.getTopic());
        ((ImageView) itemView.findViewById(R.id.iv_play)).setVisibility(ArticleEnums.ArticleType.VIDEO.getCode().equals(topNewsEntity.getNewstype()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int layoutId() {
        return R.layout.layout_top_scroll_news_item;
    }
}
