/*
 * Shows a two-sided vote: a title, a positive and a negative option, labels that show percentages
 * or counts, and two progress bars that split the width between the sides. The host sets counts,
 * names and flags through setters and then calls refreshView. refreshView draws either the unvoted
 * state, with clickable options, or the voted result. A tap on an option first passes an optional
 * login check. It then either goes to the host's left or right listener or is counted locally by
 * votePositive or voteNegative, which update counts, labels and bar drawables and animate both
 * bars from one clamped percentage and its complement.
 */
package net.dravator.mainclient.mvp.ui.widget.vote;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.tools.string.NumberFormatter;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;

/**
 * 投票PK自定义视图
 */
public class PkView extends LinearLayout {

    private static final String TAG = "PK";
    // 标题描述
    private String titleDesc;
    // 红方名称
    private String positiveName;
    // 蓝方名称
    private String negativeName;
    private ProgressBar negativePb;
    private ProgressBar positivePb;
    private TextView negativeContentView;
    private TextView positiveContentView;
    private TextView tvNegativePercentage;
    private TextView tvPositivePercentage;
    private ImageView shareImage;
    private TextView titleView;
    /**
     * When true, the labels show each side's vote count with a 票 suffix instead of a percentage.
     */
    private boolean showNumber = false;
    /**
     * Percentages divide each side's count by totalNumber as stored, not by the sum of the two
     * counts, so the host must keep the three consistent through the setters.
     */
    private int positiveNumber;

    private int negativeNumber;

    private int totalNumber;

    /**
     * Only stored and returned; nothing in this view uses it for drawing or voting.
     */
    private long voteId;

    /**
     * Called after a local positive vote, or instead of it when needExtraInfo is true; the right
     * listener plays the same role for the negative side.
     */
    OnClickListener leftClickListener;
    OnClickListener rightClickListener;
    OnClickListener shareListener;
    // 是否需要登录
    private boolean needLogin = false;

    // 为 true 时点击交给外部监听处理，不在本地计票
    private boolean needExtraInfo = false;

    /**
     * These color and drawable ids come from readAttributes, with built-in defaults, and restore
     * the unvoted look in bindViews and refreshView.
     */
    private int positiveCoverRes;
    private int positiveColor;

    private int negativeCoverRes;
    private int negativeColor;

    private int positiveProgressRes;
    private int negativeProgressRes;

    /**
     * Text color applied to both labels once a result is shown, replacing the per-side colors.
     */
    private int voteTextColor;

