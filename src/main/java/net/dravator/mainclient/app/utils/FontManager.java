/*
 * Supplies two font-resource typefaces, medium and heavy, from a lazily created single instance,
 * and caches each one after its first load. The apply methods set these typefaces on TextViews,
 * some also turning faked bold on or off on the view's paint. applySystemSerif replaces the
 * platform's static SERIF typeface with the medium one through reflection. The two intercept
 * methods answer web font requests whose URL ends in otf or ttf with the medium font resource: one
 * for the embedded browser library's WebView and one for the platform's.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.lang.reflect.Field;

import net.dravator.mainclient.R;

import timber.log.Timber;

public class FontManager {
    /**
     * Typeface 中衬线字体的字段名
     */
    public final static String SERIF_FIELD_NAME = "SERIF";

    /**
     * sans - serif
     */
    public final static String SANS_SERIF = "sans-serif";

    public final static String TTF = "ttf";

    public final static String OTF = "otf";

    /**
     * 字体文件路径
     */
    public final static String MEDIUM_FONT_PATH = "fonts/source_han_serif_cn_medium.otf";

    /**
     * 思源宋体 字体文件路径
     */
    public final static String HEAVY_FONT_PATH = "fonts/source_han_serif_cn_heavy.otf";

    /**
     * 字体的 MIME 类型
     */
    public final static String FONT_MIME_TYPE = "application/x-fonts-ttf";

    /**
     * UTF-8 编码格式
     */
    public final static String ENCODING_UTF8 = "utf-8";


    private Typeface mediumTypeface;
    private Typeface heavyTypeface;

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance.
     */
    private static class FontManagerHolder {
        private static FontManager INSTANCE = new FontManager();
    }

    public static FontManager getInstance() {
        return FontManagerHolder.INSTANCE;
    }

    private FontManager() {
    }

    public void applySystemSerif(Context context) {
        try {
            // Overwrites the static SERIF field, so later uses of Typeface.SERIF in the process
            // get the medium font. Any reflection failure is printed and leaves SERIF unchanged.
            Field field = Typeface.class.getDeclaredField(SERIF_FIELD_NAME);
            field.setAccessible(true);
            if (mediumTypeface == null)
                mediumTypeface = getMediumTypeface(context);
            field.set(null, mediumTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Typeface getMediumTypeface(Context context) {
        if (mediumTypeface == null) {
            // Loaded once with the first caller's context and reused for every later call.
            mediumTypeface = ResourcesCompat.getFont(context, R.font.source_han_serif_cn_medium);
        }
        return mediumTypeface;
    }

    public Typeface getHeavyTypeface(Context context) {
        if (heavyTypeface == null) {
            heavyTypeface = ResourcesCompat.getFont(context, R.font.source_han_serif_cn_heavy);
        }
        return heavyTypeface;
    }

    /**
     * 设置字体
     *
     * @param textViews
     */
    public void applyMediumTypeface(TextView... textViews) {
        // A null view stops the loop, so any views after it are left unchanged; the other apply
        // methods do the same.
        for (TextView textView : textViews) {
            if (textView == null) {
                LogUtils.e("textView is null");
                break;
            }
            Typeface typeface = getMediumTypeface(textView.getContext());
            textView.setTypeface(typeface);
        }
    }

    /**
     * 设置字体
     *
     * @param textViews
     */
    public void applyMediumBoldTypeface(TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView == null) {
                LogUtils.e("textView is null");
                break;
            }
            Typeface typeface = getMediumTypeface(textView.getContext());
            textView.setTypeface(typeface);
            // Fake bold stays on the paint until one of the Normal variants clears it.
            textView.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * 设置字体
     *
     * @param textViews
     */
    public void applyHeavyTypeface(TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView == null) {
                LogUtils.e("textView is null");
                break;
            }
            Typeface typeface = getHeavyTypeface(textView.getContext());
            textView.setTypeface(typeface);
        }
    }

    /**
     * 设置字体
     *
     * @param textViews
     */
    public void applyHeavyNormalTypeface(TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView == null) {
                LogUtils.e("textView is null");
                break;
            }
            Typeface typeface = getHeavyTypeface(textView.getContext());
            textView.setTypeface(typeface);
            // Clears fake bold, undoing an earlier applyMediumBoldTypeface on the same view.
            textView.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * 设置字体
     *
     * @param textViews
     */
    public void applyMediumNormalTypeface(TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView == null) {
                LogUtils.e("textView is null");
                break;
            }
            Typeface typeface = getMediumTypeface(textView.getContext());
            textView.setTypeface(typeface);
            textView.getPaint().setFakeBoldText(false);
        }
    }

    public WebResourceResponse interceptFontRequest(Context context, String url) {
        Timber.i("shouldInterceptRequest: url=%s", url);
        // Matches only all-lowercase or all-uppercase suffixes, so a mixed-case "Otf" passes
        // through, and url must not be null. Every match gets the medium font, whichever font was
        // requested.
        if (url.endsWith(OTF) || url.endsWith(TTF) ||
                url.endsWith(OTF.toUpperCase()) || url.endsWith(TTF.toUpperCase())) {  //如果请求路径结尾是ttf或otf，就拦截
            try {
                //返回自定义流 所有格式相关的字体文件都先用同一种适配
                return new WebResourceResponse(FONT_MIME_TYPE, ENCODING_UTF8,

                        context.getResources().openRawResource(R.font.source_han_serif_cn_medium));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning null lets the web view load the resource itself.
        return null;
    }

    /**
     * Same as interceptFontRequest, but builds the platform's WebResourceResponse.
     */
    public android.webkit.WebResourceResponse interceptFontRequestSystem(Context context, String url) {
        Timber.i("shouldInterceptRequest: url=%s", url);
        if (url.endsWith(OTF) || url.endsWith(TTF) ||
                url.endsWith(OTF.toUpperCase()) || url.endsWith(TTF.toUpperCase())) {  //如果请求路径结尾是ttf或otf，就拦截
            try {
                //返回自定义流 所有格式相关的字体文件都先用同一种适配
                return new android.webkit.WebResourceResponse(FONT_MIME_TYPE, ENCODING_UTF8,

                        context.getResources().openRawResource(R.font.source_han_serif_cn_medium));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
