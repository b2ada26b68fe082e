/*
 * Connects the views of an audio playback screen's layout to fields of AudioPlayDetailActivity,
 * and sends taps on fifteen of them to the activity's single onViewClick method. The constructor
 * finds each view by resource id under a root view and casts it to the field's declared type. For
 * each clickable view it also installs a debouncing listener and keeps the view in a private field
 * of its own. unbind may run only once, after construction: it nulls every activity field and
 * removes the fifteen listeners, and a second call throws. Butter Knife lookups fail early, so a
 * missing id or a wrong widget type throws inside the constructor instead of leaving a field null.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

public class AudioPlayDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AudioPlayDetailActivity activity;

  /**
   * Clickable views are kept here as well as in the activity's fields. unbind nulls the activity's
   * fields first, so it needs these references to reach the views and remove their listeners.
   */
  private View pageBackView;

  private View pageShareView;

  private View readFullNewsView;

  private View playListMenuView;

  private View ttsTypeView;

  private View doubleSpeedView;

  private View downloadView;

  private View alarmClockView;

  private View seekBackView;

  private View seekToView;

  private View playOrPauseView;

  private View nextView;

  private View preView;

  private View attentionContainerView;

  private View attentionActionView;

  @UiThread
  public AudioPlayDetailActivity_ViewBinding(AudioPlayDetailActivity target) {
    // The search runs under the window's decor view, so the whole window is covered, including
    // content set with setContentView. The layout must already be inflated, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioPlayDetailActivity_ViewBinding(final AudioPlayDetailActivity target, View source) {
    // The target is stored before any lookup. If a later lookup throws, construction fails and no
    // usable binding is returned.
    this.activity = target;

    target.commentBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomCommentBar, "field 'commentBottomBar'", CommentBottomBar.class);
    target.ivVoicePlayBg = Utils.findRequiredViewAsType(source, R.id.iv_voice_play_bg, "field 'ivVoicePlayBg'", ImageView.class);
    target.rlTitleContainer = Utils.findRequiredViewAsType(source, R.id.rl_title_container, "field 'rlTitleContainer'", RelativeLayout.class);
    // This uses findRequiredView followed by castView, not findRequiredViewAsType, because the
    // untyped view is also needed for the listener and the keep-field. The description names both
    // the field and the method, so a lookup failure shows which member needed this id.
    View view = Utils.findRequiredView(source, R.id.iv_page_back, "field 'ivPageBack' and method 'onViewClick'");
    target.ivPageBack = Utils.castView(view, R.id.iv_page_back, "field 'ivPageBack'", ImageView.class);
    pageBackView = view;
    // In Butter Knife the debounce flag is static, so a tap that comes before it re-enables is
    // dropped, even when the tap is on a different bound view. This stops double taps from calling
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler. onViewClick has to tell them apart by p0,
        // the clicked view, for example by its id.
        target.onViewClick(p0);
      }
    });
    // The share button follows the same find, cast, keep and listen pattern as the back button. A
    // new clickable view needs all four steps, plus the matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.iv_page_share, "field 'ivPageShare' and method 'onViewClick'");
    target.ivPageShare = Utils.castView(view, R.id.iv_page_share, "field 'ivPageShare'", ImageView.class);
    pageShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_voice_title, "field 'tvVoiceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_read_full_news, "field 'tvVoiceReadFullNews' and method 'onViewClick'");
    target.tvVoiceReadFullNews = Utils.castView(view, R.id.tv_voice_read_full_news, "field 'tvVoiceReadFullNews'", TextView.class);
    readFullNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivVoiceCover = Utils.findRequiredViewAsType(source, R.id.iv_voice_cover, "field 'ivVoiceCover'", ImageView.class);
    // The id iv_voice_cover_root is bound to a CardView field. If the layout element at that id is
    // not a CardView, castView throws.
    target.cvVoiceCover = Utils.findRequiredViewAsType(source, R.id.iv_voice_cover_root, "field 'cvVoiceCover'", CardView.class);
    target.ivTtsVoiceCover = Utils.findRequiredViewAsType(source, R.id.iv_tts_voice_cover, "field 'ivTtsVoiceCover'", ImageView.class);
    target.viewCoverDisk = Utils.findRequiredViewAsType(source, R.id.view_cover_disk, "field 'viewCoverDisk'", ImageView.class);
    target.llVoiceFunctionContainer = Utils.findRequiredViewAsType(source, R.id.ll_voice_function_container, "field 'llVoiceFunctionContainer'", LinearLayout.class);
    // This row and the other function rows are LinearLayout containers that take the click. The
    // icon and label views inside them are bound separately, without listeners.
    view = Utils.findRequiredView(source, R.id.ll_function_voice_play_list_menu, "field 'llFunctionVoicePlayListMenu' and method 'onViewClick'");
    target.llFunctionVoicePlayListMenu = Utils.castView(view, R.id.ll_function_voice_play_list_menu, "field 'llFunctionVoicePlayListMenu'", LinearLayout.class);
    playListMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_voice_play_tts_type, "field 'llFunctionVoicePlayTtsType' and method 'onViewClick'");
    target.llFunctionVoicePlayTtsType = Utils.castView(view, R.id.ll_function_voice_play_tts_type, "field 'llFunctionVoicePlayTtsType'", LinearLayout.class);
    ttsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivFunctionVoicePlayTtsType = Utils.findRequiredViewAsType(source, R.id.iv_function_voice_play_tts_type, "field 'ivFunctionVoicePlayTtsType'", ImageView.class);
    target.tvFunctionVoicePlayTtsType = Utils.findRequiredViewAsType(source, R.id.tv_function_voice_play_tts_type, "field 'tvFunctionVoicePlayTtsType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_function_voice_play_double_speed, "field 'llFunctionVoicePlayDoubleSpeed' and method 'onViewClick'");
    target.llFunctionVoicePlayDoubleSpeed = Utils.castView(view, R.id.ll_function_voice_play_double_speed, "field 'llFunctionVoicePlayDoubleSpeed'", LinearLayout.class);
    doubleSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivFunctionVoicePlayDoubleSpeed = Utils.findRequiredViewAsType(source, R.id.iv_function_voice_play_double_speed, "field 'ivFunctionVoicePlayDoubleSpeed'", ImageView.class);
    target.tvFunctionVoicePlayDoubleSpeed = Utils.findRequiredViewAsType(source, R.id.tv_function_voice_play_double_speed, "field 'tvFunctionVoicePlayDoubleSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_function_voice_play_download, "field 'llFunctionVoicePlayDownload' and method 'onViewClick'");
    target.llFunctionVoicePlayDownload = Utils.castView(view, R.id.ll_function_voice_play_download, "field 'llFunctionVoicePlayDownload'", LinearLayout.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_voice_play_alarm_clock, "field 'llFunctionVoicePlayAlarmClock' and method 'onViewClick'");
    target.llFunctionVoicePlayAlarmClock = Utils.castView(view, R.id.ll_function_voice_play_alarm_clock, "field 'llFunctionVoicePlayAlarmClock'", LinearLayout.class);
    alarmClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvFunctionVoicePlayAlarmClock = Utils.findRequiredViewAsType(source, R.id.tv_function_voice_play_alarm_clock, "field 'tvFunctionVoicePlayAlarmClock'", TextView.class);
    target.tvVoicePlayTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_voice_play_time_start, "field 'tvVoicePlayTimeStart'", TextView.class);
    target.tvVoicePlayTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_voice_play_time_total, "field 'tvVoicePlayTimeTotal'", TextView.class);
    // Field names do not always match ids. tvVoicePlayDownload reads the id
    // tv_function_voice_play_download, so renaming an id in the layout means updating it here.
    target.tvVoicePlayDownload = Utils.findRequiredViewAsType(source, R.id.tv_function_voice_play_download, "field 'tvVoicePlayDownload'", TextView.class);
    target.ivVoicePlayDownload = Utils.findRequiredViewAsType(source, R.id.iv_function_voice_play_download, "field 'ivVoicePlayDownload'", ImageView.class);
    target.llVoicePlayProgressContainer = Utils.findRequiredViewAsType(source, R.id.ll_voice_play_progress_container, "field 'llVoicePlayProgressContainer'", LinearLayout.class);
    // No listener is attached to the seek bar in this binding. Only views given a
    // DebouncingOnClickListener here report to onViewClick.
    target.sbVoicePlayProgress = Utils.findRequiredViewAsType(source, R.id.sb_voice_play_progress, "field 'sbVoicePlayProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_play_seek_back, "field 'ivVoicePlaySeekBack' and method 'onViewClick'");
    target.ivVoicePlaySeekBack = Utils.castView(view, R.id.iv_voice_play_seek_back, "field 'ivVoicePlaySeekBack'", ImageView.class);
    seekBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_play_seek_to, "field 'ivVoicePlaySeekTo' and method 'onViewClick'");
    target.ivVoicePlaySeekTo = Utils.castView(view, R.id.iv_voice_play_seek_to, "field 'ivVoicePlaySeekTo'", ImageView.class);
    seekToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The play and pause button has the id iv_voice_play_action, so onViewClick sees that id when
    // play or pause is tapped.
    view = Utils.findRequiredView(source, R.id.iv_voice_play_action, "field 'ivVoicePlayOrPauseAction' and method 'onViewClick'");
    target.ivVoicePlayOrPauseAction = Utils.castView(view, R.id.iv_voice_play_action, "field 'ivVoicePlayOrPauseAction'", ImageView.class);
    playOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_play_next, "field 'ivVoicePlayNext' and method 'onViewClick'");
    target.ivVoicePlayNext = Utils.castView(view, R.id.iv_voice_play_next, "field 'ivVoicePlayNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_play_pre, "field 'ivVoicePlayPre' and method 'onViewClick'");
    target.ivVoicePlayPre = Utils.castView(view, R.id.iv_voice_play_pre, "field 'ivVoicePlayPre'", ImageView.class);
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivVoiceAttentionCover = Utils.findRequiredViewAsType(source, R.id.iv_voice_attention_cover, "field 'ivVoiceAttentionCover'", ImageView.class);
    // Both the attention container and the action text inside it get listeners. onViewClick
    // receives whichever view took the touch.
    view = Utils.findRequiredView(source, R.id.rl_voice_attention_container, "field 'rlVoiceAttentionContainer' and method 'onViewClick'");
    target.rlVoiceAttentionContainer = Utils.castView(view, R.id.rl_voice_attention_container, "field 'rlVoiceAttentionContainer'", RelativeLayout.class);
    attentionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvVoiceAttentionName = Utils.findRequiredViewAsType(source, R.id.tv_voice_attention_name, "field 'tvVoiceAttentionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_attention_action, "field 'tvVoiceAttentionAction' and method 'onViewClick'");
    target.tvVoiceAttentionAction = Utils.castView(view, R.id.tv_voice_attention_action, "field 'tvVoiceAttentionAction'", TextView.class);
    attentionActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These last two fields keep their snake_case names as declared in the activity. They are
    // plain lookups with no click handling.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_ai_statement = Utils.findRequiredViewAsType(source, R.id.tv_ai_statement, "field 'tv_ai_statement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local so the method can keep using it after the field is cleared
    // on the next lines.
    AudioPlayDetailActivity target = this.activity;
    // A null activity means unbind has already run, so a double unbind throws right away instead
    // of failing with a NullPointerException on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the field-by-field work, so the guard above trips on any
    // later call even if a step below throws.
    this.activity = null;

    // Nulling these fields stops the activity from keeping views reachable after unbind. Every
    // field assigned in the constructor must be listed here, including the clickable ones.
    target.commentBottomBar = null;
    target.ivVoicePlayBg = null;
    target.rlTitleContainer = null;
    target.ivPageBack = null;
    target.ivPageShare = null;
    target.tvVoiceTitle = null;
    target.tvVoiceReadFullNews = null;
    target.ivVoiceCover = null;
    target.cvVoiceCover = null;
    target.ivTtsVoiceCover = null;
    target.viewCoverDisk = null;
    target.llVoiceFunctionContainer = null;
    target.llFunctionVoicePlayListMenu = null;
    target.llFunctionVoicePlayTtsType = null;
    target.ivFunctionVoicePlayTtsType = null;
    target.tvFunctionVoicePlayTtsType = null;
    target.llFunctionVoicePlayDoubleSpeed = null;
    target.ivFunctionVoicePlayDoubleSpeed = null;
    target.tvFunctionVoicePlayDoubleSpeed = null;
    target.llFunctionVoicePlayDownload = null;
    target.llFunctionVoicePlayAlarmClock = null;
    target.tvFunctionVoicePlayAlarmClock = null;
    target.tvVoicePlayTimeStart = null;
    target.tvVoicePlayTimeTotal = null;
    target.tvVoicePlayDownload = null;
    target.ivVoicePlayDownload = null;
    target.llVoicePlayProgressContainer = null;
    target.sbVoicePlayProgress = null;
    target.ivVoicePlaySeekBack = null;
    target.ivVoicePlaySeekTo = null;
    target.ivVoicePlayOrPauseAction = null;
    target.ivVoicePlayNext = null;
    target.ivVoicePlayPre = null;
    target.ivVoiceAttentionCover = null;
    target.rlVoiceAttentionContainer = null;
    target.tvVoiceAttentionName = null;
    target.tvVoiceAttentionAction = null;
    target.root_view = null;
    target.tv_ai_statement = null;

    // The anonymous listeners capture the activity, so leaving them attached would keep the
    // activity reachable from these views. Each listener is removed through the kept view, and
    // then the reference is dropped.
    pageBackView.setOnClickListener(null);
    pageBackView = null;
    pageShareView.setOnClickListener(null);
    pageShareView = null;
    readFullNewsView.setOnClickListener(null);
    readFullNewsView = null;
    playListMenuView.setOnClickListener(null);
    playListMenuView = null;
    ttsTypeView.setOnClickListener(null);
    ttsTypeView = null;
    doubleSpeedView.setOnClickListener(null);
    doubleSpeedView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    alarmClockView.setOnClickListener(null);
    alarmClockView = null;
    seekBackView.setOnClickListener(null);
    seekBackView = null;
    seekToView.setOnClickListener(null);
    seekToView = null;
    playOrPauseView.setOnClickListener(null);
    playOrPauseView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    preView.setOnClickListener(null);
    preView = null;
    attentionContainerView.setOnClickListener(null);
    attentionContainerView = null;
    attentionActionView.setOnClickListener(null);
    attentionActionView = null;
  }
}
