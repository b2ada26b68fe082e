/*
 * Binds a list of knowledge entries (Book) into one left-image row layout. The constructor maps
 * the four item types 21 to 24 to that same layout. convert sends each of those types to
 * bindLeftImage, which loads the cover and sets the title. It then branches on the type to choose
 * which text lines show and how the small type tag in tvType looks. The hideTypeTag flag is shared
 * state read on every bind, so changing it affects only rows bound afterwards unless the list is
 * refreshed.
 */
package net.dravator.mainclient.mvp.ui.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.adapterhelper.BaseSafeMultiItemQuickAdapter;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.knowledge.Book;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;

/**
 * 新知识列表适配器
 */
public class NewKnowledgeAdapter extends BaseSafeMultiItemQuickAdapter<Book, BaseViewHolder> {
    /**
     * Kept for the image loader and the dp-to-pixel conversions in bindLeftImage.
     */
    private Context mContext;
    /**
     * A single Drawable instance loaded in the constructor and reused by every type 23 row this
     * adapter binds.
     */
    private Drawable voiceTypeDrawableLeft;
    /**
     * When true, bindLeftImage hides the type tag for every row type; the branches below still set
     * its text and padding.
     */
    private boolean hideTypeTag;
    public static final int TYPE_TITLE = 4;

    /**
     * The voice tag icon that type 23 rows draw is loaded by the two-argument constructor.
     */
    public NewKnowledgeAdapter(Context context) {
        this(context, null);
    }

    public boolean isHideTypeTag() {
        return hideTypeTag;
    }

    public void setHideTypeTag(boolean hideTypeTag) {
        this.hideTypeTag = hideTypeTag;
    }

    /**
     * Registers the item types; a row whose type is not 21, 22, 23 or 24 gets no layout here and
     * is skipped in convert. data may be null, which is what the one-argument constructor passes.
     */
    public NewKnowledgeAdapter(Context context, List<Book> data) {
        super(data);
        this.mContext = context;
        voiceTypeDrawableLeft = context.getResources().getDrawable(R.mipmap.book_type_voice_tag);
        addItemType(21, R.layout.item_new_knowledge_left_image);
        //声音
        addItemType(23, R.layout.item_new_knowledge_left_image);
        //报告
        addItemType(22, R.layout.item_new_knowledge_left_image);
        //跳转
        addItemType(24, R.layout.item_new_knowledge_left_image);
    }

    /**
     * 左侧带图片的条目
     */
    private void bindLeftImage(final BaseViewHolder holder, final Book book) {
        ImageView ivLeft = holder.getView(R.id.iv_left);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvBelongs = holder.getView(R.id.tv_belongs);
        TextView tvAuthor = holder.getView(R.id.tv_author);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvSummary = holder.getView(R.id.tv_summary);

        FontManager.getInstance().applyMediumBoldTypeface(tvTitle);
        // The author line allows two lines by default; only the type 22 branch below lowers it to
        // one.
        int maxLine = 2;
        tvAuthor.setMaxLines(maxLine);
        if (hideTypeTag) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
        }
        // Type 22 (PDF report) rows use a PDF placeholder while the cover loads; all other types
        // use the book placeholder.
        int defaultCover = R.mipmap.default_book_cover;
        //pdf报告
        if (book.getItemType() == 22) {
            defaultCover = R.mipmap.default_pdf_cover;
        }
        GlideHelper.with(mContext).load(book.getCarouseCover())
                .placeholder(defaultCover)
                .into(ivLeft);

        tvTitle.setText(book.getTitle());
        //声音
        if (book.getItemType() == 23) {
            tvSummary.setVisibility(View.VISIBLE);
            tvAuthor.setVisibility(View.GONE);
            tvBelongs.setVisibility(View.GONE);
            tvSummary.setText(book.getSummary());
            tvType.setPadding((int) DensityUtils.dpToPx(mContext, 4), tvType.getPaddingTop(),
                    (int) DensityUtils.dpToPx(mContext, 2), tvType.getPaddingBottom());
            voiceTypeDrawableLeft.setBounds(0, 0,
                    voiceTypeDrawableLeft.getMinimumWidth(),
                    voiceTypeDrawableLeft.getMinimumHeight());
            tvType.setCompoundDrawablesWithIntrinsicBounds(voiceTypeDrawableLeft, null, null, null);
            tvType.setCompoundDrawablePadding((int) DensityUtils.dpToPx(mContext, 2));

            tvType.setText("");
        } else if (book.getItemType() == 22) {//pdf报告
            tvAuthor.setMaxLines(1);
            tvSummary.setVisibility(View.GONE);
            tvAuthor.setVisibility(View.VISIBLE);
            tvBelongs.setVisibility(View.VISIBLE);

            String keyWord = book.getKeyWord();
            if (!TextUtils.isEmpty(keyWord)) {
                tvBelongs.setText(keyWord);
            } else {
                tvBelongs.setVisibility(View.GONE);
            }
            tvAuthor.setText(book.getAuthor());

            tvType.setPadding((int) DensityUtils.dpToPx(mContext, 2), tvType.getPaddingTop(),
                    (int) DensityUtils.dpToPx(mContext, 2), tvType.getPaddingBottom());
            // Clears any left icon so that only voice rows carry it.
            tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvType.setText("报告");
        } else if (book.getItemType() == 24) {//链接
            tvSummary.setVisibility(View.VISIBLE);
            tvAuthor.setVisibility(View.GONE);
            tvBelongs.setVisibility(View.GONE);
            tvSummary.setText(book.getSummary());
            tvType.setPadding((int) DensityUtils.dpToPx(mContext, 2), tvType.getPaddingTop(),
                    (int) DensityUtils.dpToPx(mContext, 2), tvType.getPaddingBottom());
            tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvType.setText("链接");

        } else {
            tvSummary.setVisibility(View.VISIBLE);
            tvAuthor.setVisibility(View.GONE);
            tvBelongs.setVisibility(View.GONE);
            tvSummary.setText(book.getSummary());
            tvType.setPadding((int) DensityUtils.dpToPx(mContext, 2), tvType.getPaddingTop(),
                    (int) DensityUtils.dpToPx(mContext, 2), tvType.getPaddingBottom());
            tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvType.setText("电子书");
        }

        // Title color is applied last, after the text, from the color value the entry carries.
        TopicTextHelper.setTextColor(mContext, tvTitle, book.getTitleColor());
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Book book) {
        // Only types 21 to 24 are bound; any other type falls to default and its row is left as
        // inflated.
        switch (book.getItemType()) {
            case 21:
            case 23://声音
            case 22://pdf报告
            case 24://跳转
                bindLeftImage(holder, book);
                break;
            default:
                break;
        }
    }

}
