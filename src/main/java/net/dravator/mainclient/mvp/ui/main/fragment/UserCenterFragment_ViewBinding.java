/*
 * Binds the views of the user center fragment's layout to the fragment's fields and sends every
 * click on the tappable ones to the fragment's single onViewClicked method. The constructor looks
 * up each view by resource id under the given root, writes it into the fragment, and for tappable
 * views adds a debouncing click listener and keeps the raw View in a private field of this class.
 * unbind undoes this: it clears the fragment's fields, detaches each kept listener and drops the
 * reference to the fragment. The constructor must run first, and unbind may run only once, because
 * a second call finds the target already cleared and throws.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; set in the constructor and nulled by unbind, which uses
     * it as the already-unbound flag.
     */
    private UserCenterFragment target;

    /**
     * This and the following private View fields hold each view that got a click listener, so
     * unbind can detach it later; views bound without a listener get no field here. Each one is
     * assigned in the constructor, because a missing view throws before the assignment is reached,
     * so unbind can call them without a null check.
     */
    private View viewClickLogin;

    private View viewLoginByWenxi;

    private View viewLoginByQq;

    private View viewLoginByWeibo;

    private View viewReport;

    private View viewUserHead;

    private View viewGrade;

    private View viewCollect;

    private View viewFocus;

    private View viewNewKnowledge;

    private View viewDownload;

    private View viewUserComments;

    private View viewJournerlistAttention;

    private View viewJournerlistCollection;

    private View viewJournerlistDownload;

    private View viewJournerlistNewknowledge;

    private View viewDraft;

    private View viewPublish;

    private View viewHomePage;

    private View viewUserIntegralshop;

    private View viewUserNft;

    private View viewUserEquityPlatform;

    private View viewIntegralDesc;

    private View viewUserInfomationCenter;

    private View viewUserFeedback;

    private View viewUserSettingCenter;

    private View viewUserHandphoto;

    private View viewUserNickContainer;

    /**
     * Must run on the main thread. The lookups run in a fixed order and stop at the first view
     * that is missing or has the wrong type, throwing with the quoted description; the fields and
     * listeners set before that point stay set on the fragment.
     */
    @UiThread
    public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
        this.target = target;

        // Reused for every tappable view: it holds the raw lookup result, which is cast for the
        // fragment's field and also kept uncast in this class's private field.
        View view;
        // Kept as a plain View, so any view type under this id is accepted; only its presence is
        // checked.
        target.statusView = Utils.findRequiredView(source, R.id.v_status_bar_bg, "field 'statusView'");
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        // The description names both the field and the click method, so a failure message points
        // at both uses of this id.
        view = Utils.findRequiredView(source, R.id.card_click_login, "field 'tvClickLogin' and method 'onViewClicked'");
        // The id is card_click_login, but the field is tvClickLogin and is typed as CardView; a
        // view of another class under this id makes the cast throw.
        target.tvClickLogin = Utils.castView(view, R.id.card_click_login, "field 'tvClickLogin'", CardView.class);
        viewClickLogin = view;
        // The listener captures the constructor's target parameter, not this.target, so it keeps
        // the fragment reachable from the view until unbind removes the listener. Being
        // debouncing, it drops repeated clicks that arrive before the earlier one has finished, so
        // one tap does not reach the fragment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the view that was clicked; every tappable view in this class calls this
                // same method, so the fragment has to tell them apart from the view it receives.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as above: look up, cast to the field's type, keep the raw view, attach a
        // listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_login_by_wenxi, "field 'llLoginByWenxi' and method 'onViewClicked'");
        target.llLoginByWenxi = Utils.castView(view, R.id.ll_login_by_wenxi, "field 'llLoginByWenxi'", LinearLayout.class);
        viewLoginByWenxi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login_by_qq, "field 'llLoginByQq' and method 'onViewClicked'");
        target.llLoginByQq = Utils.castView(view, R.id.ll_login_by_qq, "field 'llLoginByQq'", LinearLayout.class);
        viewLoginByQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login_by_weibo, "field 'llLoginByWeibo' and method 'onViewClicked'");
        target.llLoginByWeibo = Utils.castView(view, R.id.ll_login_by_weibo, "field 'llLoginByWeibo'", LinearLayout.class);
        viewLoginByWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound with findRequiredViewAsType have no click handler, so the lookup and the
        // cast happen in one call and nothing is kept here for unbind.
        target.llNotlogin = Utils.findRequiredViewAsType(source, R.id.ll_notlogin, "field 'llNotlogin'", LinearLayout.class);
        // The field name says weixi while the id of the clickable row above says wenxi; each name
        // is used exactly as the layout and the fragment declare it.
        target.iv_login_by_weixi = Utils.findRequiredViewAsType(source, R.id.iv_login_by_weixi, "field 'iv_login_by_weixi'", ImageView.class);
        target.iv_login_by_qq = Utils.findRequiredViewAsType(source, R.id.iv_login_by_qq, "field 'iv_login_by_qq'", ImageView.class);
        // An ImageView that takes clicks; its description string is what a lookup failure would
        // report.
        view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
        target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivUserVip = Utils.findRequiredViewAsType(source, R.id.iv_user_vip, "field 'ivUserVip'", ImageView.class);
        target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
        target.tvUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        // The id is iv_user_small_head but the field is ivUserHead; the mismatch only shows up in
        // the failure message, which quotes both.
        view = Utils.findRequiredView(source, R.id.iv_user_small_head, "field 'ivUserHead' and method 'onViewClicked'");
        target.ivUserHead = Utils.castView(view, R.id.iv_user_small_head, "field 'ivUserHead'", ImageView.class);
        viewUserHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A TextView that is clickable; the same onViewClicked receives it, so text updates and
        // click handling use one reference.
        view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tv_grade' and method 'onViewClicked'");
        target.tv_grade = Utils.castView(view, R.id.tv_grade, "field 'tv_grade'", TextView.class);
        viewGrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onViewClicked'");
        target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFocus, "field 'tvFocus' and method 'onViewClicked'");
        target.tvFocus = Utils.castView(view, R.id.tvFocus, "field 'tvFocus'", TextView.class);
        viewFocus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNewKnowledge, "field 'tvNewKnowledge' and method 'onViewClicked'");
        target.tvNewKnowledge = Utils.castView(view, R.id.tvNewKnowledge, "field 'tvNewKnowledge'", TextView.class);
        viewNewKnowledge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDownload, "field 'tvDownload' and method 'onViewClicked'");
        target.tvDownload = Utils.castView(view, R.id.tvDownload, "field 'tvDownload'", TextView.class);
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain container lookup with no listener; the fragment can only change it, for example
        // its visibility, through the field.
        target.llCommonUserOrNotlogin = Utils.findRequiredViewAsType(source, R.id.ll_common_user_or_notlogin, "field 'llCommonUserOrNotlogin'", LinearLayout.class);
        // Four tappable rows follow; the three ll_journerlist ones after this are bound one after
        // another with the same pattern.
        view = Utils.findRequiredView(source, R.id.ll_user_comments, "field 'll_user_comments' and method 'onViewClicked'");
        target.ll_user_comments = Utils.castView(view, R.id.ll_user_comments, "field 'll_user_comments'", LinearLayout.class);
        viewUserComments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_journerlist_attention, "field 'll_journerlist_attention' and method 'onViewClicked'");
        target.ll_journerlist_attention = Utils.castView(view, R.id.ll_journerlist_attention, "field 'll_journerlist_attention'", LinearLayout.class);
        viewJournerlistAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_journerlist_collection, "field 'll_journerlist_collection' and method 'onViewClicked'");
        target.ll_journerlist_collection = Utils.castView(view, R.id.ll_journerlist_collection, "field 'll_journerlist_collection'", LinearLayout.class);
        viewJournerlistCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_journerlist_download, "field 'll_journerlist_download' and method 'onViewClicked'");
        target.ll_journerlist_download = Utils.castView(view, R.id.ll_journerlist_download, "field 'll_journerlist_download'", LinearLayout.class);
        viewJournerlistDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_journerlist_newknowledge, "field 'll_journerlist_newknowledge' and method 'onViewClicked'");
        target.ll_journerlist_newknowledge = Utils.castView(view, R.id.ll_journerlist_newknowledge, "field 'll_journerlist_newknowledge'", LinearLayout.class);
        viewJournerlistNewknowledge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDraft, "field 'tvDraft' and method 'onViewClicked'");
        target.tvDraft = Utils.castView(view, R.id.tvDraft, "field 'tvDraft'", TextView.class);
        viewDraft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
        target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", TextView.class);
        viewPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHomePage, "field 'tvHomePage' and method 'onViewClicked'");
        target.tvHomePage = Utils.castView(view, R.id.tvHomePage, "field 'tvHomePage'", TextView.class);
        viewHomePage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container field only, with no listener and no private field, so unbind clears it on the
        // fragment alone.
        target.llJornerlist = Utils.findRequiredViewAsType(source, R.id.ll_jornerlist, "field 'llJornerlist'", LinearLayout.class);
        // Clickable rows from here on share the one onViewClicked handler just like the views
        // above.
        view = Utils.findRequiredView(source, R.id.ll_user_integralshop, "field 'llUserIntegralshop' and method 'onViewClicked'");
        target.llUserIntegralshop = Utils.castView(view, R.id.ll_user_integralshop, "field 'llUserIntegralshop'", LinearLayout.class);
        viewUserIntegralshop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_nft, "field 'll_user_nft' and method 'onViewClicked'");
        target.ll_user_nft = Utils.castView(view, R.id.ll_user_nft, "field 'll_user_nft'", LinearLayout.class);
        viewUserNft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_equity_platform, "field 'll_user_equity_platform' and method 'onViewClicked'");
        target.ll_user_equity_platform = Utils.castView(view, R.id.ll_user_equity_platform, "field 'll_user_equity_platform'", LinearLayout.class);
        viewUserEquityPlatform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The btn_ prefix aside, this field is typed as ImageView, so the layout must hold an
        // ImageView under this id or the cast fails.
        view = Utils.findRequiredView(source, R.id.btn_integral_desc, "field 'btn_integral_desc' and method 'onViewClicked'");
        target.btn_integral_desc = Utils.castView(view, R.id.btn_integral_desc, "field 'btn_integral_desc'", ImageView.class);
        viewIntegralDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_infomation_center, "field 'ivUserInfomationCenter' and method 'onViewClicked'");
        target.ivUserInfomationCenter = Utils.castView(view, R.id.iv_user_infomation_center, "field 'ivUserInfomationCenter'", ImageView.class);
        viewUserInfomationCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a click listener, unlike the neighbouring ll_journerlist rows, so clicks
        // on it do not reach onViewClicked through this class.
        target.ll_journerlist_asked = Utils.findRequiredViewAsType(source, R.id.ll_journerlist_asked, "field 'll_journerlist_asked'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_user_feedback, "field 'll_user_feedback' and method 'onViewClicked'");
        target.ll_user_feedback = Utils.castView(view, R.id.ll_user_feedback, "field 'll_user_feedback'", LinearLayout.class);
        viewUserFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_setting_center, "field 'll_user_setting_center' and method 'onViewClicked'");
        target.ll_user_setting_center = Utils.castView(view, R.id.ll_user_setting_center, "field 'll_user_setting_center'", LinearLayout.class);
        viewUserSettingCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_handphoto, "field 'll_user_handphoto' and method 'onViewClicked'");
        target.ll_user_handphoto = Utils.castView(view, R.id.ll_user_handphoto, "field 'll_user_handphoto'", LinearLayout.class);
        viewUserHandphoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is typed as RelativeLayout; the rl_ prefix matches, but the cast checks the
        // real class of the view.
        view = Utils.findRequiredView(source, R.id.rl_user_nick_container, "field 'rl_user_nick_container' and method 'onViewClicked'");
        target.rl_user_nick_container = Utils.castView(view, R.id.rl_user_nick_container, "field 'rl_user_nick_container'", RelativeLayout.class);
        viewUserNickContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last three lookups have no listeners; once they succeed, every field the fragment
        // expects from this class is set.
        target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
        target.imgIntegral = Utils.findRequiredViewAsType(source, R.id.img_integral, "field 'imgIntegral'", ImageView.class);
        target.tvUserIntegral = Utils.findRequiredViewAsType(source, R.id.tv_user_integral, "field 'tvUserIntegral'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is nulled, so the fields below can still be cleared
        // through it.
        UserCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a repeated call throws at the check above even if the rest of this
        // method fails part way.
        this.target = null;


        // Nulls every fragment field the constructor assigned, in the same order, so the fragment
        // holds no views after unbinding.
        target.statusView = null;
        target.llContainer = null;
        target.tvClickLogin = null;
        target.llLoginByWenxi = null;
        target.llLoginByQq = null;
        target.llLoginByWeibo = null;
        target.llNotlogin = null;
        target.iv_login_by_weixi = null;
        target.iv_login_by_qq = null;
        target.ivReport = null;
        target.ivUserVip = null;
        target.tvUserNick = null;
        target.tvUserDescription = null;
        target.llLogin = null;
        target.ivUserHead = null;
        target.tv_grade = null;
        target.tvCollect = null;
        target.tvFocus = null;
        target.tvNewKnowledge = null;
        target.tvDownload = null;
        target.llCommonUserOrNotlogin = null;
        target.ll_user_comments = null;
        target.ll_journerlist_attention = null;
        target.ll_journerlist_collection = null;
        target.ll_journerlist_download = null;
        target.ll_journerlist_newknowledge = null;
        target.tvDraft = null;
        target.tvPublish = null;
        target.tvHomePage = null;
        target.llJornerlist = null;
        target.llUserIntegralshop = null;
        target.ll_user_nft = null;
        target.ll_user_equity_platform = null;
        target.btn_integral_desc = null;
        target.ivUserInfomationCenter = null;
        target.ll_journerlist_asked = null;
        target.ll_user_feedback = null;
        target.ll_user_setting_center = null;
        target.ll_user_handphoto = null;
        target.rl_user_nick_container = null;
        target.svRoot = null;
        target.imgIntegral = null;
        target.tvUserIntegral = null;

        // Each listener still points at the fragment through its captured target; removing it
        // breaks the link from the view back to the fragment, and nulling the field lets this
        // class drop the view. Each pair below does the same for one tappable view.
        viewClickLogin.setOnClickListener(null);
        viewClickLogin = null;
        viewLoginByWenxi.setOnClickListener(null);
        viewLoginByWenxi = null;
        viewLoginByQq.setOnClickListener(null);
        viewLoginByQq = null;
        viewLoginByWeibo.setOnClickListener(null);
        viewLoginByWeibo = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewUserHead.setOnClickListener(null);
        viewUserHead = null;
        viewGrade.setOnClickListener(null);
        viewGrade = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewFocus.setOnClickListener(null);
        viewFocus = null;
        viewNewKnowledge.setOnClickListener(null);
        viewNewKnowledge = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewUserComments.setOnClickListener(null);
        viewUserComments = null;
        viewJournerlistAttention.setOnClickListener(null);
        viewJournerlistAttention = null;
        viewJournerlistCollection.setOnClickListener(null);
        viewJournerlistCollection = null;
        viewJournerlistDownload.setOnClickListener(null);
        viewJournerlistDownload = null;
        viewJournerlistNewknowledge.setOnClickListener(null);
        viewJournerlistNewknowledge = null;
        viewDraft.setOnClickListener(null);
        viewDraft = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
        viewHomePage.setOnClickListener(null);
        viewHomePage = null;
        viewUserIntegralshop.setOnClickListener(null);
        viewUserIntegralshop = null;
        viewUserNft.setOnClickListener(null);
        viewUserNft = null;
        viewUserEquityPlatform.setOnClickListener(null);
        viewUserEquityPlatform = null;
        viewIntegralDesc.setOnClickListener(null);
        viewIntegralDesc = null;
        viewUserInfomationCenter.setOnClickListener(null);
        viewUserInfomationCenter = null;
        viewUserFeedback.setOnClickListener(null);
        viewUserFeedback = null;
        viewUserSettingCenter.setOnClickListener(null);
        viewUserSettingCenter = null;
        viewUserHandphoto.setOnClickListener(null);
        viewUserHandphoto = null;
        viewUserNickContainer.setOnClickListener(null);
        viewUserNickContainer = null;
    }
}
