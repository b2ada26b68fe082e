/*
 * Connects the views of the voice-book play screen to fields of a VoiceBookPlayActivity and later
 * disconnects them, under ButterKnife's Unbinder contract. The constructor looks up each view by
 * resource id under a root view and casts it into the matching activity field. For the ten
 * clickable controls it also keeps the view in a private field and installs a debouncing click
 * listener that forwards to the activity's single onViewClick. unbind reverses this: it nulls
 * every activity field, then removes those listeners through the kept views. The constructor must
 * run after the layout is in place, and unbind at most once after that.
 */
package net.dravator.mainclient.mvp.ui.book.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class VoiceBookPlayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as cleared, which is
   * how a second unbind call is detected.
   */
  private VoiceBookPlayActivity target;

  /**
   * Each of these view fields is kept only so unbind can detach the click listener set on it,
   * because by then the matching activity field has already been nulled.
   */
  private View pageBackView;

  private View listMenuView;

  private View doubleSpeedView;

  private View alarmClockView;

  private View seekBackView;

  private View seekToView;

  private View playPauseView;

  private View prePlayView;

  private View nextPlayView;

  private View playFullView;

  /**
   * Searches the activity window's decor view, so the content view must already be set when this
   * runs, or every required lookup fails.
   */
  @UiThread
  public VoiceBookPlayActivity_ViewBinding(VoiceBookPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, with the quoted field description in its message, when the id is
   * missing under source or the view has a different type, so a layout that drops or retypes any
   * of these ids breaks at binding time rather than later.
   */
  @UiThread
  public VoiceBookPlayActivity_ViewBinding(final VoiceBookPlayActivity target, View source) {
    this.target = target;

    // Scratch variable: each clickable view is found once, then cast into the activity field,
    // stored for unbind and given a listener, so all three refer to the same instance.
    View view;
    target.ivPageBg = Utils.findRequiredViewAsType(source, R.id.iv_page_bg, "field 'ivPageBg'", ImageView.class);
    target.rlTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.rl_voice_play_title_container, "field 'rlTitleBarContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_play_back, "field 'ivPageBack' and method 'onViewClick'");
    target.ivPageBack = Utils.castView(view, R.id.iv_voice_play_back, "field 'ivPageBack'", ImageView.class);
    pageBackView = view;
    // The debouncing base class ignores further clicks, on any view that uses it, until the main
    // thread has moved past the current click, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten controls call the same onViewClick with the clicked view, so the activity has to
        // tell them apart by the view's id.
        target.onViewClick(p0);
      }
    });
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_voice_play_book_name, "field 'tvBookName'", TextView.class);
    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_detail_cover, "field 'ivBookCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_function_voice_play_list_menu, "field 'llFunctionListMenu' and method 'onViewClick'");
    target.llFunctionListMenu = Utils.castView(view, R.id.ll_function_voice_play_list_menu, "field 'llFunctionListMenu'", LinearLayout.class);
    listMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_voice_play_double_speed, "field 'llFunctionDoubleSpeed' and method 'onViewClick'");
    target.llFunctionDoubleSpeed = Utils.castView(view, R.id.ll_function_voice_play_double_speed, "field 'llFunctionDoubleSpeed'", LinearLayout.class);
    doubleSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvFunctionDoubleSpeed = Utils.findRequiredViewAsType(source, R.id.tv_function_voice_play_double_speed, "field 'tvFunctionDoubleSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_function_voice_play_alarm_clock, "field 'llFunctionAlarmClock' and method 'onViewClick'");
    target.llFunctionAlarmClock = Utils.castView(view, R.id.ll_function_voice_play_alarm_clock, "field 'llFunctionAlarmClock'", LinearLayout.class);
    alarmClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvFunctionAlarmClock = Utils.findRequiredViewAsType(source, R.id.tv_function_voice_play_alarm_clock, "field 'tvFunctionAlarmClock'", TextView.class);
    target.tvPlayTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_voice_play_time_start, "field 'tvPlayTimeStart'", TextView.class);
    target.tvPlayTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_voice_play_time_total, "field 'tvPlayTimeTotal'", TextView.class);
    // The seek bar is only bound as a field here; no change listener is attached, so any seek
    // handling has to be set up by the activity itself.
    target.sbPlayProgress = Utils.findRequiredViewAsType(source, R.id.sb_voice_play_progress, "field 'sbPlayProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_book_play_seek_back, "field 'ivPlaySeekBack' and method 'onViewClick'");
    target.ivPlaySeekBack = Utils.castView(view, R.id.iv_voice_book_play_seek_back, "field 'ivPlaySeekBack'", ImageView.class);
    seekBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_book_play_seek_to, "field 'ivPlaySeekTo' and method 'onViewClick'");
    target.ivPlaySeekTo = Utils.castView(view, R.id.iv_voice_book_play_seek_to, "field 'ivPlaySeekTo'", ImageView.class);
    seekToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_book_play_action, "field 'ivPlayPauseAction' and method 'onViewClick'");
    target.ivPlayPauseAction = Utils.castView(view, R.id.iv_voice_book_play_action, "field 'ivPlayPauseAction'", ImageView.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_book_play_pre, "field 'ivPlayPre' and method 'onViewClick'");
    target.ivPlayPre = Utils.castView(view, R.id.iv_voice_book_play_pre, "field 'ivPlayPre'", ImageView.class);
    prePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_book_play_next, "field 'ivPlayNext' and method 'onViewClick'");
    target.ivPlayNext = Utils.castView(view, R.id.iv_voice_book_play_next, "field 'ivPlayNext'", ImageView.class);
    nextPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_book_detail_play_full, "field 'ivBookDetailPlayFull' and method 'onViewClick'");
    target.ivBookDetailPlayFull = Utils.castView(view, R.id.iv_book_detail_play_full, "field 'ivBookDetailPlayFull'", ImageView.class);
    playFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceBookPlayActivity target = this.target;
    // A second call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference the activity holds to the views, so any later use of these fields
    // fails fast instead of touching a detached view.
    target.ivPageBg = null;
    target.rlTitleBarContainer = null;
    target.ivPageBack = null;
    target.tvBookName = null;
    target.ivBookCover = null;
    target.llFunctionListMenu = null;
    target.llFunctionDoubleSpeed = null;
    target.tvFunctionDoubleSpeed = null;
    target.llFunctionAlarmClock = null;
    target.tvFunctionAlarmClock = null;
    target.tvPlayTimeStart = null;
    target.tvPlayTimeTotal = null;
    target.sbPlayProgress = null;
    target.ivPlaySeekBack = null;
    target.ivPlaySeekTo = null;
    target.ivPlayPauseAction = null;
    target.ivPlayPre = null;
    target.ivPlayNext = null;
    target.ivBookDetailPlayFull = null;

    // Detaching each listener matters because the anonymous listeners capture target, so a view
    // that outlived the activity would otherwise keep it reachable.
    pageBackView.setOnClickListener(null);
    pageBackView = null;
    listMenuView.setOnClickListener(null);
    listMenuView = null;
    doubleSpeedView.setOnClickListener(null);
    doubleSpeedView = null;
    alarmClockView.setOnClickListener(null);
    alarmClockView = null;
    seekBackView.setOnClickListener(null);
    seekBackView = null;
    seekToView.setOnClickListener(null);
    seekToView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    prePlayView.setOnClickListener(null);
    prePlayView = null;
    nextPlayView.setOnClickListener(null);
    nextPlayView = null;
    playFullView.setOnClickListener(null);
    playFullView = null;
  }
}
