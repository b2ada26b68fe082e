/*
 * Shows a full-screen, one-time guide overlay for one of several app screens, chosen by an integer
 * type code passed to the constructor. The constructor sizes the window, then asks showGuide
 * whether that type's guide was already seen, using a boolean preference per type. If it was not,
 * the matching layout is inflated, set as the window content and readyToShow is raised; otherwise
 * nothing is attached. show() only opens the dialog when readyToShow is set and the context is a
 * live Activity. Every dismissal writes that type's preference flag, so each guide appears at most
 * once per stored preferences.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Each type code below must be handled in three places kept in step: showGuide (read the seen
 * flag), createGuideView (pick the layout) and dismiss (write the same flag key); a code missing
 * from showGuide is silently ignored.
 */
public class FunctionGuideDialog extends Dialog {

    // 小信首页
    public static final int XIAOXIN_PAGER_TYPE = 2;
    public static final int XIAOXIN_MESSAGE_PAGER_TYPE = 5;

    // 手拍
    public static final int HANDPHOTO_UPLOAD_TYPE = 7;
    public static final int HANDPHOTO_TAKEPHOTO_TYPE = 8;
    public static final int HANDPHOTO_CENTERTIP_TYPE = 9;

    public static final int SUBSCRIBE_TYPE = 16;
    public static final int AI_TYPE = 17;
    public static final int POSTCARD_TYPE = 18;
    public static final int HANDSHOOT_TYPE = 19;
    public static final int POSTCARD_INFO_TYPE = 20;
    public static final int POSTCARD_PREVIEW_TYPE = 21;
    public static final int POSTCARD_SEND_TYPE = 22;
    public static final int HANDSHOOT_BOTTOM_TYPE = 23;
    public static final int HANDSHOOT_INFO_TYPE = 24;
    public static final int HANDSHOOT_HOME_TYPE = 25;

    public static final int YOUTH_HOME_TYPE = 32;

    public static final int HOME_AI_AUDIO_TYPE = 35;//音频版式安利
    public static final int HOME_GLOBAL_QUICK_REPORT_TYPE = 36;//全城快报安利
    public static final int HOME_ASK_REPORTER_TYPE = 37;//问记者安利
    public static final int HOME_MY_TYPE = 38;//我的安利


    /**
     * The initial value never takes effect, because every constructor path ends in showGuide,
     * which overwrites it first thing.
     */
    private int guideType = HANDSHOOT_TYPE;
    /**
     * Cached window of this dialog, configured in the constructor and later given the guide view
     * as its content.
     */
    private Window window;
    /**
     * Kept separately from getContext() because show() needs to check whether it is an Activity
     * that is still alive.
     */
    private Context context;
    /**
     * True only when one of the "next" buttons closed the guide; background taps and the back key
     * leave it false, so callers can tell the two exits apart.
     */
    private boolean userDismissed = false;
    /**
     * Set by showGuide only when the guide has not been seen yet; show() refuses to open while it
     * is false.
     */
    private boolean readyToShow;

    /**
     * Uses the dialog style from resources and keeps the default dim behind the overlay.
     */
    public FunctionGuideDialog(@NonNull Context context, int type) {
        this(context, type, R.style.function_guide_dialog);
    }

    public FunctionGuideDialog(@NonNull Context context, int type, int style) {
        this(context, type, style, false);
    }

