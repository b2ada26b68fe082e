/*
 * Binds a mixed list of AudioItem rows, such as section titles, daily picks, audio news, programs,
 * book carousels and "everyone is listening" entries, to one layout per item type, and forwards
 * every tap to an optional OnMoreClickListener. The library calls convert for each visible row,
 * and convert picks an init method by getItemType. The adapter keeps one shared piece of state,
 * the id of the audio being played. Together with MusicPlayerController.isPlaying(), this id
 * decides each row's play icon and title colour, and refreshCurrentListPlayStatus changes it and
 * rebinds every row. Title line counts for news-style rows are measured once, cached on the item,
 * and used to place the tag container beside the title.
 */
package net.dravator.mainclient.mvp.ui.voice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.adapterhelper.BaseSafeMultiItemQuickAdapter;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.Collections;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.ui.widget.AspectRatioImageView;
import net.dravator.mainclient.mvp.ui.widget.litepager.LitePager;

/**
 * The base class keeps the data list and recycles holders, so every bind method must reset
 * whatever it changes; otherwise a reused view keeps the visibility, margins or listeners of the
 * row it showed before.
 */
public class AudioFMAdapter extends BaseSafeMultiItemQuickAdapter<AudioItem, BaseViewHolder> {

    /**
     * Sentinel meaning "nothing playing"; with it stored, a row shows as active only if its own id
     * is also -1.
     */
    public static final long PLAY_AUDIO_ID_NONE = -1L;

    /**
     * Section header type, set apart from the content types 1 to 5; each is matched against
     * AudioItem.getItemType() in convert and registered to a layout in the constructor.
     */
    public static final int TYPE_TITLE = 1001;
    public static final int TYPE_DAILY_RECOMMEND = 1;
    public static final int TYPE_INFORMATION = 2;
    public static final int TYPE_BOOK = 3;
    public static final int TYPE_PROGRAM = 4;
    public static final int TYPE_MORE_RECOMMEND = 5;

    /**
     * Compared with each item's id on every bind; it changes only through
     * refreshCurrentListPlayStatus.
     */
    private long mPlayingAudioId = PLAY_AUDIO_ID_NONE;

    /**
     * May stay null; every click handler checks it before calling, so taps do nothing until a
     * listener is set.
     */
    private OnMoreClickListener onMoreClickListener;
    /**
     * Used for dp-to-pixel conversion, colours, strings and image loading in all bind methods.
     */
    protected Context mContext;

    /**
     * Starts with no data; the base class receives a null list.
     */
    public AudioFMAdapter(Context context) {
        this(context, null);
    }

    public AudioFMAdapter(Context mContext, List<AudioItem> data) {
        super(data);
        this.mContext = mContext;
        // Each type is mapped to its own layout, and the view ids read in the matching init method
        // must exist in that layout.
        addItemType(TYPE_TITLE, R.layout.item_audio_title);
        addItemType(TYPE_DAILY_RECOMMEND, R.layout.item_audio_fm_daily_recommend);
        addItemType(TYPE_INFORMATION, R.layout.item_audio_info_fm);
        addItemType(TYPE_PROGRAM, R.layout.item_audio_program_old);
        addItemType(TYPE_BOOK, R.layout.item_audio_book);
        addItemType(TYPE_MORE_RECOMMEND, R.layout.item_audio_more_recommend);

    }

    @Override
    protected void convert(BaseViewHolder holder, AudioItem item) {
        // A type missing from this switch binds nothing, and its views keep whatever they last
        // showed.
        int itemType = item.getItemType();
        switch (itemType) {
            case TYPE_TITLE:
                initTitleItem(holder, item);
                break;
            case TYPE_DAILY_RECOMMEND:
                initDailyRecommendItem(holder, item);
                break;
            case TYPE_INFORMATION:
                initInformation(holder, item);
                break;
            case TYPE_PROGRAM:
                initProgram(holder, item);
                break;
            case TYPE_BOOK:
                initBookItem(holder, item);
                break;
            case TYPE_MORE_RECOMMEND:
                initMoreRecommendItem(holder, item);
                break;
        }
    }

