/*
 * Builds a reusable Android title bar: it inflates a layout holding a left and a right
 * LinearLayout of buttons, a center FrameLayout for the title and an elevation view. Its methods
 * add, replace, style and remove the children of those containers. The nested builder writes
 * process-wide static defaults (back button, right button, title, click effect, marquee) that init
 * reads, so the builder must run before a bar is constructed. Per-slot button margins live in
 * static lists that every instance shares and onDestroy empties. On attach, the bar registers with
 * a tagged lifecycle fragment in its host FragmentActivity.
 */
package com.dravator.xinhuasdk.widget.titlebar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravator.xinhuasdk.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements LifecycleView; of its three callbacks only onDestroy does work, releasing the
 * fragment and emptying the shared margin lists.
 */
public class CommonTitleBar extends RelativeLayout implements LifecycleView {

    /**
     * Keys of mDefaultViewMap. A key is present only after the matching builder call, and init
     * treats its presence as the signal to add that default view.
     */
    private static final String KEY_VIEW_LEFT_BTN_BACK = "KEY_VIEW_LEFT_BTN_BACK";
    private static final String KEY_VIEW_RIGHT_BTN = "KEY_VIEW_RIGHT_BTN";
    private static final String KEY_VIEW_CENTER_TITLE = "KEY_VIEW_CENTER_TITLE";
    /**
     * Values last passed to the builder, kept so resetGlobalDefaultConfig can rebuild fresh
     * default views after each bar takes the current ones.
     */
    private static String globalTitle;
    private static int globalLeftBackResId;
    private static int globalRightResId;
    /**
     * Default views from the builder, shared by all bars. Each stored view goes to one bar and is
     * then replaced, because an Android View can have only one parent and adding it to a second
     * one throws IllegalStateException.
     */
    private static HashMap<String, View> mDefaultViewMap = new HashMap<>(3);
    /**
     * Read when a side button is created, so a change affects only buttons created later, in any
     * bar.
     */
    private static boolean showClickEffect = true;
    private static final int DEFAULT_CLICK_EFFECT_RIPPLE = R.drawable.ripple_title_bar_btn;
    private static final int DEFAULT_CLICK_EFFECT_SHAPE = R.drawable.shape_title_bar_btn_click;
    /**
     * Read by getDefaultTitleView, so it affects only title views created after it is set. Builder
     * titles made earlier keep the old setting until resetGlobalDefaultConfig rebuilds them.
     */
    private static boolean showTitleMarquee = true;
    private static final String TAG_LIFECYCLE_FRAGMENT = "TAG_LIFECYCLE_FRAGMENT";
    /**
     * Text sizes are in sp, because setTextSize(float) uses scaled pixels. The title margin is in
     * dp and is converted when applied.
     */
    private static final int DEFAULT_TITLE_TEXT_SIZE = 20;
    private static final int DEFAULT_TITLE_TEXT_MARGIN = 30;
    private static final int DEFAULT_SIDE_TEXT_SIZE = 16;
    private static final String DEFAULT_TITLE_TEXT_COLOR = "#000000";
    private static final String DEFAULT_SIDE_TEXT_COLOR = "#4766F9";
    /**
     * Computed once at class load from the system display density. At density 2.0 this is 10 px,
     * and the side padding below is 20 px.
     */
    private static final int marginSideDefault = dpToPx(5);
    private static final int paddingSideDefault = marginSideDefault * 2;
    /**
     * Margin in px for each button slot, where index i is the i-th button added on that side.
     * Because the lists are static, every bar reads and extends the same lists. The builder adds
     * slot 0 for its default buttons, and onDestroy replaces both lists with empty ones.
     */
    private static ArrayList<Integer> mLeftBtnMargins = new ArrayList<>(3);
    private static ArrayList<Integer> mRightBtnMargins = new ArrayList<>(3);
    /**
     * Children of the inflated layout, looked up in init; many methods below return early when
     * they are null.
     */
    private RelativeLayout mrlTitleBarContainer;
    /**
     * Tagged fragment shared within one activity, found or created on attach.
     */
    private LifecycleListenerFragment lifecycleListenerFragment;
    private LinearLayout mllLeftContainer;
    private LinearLayout mllRightContainer;
    private FrameLayout mflCenterContainer;
    private View mElevation;
    /**
     * Context passed to the constructor; used to build buttons and to resolve string, dimension
     * and color resources.
     */
    private Context mContext;
    // The global default buttons this bar added in init; null when none was configured then.
    private View mLeftBackGlobalBtn;
    private View mRightGlobalBtn;

