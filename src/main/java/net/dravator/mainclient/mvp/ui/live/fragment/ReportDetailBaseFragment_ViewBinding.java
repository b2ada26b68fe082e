/*
 * Looks up the report detail fragment's views in the inflated layout and assigns them to its
 * fields, using ButterKnife's Unbinder contract. Required lookups throw when the id is missing,
 * while optional lookups leave the field null, so fragment code must null-check rl_video_root,
 * mReportVoiceView, rl_h5_root, rl_hot_comment_root, ivSinglePic and sv_main. Two views,
 * llMoreQuestion and iv_jornerlist_header, also get debounced click listeners that forward to the
 * fragment's onClick. unbind undoes all of this once; the shown subclasses call this constructor
 * first and this unbind last.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.DoubleCommaTextView;
import net.dravator.mainclient.mvp.ui.widget.ReportVoiceView;
import net.dravator.mainclient.mvp.ui.widget.ReporterCommentBar;
import net.dravator.mainclient.mvp.ui.widget.roundlayout.RoundAngleRelativeLayout;

public class ReportDetailBaseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared, and unbind
   * checks it to reject a second call.
   */
  private ReportDetailBaseFragment target;

  /**
   * Kept apart from the fragment field so unbind can still reach the view and detach its listener
   * after the fragment's fields are nulled.
   */
  private View viewIvJornerlistHeader;

  private View viewLlMoreQuestion;

  @UiThread
  public ReportDetailBaseFragment_ViewBinding(final ReportDetailBaseFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener, since those take a
    // raw lookup first and a cast second.
    View view;
    target.rlDetailRoot = Utils.findRequiredViewAsType(source, R.id.rlDetailRoot, "field 'rlDetailRoot'", RelativeLayout.class);
    target.bottomCommentBar = Utils.findRequiredViewAsType(source, R.id.bottomCommentBar, "field 'bottomCommentBar'", CommentBottomBar.class);
    target.reporterCommentBar = Utils.findRequiredViewAsType(source, R.id.bottomReportCommentBar, "field 'reporterCommentBar'", ReporterCommentBar.class);
    // Optional lookup: a layout without this id leaves the field null instead of throwing, unlike
    // the required lookups around it.
    target.rl_video_root = Utils.findOptionalViewAsType(source, R.id.rl_video_root, "field 'rl_video_root'", RoundAngleRelativeLayout.class);
    target.mReportVoiceView = Utils.findOptionalViewAsType(source, R.id.reportVoiceView, "field 'mReportVoiceView'", ReportVoiceView.class);
    target.rl_h5_root = Utils.findOptionalViewAsType(source, R.id.rl_h5_root, "field 'rl_h5_root'", LinearLayout.class);
    target.rl_hot_comment_root = Utils.findOptionalViewAsType(source, R.id.rl_hot_comment_root, "field 'rl_hot_comment_root'", RelativeLayout.class);
    target.ll_common_base_info = Utils.findRequiredViewAsType(source, R.id.ll_common_base_info, "field 'll_common_base_info'", LinearLayout.class);
    target.rlAskRoot = Utils.findRequiredViewAsType(source, R.id.rlAskRoot, "field 'rlAskRoot'", RelativeLayout.class);
    // Looked up as a plain View and cast afterwards because the same object is also stored in
    // viewLlMoreQuestion and given a listener.
    view = Utils.findRequiredView(source, R.id.llMoreQuestion, "field 'llMoreQuestion' and method 'onClick'");
    target.llMoreQuestion = Utils.castView(view, R.id.llMoreQuestion, "field 'llMoreQuestion'", LinearLayout.class);
    viewLlMoreQuestion = view;
    // The debouncing listener collapses rapid repeated taps, so the fragment's onClick is not
    // triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click-wired views call the same target.onClick, so that method must tell them apart
        // by the view passed in.
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.mTvSpeaker = Utils.findRequiredViewAsType(source, R.id.tvSpeaker, "field 'mTvSpeaker'", TextView.class);
    target.mTvHotContent = Utils.findRequiredViewAsType(source, R.id.tvSpeakContent, "field 'mTvHotContent'", TextView.class);
    target.tv_release_date = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tv_release_date'", TextView.class);
    target.tv_news_src = Utils.findRequiredViewAsType(source, R.id.tv_news_src, "field 'tv_news_src'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_jornerlist_header, "field 'iv_jornerlist_header' and method 'onClick'");
    target.iv_jornerlist_header = Utils.castView(view, R.id.iv_jornerlist_header, "field 'iv_jornerlist_header'", ImageView.class);
    viewIvJornerlistHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_jornerlist_name = Utils.findRequiredViewAsType(source, R.id.tv_jornerlist_name, "field 'tv_jornerlist_name'", TextView.class);
    target.tvAddQuestion = Utils.findRequiredViewAsType(source, R.id.tvAddQuestion, "field 'tvAddQuestion'", TextView.class);
    target.tv_report_send_addr = Utils.findRequiredViewAsType(source, R.id.tv_report_send_addr, "field 'tv_report_send_addr'", TextView.class);
    target.listViewAsk = Utils.findRequiredViewAsType(source, R.id.listViewAsk, "field 'listViewAsk'", RecyclerView.class);
    // Optional like the video and H5 containers; layouts without a single-image slot leave this
    // null.
    target.ivSinglePic = Utils.findOptionalViewAsType(source, R.id.ivSinglePic, "field 'ivSinglePic'", ImageView.class);
    target.picsRecyclerView = Utils.findRequiredViewAsType(source, R.id.picsRecyclerView, "field 'picsRecyclerView'", RecyclerView.class);
    target.sv_main = Utils.findOptionalViewAsType(source, R.id.sv_main, "field 'sv_main'", NestedScrollView.class);
    target.llScrollChild = Utils.findRequiredViewAsType(source, R.id.llScrollChild, "field 'llScrollChild'", LinearLayout.class);
    target.jornerlistCommaView = Utils.findRequiredViewAsType(source, R.id.jornerlistCommaView, "field 'jornerlistCommaView'", DoubleCommaTextView.class);
    target.mTvFollowers = Utils.findRequiredViewAsType(source, R.id.tvFollers, "field 'mTvFollowers'", TextView.class);
    target.mTvJornerAgent = Utils.findRequiredViewAsType(source, R.id.tvAgent, "field 'mTvJornerAgent'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one, or the base fields and the two listeners
   * stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportDetailBaseFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call trips the guard above.
    this.target = null;

    target.rlDetailRoot = null;
    target.bottomCommentBar = null;
    target.reporterCommentBar = null;
    target.rl_video_root = null;
    target.mReportVoiceView = null;
    target.rl_h5_root = null;
    target.rl_hot_comment_root = null;
    target.ll_common_base_info = null;
    target.rlAskRoot = null;
    target.llMoreQuestion = null;
    target.tvContent = null;
    target.mTvSpeaker = null;
    target.mTvHotContent = null;
    target.tv_release_date = null;
    target.tv_news_src = null;
    target.iv_jornerlist_header = null;
    target.tv_jornerlist_name = null;
    target.tvAddQuestion = null;
    target.tv_report_send_addr = null;
    target.listViewAsk = null;
    target.ivSinglePic = null;
    target.picsRecyclerView = null;
    target.sv_main = null;
    target.llScrollChild = null;
    target.jornerlistCommaView = null;
    target.mTvFollowers = null;
    target.mTvJornerAgent = null;

    // Each anonymous listener captures the fragment; removing it stops the views from keeping the
    // fragment reachable after unbind.
    viewLlMoreQuestion.setOnClickListener(null);
    viewLlMoreQuestion = null;
    viewIvJornerlistHeader.setOnClickListener(null);
    viewIvJornerlistHeader = null;
  }
}