    /**
     * 每日推荐
     *
     * @param baseViewHolder
     * @param item
     */
    private void initDailyRecommendItem(BaseViewHolder baseViewHolder, AudioItem item) {
        // Converts the holder's adapter position into an index in getData() by removing header
        // rows, so neighbours can be looked up in the data list.
        int position = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
        // 最后一个item,下一个item为标题item
        if (position < getData().size() - 1 && getData().get(position + 1).getItemType() != TYPE_DAILY_RECOMMEND
                || ((position == getData().size() - 1))) {
            // Last card of a run of daily picks, either before a row of another type or at the
            // very end: 20dp bottom margin. Example: data [TITLE, DAILY, DAILY, TITLE] gives index
            // 1 (next is DAILY) 5dp and index 2 (next is TITLE) 20dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) DensityUtils.dpToPx(mContext, 15),
                    (int) DensityUtils.dpToPx(mContext, 5),
                    (int) DensityUtils.dpToPx(mContext, 15),
                    (int) DensityUtils.dpToPx(mContext, 20));
            baseViewHolder.itemView.setLayoutParams(params);
        } else {

            // Other cards get 5dp all round vertically; fresh params are set in both branches so a
            // recycled view never keeps the other margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) DensityUtils.dpToPx(mContext, 15),
                    (int) DensityUtils.dpToPx(mContext, 5),
                    (int) DensityUtils.dpToPx(mContext, 15),
                    (int) DensityUtils.dpToPx(mContext, 5));
            baseViewHolder.itemView.setLayoutParams(params);
        }

        ImageView ivBg = baseViewHolder.getView(R.id.iv_background);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        ImageView ivPlayOrPause = baseViewHolder.getView(R.id.iv_play_or_pause);
        // Tapping the play button hands the whole item to the listener, which decides whether to
        // start or pause.
        ivPlayOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClickListener != null) {
                    onMoreClickListener.onDailyRecommendItemClick(item);
                }
            }
        });
        // Shows the pause icon only when this row is the current audio and the player is running;
        // a paused current item and every other row show play.
        if (mPlayingAudioId == item.getId()) {
            if (MusicPlayerController.isPlaying()) {
                ivPlayOrPause.setImageResource(R.mipmap.icon_audio_pause);
            } else {
                ivPlayOrPause.setImageResource(R.mipmap.icon_audio_play);
            }
        } else {
            ivPlayOrPause.setImageResource(R.mipmap.icon_audio_play);
        }
        // Loaded on every bind with no placeholder, so the background follows the item's image
        // URL.
        ImageLoader.with(mContext).load(item.getItemImage()).into(ivBg);
        tvTitle.setText(item.getTitle());

    }


    /**
     * 音频新闻
     *
     * @param baseViewHolder
     * @param item
     */
    private void initInformation(BaseViewHolder baseViewHolder, AudioItem item) {
        AspectRatioImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        ImageView ivPlayOrPause = baseViewHolder.getView(R.id.iv_play_or_pause);
        FrameLayout flTagParent = baseViewHolder.getView(R.id.fl_news_picture_bottom_tag_container);
        // In news rows the picture, not the play icon, is the tap target.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClickListener != null) {
                    onMoreClickListener.onInformationItemClick(item);
                }
            }
        });
        // Hidden by default, so only the current, actively playing item shows the animated icon;
        // the other branches load an icon that stays invisible.
        ivPlayOrPause.setVisibility(View.INVISIBLE);
        if (mPlayingAudioId == item.getId()) {
            if (MusicPlayerController.isPlaying()) {
                ivPlayOrPause.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(R.mipmap.voice_bar_state_play_gif).into(ivPlayOrPause);
            } else {
                ImageLoader.with(mContext).load(R.mipmap.ic_voice_listen).into(ivPlayOrPause);
            }
            // The current item's title is tinted with the app colour whether or not it is paused;
            // all other rows are reset to black for recycled views.
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.main_app_color));
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black_common_color));
            ImageLoader.with(mContext).load(R.mipmap.ic_voice_listen).into(ivPlayOrPause);
        }
        TextView tvCommentNum = baseViewHolder.getView(R.id.tvItemNewsConments);
        // Hides the count for empty text or the literal "0". Otherwise, for example, "12" is shown
        // as "12" followed by the comment_hints string.
        if (TextUtils.isEmpty(item.getComment()) || item.getComment().equals("0")) {
            tvCommentNum.setVisibility(View.GONE);
        } else {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(item.getComment() + mContext.getString(R.string.comment_hints));
        }
        TextView tvTime = baseViewHolder.getView(R.id.tvTime);
        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.gray_common_color));
        // Replaces an empty or null publish time with "", so the recycled view's old time is
        // always overwritten.
        String timeHis = TextUtils.isEmpty(item.getPublishTime()) ? "" : item.getPublishTime();
        tvTime.setText(timeHis);
        tvTitle.setText(item.getTitle());
        reSetTagLayout(item, tvTitle, flTagParent);// 如果计算出tag+title文字<headline时，tag+title居中显示，不然就右对齐显示
        // The 4:3 placeholder shows until the item's image has loaded.
        ImageLoader.with(mContext).placeholder(R.drawable.bg_common_default_small_4_3).load(item.getItemImage()).into(ivImg);
    }


    /**
     * 音频解析
     *
     * @param baseViewHolder
     * @param item
     */
    private void initProgram(BaseViewHolder baseViewHolder, AudioItem item) {
        TextView title = baseViewHolder.getView(R.id.tv_title);
        TextView pracToolName = baseViewHolder.getView(R.id.tv_subTitle);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);
        ImageView ivCenter = baseViewHolder.getView(R.id.ivCenterImg);
        // The medium-bold typeface is applied again on every bind, since a recycled view's
        // typeface is not otherwise reset.
        FontManager.getInstance().applyMediumBoldTypeface(title);
        ImageLoader.with(mContext).load(item.getItemImage()).placeholder(R.mipmap.bg_audio_speacil_default).into(ivCenter);
        title.setText(item.getTitle());
        // The content line shows the item's update text, and the subtitle shows its summary.
        tvContent.setText(item.getUpDataNewsValue());
        pracToolName.setText(item.getSummary());

    }


    /**
     * 音频书籍
     *
     * @param baseViewHolder
     * @param item
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    private void initBookItem(BaseViewHolder baseViewHolder, AudioItem item) {

        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);
        ConstraintLayout clThreeBooks = baseViewHolder.getView(R.id.cl_three_books_container);
        LitePager litePager = baseViewHolder.getView(R.id.litePager);
        ConstraintLayout cl1 = baseViewHolder.getView(R.id.cl1);
        ConstraintLayout cl2 = baseViewHolder.getView(R.id.cl2);
        ConstraintLayout cl3 = baseViewHolder.getView(R.id.cl3);
        ImageView ivCl1Image = baseViewHolder.getView(R.id.iv_cl1);
        ImageView ivCl2Image = baseViewHolder.getView(R.id.iv_cl2);
        ImageView ivCl3Image = baseViewHolder.getView(R.id.iv_cl3);

        ConstraintLayout clTwoBooks = baseViewHolder.getView(R.id.cl_two_books_container);
        ConstraintLayout clLeftBook = baseViewHolder.getView(R.id.cl_left_book);
        ConstraintLayout clRightBook = baseViewHolder.getView(R.id.cl_right_book);
        TextView tvBookTitleLeft = baseViewHolder.getView(R.id.tv_title_book_left);
        TextView tvBookContentLeft = baseViewHolder.getView(R.id.tv_content_left);
        ImageView ivBookLeft = baseViewHolder.getView(R.id.iv_book_left);
        TextView tvBookTitleRight = baseViewHolder.getView(R.id.tv_title_book_right);
        TextView tvBookContentRight = baseViewHolder.getView(R.id.tv_content_right);
        ImageView ivBookRight = baseViewHolder.getView(R.id.iv_book_right);

        // Both book containers are hidden first so that only the one chosen below is visible in a
        // recycled row.
        clThreeBooks.setVisibility(View.GONE);
        clTwoBooks.setVisibility(View.GONE);

        List<AudioItem> books = item.getBookList();
        // A null list or exactly two books uses the side-by-side layout. Zero, one, or three or
        // more books use the carousel, so bindBookThree always receives a non-null list.
        if (books == null || books.size() == 2) {
            clTwoBooks.setVisibility(View.VISIBLE);
            bindBookTwo(clLeftBook, clRightBook, tvBookTitleLeft, tvBookContentLeft, ivBookLeft, tvBookTitleRight, tvBookContentRight, ivBookRight, books);
        } else {
            clThreeBooks.setVisibility(View.VISIBLE);
            bindBookThree(item, tvTitle, tvContent, litePager, cl1, cl2, cl3, ivCl1Image, ivCl2Image, ivCl3Image, books);
        }

    }

    /**
     * Fills the carousel's three slots: cl3 gets books[0], cl1 gets books[1], and cl2 gets
     * books[2], or books[1] again when there are exactly two. The shared title and summary show
     * the book in the selected slot, and the selection listener keeps them updated.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    private void bindBookThree(AudioItem item, TextView tvTitle, TextView tvContent, LitePager litePager, ConstraintLayout cl1, ConstraintLayout cl2, ConstraintLayout cl3, ImageView ivCl1Image, ImageView ivCl2Image, ImageView ivCl3Image, List<AudioItem> books) {
        // With no books the whole carousel area and its caption collapse; the slot branches below
        // then hide all three slots.
        if (item.getBookList() == null || item.getBookList().isEmpty()) {
            litePager.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
        } else {
            litePager.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
        }
        // With a single book, consuming ACTION_MOVE stops the pager from receiving drags, so it
        // cannot be swiped, while taps still get through. The listener is set again in both cases
        // because the pager is recycled.
        if (books.size() == 1) {
            litePager.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
        } else {
            litePager.setOnTouchListener((v, event) -> false);
        }

        // Slot cl3 always carries the first book and sets the initial caption, with the title
        // wrapped in 《》 brackets.
        if (!books.isEmpty()) {
            cl3.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext)
                    .placeholder(R.drawable.bg_common_default_3_4)
                    .load(books.get(0).getItemImage())
                    .into(ivCl3Image);
            tvTitle.setText("《" + books.get(0).getTitle() + "》");
            tvContent.setText(books.get(0).getSummary());
            cl3.setOnClickListener(v -> {
                if (onMoreClickListener != null) {
                    onMoreClickListener.onBookItemClick(books.get(0));
                }
            });
        } else {
            cl3.setVisibility(View.GONE);
        }
        // cl1 holds the second book and is hidden when there is only one.
        if (books.size() > 1) {
            cl1.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext)
                    .placeholder(R.drawable.bg_common_default_3_4)
                    .load(books.get(1).getItemImage())
                    .into(ivCl1Image);
            cl1.setOnClickListener(v -> {
                if (onMoreClickListener != null) {
                    onMoreClickListener.onBookItemClick(books.get(1));
                }
            });
        } else {
            cl1.setVisibility(View.GONE);
        }

        // With exactly two books, cl2 repeats books[1] through setItemBook, so all three slots are
        // filled; with three or more it shows books[2].
        if (books.size() >= 2) {
            if (books.size() == 2) {
                setItemBook(books.get(1), cl2, ivCl2Image);
            } else {
                cl2.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext)
                        .placeholder(R.drawable.bg_common_default_3_4)
                        .load(books.get(2).getItemImage())
                        .into(ivCl2Image);
                cl2.setOnClickListener(v -> {
                    if (onMoreClickListener != null) {
                        onMoreClickListener.onBookItemClick(books.get(2));
                    }
                });
            }

        } else {
            cl2.setVisibility(View.GONE);
        }
        // When a rebind finds the pager already resting on a slot, the caption is changed to that
        // slot's book. The id-to-index mapping matches the slot layout above: cl1 is 1, cl2 is 2,
        // and anything else is 0.
        if (litePager.getSelectedChild() != null) {
            int pos;
            int childID = litePager.getSelectedChild().getId();
            switch (childID) {
                case R.id.cl1:
                    pos = 1;
                    break;
                case R.id.cl2:
                    pos = 2;
                    break;
                default:
                    pos = 0;
                    break;
            }
            // Guards slots with no backing book. For example, two books with cl2 selected give pos
            // 2, which is not less than size 2, so the caption keeps books[0].
            if (books.size() > pos) {

                tvTitle.setText("《" + books.get(pos).getTitle() + "》");
                tvContent.setText(books.get(pos).getSummary());
            }
        }
        // Runs each time the user moves the carousel to another slot, using the same id-to-index
        // mapping as above.
        litePager.setOnItemSelectedListener(view -> {
            int pos;
            switch (view.getId()) {
                case R.id.cl1:
                    pos = 1;
                    break;
                case R.id.cl2:
                    pos = 2;
                    break;
                default:
                    pos = 0;
                    break;
            }
            // For two books, the list is reversed in place on every selection, so book0 becomes
            // the book not shown as current before. It goes into the selected slot and the other
            // book fills the remaining two. Example: [A,B] with cl1 selected becomes [B,A], so cl1
            // shows B, cl2 and cl3 show A, and the caption reads 《B》.
            if (books.size() == 2) {
                Collections.reverse(books);
                AudioItem book0 = books.get(0);
                AudioItem book1 = books.get(1);
                if (pos == 1) {
                    setItemBook(book1, cl2, ivCl2Image);
                    setItemBook(book1, cl3, ivCl3Image);
                    setItemBook(book0, cl1, ivCl1Image);


                } else if (pos == 2) {
                    setItemBook(book1, cl1, ivCl1Image);
                    setItemBook(book1, cl3, ivCl3Image);
                    setItemBook(book0, cl2, ivCl2Image);
                } else {
                    setItemBook(book1, cl1, ivCl1Image);
                    setItemBook(book1, cl2, ivCl2Image);
                    setItemBook(book0, cl3, ivCl3Image);
                }
                tvTitle.setText("《" + book0.getTitle() + "》");
                tvContent.setText(book0.getSummary());
            } else {
                // For any other count the caption follows the selected index, and an index beyond
                // the list returns early. For example, one book with cl1 selected gives pos 1,
                // which is at least size 1, so nothing changes.
                if (!books.isEmpty()) {
                    if (pos >= books.size()) {
                        return;
                    }
                    tvTitle.setText("《" + books.get(pos).getTitle() + "》");
                    tvContent.setText(books.get(pos).getSummary());
                }
            }
        });
        // The callback body is empty, so scroll-state changes do no work here.
        litePager.setOnScrollListener(new LitePager.OnPageScrollStateListener() {
            @Override
            public void onStateChanged(int state) {
            }
        });
    }

    /**
     * Shows a non-null book in a slot, with its 3:4 placeholder and a tap handler that forwards
     * that book. A null book hides the slot and turns off clicks on it.
     */
    private void setItemBook(AudioItem book, ConstraintLayout clBook, ImageView ivBook) {
        if (book != null) {
            clBook.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext)
                    .placeholder(R.drawable.bg_common_default_3_4)
                    .load(book.getItemImage())
                    .into(ivBook);
            clBook.setOnClickListener(v -> {
                if (onMoreClickListener != null) {
                    onMoreClickListener.onBookItemClick(book);
                }
            });
        } else {
            clBook.setClickable(false);
            clBook.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the two-book layout only for a non-null list of exactly two; any other input leaves
     * these views untouched.
     */
    private void bindBookTwo(ConstraintLayout clLeftBook, ConstraintLayout clRightBook, TextView tvBookTitleLeft, TextView tvBookContentLeft, ImageView ivBookLeft, TextView tvBookTitleRight, TextView tvBookContentRight, ImageView ivBookRight, List<AudioItem> books) {
        if (books != null && books.size() == 2) {
            AudioItem bookL = books.get(0);
            AudioItem bookR = books.get(1);
            // Each side is bound on its own. A null entry skips that side's title, summary, image
            // and click handler.
            if (bookL != null) {
                tvBookTitleLeft.setText("《" + bookL.getTitle() + "》");
                tvBookContentLeft.setText(bookL.getSummary());
                ImageLoader.with(mContext)
                        .placeholder(R.drawable.bg_common_default_3_4)
                        .load(bookL.getItemImage())
                        .into(ivBookLeft);
                clLeftBook.setOnClickListener(v -> {
                    if (onMoreClickListener != null) {
                        onMoreClickListener.onBookItemClick(bookL);
                    }
                });
            }

            if (bookR != null) {
                tvBookTitleRight.setText("《" + bookR.getTitle() + "》");
                tvBookContentRight.setText(bookR.getSummary());
                ImageLoader.with(mContext)
                        .placeholder(R.drawable.bg_common_default_3_4)
                        .load(bookR.getItemImage())
                        .into(ivBookRight);
                clRightBook.setOnClickListener(v -> {
                    if (onMoreClickListener != null) {
                        onMoreClickListener.onBookItemClick(bookR);
                    }
                });
            }
        }
    }

    /**
     * 大家都在听
     *
     * @param baseViewHolder
     * @param item
     */
    private void initMoreRecommendItem(BaseViewHolder baseViewHolder, AudioItem item) {
        // Binding mirrors initInformation, except the play icon's visibility is never changed
        // here, so the listen icon stays as the layout or an earlier bind left it.
        AspectRatioImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        ImageView ivPlayOrPause = baseViewHolder.getView(R.id.iv_play_or_pause);
        FrameLayout flTagParent = baseViewHolder.getView(R.id.fl_news_picture_bottom_tag_container);
        ivImg.setOnClickListener(v -> {
            if (onMoreClickListener != null) {
                onMoreClickListener.onMoreRecommendItemClick(item);
            }
        });
        // The animated icon is loaded only while this item is current and playing; the title is
        // tinted for the current item even when it is paused.
        if (mPlayingAudioId == item.getId()) {
            if (MusicPlayerController.isPlaying()) {
                ImageLoader.with(mContext)
                        .load(R.mipmap.voice_bar_state_play_gif)
                        .into(ivPlayOrPause);
            } else {
                ImageLoader.with(mContext)
                        .load(R.mipmap.ic_voice_listen)
                        .into(ivPlayOrPause);
            }
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.main_app_color));
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black_common_color));
            ImageLoader.with(mContext)
                    .load(R.mipmap.ic_voice_listen)
                    .into(ivPlayOrPause);
        }
        TextView tvCommentNum = baseViewHolder.getView(R.id.tvItemNewsConments);
        // Same rule as news rows: an empty count or "0" hides the label.
        if (TextUtils.isEmpty(item.getComment()) || item.getComment().equals("0")) {
            tvCommentNum.setVisibility(View.GONE);
        } else {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(item.getComment() + mContext.getString(R.string.comment_hints));
        }
        TextView tvTime = baseViewHolder.getView(R.id.tvTime);
        String timeHis = TextUtils.isEmpty(item.getPublishTime()) ? "" : item.getPublishTime();
        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.gray_common_color));
        tvTime.setText(timeHis);
        tvTitle.setText(item.getTitle());
        // The title text is set before the tag layout is computed, because the measurement reads
        // this text and view.
        reSetTagLayout(item, tvTitle, flTagParent);// 如果计算出tag+title文字<headline时，tag+title居中显示，不然就右对齐显示
        ImageLoader.with(mContext)
                .placeholder(R.drawable.bg_common_default_small_4_3)
                .load(item.getItemImage())
                .into(ivImg);
    }


    /**
     * 栏目
     *
     * @param baseViewHolder
     * @param item
     */
    private void initTitleItem(BaseViewHolder baseViewHolder, AudioItem item) {
        // The data index is captured now and passed to onMoreClick, so the listener gets a
        // position in getData(), not an adapter position that includes headers.
        int position = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
        TextView textView = baseViewHolder.getView(R.id.tv_title);
        TextView tvTitleMore = baseViewHolder.getView(R.id.tv_more);
        FontManager.getInstance().applyMediumBoldTypeface(textView);

        ImageView ivRightArrow = baseViewHolder.getView(R.id.iv_right_arrow);
        // Only title types 1 to 4 show the "more" link and arrow; any other type hides both,
        // though the click handler below is still attached.
        if (item.getTitleType() == 1
                || item.getTitleType() == 2
                || item.getTitleType() == 4
                || item.getTitleType() == 3) {
            tvTitleMore.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.VISIBLE);

        } else {
            tvTitleMore.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
        }

        View line = baseViewHolder.getView(R.id.divderView);
        // The divider is hidden only above the first data row, so the list does not open with a
        // separator.
        if (baseViewHolder.getLayoutPosition() - getHeaderLayoutCount() == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        textView.setText(item.getTitle());
        tvTitleMore.setOnClickListener(v -> {
            if (onMoreClickListener != null) {
                onMoreClickListener.onMoreClick(position);
            }
        });
    }

    /**
     * 如果计算出tag+title文字<headline时，tag+title居中显示，不然就右对齐显示
     *
     * @param tagLayout
     * @param item
     * @param title
     */
    private void reSetTagLayout(AudioItem item, TextView title, FrameLayout tagLayout) {
        // Works out the title's line count and positions the tag container from it. The count is
        // cached in the item's title text count, where zero or less means "not measured yet", so
        // later binds of the same item skip measuring.
        if (item == null || title == null || tagLayout == null) return;
        // Measuring falls back in three steps: a StaticLayout estimate, then the TextView's
        // current Layout, then a pre-draw callback after the view has been laid out.
        if (item.getTitleTextCount() <= 0) {
            // 根据具体文本内容，提前计算标题行数，提升效果图的显示效率
            int lineCount = measureTitleLineCount(item.getTitle(), title);
            // A positive estimate is stored on the item before it is applied, so recycled binds
            // take the cached branch below.
            if (lineCount > 0) {
                item.setTitleTextCount(lineCount);
                setPictureTextElementLayoutLayoutParams(item.getTitleTextCount(), title, tagLayout);
            } else {
                // 快速测量结果无效，采用旧的测量方式
                Layout textViewLayout = title.getLayout();
                if (textViewLayout != null) {
                    lineCount = textViewLayout.getLineCount();
                    if (lineCount > 0) {
                        item.setTitleTextCount(lineCount);
                        setPictureTextElementLayoutLayoutParams(lineCount, title, tagLayout);
                    } else {
                        // 新测量以及旧测量方式结果均无效，采用观察者模式测量标题行数
                        observerDrawTextLineCount(item, title, tagLayout);
                    }

                } else {
                    // TextView的Layout还未被初始化，采用观察者模式测量标题行数
                    observerDrawTextLineCount(item, title, tagLayout);
                }

            }

        } else {
            setPictureTextElementLayoutLayoutParams(item.getTitleTextCount(), title, tagLayout);
        }
    }

    /**
     * Defers measuring until just before the title is drawn, when its real line count is known.
     */
    private void observerDrawTextLineCount(AudioItem item, TextView title, FrameLayout tagLayout) {
        title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself at once so it runs only for this draw and does not fire again for
                // items bound to the view later.
                title.getViewTreeObserver().removeOnPreDrawListener(this);
                int lineCount = title.getLineCount();
                // A zero count is still stored, so the next bind measures again;
                // setPictureTextElementLayoutLayoutParams ignores zero.
                item.setTitleTextCount(lineCount);
                setPictureTextElementLayoutLayoutParams(lineCount, title, tagLayout);
                // Returning true lets the pending draw go ahead with the new layout params already
                // set.
                return true;
            }
        });
    }

    /**
     * 根据标题行数计算tag显示位置
     */
    private void setPictureTextElementLayoutLayoutParams(int lineCount, TextView title, FrameLayout tagLayout) {
        // A count of zero or less, or a missing view, leaves the layout unchanged.
        if (lineCount <= 0) return;
        if (title == null || tagLayout == null) return;
        // Both views must sit directly in a ConstraintLayout for these casts to succeed.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tagLayout.getLayoutParams();
        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        // Both margins are reset to 0 first; the three-lines-or-more branch leaves them at 0 and
        // only hides the tag.
        titleLayoutParams.topMargin = (int) DensityUtils.dpToPx(mContext, 0);
        layoutParams.bottomMargin = (int) DensityUtils.dpToPx(mContext, 0);
        tagLayout.setVisibility(View.VISIBLE);
        // One line gives a 15dp top margin on the title and a 15dp bottom margin on the tag, two
        // lines set both to 0, and three or more hide the tag.
        if (lineCount == 1) {
            // 单行标题 tag和title居中显示
            titleLayoutParams.topMargin = (int) DensityUtils.dpToPx(mContext, 15);
            layoutParams.bottomMargin = (int) DensityUtils.dpToPx(mContext, 15);
        } else if (lineCount == 2) {
            // 双行标题 tag和title右对齐显示
            titleLayoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        } else {
            //3行以上隐藏tag
            tagLayout.setVisibility(View.GONE);
        }
        // The changed params are set back so the views take the new margins on the next layout.
        title.setLayoutParams(titleLayoutParams);
        tagLayout.setLayoutParams(layoutParams);

    }

    /**
     * @param textView 测量的TextView，主要为得到画笔
     * @return 标题行数
     */
    private int measureTitleLineCount(String text, TextView textView) {
        // Returning 0 signals "no result", which sends reSetTagLayout to its fallbacks.
        if (TextUtils.isEmpty(text) || textView == null) {
            return 0;
        }
        // 内容宽度 = 屏幕宽度 - 文本两端边距
        int contentW = (int) (DensityUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 145));
        // Uses the title's own paint, so text size and typeface match what the view will draw. The
        // width assumes the title spans the screen minus 145dp; if that comes to 435px on a
        // 1080px-wide screen, text wraps at 645px.
        TextPaint mTextPaint = textView.getPaint();
        // 测量内容文字在给定画笔和指定宽度下的显示行数
        StaticLayout staticLayout = new StaticLayout(text, mTextPaint, contentW, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        // The count comes from the StaticLayout built with a spacing multiplier of 1.0, no extra
        // spacing and font padding included; it is an estimate because the real view width is not
        // read.
        int count = staticLayout.getLineCount();
        return count;

    }


    /**
     * 刷新当前播放列表的播放图标状态
     */
    public void refreshCurrentListPlayStatus(long audioId) {
        // Every row is rebound so each one compares its own id with the new playing id. Passing
        // PLAY_AUDIO_ID_NONE shows all rows as idle.
        this.mPlayingAudioId = audioId;
        notifyDataSetChanged();
    }

    /**
     * Each callback receives the tapped item, except onMoreClick, which gets the title row's index
     * in getData().
     */
    public interface OnMoreClickListener {
        void onMoreClick(int position);

        void onDailyRecommendItemClick(AudioItem item);

        void onInformationItemClick(AudioItem item);

        void onBookItemClick(AudioItem item);

        void onMoreRecommendItemClick(AudioItem item);
    }

    /**
     * Returns the listener set last, or null if none has been set.
     */
    public OnMoreClickListener getOnMoreClickListener() {
        return onMoreClickListener;
    }

    /**
     * Takes effect on the next tap, because each click handler reads this field when it runs; null
     * turns all callbacks off.
     */
    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }


}
