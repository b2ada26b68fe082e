/*
 * Builds styled text for news items: it colours keyword matches, puts an icon span in front of
 * text, and checks article type codes against fixed sets. setTextWithResIcon and
 * setTextWithUrlIcon both end in appendIconText, which replaces the TextView's text with an icon
 * span followed by the content. The URL variant loads its icon with Glide and falls back to the
 * resource icon if loading fails. createIconSpan builds the same span as appendIconText but
 * returns it instead of setting text, and both also set vertical centring on the view.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums.ArticleType;
import net.dravator.mainclient.mvp.ui.widget.text.VerticalAlignImageSpan;

/**
 * 新闻文本相关工具类
 */
public class NewsTextUtils {

  /**
   * Matches case-insensitively by lowercasing both content and keyword, and sets the spans on the
   * passed spannableString, whose text must line up with content. With bHightLight true every
   * match is coloured, otherwise only the first. Empty keywords are skipped, and a null or empty
   * keyword list returns the span unchanged.
   */
  public static SpannableString highlightKeywords(NewsEntity datasBean, String content, SpannableString spannableString, boolean bHightLight) {
    String tempStr = content.toLowerCase();
    if (null != datasBean.getKeyword() && datasBean.getKeyword().size() > 0) {
      for (String item : datasBean.getKeyword()) {
        if (TextUtils.isEmpty(item)) {
          continue;
        }
        String lowerItem = item.toLowerCase();

        if (bHightLight) {// 高亮全部匹配
          int indexFrom = 0;
          int tempIndex;
          // Each search starts after the previous match, so matches never overlap: "aaa" with
          // keyword "aa" gets one span, from 0 to 2.
          while ((tempIndex = tempStr.indexOf(lowerItem, indexFrom)) >= 0) {
            ForegroundColorSpan aNightSpan = new ForegroundColorSpan(Color.parseColor("#C9A178"));
            spannableString.setSpan(aNightSpan, tempIndex, tempIndex + item.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            indexFrom = tempIndex + item
                    .length();
          }
        } else {// 只高亮第一个匹配
          int start = tempStr.indexOf(lowerItem);
          if (start < 0) {
            continue;
          }
          ForegroundColorSpan aNightSpan = new ForegroundColorSpan(Color.parseColor("#C9A178"));
          spannableString.setSpan(aNightSpan, start, start + item
                  .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
    }
    return spannableString;
  }

  /**
   * Puts the icon on the first of two spaces, so the second acts as a gap before the text that
   * follows. isDealNormal true forces a 20dp square, otherwise the icon's own size is used. A null
   * icon returns just the two spaces.
   */
  public static SpannableString createIconSpan(TextView textView, Drawable icon, boolean isDealNormal) {
    SpannableString spannableString = new SpannableString("  ");
    if (icon != null) {
      icon.setBounds(0, 0, isDealNormal ? (int) DensityUtils.dpToPx(textView.getContext(), 20) : icon.getIntrinsicWidth(),
              isDealNormal ? (int) DensityUtils.dpToPx(textView.getContext(), 20) : icon.getIntrinsicHeight());
      VerticalAlignImageSpan span = new VerticalAlignImageSpan(icon, 2);
      spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    // 上下居中
    textView.setGravity(Gravity.CENTER_VERTICAL);
    return spannableString;
  }

  /**
   * True only for the four live codes. Each of these codes is also accepted by isArticleType
   * except LIVE_XIANCHANGYUN.
   */
  public static boolean isLiveType(String articletype) {
    return StringUtils.equals(ArticleType.LIVE_IMG_TXT.getCode(), articletype) //图文直播
            || StringUtils.equals(ArticleType.LIVE_VIDEO
            .getCode(), articletype) //视频直播
            || StringUtils.equals(ArticleType.LIVE_XIANCHANGYUN
            .getCode(), articletype) //现场云
            || StringUtils.equals(ArticleType.LIVE_MULTI.getCode(), articletype);// 多场景直播
  }

  /**
   * Null or empty codes return false before any comparison is made.
   */
  public static boolean isArticleType(String articletype) {
    if (TextUtils.isEmpty(articletype)) {
      return false;
    }
    return (StringUtils.equals(ArticleType.PICTURE_TXT.getCode(), articletype) || //图文
            StringUtils.equals(ArticleType.THEME_ONE.getCode(), articletype) || //专题
            StringUtils.equals(ArticleType.THEME_TWO.getCode(), articletype) ||//专题
            StringUtils.equals(ArticleType.THEME_FAST.getCode(), articletype) ||//快报专题
            StringUtils.equals(ArticleType.THEME_AUDIO.getCode(), articletype) ||//音频专题
            StringUtils.equals(ArticleType.ADV_INNER_LINK.getCode(), articletype) || //内部广告
            StringUtils.equals(ArticleType.H5_LIGHT_LINK.getCode(), articletype) || //轻链接
            StringUtils.equals(ArticleType.TXT_OLNY.getCode(), articletype) || //纯文本
            StringUtils.equals(ArticleType.VIDEO.getCode(), articletype) || //视频文章
            StringUtils.equals(ArticleType.XCYUN.getCode(), articletype) || //现场云
            StringUtils.equals(ArticleType.LIVE_MULTI.getCode(), articletype) ||// 多场景直播
            StringUtils.equals(ArticleType.ADV_OUTER_LINK.getCode(), articletype) ||//外链广告
            StringUtils.equals(ArticleType.LIVE_IMG_TXT.getCode(), articletype) || //图文直播
            StringUtils.equals(ArticleType.LIVE_VIDEO.getCode(), articletype) || //视频直播
            StringUtils.equals(ArticleType.VR.getCode(), articletype) || //VR文章
            StringUtils.equals(ArticleType.TOPIC_INTERACT.getCode(), articletype) || //互动文章
            StringUtils.equals(ArticleType.VIDEO_PORTRAIT.getCode(), articletype) || //竖屏视频
            StringUtils.equals(ArticleType.VOTE.getCode(), articletype) || //投票
            StringUtils.equals(ArticleType.COLLECTION.getCode(), articletype) ||
            StringUtils.equals(ArticleType.QUESTION.getCode(), articletype) ||
            StringUtils.equals(ArticleType.PUBLISH.getCode(), articletype) ||
            StringUtils.equals(ArticleType.FAST_NEWS.getCode(), articletype) || // 快讯
            StringUtils.equals(ArticleType.BLOG_TALK_CARD.getCode(), articletype) ||// 讨论卡片
            StringUtils.equals(ArticleType.AUDIO_NEWS.getCode(), articletype) ||// 音频新闻
            StringUtils.equals(ArticleType.AI_ANCHOR.getCode(), articletype) // ai视频播报
    );
  }

  /**
   * 是否是专题类型
   */
  public static boolean isThemeType(String articletype) {
    // Same empty-code guard as isArticleType; the accepted codes are the theme types plus
    // interactive articles.
    if (TextUtils.isEmpty(articletype)) {
      return false;
    }
    return (StringUtils.equals(ArticleType.THEME_ONE.getCode(), articletype) || //专题
            StringUtils.equals(ArticleType.THEME_TWO.getCode(), articletype) ||//专题
            StringUtils.equals(ArticleType.THEME_FAST.getCode(), articletype) ||//快报专题
            StringUtils.equals(ArticleType.THEME_AUDIO.getCode(), articletype) || //音频专题
            StringUtils.equals(ArticleType.TOPIC_INTERACT.getCode(), articletype) //互动文章
    );
  }

  /**
   * 设置带icon的TextView文本
   */
  public static void setTextWithResIcon(Context context, TextView textView, CharSequence content, @DrawableRes int iconRes) {
    // Resource icons keep their own size, because setTextWithIcon passes isDealNormal as false.
    Drawable icon = ContextCompat.getDrawable(context, iconRes);
    setTextWithIcon(textView, content, icon);
  }

  public static void setTextWithUrlIcon(Context context, TextView textView, CharSequence content, String url, @DrawableRes int iconRes) {
    // On success the loaded image is drawn at 20dp square. On failure the resource icon is used at
    // its own size. Either way the text only appears once loading has finished.
    Glide.with(context)
            .load(url)
            .listener(new RequestListener<Drawable>() {
              @Override
              public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                setTextWithIcon(textView, content, ContextCompat.getDrawable(context, iconRes));
                // Returning false leaves Glide to go on with its normal failure handling for the
                // target.
                return false;
              }

              @Override
              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets the image reach the CustomTarget below, which does the
                // drawing.
                return false;
              }
            })
            .into(new CustomTarget<Drawable>() {
              // The target keeps no reference to the drawable, so there is nothing to release
              // here.
              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {

              }

              @Override
              public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                appendIconText(textView, content, resource, true);
              }
            });
  }

  private static void setTextWithIcon(TextView textView, CharSequence content, Drawable icon) {
    // Passes false so the icon keeps its own size.
    appendIconText(textView, content, icon, false);
  }

  /**
   * 设置TextView文本，并在内容前添加icon
   */
  private static void appendIconText(TextView textView, CharSequence content, Drawable icon, boolean isDealNormal) {
    SpannableString spannableString = new SpannableString("  ");
    if (icon != null) {
      icon.setBounds(0, 0, isDealNormal ? (int) DensityUtils.dpToPx(textView.getContext(), 20) : icon.getIntrinsicWidth(),
              isDealNormal ? (int) DensityUtils.dpToPx(textView.getContext(), 20) : icon.getIntrinsicHeight());
      VerticalAlignImageSpan span = new VerticalAlignImageSpan(icon, 2);
      spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    // 上下居中
    textView.setGravity(Gravity.CENTER_VERTICAL);

    //TextView内容前添加spannableString
    textView.setText("");
    // The text was cleared first, so the icon span comes before content and replaces any earlier
    // text rather than adding to it.
    textView.append(spannableString);
    textView.append(content);
  }

}