    private final OnClickListener positiveClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // When login is required and the check fails, the tap is dropped and nothing is
            // counted.
            if (needLogin && !AppCacheUtils.checkLogin(getContext())){
                return ;
            }
            if (needExtraInfo) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                }
            } else {
                // Removing both option listeners before counting stops a second tap from adding
                // another vote; only refreshView in the unvoted state puts them back.
                positiveContentView.setOnClickListener(null);
                negativeContentView.setOnClickListener(null);
                votePositive(v);
            }
        }
    };

    private final OnClickListener negativeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mirrors the positive handler: login gate, then either hand off to the right listener
            // or count a negative vote locally.
            if (needLogin && !AppCacheUtils.checkLogin(getContext())){
                return ;
            }
            if (needExtraInfo) {
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }
            } else {
                positiveContentView.setOnClickListener(null);
                negativeContentView.setOnClickListener(null);
                voteNegative(v);
            }
        }
    };
    
    public PkView(Context context) {
        this(context, null);
    }

    /**
     * Rounds to the nearest whole percent, for example 1 of 3 gives 33.33 and then 33. A zero or
     * negative count gives 0 without dividing.
     */
    private int percentage(int number, int totalNumber) {
        float percent;
        if (number > 0) {
            percent = number / (float) totalNumber * 100.0f;
        } else {
            percent = 0.0f;
        }
        return Math.round(percent);
    }

    /**
     * Counts from 10000 up are shown in units of ten thousand with a w suffix, for example 12345
     * gives "1.2345w"; smaller counts are printed as they are.
     */
    private String formatCount(int count) {
        if (count >= 10000) {
            return count / 10000.0 + "w";
        } else {
            return String.valueOf(count);
        }
    }

    public PkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before bindViews looks up its children, and readAttributes must
     * run before bindViews because bindViews applies the colors and drawables it reads.
     */
    public PkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.vote_pk_view, this);
        readAttributes(context, attrs);
        bindViews();
    }



    /**
     * Every field read here falls back to a built-in default when the attribute is absent, so
     * later resource loads always get a real id.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // attrs 为 null 时同样读取默认值，避免后续加载资源 id 0
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PkView);

        positiveColor = ta.getColor(5, Color.parseColor("#FF6363"));
        negativeColor = ta.getColor(2, Color.parseColor("#2A8FFF"));

        voteTextColor = ta.getColor(7, Color.parseColor("#ffffff"));

        positiveCoverRes = ta.getResourceId(4, R.drawable.pk_default_positive_cover);
        negativeCoverRes = ta.getResourceId(1, R.drawable.pk_default_negative_cover);

        positiveProgressRes = ta.getResourceId(6, R.drawable.pk_positive_progress_view_bg);
        negativeProgressRes = ta.getResourceId(3, R.drawable.pk_negative_progress_view_bg);
        // The TypedArray is recycled once all six values have been copied into fields.
        ta.recycle();
    }

    /**
     * Looks up the child views, applies the unvoted colors, covers and bar drawables, and wires
     * the share icon and both options to their handlers.
     */
    private void bindViews() {
        shareImage = (ImageView) findViewById(R.id.iv_share);
        titleView = (TextView) findViewById(R.id.title);
        tvPositivePercentage = findViewById(R.id.tv_positive_percentage);
        tvNegativePercentage = findViewById(R.id.tv_negative_percentage);

        positiveContentView = (TextView) findViewById(R.id.contentPositive);
        negativeContentView = (TextView) findViewById(R.id.contentNegative);

        positivePb = (ProgressBar) findViewById(R.id.pk_positive_progress_bar);
        negativePb = (ProgressBar) findViewById(R.id.pk_negative_progress_bar);

        tvPositivePercentage.setTextColor(positiveColor);
        tvNegativePercentage.setTextColor(negativeColor);

        tvPositivePercentage.setBackgroundResource(positiveCoverRes);
        tvNegativePercentage.setBackgroundResource(negativeCoverRes);

        positivePb.setProgressDrawable(getContext().getDrawable(positiveProgressRes));
        negativePb.setProgressDrawable(getContext().getDrawable(negativeProgressRes));

        shareImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share tap is ignored until a host listener is set.
                if (shareListener != null) {
                    shareListener.onClick(v);
                }
            }
        });
        positiveContentView.setOnClickListener(positiveClickListener);
        negativeContentView.setOnClickListener(negativeClickListener);
    }
    /**
     * Set by setSelectedVote and read by refreshView to choose between the unvoted and the result
     * layout; refreshView clears it when both counts are zero.
     */
    boolean selected = false;

    /**
     * Counts one negative vote, switches the labels and bars to the result look, then tells the
     * right listener and animates the bars.
     */
    private void voteNegative(final View v) {
        negativeNumber++;
        totalNumber++;
        tvNegativePercentage.setBackground(null);
        tvPositivePercentage.setBackground(null);
        tvNegativePercentage.setTextColor(voteTextColor);
        tvPositivePercentage.setTextColor(voteTextColor);
        positivePb.setVisibility(VISIBLE);
        negativePb.setVisibility(VISIBLE);
        tvPositivePercentage.setVisibility(VISIBLE);
        tvNegativePercentage.setVisibility(VISIBLE);
        // The branches below pick full-width or split drawables and force 0 or 100 when one side
        // holds every vote. For example, with 0 positive and 3 total negative votes, the count
        // equals the total and the negative side shows 100.
        int negativePercent = percentage(negativeNumber, totalNumber);
        if (negativeNumber == 0 && positiveNumber != 0) {
            //没有蓝方投票
            positivePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_positive_progress_view_bg_100));
            negativePercent = 0;
        } else if (negativeNumber == totalNumber) {
            negativePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_negative_progress_view_bg_100));
            negativePercent = 100;
        } else if (positiveNumber != totalNumber) {
            positivePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_positive_progress_view_bg));
            negativePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_negative_progress_view_bg));
        } else {
            positivePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_positive_progress_view_bg_100));
            negativePercent = 0;
        }

        // The positive percent is derived as the complement so the two labels always add up to
        // 100, for example 33 negative gives 67 positive.
        int positivePercent = 100 - negativePercent;
        if (positivePercent == 0){
            tvPositivePercentage.setVisibility(GONE);
        } else {
            tvPositivePercentage.setVisibility(VISIBLE);
        }
        // A side with 0 percent has its label hidden rather than showing "0%".
        if (negativePercent == 0){
            tvNegativePercentage.setVisibility(GONE);
        } else {
            tvNegativePercentage.setVisibility(VISIBLE);
        }
        if (showNumber) {
            String positiveText = NumberFormatter.format(positiveNumber, true) + "票";
            String negativeText = NumberFormatter.format(negativeNumber, true) + "票";
            tvPositivePercentage.setText(positiveText);
            tvNegativePercentage.setText(negativeText);
        } else {
            tvPositivePercentage.setText(positivePercent + "%");
            tvNegativePercentage.setText(negativePercent + "%");
        }
        tvPositivePercentage.setEnabled(false);
        tvNegativePercentage.setEnabled(false);
        // The host is told after the counts and labels change, so it can read the updated numbers
        // through the getters.
        if (rightClickListener != null) {
            rightClickListener.onClick(v);
        }
        final int finalNegativePercent = negativePercent;
        // Posting defers the animation to the view's message queue, after the visibility changes
        // above have been handled.
        negativePb.post(new Runnable() {
            @Override
            public void run() {
                int leftProgress = finalNegativePercent;
                int rightProgress;
                // Clamps any split result into 15 to 85 so a small side keeps a visible sliver,
                // for example 7 becomes 15 and the positive bar gets 85; exact 0 and 100 pass
                // through unchanged.
                if (leftProgress < 15 && leftProgress != 0) {
                    leftProgress = 15;
                } else if (leftProgress > 85 && leftProgress != 100) {
                    leftProgress = 85;
                }
                rightProgress = 100 - leftProgress;
                animateProgress(negativePb, leftProgress);
                animateProgress(positivePb, rightProgress);
            }
        });
    }

    /**
     * Counts one positive vote; the same steps as voteNegative, with the roles of the two sides
     * swapped and the left listener notified.
     */
    private void votePositive(final View v) {
        positiveNumber++;
        totalNumber++;
        tvNegativePercentage.setBackground(null);
        tvPositivePercentage.setBackground(null);
        tvNegativePercentage.setTextColor(voteTextColor);
        tvPositivePercentage.setTextColor(voteTextColor);
        tvPositivePercentage.setEnabled(false);
        tvNegativePercentage.setEnabled(false);
        positivePb.setVisibility(VISIBLE);
        negativePb.setVisibility(VISIBLE);
        tvPositivePercentage.setVisibility(VISIBLE);
        tvNegativePercentage.setVisibility(VISIBLE);
        int positivePercent = percentage(positiveNumber, totalNumber);
        // With 1 positive out of 4 total votes, none of the full-width cases apply, both split
        // drawables are set, and the positive side shows 25 and the negative 75.
        if (positiveNumber == 0 && negativeNumber != 0) {
            //没有红方投票
            negativePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_negative_progress_view_bg_100));
            positivePercent = 0;
        } else if (positiveNumber == totalNumber) {
            positivePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_positive_progress_view_bg_100));
            positivePercent = 100;
        } else if (negativeNumber != totalNumber) {
            positivePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_positive_progress_view_bg));
            negativePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_negative_progress_view_bg));
        } else {
            negativePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_negative_progress_view_bg_100));
            positivePercent = 0;
        }
        // The negative percent is the complement, so the two labels add up to 100.
        int negativePercent = 100 - positivePercent;

        if (positivePercent == 0){
            tvPositivePercentage.setVisibility(GONE);
        } else {
            tvPositivePercentage.setVisibility(VISIBLE);
        }
        if (negativePercent == 0){
            tvNegativePercentage.setVisibility(GONE);
        } else {
            tvNegativePercentage.setVisibility(VISIBLE);
        }
        if (showNumber) {
            String positiveText = NumberFormatter.format(positiveNumber, true) + "票";
            String negativeText = NumberFormatter.format(negativeNumber, true) + "票";
            tvPositivePercentage.setText(positiveText);
            tvNegativePercentage.setText(negativeText);
        } else {
            tvPositivePercentage.setText(positivePercent + "%");
            tvNegativePercentage.setText(negativePercent + "%");
        }
        if (leftClickListener != null) {
            leftClickListener.onClick(v);
        }
        final int finalPositivePercent = positivePercent;
        positivePb.post(new Runnable() {
            @Override
            public void run() {
                // With 5 positive out of 100 total votes, 5 is raised to 15, and the bars animate
                // to 15 and 85, each then lowered by one in animateProgress.
                int leftProgress = finalPositivePercent;
                int rightProgress;
                if (leftProgress < 15 && leftProgress != 0) {
                    leftProgress = 15;
                } else if (leftProgress > 85 && leftProgress != 100) {
                    leftProgress = 85;
                }
                // A side holding no votes or every vote is forced to an empty or full bar,
                // overriding the clamp above.
                if (positiveNumber == 0) {
                    leftProgress = 0;
                } else if (positiveNumber == totalNumber) {
                    leftProgress = 100;
                }
                rightProgress = 100 - leftProgress;
                animateProgress(positivePb, leftProgress);
                animateProgress(negativePb, rightProgress);
            }
        });
    }

    /**
     * Values strictly between 0 and 100 are lowered by one before animating, for example 60
     * animates from 0 to 59 over 650 ms; 0 and 100 are kept so empty and full bars stay exact.
     */
    private void animateProgress(ProgressBar pb, int progress) {
        if (progress != 0 && progress != 100) {
            progress -= 1;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, progress).setDuration(650);
        final ProgressBar pbCopy = pb;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                pbCopy.setProgress(value);

            }
        });
        animator.start();
    }

    /**
     * Same one-point reduction as animateProgress. With anim false the progress is set at once,
     * otherwise it animates from 0 over 650 ms.
     */
    private void updateProgress(ProgressBar pb, int progress, boolean anim) {
        if (progress != 0 && progress != 100) {
            progress -= 1;
        }
        if (!anim) {
            pb.setProgress(progress);
        } else {
            ValueAnimator animator = ValueAnimator.ofInt(0, progress).setDuration(650);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    pb.setProgress(value);
                }
            });
            animator.start();
        }
    }

    public int getNegativeNumber() {
        return negativeNumber;
    }

    /**
     * Exposes the internal bars and labels so the host can style or adjust them directly.
     */
    public ProgressBar getNegativePb() {
        return negativePb;
    }

    public int getPositiveNumber() {
        return positiveNumber;
    }

    public ProgressBar getPositivePb() {
        return positivePb;
    }


    public int getTotalNumber() {
        return totalNumber;
    }

    public TextView getTvNegativePercentage() {
        return tvNegativePercentage;
    }

    public TextView getTvPositivePercentage() {
        return tvPositivePercentage;
    }

    public long getVoteId() {
        return voteId;
    }

    public boolean isNeedExtraInfo() {
        return needExtraInfo;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public boolean isShowNumber() {
        return showNumber;
    }

    /**
     * When true, taps on the options go only to the host listeners and this view does not count
     * them or disable the options.
     */
    public void setNeedExtraInfo(boolean needExtraInfo) {
        this.needExtraInfo = needExtraInfo;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    /**
     * Updates the option text at once; the vote counts, by contrast, are only drawn on the next
     * refreshView.
     */
    public void setNegativeName(String negativeName) {
        this.negativeName = negativeName;
        this.negativeContentView.setText(negativeName);
    }

    /**
     * Stores the count only; refreshView or a local vote is needed before the bars and labels
     * reflect it.
     */
    public void setNegativeNumber(int negativeNumber) {
        this.negativeNumber = negativeNumber;
    }

    public void setOnLeftClickListener(OnClickListener onLeftClickListener) {
        this.leftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnClickListener onRightClickListener) {
        this.rightClickListener = onRightClickListener;
    }

    public void setOnShareListener(OnClickListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setPositiveName(String positiveName) {
        this.positiveName = positiveName;
        this.positiveContentView.setText(positiveName);
    }

    public void setPositiveNumber(int positiveNumber) {
        this.positiveNumber = positiveNumber;
    }

    /**
     * Marks the view as already voted. When true it also drops both host vote listeners, so a
     * later local vote notifies nobody. The new state is drawn only when refreshView runs.
     */
    public void setSelectedVote(boolean selected) {
        this.selected = selected;
        if (tvPositivePercentage != null) {
            tvPositivePercentage.setVisibility(VISIBLE);
        }
        if (tvNegativePercentage != null) {
            tvNegativePercentage.setVisibility(VISIBLE);
        }
        if (selected) {
            setOnLeftClickListener(null);
            setOnRightClickListener(null);
        }
    }

    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
    }

    /**
     * A null title is ignored and the previous text stays.
     */
    public void setTitleDesc(String titleDesc) {
        if (titleDesc != null) {
            this.titleDesc = titleDesc;
            if (titleView != null) {
                this.titleView.setText(titleDesc);
            }
        }
    }

    /**
     * Hands the text to TopicTextHelper, which renders it into the title view; titleDesc is left
     * unchanged.
     */
    public void setTitleTopicother(String dongtaiContent) {
        if (titleView != null) {
            TopicTextHelper.setTextWithTopics(getContext(), titleView, dongtaiContent);
        }
    }

    /**
     * Keeps the plain title in titleDesc but displays the styled text; a null styled text leaves
     * both untouched.
     */
    public void setTitleSpannable(String title,SpannableString titlestring) {
        if (titlestring != null) {
            this.titleDesc = title;
            if (titleView != null) {
                this.titleView.setText(titlestring);
            }
        }
    }
    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setVoteId(long id){
        this.voteId = id;
    }

    /**
     * Redraws from the stored counts and flags; call it after the setters. If both counts are zero
     * the view is treated as unvoted regardless of setSelectedVote.
     */
    public void refreshView() {
        if (positiveNumber == 0 && negativeNumber == 0){
            selected = false;
        }
        // The bar visibility is decided after the no-vote reset above.
        positivePb.setVisibility(selected ? View.VISIBLE : View.GONE);
        negativePb.setVisibility(selected ? View.VISIBLE : View.GONE);
        // Unvoted state: restores the cover backgrounds, clears the labels and re-enables both
        // options so a tap can count a vote.
        if (!selected) {
            tvPositivePercentage.setBackgroundResource(positiveCoverRes);
            tvNegativePercentage.setBackgroundResource(negativeCoverRes);
            tvPositivePercentage.setText("");
            tvNegativePercentage.setText("");
            positiveContentView.setOnClickListener(positiveClickListener);
            negativeContentView.setOnClickListener(negativeClickListener);
        } else {
            // Result state: the options are disabled and the same percentage, drawable and label
            // rules as votePositive are applied.
            positiveContentView.setOnClickListener(null);
            negativeContentView.setOnClickListener(null);
            tvNegativePercentage.setBackground(null);
            tvPositivePercentage.setBackground(null);
            tvNegativePercentage.setTextColor(voteTextColor);
            tvPositivePercentage.setTextColor(voteTextColor);
            tvPositivePercentage.setEnabled(false);
            tvNegativePercentage.setEnabled(false);
            int positivePercent = percentage(positiveNumber, totalNumber);
            if (positiveNumber == 0 && negativeNumber != 0) {
                //没有红方投票
                negativePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_negative_progress_view_bg_100));
                positivePercent = 0;
            } else if (positiveNumber == totalNumber) {
                positivePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_positive_progress_view_bg_100));
                positivePercent = 100;
            } else if (negativeNumber != totalNumber) {
                positivePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_positive_progress_view_bg));
                negativePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_negative_progress_view_bg));
            } else {
                negativePb.setProgressDrawable(getContext().getDrawable(R.drawable.pk_negative_progress_view_bg_100));
                positivePercent = 0;
            }
            int negativePercent = 100 - positivePercent;

            if (positivePercent == 0){
                tvPositivePercentage.setVisibility(GONE);
            } else {
                tvPositivePercentage.setVisibility(VISIBLE);
            }
            if (negativePercent == 0){
                tvNegativePercentage.setVisibility(GONE);
            } else {
                tvNegativePercentage.setVisibility(VISIBLE);
            }
            if (showNumber) {
                String positiveText = NumberFormatter.format(positiveNumber, true) + "票";
                String negativeText = NumberFormatter.format(negativeNumber, true) + "票";
                tvPositivePercentage.setText(positiveText);
                tvNegativePercentage.setText(negativeText);
            } else {
                tvPositivePercentage.setText(positivePercent + "%");
                tvNegativePercentage.setText(negativePercent + "%");
            }
            // The final bar widths use the same clamp and 0/100 overrides as votePositive, but are
            // set without animation.
            final int finalPositivePercent = positivePercent;
            positivePb.post(new Runnable() {
                @Override
                public void run() {
                    int leftProgress = finalPositivePercent;
                    int rightProgress;
                    if (leftProgress < 15 && leftProgress != 0) {
                        leftProgress = 15;
                    } else if (leftProgress > 85 && leftProgress != 100) {
                        leftProgress = 85;
                    }
                    if (positiveNumber == 0) {
                        leftProgress = 0;
                    } else if (positiveNumber == totalNumber) {
                        leftProgress = 100;
                    }
                    rightProgress = 100 - leftProgress;
                    updateProgress(positivePb, leftProgress, false);
                    updateProgress(negativePb, rightProgress, false);
                }
            });
        }
    }

}