    /**
     * When disableBlack is true the area behind the overlay is not darkened.
     */
    public FunctionGuideDialog(@NonNull Context context, int type, int style, boolean disableBlack) {
        super(context, style);
        this.context = context;
        // Back-key cancel goes through dismiss(), so cancelling also marks the guide as seen.
        setCancelable(true);
        window = getWindow();
        View decorView = window.getDecorView();
        // Clearing the decor padding together with MATCH_PARENT width and height lets the overlay
        // cover the whole screen edge to edge.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (disableBlack) {
            // A dim amount of 0 removes the dark backdrop the dialog style would otherwise draw.
            window.setDimAmount(0);
        }
        // Changes to lp only apply once handed back to the window here.
        window.setAttributes(lp);
        // Called last because it depends on window and context being set above.
        showGuide(type);
    }

    /**
     * Returns early, leaving readyToShow false and no content view, when the type's seen flag is
     * already true or the type is not one of the known codes. Example: type 17 with
     * FUNCTION_GUIDE_AI stored as true returns at once, so a later show() does nothing.
     */
    private void showGuide(int type) {
        guideType = type;
        if (guideType == XIAOXIN_PAGER_TYPE) {
            // Each key here must match the key written for the same type in dismiss(), or the
            // guide would keep reappearing.
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_TYPE_XIAOXIN_PAGER", false)) {
                return;
            }
        } else if (guideType == XIAOXIN_MESSAGE_PAGER_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_TYPE_XIAOXIN_MESSAGE_PAGER", false)) {
                return;
            }
        } else if (guideType == HANDPHOTO_UPLOAD_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_TYPE_HANDPHOTO_UPLOAD", false)) {
                return;
            }
        } else if (guideType == HANDPHOTO_TAKEPHOTO_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_TYPE_HANDPHOTO_TAKEPHOTO", false)) {
                return;
            }
        } else if (guideType == HANDPHOTO_CENTERTIP_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_TYPE_HANDPHOTO_CENTERTIP", false)) {
                return;
            }
        } else if (guideType == SUBSCRIBE_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_SUBSCRIBE", false)) {
                return;
            }
        } else if (guideType == AI_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_AI", false)) {
                return;
            }
        } else if (guideType == POSTCARD_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_POSTCARD", false)) {
                return;
            }
        } else if (guideType == HANDSHOOT_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_HANDSHOOT", false)) {
                return;
            }
        } else if (guideType == POSTCARD_INFO_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_POSTCARD_INFO", false)) {
                return;
            }
        } else if (guideType == POSTCARD_PREVIEW_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_POSTCARD_PREVIEW", false)) {
                return;
            }
        } else if (guideType == POSTCARD_SEND_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_POSTCARD_SEND", false)) {
                return;
            }
        } else if (guideType == HANDSHOOT_BOTTOM_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_HANDSHOOT_BOTTOM", false)) {
                return;
            }
        } else if (guideType == HANDSHOOT_INFO_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_HANDSHOOT_INFO", false)) {
                return;
            }
        } else if (guideType == HANDSHOOT_HOME_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_HANDSHOOT_HOME", false)) {
                return;
            }
        } else if (guideType == YOUTH_HOME_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_YOUTH_HOME", false)) {
                return;
            }
        } else if (guideType == HOME_ASK_REPORTER_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_HOME_ASK_REPORTER", false)) {
                return;
            }
        } else if (guideType == HOME_MY_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_HOME_MY", false)) {
                return;
            }
        } else if (guideType == HOME_AI_AUDIO_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_HOME_AI_AUDIO", false)) {
                return;
            }
        } else if (guideType == HOME_GLOBAL_QUICK_REPORT_TYPE) {
            if (SpUtils.getBoolean(context, "FUNCTION_GUIDE_HOME_GLOBAL_QUICK_REPORT", false)) {
                return;
            }
        } else {
            // unknown type: nothing to show
            return;
        }
        // Reached only for a known type whose flag is still false.
        readyToShow = true;
        View view = createGuideView();
        // Tapping anywhere on the overlay closes it without setting userDismissed; the inner
        // "next" buttons have their own listeners, which take their clicks first.
        view.setOnClickListener(this::onCloseClick);
        // The view was inflated without a parent, so its root layout_* attributes were dropped;
        // these explicit MATCH_PARENT params make it fill the window.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setContentView(view, layoutParams);
    }

    /**
     * Returns null for a code with no case, but showGuide only calls this after its own type
     * check.
     */
    private View createGuideView() {
        View view = null;
        switch (guideType) {
            case XIAOXIN_PAGER_TYPE:
                // Inflating with a null root and attachToRoot false returns the layout's own root
                // view, unattached.
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_xiaoxin, null, false);
                ImageView viewById = view.findViewById(R.id.function_guide);
                // The guide picture is decoded here with decodeRawBitmap rather than left to the
                // layout, so it is loaded as RGB_565.
                viewById.setImageBitmap(decodeRawBitmap(context, R.mipmap.function_guide_xiaoxin));
                break;
            case XIAOXIN_MESSAGE_PAGER_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_xiaoxin_message, null, false);
                ImageView viewById1 = view.findViewById(R.id.function_guide);
                viewById1.setImageBitmap(decodeRawBitmap(context, R.mipmap.function_guide_xiaoxin_message));
                break;
            case HANDPHOTO_UPLOAD_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_handphoto_upload, null, false);
                break;
            case HANDPHOTO_TAKEPHOTO_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_handphoto_takephoto, null, false);
                break;
            case HANDPHOTO_CENTERTIP_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_handphoto_centertip, null, false);
                break;
            case SUBSCRIBE_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_subscribe, null, false);
                // Layouts with a "next" button expose it as iv_next; its click marks the guide as
                // closed by the user.
                ImageView subNext = view.findViewById(R.id.iv_next);
                subNext.setOnClickListener(this::onSubscribeNextClick);
                break;
            case AI_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_ai, null, false);
                ImageView aiNext = view.findViewById(R.id.iv_next);
                aiNext.setOnClickListener(this::onAiNextClick);
                break;
            case POSTCARD_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_postcard, null, false);
                ImageView postcardNext = view.findViewById(R.id.iv_next);
                postcardNext.setOnClickListener(this::onPostcardNextClick);
                break;
            case HANDSHOOT_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_handshoot, null, false);
                break;
            case POSTCARD_INFO_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_postcard_info, null, false);
                ImageView postcardInfoNext = view.findViewById(R.id.function_guide);
                final int postcardInfoScreenWidth = ToastUtils2.getScreenWidth(getContext());
                // The cast requires the function_guide image's parent in this layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) postcardInfoNext.getLayoutParams();
                // The image height is the screen width less 80 dp, and the width keeps a 1125:1209
                // ratio. Example: with a 1080 px screen where dp2px returns 240, height is 840 and
                // width is 840 * 1125 / 1209 = 781 after integer division.
                int postcardInfoHeight = postcardInfoScreenWidth - ToastUtils2.dp2px(getContext(), 80.0F);
                // Multiplying before dividing keeps integer precision; dividing first would give
                // 840 * 0 = 0.
                int width = postcardInfoHeight * 1125 / 1209;
                layoutParams.height = postcardInfoHeight;
                layoutParams.width = width;
                postcardInfoNext.setLayoutParams(layoutParams);
                ImageView postcardInfoNext2 = view.findViewById(R.id.iv_next);
                postcardInfoNext2.setOnClickListener(this::onPostcardInfoNextClick);
                break;
            case POSTCARD_PREVIEW_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_postcard_preview, null, false);
                ImageView postcardPreviewNext = view.findViewById(R.id.iv_next);
                postcardPreviewNext.setOnClickListener(this::onPostcardPreviewNextClick);
                break;
            case POSTCARD_SEND_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_postcard_send, null, false);
                break;
            case HANDSHOOT_BOTTOM_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_handphoto_bottom, null, false);
                ImageView handshootBottomNext = view.findViewById(R.id.iv_next);
                handshootBottomNext.setOnClickListener(this::onHandshootBottomNextClick);
                break;
            case HANDSHOOT_INFO_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_handphoto_info, null, false);
                break;
            case HANDSHOOT_HOME_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_handphoto_home, null, false);
                break;
            case YOUTH_HOME_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_youth, null, false);
                TextView textView = view.findViewById(R.id.tv_youth);
                // The layout's default text stays unless a user entity exists and its enter-youth
                // text is non-empty.
                if ((AppCacheUtils.getUserEntity(context) != null) && (!TextUtils.isEmpty(AppCacheUtils.getUserEntity(context).getEnterYouth()))) {
                    textView.setText(AppCacheUtils.getUserEntity(context).getEnterYouth());
                }
                break;
            case HOME_GLOBAL_QUICK_REPORT_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_global_quick_report, null, false);
                ImageView globalQuickReportNext = view.findViewById(R.id.iv_next);
                globalQuickReportNext.setOnClickListener(this::onGlobalQuickReportNextClick);
                break;
            case HOME_ASK_REPORTER_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_ask_reporter, null, false);
                ImageView askReporterNext = view.findViewById(R.id.iv_next);
                askReporterNext.setOnClickListener(this::onAskReporterNextClick);
                break;
            case HOME_MY_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_my_new, null, false);
                ImageView myNext = view.findViewById(R.id.iv_next);
                myNext.setOnClickListener(this::onMyNextClick);
                break;
            case HOME_AI_AUDIO_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.function_guide_ai_audio, null, false);
                ImageView aiAudioNext = view.findViewById(R.id.iv_next);
                aiAudioNext.setOnClickListener(this::onAiAudioNextClick);
                break;
        }
        return view;
    }

    /**
     * This and the other "next" handlers below all do the same thing: flag the exit as
     * user-driven, then close, which also stores the seen flag.
     */
    private void onSubscribeNextClick(View v) {
        userDismissed = true;
        dismiss();
    }

    private void onMyNextClick(View v) {
        userDismissed = true;
        dismiss();
    }

    private void onAiNextClick(View v) {
        userDismissed = true;
        dismiss();
    }

    private void onAiAudioNextClick(View v) {
        userDismissed = true;
        dismiss();
    }

    private void onGlobalQuickReportNextClick(View v) {
        userDismissed = true;
        dismiss();
    }

    private void onAskReporterNextClick(View v) {
        userDismissed = true;
        dismiss();
    }

    private void onPostcardNextClick(View v) {
        userDismissed = true;
        dismiss();
    }

    private void onPostcardInfoNextClick(View v) {
        userDismissed = true;
        dismiss();
    }

    private void onPostcardPreviewNextClick(View v) {
        userDismissed = true;
        dismiss();
    }

    private void onHandshootBottomNextClick(View v) {
        userDismissed = true;
        dismiss();
    }

    /**
     * Closes without touching userDismissed, so a background tap reads as not user-dismissed.
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Decodes a raw resource into a bitmap with RGB_565, which takes two bytes per pixel and has
     * no alpha channel. Returns null when BitmapFactory cannot decode the data.
     */
    public static Bitmap decodeRawBitmap(Context context, int res) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Purgeable and input-shareable options are requested alongside the 565 config; newer
        // platform versions ignore them.
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(res);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Lets a caller overwrite the flag the "next" handlers set, for example to reset it before
     * reuse.
     */
    public void setUserDismissed(boolean userDismissed) {
        this.userDismissed = userDismissed;
    }

    /**
     * Setting this true makes show() proceed even when showGuide returned early, in which case no
     * guide view was attached to the window.
     */
    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    /**
     * Every dismissal, whether by a "next" button, a background tap or back-key cancel, marks this
     * type as seen before closing. Codes without a branch write nothing.
     */
    @Override
    public void dismiss() {
        if (guideType == XIAOXIN_PAGER_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_TYPE_XIAOXIN_PAGER", true);
        } else if (guideType == XIAOXIN_MESSAGE_PAGER_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_TYPE_XIAOXIN_MESSAGE_PAGER", true);
        } else if (guideType == HANDPHOTO_UPLOAD_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_TYPE_HANDPHOTO_UPLOAD", true);
        } else if (guideType == HANDPHOTO_TAKEPHOTO_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_TYPE_HANDPHOTO_TAKEPHOTO", true);
        } else if (guideType == HANDPHOTO_CENTERTIP_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_TYPE_HANDPHOTO_CENTERTIP", true);
        } else if (guideType == SUBSCRIBE_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_SUBSCRIBE", true);
        } else if (guideType == AI_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_AI", true);
        } else if (guideType == POSTCARD_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_POSTCARD", true);
        } else if (guideType == HANDSHOOT_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_HANDSHOOT", true);
        } else if (guideType == POSTCARD_INFO_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_POSTCARD_INFO", true);
        } else if (guideType == POSTCARD_PREVIEW_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_POSTCARD_PREVIEW", true);
        } else if (guideType == POSTCARD_SEND_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_POSTCARD_SEND", true);
        } else if (guideType == HANDSHOOT_BOTTOM_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_HANDSHOOT_BOTTOM", true);
        } else if (guideType == HANDSHOOT_INFO_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_HANDSHOOT_INFO", true);
        } else if (guideType == HANDSHOOT_HOME_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_HANDSHOOT_HOME", true);
        } else if (guideType == YOUTH_HOME_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_YOUTH_HOME", true);
        } else if (guideType == HOME_ASK_REPORTER_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_HOME_ASK_REPORTER", true);
        } else if (guideType == HOME_MY_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_HOME_MY", true);
        } else if (guideType == HOME_AI_AUDIO_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_HOME_AI_AUDIO", true);
        } else if (guideType == HOME_GLOBAL_QUICK_REPORT_TYPE) {
            SpUtils.putBoolean(context, "FUNCTION_GUIDE_HOME_GLOBAL_QUICK_REPORT", true);
        }
        // The flag is stored before the window is torn down, so it is recorded even if the close
        // itself is interrupted.
        super.dismiss();
    }

    /**
     * Meaningful after dismissal: true only for a "next" button exit unless changed through
     * setUserDismissed.
     */
    public boolean isUserDismissed() {
        return userDismissed;
    }

    /**
     * Callers can check this before show() to learn whether the guide will actually appear.
     */
    public boolean isReadyToShow() {
        return readyToShow;
    }

    @Override
    public void show() {
        // Opens only for an unseen guide on an Activity that is not finishing, since adding a
        // window to a finishing Activity can fail; with any other kind of context the dialog never
        // opens.
        if (readyToShow && context instanceof Activity && !((Activity)context).isFinishing()) {
            super.show();
        }
    }
}
