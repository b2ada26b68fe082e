/*
 * Fills a square header carousel page from a news entity: an optional framed background with
 * padding, the first image fitted to the view, and a title in medium typeface with topic colour.
 * Two flags choose the background style and the title line rule. They are set through the setters
 * and read on each convert, so a change applies only to pages converted after it.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.dravator.carousel.CarouselItemConverter;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;

public class HeaderSquareConverter implements CarouselItemConverter<NewsEntity> {

    private Context context;
    boolean multiLine = false;
    boolean showBackground = false;

    public HeaderSquareConverter(Context context) {
        this.context = context;
    }

    @Override
    public int layoutId() {
        return R.layout.item_header_square;
    }

    @Override
    public void convert(View view, NewsEntity data) {
        ImageView mImageView = view.findViewById(R.id.iv_img);
        ConstraintLayout constraintLayout = view.findViewById(R.id.cl_img_bg);
        // Both branches set background and padding, so the view always matches the current flag
        // whatever it showed before; 8 dp becomes 24 px at a density of 3.
        if (showBackground) {
            constraintLayout.setBackground(context.getResources().getDrawable(R.mipmap.bg_square_extra));
            int padding = ConvertUtils.dp2px(8);
            constraintLayout.setPadding(padding, padding, padding, padding);
        } else {
            constraintLayout.setBackgroundResource(0);
            constraintLayout.setPadding(0, 0, 0, 0);
        }
        String imgUrl = "";
        if (data.getImglist().size() > 0) {
            imgUrl = data.getImglist().get(0);
        }
        Glide.with(context).load(imgUrl).fitCenter().into(mImageView);
        TextView titleTv = view.findViewById(R.id.tv_title);
        titleTv.setTypeface(FontManager.getInstance().getMediumTypeface(context));
        // setLines(2) fixes the title at exactly two lines. Otherwise setLines(1) sets both
        // minimum and maximum to one, and setMaxLines(2) then lifts the maximum, so the title
        // takes one or two lines.
        if (multiLine) {
            titleTv.setLines(2);
        } else {
            titleTv.setLines(1);
            titleTv.setMaxLines(2);
        }
        titleTv.setText(data.getTopic());
        TopicTextHelper.setTextColor(context, titleTv, data.getTopicother());
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public boolean isMultiLine() {
        return multiLine;
    }

    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
    }
}