    /**
     * Constructor used when inflating from XML; attrs go only to the super class and are not read
     * here.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonTitleBar(Context context) {
        super(context);

        init(context);
    }

    /**
     * Returns a new builder whose setters change static defaults for bars created afterwards; its
     * build() returns the same builder and does nothing more.
     */
    public static CommonTitleBarBuilder Builder(Context context) {
        return new CommonTitleBarBuilder(context);
    }

    private static TextView getDefaultTitleView(Context context) {
        // Empty title, used by init when no builder title exists, so the center always holds a
        // TextView that setTitle can reuse.
        return getDefaultTitleView(context, "");
    }

    private static TextView getDefaultTitleView(Context context, @StringRes int titleId) {
        return getDefaultTitleView(context, context.getString(titleId));
    }

    private static TextView getDefaultTitleView(Context context, String title) {
        TextView textView = new TextView(context);

        // title style
        textView.setText(title);
        textView.setTextSize(DEFAULT_TITLE_TEXT_SIZE);
        textView.setTextColor(Color.parseColor(DEFAULT_TITLE_TEXT_COLOR));
        textView.setSingleLine(true);

        // position
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Android scrolls a MARQUEE ellipsis only in a single-line view that is selected or
        // focused, which is why the focus flags are set next to the single-line setting above.
        if (showTitleMarquee) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);// 跑马灯功能
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            textView.setMarqueeRepeatLimit(-1);// 一直循环
        } else {
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);// 省略模式为middle
        }

        // Margins keep the title clear of the sides: 30 dp, which is 60 px on each side at density
        // 2.0. Wrap size with vertical gravity centers it vertically in the FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = layoutParams.rightMargin = dpToPx(DEFAULT_TITLE_TEXT_MARGIN);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);
        return textView;
    }


    /**
     * Reuses a LifecycleListenerFragment already tagged in this activity, or adds a new one, then
     * points it at this bar. With several bars in one activity, the last one attached becomes the
     * fragment's view.
     */
    private void addLifecycleListener(FragmentActivity activity) {
        final FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG_LIFECYCLE_FRAGMENT);
        if (fragment instanceof LifecycleListenerFragment) {
            lifecycleListenerFragment = (LifecycleListenerFragment) fragment;
        } else {
            lifecycleListenerFragment = new LifecycleListenerFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(lifecycleListenerFragment, TAG_LIFECYCLE_FRAGMENT);
            // commitAllowingStateLoss does not throw if the activity has already saved its state;
            // like commit, it schedules the transaction rather than running it at once.
            transaction.commitAllowingStateLoss();
        }
        lifecycleListenerFragment.setLifecycleView(this);
    }

    /**
     * 将dp转换成px
     *
     * @param dpValue
     * @return px
     */
    private static int dpToPx(float dpValue) {
        // Uses the system display metrics, so no Context is needed, which lets the static margin
        // fields call it. Rounds half up: at density 3.0, 5 dp gives 15.5 and becomes 15; at 2.75,
        // 5 dp gives 14.25 and becomes 14.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        // The host activity is looked up when the view attaches to a window. Without a
        // FragmentActivity, no lifecycle fragment is registered for this bar.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            addLifecycleListener(activity);
        }
        super.onAttachedToWindow();

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Null when the host was not a FragmentActivity, so nothing was registered.
        if (lifecycleListenerFragment != null) {
            lifecycleListenerFragment.release();
        }

        // New empty lists reset the shared margins for the next bar. This also drops the slots the
        // builder added, which getMarginAndSave then refills with the default.
        mLeftBtnMargins = new ArrayList<>();
        mRightBtnMargins = new ArrayList<>();
    }

    /**
     * Walks up from this view through View parents and returns the first context that is a
     * FragmentActivity. Returns null when the chain ends, at a parent that is not a View, without
     * finding one. A context wrapper around the activity is not unwrapped.
     */
    private FragmentActivity getActivity() {
        View view = this;
        FragmentActivity activity = null;
        do {
            Context context = view.getContext();
            if (context instanceof FragmentActivity) {
                activity = (FragmentActivity) context;
                break;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        } while (view != null);
        return activity;
    }


    /**
     * Order matters. The left back button goes in first so it takes left slot 0, the center always
     * gets one view, and the right button takes right slot 0. Only after that are the shared
     * defaults replaced, so this bar keeps the instances it added.
     */
    private void init(Context context) {
        this.mContext = context;
        inflate(context, R.layout.layout_title_bar_common, this);

        mrlTitleBarContainer = findViewById(R.id.m_title_bar_container);
        mllLeftContainer = findViewById(R.id.m_title_bar_left_container);
        mllRightContainer = findViewById(R.id.m_title_bar_right_container);
        mflCenterContainer = findViewById(R.id.m_title_bar_center_container);
        mElevation = findViewById(R.id.m_title_bar_elevation);

        if (mDefaultViewMap.containsKey(KEY_VIEW_LEFT_BTN_BACK)) {
            mLeftBackGlobalBtn = mDefaultViewMap.get(KEY_VIEW_LEFT_BTN_BACK);
            addLeftViewBtn(mLeftBackGlobalBtn);
        }

        if (mDefaultViewMap.containsKey(KEY_VIEW_CENTER_TITLE)) {
            addCenterView(mDefaultViewMap.get(KEY_VIEW_CENTER_TITLE));
        } else {
            // No builder title: an empty default title still goes in, so setTitle and the title
            // styling methods find a TextView at child 0.
            addCenterView(getDefaultTitleView(mContext));
        }
        if (mDefaultViewMap.containsKey(KEY_VIEW_RIGHT_BTN)) {
            mRightGlobalBtn = mDefaultViewMap.get(KEY_VIEW_RIGHT_BTN);
            addRightViewBtn(mRightGlobalBtn);
        }

        resetGlobalDefaultConfig();
    }

    /**
     * Replaces each configured default with a newly built view of the same settings. It uses the
     * application context so the stored views do not keep this bar's context. Keys that were never
     * set stay absent.
     */
    private void resetGlobalDefaultConfig() {
        if (mDefaultViewMap.containsKey(KEY_VIEW_LEFT_BTN_BACK)) {
            mDefaultViewMap.remove(KEY_VIEW_LEFT_BTN_BACK);
            // Rebuilt with marginSideDefault even if slot 0 was changed; addLeftViewBtn overwrites
            // this margin from the shared list when the view is added.
            mDefaultViewMap.put(KEY_VIEW_LEFT_BTN_BACK, getDefaultLeftImageBtn(mContext.getApplicationContext(), globalLeftBackResId, marginSideDefault));
        }
        if (mDefaultViewMap.containsKey(KEY_VIEW_CENTER_TITLE)) {
            mDefaultViewMap.remove(KEY_VIEW_CENTER_TITLE);
            mDefaultViewMap.put(KEY_VIEW_CENTER_TITLE, getDefaultTitleView(mContext.getApplicationContext(), globalTitle));
        }
        if (mDefaultViewMap.containsKey(KEY_VIEW_RIGHT_BTN)) {
            mDefaultViewMap.remove(KEY_VIEW_RIGHT_BTN);
            mDefaultViewMap.put(KEY_VIEW_RIGHT_BTN, getDefaultRightImageBtn(mContext.getApplicationContext(), globalRightResId, marginSideDefault));
        }
    }

    /**
     * The last argument is always the outer-edge margin: getDefaultSideImageBtn applies it as
     * leftMargin on the left side and as rightMargin on the right side.
     */
    private static ImageView getDefaultLeftImageBtn(Context context, int imageId, int leftMargin) {
        return getDefaultSideImageBtn(context, true, imageId, leftMargin);
    }

    private static ImageView getDefaultRightImageBtn(Context context, int imageId, int leftMargin) {
        return getDefaultSideImageBtn(context, false, imageId, leftMargin);
    }

    /**
     * Padding of paddingSideDefault on both sides widens the touch area, and the height matches
     * the container. The ripple is applied only when showClickEffect was true at creation time.
     */
    private static ImageView getDefaultSideImageBtn(Context context, boolean isLeft, int imageId, int leftMargin) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageId);

        //图片边距
        imageView.setPadding(paddingSideDefault, 0, paddingSideDefault, 0);
        imageView.setClickable(true);//点击区域扩散
        if (showClickEffect) {
            imageView.setBackgroundResource(DEFAULT_CLICK_EFFECT_RIPPLE);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isLeft) {
            params.leftMargin = leftMargin;
        } else {
            params.rightMargin = leftMargin;
        }
        imageView.setLayoutParams(params);
        return imageView;
    }


    private static TextView getDefaultLeftTextBtn(Context context, String text, int leftMargin) {
        return getDefaultSideTextBtn(context, true, text, leftMargin);
    }

    private static TextView getDefaultRightTextBtn(Context context, String text, int leftMargin) {
        return getDefaultSideTextBtn(context, false, text, leftMargin);
    }

    /**
     * Same sizing and margin rules as the image buttons, with a single-line label in
     * DEFAULT_SIDE_TEXT_SIZE sp and DEFAULT_SIDE_TEXT_COLOR.
     */
    private static TextView getDefaultSideTextBtn(Context context, boolean isLeft, String text, int leftMargin) {
        TextView textView = new TextView(context);
        textView.setTextSize(DEFAULT_SIDE_TEXT_SIZE);
        textView.setTextColor(Color.parseColor(DEFAULT_SIDE_TEXT_COLOR));
        textView.setText(text);

        //文字边距
        textView.setPadding(paddingSideDefault, 0, paddingSideDefault, 0);

        // position
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setClickable(true);
        textView.setSingleLine(true);
        if (showClickEffect) {
            textView.setBackgroundResource(DEFAULT_CLICK_EFFECT_RIPPLE);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isLeft) {
            params.leftMargin = leftMargin;
        } else {
            params.rightMargin = leftMargin;
        }
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * 设置标题
     */
    public void addCenterView(View view) {
        addCenterView(view, null);
    }

    /**
     * Keeps at most one center view, removing any current child first. A null view, or a missing
     * container, leaves the center unchanged. A null listener keeps any listener already on the
     * view.
     */
    public void addCenterView(View view, View.OnClickListener listener) {
        if (view == null || mflCenterContainer == null) {
            return;
        }
        if (mflCenterContainer.getChildCount() > 0) {
            mflCenterContainer.removeAllViews();
        }
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        mflCenterContainer.addView(view);
    }
    public FrameLayout getCenterContainer() {
        return mflCenterContainer;
    }


    /**
     * 设置文本样式按钮
     */
    public TextView addLeftTextBtn(@StringRes int textResId) {
        return addLeftTextBtn(textResId, null);
    }

    public TextView addLeftTextBtn(@StringRes int textResId, View.OnClickListener listener) {
        return addLeftTextBtn(mContext.getString(textResId), listener);
    }

    public TextView addLeftTextBtn(String text) {
        return addLeftTextBtn(text, null);
    }

    /**
     * Left buttons are appended, so the new child's index equals totalCount and its margin comes
     * from that slot. For example, with one button and saved margins [10, 16] px, the new button
     * gets 16 px.
     */
    public TextView addLeftTextBtn(String text, View.OnClickListener listener) {
        int totalCount = mllLeftContainer.getChildCount();
        int leftMarginNew = getMarginAndSave(mLeftBtnMargins, totalCount, marginSideDefault);

        TextView textView = getDefaultLeftTextBtn(mContext, text, leftMarginNew);
        if (listener != null) {
            textView.setOnClickListener(listener);
        }

        mllLeftContainer.addView(textView);
        return textView;
    }

    public TextView addRightTextBtn(@StringRes int textResId) {
        return addRightTextBtn(textResId, null);
    }

    public TextView addRightTextBtn(@StringRes int textResId, View.OnClickListener listener) {
        return addRightTextBtn(mContext.getString(textResId), listener);
    }

    public TextView addRightTextBtn(String text) {
        return addRightTextBtn(text, null);
    }

    /**
     * Right buttons are inserted at index 0, so the newest one becomes child 0, while its margin
     * slot is still the count before adding. Slot order is therefore the reverse of child order,
     * which setRightBtnMargin accounts for.
     */
    public TextView addRightTextBtn(String text, View.OnClickListener listener) {
        int totalCount = mllRightContainer.getChildCount();
        int rightMarginNew = getMarginAndSave(mRightBtnMargins, totalCount, marginSideDefault);

        TextView textView = getDefaultRightTextBtn(mContext, text, rightMarginNew);
        if (listener != null) {
            textView.setOnClickListener(listener);
        }
        mllRightContainer.addView(textView, 0);
        return textView;
    }

    /**
     * 设置文本样式按钮（只添加一个，以前的移除）
     */
    public TextView setLeftOnlyTextBtn(@StringRes int textResId) {
        return setLeftOnlyTextBtn(textResId, null);
    }

    public TextView setLeftOnlyTextBtn(@StringRes int textResId, View.OnClickListener listener) {
        return setLeftOnlyTextBtn(mContext.getString(textResId), listener);
    }

    public TextView setLeftOnlyTextBtn(String text) {
        return setLeftOnlyTextBtn(text, null);
    }

    /**
     * Removes every left child, including the builder's back button, before adding. The shared
     * margin list is kept, so the new button takes the margin in slot 0.
     */
    public TextView setLeftOnlyTextBtn(String text, View.OnClickListener listener) {
        if (mllLeftContainer.getChildCount() > 0) {
            mllLeftContainer.removeAllViews();
        }
        return addLeftTextBtn(text, listener);
    }

    public TextView setRightOnlyTextBtn(@StringRes int textResId) {
        return setRightOnlyTextBtn(textResId, null);
    }

    public TextView setRightOnlyTextBtn(@StringRes int textResId, View.OnClickListener listener) {
        return setRightOnlyTextBtn(mContext.getString(textResId), listener);
    }

    public TextView setRightOnlyTextBtn(String text) {
        return setRightOnlyTextBtn(text, null);
    }

    /**
     * Clears the right container the same way; the new button takes the margin in slot 0.
     */
    public TextView setRightOnlyTextBtn(String text, View.OnClickListener listener) {
        if (mllRightContainer.getChildCount() > 0) {
            mllRightContainer.removeAllViews();
        }
        return addRightTextBtn(text, listener);
    }


    /**
     * 设置图片按钮
     */
    public ImageView addLeftImageBtn(int imageResId) {
        return addLeftImageBtn(imageResId, null);
    }

    /**
     * Same slot and margin logic as addLeftTextBtn, with an image instead of a label.
     */
    public ImageView addLeftImageBtn(int imageResId, View.OnClickListener listener) {
        int totalCount = mllLeftContainer.getChildCount();
        int leftMarginNew = getMarginAndSave(mLeftBtnMargins, totalCount, marginSideDefault);

        ImageView imageView = getDefaultLeftImageBtn(mContext, imageResId, leftMarginNew);
        if (listener != null) {
            imageView.setOnClickListener(listener);
        }

        mllLeftContainer.addView(imageView);
        return imageView;
    }

    public ImageView addRightImageBtn(int imageResId) {
        return addRightImageBtn(imageResId, null);
    }

    public ImageView addRightImageBtn(int imageResId, View.OnClickListener listener) {
        int totalCount = mllRightContainer.getChildCount();
        int rightMarginNew = getMarginAndSave(mRightBtnMargins, totalCount, marginSideDefault);

        ImageView imageView = getDefaultRightImageBtn(mContext, imageResId, rightMarginNew);
        if (listener != null) {
            imageView.setOnClickListener(listener);
        }
        mllRightContainer.addView(imageView, 0);
        return imageView;
    }


    /**
     * 设置某个图片按钮（只添加一个，以前的移除）
     */
    public ImageView setLeftOnlyImageBtn(int imageResId) {
        return setLeftOnlyImageBtn(imageResId, null);
    }

    public ImageView setLeftOnlyImageBtn(int imageResId, View.OnClickListener listener) {
        if (mllLeftContainer.getChildCount() > 0) {
            mllLeftContainer.removeAllViews();
        }
        return addLeftImageBtn(imageResId, listener);
    }

    public ImageView setRightOnlyImageBtn(int imageResId) {
        return setRightOnlyImageBtn(imageResId, null);
    }

    public ImageView setRightOnlyImageBtn(int imageResId, View.OnClickListener listener) {
        if (mllRightContainer.getChildCount() > 0) {
            mllRightContainer.removeAllViews();
        }
        return addRightImageBtn(imageResId, listener);
    }

    /**
     * 自己定义按钮view
     */

    public void addLeftViewBtn(View view) {
        addLeftViewBtn(view, null);
    }

    /**
     * The view's current layout params must be null or LinearLayout.LayoutParams, because they are
     * cast; null gets wrap width and full height. Only leftMargin is overwritten, so other
     * settings are kept. A view that already has a parent makes addView throw.
     */
    public void addLeftViewBtn(View view, View.OnClickListener listener) {
        if (view!=null&&mllLeftContainer != null) {
            int totalCount = mllLeftContainer.getChildCount();
            int leftMarginNew = getMarginAndSave(mLeftBtnMargins, totalCount, marginSideDefault);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            params.leftMargin = leftMarginNew;
            view.setLayoutParams(params);
            if (listener != null) {
                view.setOnClickListener(listener);
            }
            mllLeftContainer.addView(view);
        }
    }

    public void addRightViewBtn(View view) {
        addRightViewBtn(view, null);
    }

    /**
     * Mirrors addLeftViewBtn on the right: the margin goes to rightMargin and the view is inserted
     * at index 0.
     */
    public void addRightViewBtn(View view, View.OnClickListener listener) {
        if (view!=null&&mllRightContainer != null) {
            int totalCount = mllRightContainer.getChildCount();
            int rightMarginNew = getMarginAndSave(mRightBtnMargins, totalCount, marginSideDefault);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            params.rightMargin = rightMarginNew;
            view.setLayoutParams(params);
            if (listener != null) {
                view.setOnClickListener(listener);
            }
            mllRightContainer.addView(view, 0);
        }
    }

    public LinearLayout getLeftContainer() {
        return mllLeftContainer;
    }

    public LinearLayout getRightContainer() {
        return mllRightContainer;
    }

    public View getCommonTitleBarContainer() {
        return mrlTitleBarContainer;
    }

    /**
     * widthPixels is already an int, so adding 0.5 and truncating returns it unchanged. The result
     * is the display width in px from system metrics, returned as a float.
     */
    public float getScreenWidth() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (displayMetrics.widthPixels + 0.5f);
    }



    /**
     * A resource id of 0 returns null without touching the title.
     */
    public TextView setTitle(@StringRes int titleResId) {
        if (titleResId != 0) {
            return setTitle(mContext.getString(titleResId));
        }
        return null;
    }

    /**
     * Reuses child 0 when it is a TextView, keeping its styling and listener and changing only the
     * text. Otherwise it clears the center and adds a default title view. Returns null for a null
     * title or a missing container.
     */
    public TextView setTitle(String title) {
        if (title == null || mflCenterContainer == null) {
            return null;
        }
        TextView textView;
        if (mflCenterContainer.getChildCount() == 0 || !(mflCenterContainer.getChildAt(0) instanceof TextView)) {
            removeCenterView();
            textView = getDefaultTitleView(mContext, title);
            addCenterView(textView);
        } else {
            textView = (TextView) mflCenterContainer.getChildAt(0);
            textView.setText(title);
        }

        return textView;
    }

    public void removeCenterView() {
        if (mflCenterContainer != null) {
            mflCenterContainer.removeAllViews();
        }
    }

    /**
     * 取已保存的按钮边距，没有则保存默认边距
     */
    private int getMarginAndSave(ArrayList<Integer> mBtnMargins, int btnCount, int marginSideDefault) {
        int leftMarginNew;
        // Reuses the saved margin for slot btnCount, or else stores and returns the default.
        // Missing slots up to btnCount are filled with the default, so the list keeps pace with
        // the container. With saved margins [14, 28] px, slot 1 yields 28, and
        // slot 2 appends and returns the default.
        if (mBtnMargins.size() > btnCount) {
            leftMarginNew = mBtnMargins.get(btnCount);
        } else {
            leftMarginNew = marginSideDefault;
            while (mBtnMargins.size() <= btnCount) {
                mBtnMargins.add(marginSideDefault);
            }
        }
        return leftMarginNew;
    }

    /**
     * Margins stay saved in the shared list, so buttons added later reuse them by slot.
     */
    public void removeLeftAllBtn() {
        if (mllLeftContainer != null) {
            mllLeftContainer.removeAllViews();
        }
    }

    public void removeRightAllBtn() {
        if (mllRightContainer != null) {
            mllRightContainer.removeAllViews();
        }
    }

    /**
     * Removes only the instance this bar took from the builder in init, not buttons added later.
     */
    public void removeLeftBackGlobalBtn() {
        if (mLeftBackGlobalBtn != null && mllLeftContainer != null && mllLeftContainer.getChildCount() > 0) {
            mllLeftContainer.removeView(mLeftBackGlobalBtn);
        }
    }

    public void removeRightGlobalBtn() {
        if (mRightGlobalBtn != null && mllRightContainer != null && mllRightContainer.getChildCount() > 0) {
            mllRightContainer.removeView(mRightGlobalBtn);
        }
    }


    /**
     * Position is the child index: on the left it follows insertion order, while on the right
     * child 0 is the newest button. Out-of-range positions are ignored, and a null listener clears
     * the current one.
     */
    public void setLeftBtnOnClickListener(int position, View.OnClickListener listener) {
        if (mllLeftContainer == null || mllLeftContainer.getChildCount() <= 0 || position < 0 || position >= mllLeftContainer.getChildCount()) {
            return;
        }
        View view = mllLeftContainer.getChildAt(position);
        view.setOnClickListener(listener);
    }


    public void setRightBtnOnClickListener(int position, View.OnClickListener listener) {
        if (mllRightContainer == null || mllRightContainer.getChildCount() <= 0 || position < 0 || position >= mllRightContainer.getChildCount()) {
            return;
        }
        View view = mllRightContainer.getChildAt(position);
        view.setOnClickListener(listener);
    }

    /**
     * Values are in dp and converted with dpToPx. They replace the whole padding, including the
     * default side padding.
     */
    public void setLeftBtnPadding(int position, int leftDp, int topDp, int rightDp, int bottomDp) {
        if (mllLeftContainer == null || mllLeftContainer.getChildCount() <= 0 || position < 0 || position >= mllLeftContainer.getChildCount()) {
            return;
        }
        View view = mllLeftContainer.getChildAt(position);
        view.setPadding(dpToPx(leftDp), dpToPx(topDp), dpToPx(rightDp), dpToPx(bottomDp));
    }

    public void setRightBtnPadding(int position, int leftDp, int topDp, int rightDp, int bottomDp) {
        if (mllRightContainer == null || mllRightContainer.getChildCount() <= 0 || position < 0 || position >= mllRightContainer.getChildCount()) {
            return;
        }
        View view = mllRightContainer.getChildAt(position);
        view.setPadding(dpToPx(leftDp), dpToPx(topDp), dpToPx(rightDp), dpToPx(bottomDp));
    }

    /**
     * Arguments in dp replace the whole saved list when at least one is given; with none, the
     * saved list is just reapplied. Each left child i then gets slot i, or the default if that
     * slot is absent. For example, at density 2.0, setLeftBtnMargin(8, 4) saves [16, 8] px, and
     * three buttons get 16, 8 and 10 px.
     */
    public void setLeftBtnMargin(float... margins) {
        if (margins.length > 0) {
            mLeftBtnMargins.clear();
            for (float item : margins) {
                mLeftBtnMargins.add(dpToPx(item));
            }
        }
        if (mllLeftContainer == null || mllLeftContainer.getChildCount() <= 0) {
            return;
        }

        int childCount = mllLeftContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mllLeftContainer.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (i < mLeftBtnMargins.size()) {
                params.leftMargin = mLeftBtnMargins.get(i);
            } else {
                params.leftMargin = marginSideDefault;
            }
            view.setLayoutParams(params);
        }
    }

    /**
     * Child i is paired with slot size-1-i because right children are inserted at index 0. For
     * example, with saved [10, 16, 24] px and three children, child 0, the newest, gets 24 and
     * child 2 gets 10. Children with i >= size get the default.
     */
    public void setRightBtnMargin(float... margins) {
        if (margins.length > 0) {
            mRightBtnMargins.clear();
            for (float item : margins) {
                mRightBtnMargins.add(dpToPx(item));
            }
        }
        if (mllRightContainer == null || mllRightContainer.getChildCount() <= 0) {
            return;
        }

        int childCount = mllRightContainer.getChildCount();
        int size = mRightBtnMargins.size();
        for (int i = 0; i < childCount; i++) {
            View view = mllRightContainer.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (i < size) {
                params.rightMargin = mRightBtnMargins.get(size - 1 - i);
            } else {
                params.rightMargin = marginSideDefault;
            }
            view.setLayoutParams(params);
        }
    }

    /**
     * getDimension returns pixels for the current screen, so the size is set in PX units to avoid
     * scaling it again as sp. Only a TextView at child 0 is affected.
     */
    public void setTitleTextSize(@DimenRes int textSizeResId) {
        if (textSizeResId != 0 && mflCenterContainer != null && mflCenterContainer.getChildCount() > 0) {
            View view = mflCenterContainer.getChildAt(0);
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(textSizeResId));
            }
        }
    }


    /**
     * Converted from dp to px and applied only when the center child is a TextView, which keeps
     * its single line within this width.
     */
    public void setTitleMaxWidth(float dp) {
        if (mflCenterContainer == null || mflCenterContainer.getChildCount() <= 0) {
            return;
        }
        View view = mflCenterContainer.getChildAt(0);
        if (view instanceof TextView) {
            ((TextView) view).setMaxWidth(dpToPx(dp));
        }
    }

    /**
     * Center children hold FrameLayout params once added to the FrameLayout, so the cast matches.
     * Margins are given in dp.
     */
    public void setTitleMargin(float marginLeft, float marginRight) {
        if (mflCenterContainer == null || mflCenterContainer.getChildCount() <= 0) {
            return;
        }
        View view = mflCenterContainer.getChildAt(0);
        if (view instanceof TextView) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = dpToPx(marginLeft);
            layoutParams.rightMargin = dpToPx(marginRight);
            view.setLayoutParams(layoutParams);
        }
    }

    public void setTitleTextColor(@ColorInt int color) {
        if (mflCenterContainer == null || mflCenterContainer.getChildCount() <= 0) {
            return;
        }

        View view = mflCenterContainer.getChildAt(0);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    /**
     * A color resource id of 0 is ignored; other ids are resolved through ContextCompat with the
     * bar's context.
     */
    public void setTitleTextColorResource(@ColorRes int colorResId) {
        if (colorResId != 0) {
            setTitleTextColor(ContextCompat.getColor(mContext, colorResId));
        }

    }

    /**
     * mElevation is a separate child view; these methods change only its background or visibility,
     * not this bar's own elevation.
     */
    public void setElevationBackgroundColor(@ColorInt int color) {
        if (mElevation != null) {
            mElevation.setBackgroundColor(color);
        }
    }

    public void setElevationBackgroundResource(int resId) {
        if (mElevation != null) {
            mElevation.setBackgroundResource(resId);
        }
    }

    public void setElevationBackground(Drawable drawable) {
        if (mElevation != null) {
            mElevation.setBackground(drawable);
        }
    }

    /**
     * GONE also gives up the view's space in the layout, unlike INVISIBLE.
     */
    public void hideElevation() {
        if (mElevation != null) {
            mElevation.setVisibility(GONE);
        }
    }

    public void showElevation() {
        if (mElevation != null) {
            mElevation.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets alpha on the inner container found in init. There is no null check, so init must have
     * found it.
     */
    public void setTitleBarAlpha(float alpha) {
        mrlTitleBarContainer.setAlpha(alpha);
    }


    /**
     * Colors the three child containers only; the outer container and the elevation view keep
     * their own backgrounds.
     */
    public void setTitleBarBackgroundColor(@ColorInt int color) {
        mllLeftContainer.setBackgroundColor(color);
        mllRightContainer.setBackgroundColor(color);
        mflCenterContainer.setBackgroundColor(color);
    }

    /**
     * 静态内部类
     */
    public static class CommonTitleBarBuilder {
        private Context context;

        public CommonTitleBarBuilder(Context mContext) {
            this.context = mContext;
        }

        public CommonTitleBarBuilder build() {
            return this;
        }
        /**
         * Records the id for later rebuilds, stores a ready view under the left key and adds a
         * default margin slot, so the back button added in init reuses slot 0.
         */
        public CommonTitleBarBuilder addLeftBackBtn(int resId) {
            globalLeftBackResId = resId;
            ImageView img = getDefaultLeftImageBtn(context, resId, marginSideDefault);
            mLeftBtnMargins.add(marginSideDefault);
            mDefaultViewMap.put(KEY_VIEW_LEFT_BTN_BACK, img);
            return this;
        }

        /**
         * Same as addLeftBackBtn for the right side; init inserts this view at right index 0.
         */
        public CommonTitleBarBuilder addRightBtn(int resId) {
            globalRightResId = resId;
            ImageView img = getDefaultRightImageBtn(context, resId, marginSideDefault);
            mRightBtnMargins.add(marginSideDefault);
            mDefaultViewMap.put(KEY_VIEW_RIGHT_BTN, img);
            return this;
        }


        /**
         * The string is resolved once, with the builder's context, and kept in globalTitle for
         * rebuilds.
         */
        public CommonTitleBarBuilder setTitleResId(@StringRes int id) {
            globalTitle = context.getString(id);
            TextView textView = getDefaultTitleView(context, id);
            mDefaultViewMap.put(KEY_VIEW_CENTER_TITLE, textView);
            return this;
        }

        public CommonTitleBarBuilder setTitleText(String text) {
            globalTitle = text;
            TextView deafultTitle = getDefaultTitleView(context, text);
            mDefaultViewMap.put(KEY_VIEW_CENTER_TITLE, deafultTitle);
            return this;
        }

        /**
         * This static setting applies to every side button built afterwards, including rebuilt
         * default buttons, but not to views the builder has already created.
         */
        public CommonTitleBarBuilder setShowClickEffect(boolean isShow) {
            CommonTitleBar.showClickEffect = isShow;
            return this;
        }

        public CommonTitleBarBuilder setShowTitleMarquee(boolean isShowTitleMarquee) {
            CommonTitleBar.showTitleMarquee = isShowTitleMarquee;
            return this;
        }
    }
}
