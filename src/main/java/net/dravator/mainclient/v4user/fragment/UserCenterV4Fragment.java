/*
 * Builds the personal-center screen: a profile header and a list whose entries and counts depend
 * on whether a user is logged in and whether that user is a journalist. Every onResume reads the
 * cached UserModel from MainApplication. With a user, it fills the header, sets the adapter status
 * and fetches the ask and reply counts in the background. Without one, it resets the header to a
 * login prompt. List taps go to itemClick and header or shortcut taps go to onClick, and both
 * start the matching screen, some only after LoginHelper confirms a login. The text/picture mode
 * setting is kept in SharedPreferencesDao and shown by initPicModel.
 */
package net.dravator.mainclient.v4user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.activity.sysconfig.SettingActivity;
import net.dravator.mainclient.activity.user.AskMeActivity;
import net.dravator.mainclient.activity.user.CollectionNewsActivity;
import net.dravator.mainclient.activity.user.MyMailActivity_v400;
import net.dravator.mainclient.activity.user.MySubmitActivity;
import net.dravator.mainclient.activity.user.PersonInfoActivity;
import net.dravator.mainclient.activity.user.SuggessActivity;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.entity.user.UserAskReplyNumBean;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.UserUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.midea.BitmapUtils;
import net.dravator.mainclient.util.txt.UserNickNameShowUnits;
import net.dravator.mainclient.v4user.activity.UserAttentionActivity;
import net.dravator.mainclient.v4user.adapter.UserCenterAdapter;
import net.dravator.mainclient.v4user.entity.UserItemEntity;
import net.dravator.mainclient.v4video.base.XHBaseFragment;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.DividerItemDecoration;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerViewManager;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RefreshRecyclerView;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.web.User.UserResponse;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.text.FontTextView;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description：个人中心
 */

public class UserCenterV4Fragment extends XHBaseFragment implements View.OnClickListener, EasyPermissions
        .PermissionCallbacks, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Created in initData. updateView, hideView and the count callback all call it, so initData
     * must have run before onResume reaches them.
     */
    UserCenterAdapter mAdapter;
    @BindView(R.id.iv_user_vip)
    ImageView mIvReportV;
    @BindView(R.id.iv_user_small_head)
    SimpleDraweeView mIvUserHead;
    @BindView(R.id.iv_user_big_head)
    SimpleDraweeView mIvUserHeadBg;
    @BindView(R.id.tv_user_nick)
    FontTextView mTvNickName;
    @BindView(R.id.tv_user_description)
    FontTextView mTvDescription;
    @BindView(R.id.ll_user_infomation_center)
    LinearLayout mLlInformationCenter;
    @BindView(R.id.ll_user_draft)
    LinearLayout mLlUserDraft;
    @BindView(R.id.ll_user_publish)
    LinearLayout mLlUserPublish;
    @BindView(R.id.iv_user_text_mode)
    ImageView mIvUserTextMode;
    @BindView(R.id.tv_user_text_mode)
    FontTextView mTvUserTextMode;
    @BindView(R.id.ll_user_text_mode)
    LinearLayout mLlUserTextMode;
    @BindView(R.id.tv_user_setting_notice)
    TextView mTvUserSettingNotice;
    @BindView(R.id.ll_user_setting_center)
    LinearLayout mLlUserSettingCenter;
    @BindView(R.id.rv_user_info_list)
    RefreshRecyclerView mRecyclerView;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center_v4;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        MainApplication.application.getUserModel();
        mAdapter = new UserCenterAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        // Attaches the adapter with a vertical LinearLayoutManager and a divider between rows;
        // item taps come back through itemClick, registered just above.
        RecyclerViewManager.with(mAdapter, new LinearLayoutManager(getContext()))
            .addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 0xFFFFEFEF, 1.0F))
            .setMode(RecyclerMode.NONE).into(mRecyclerView, getContext());
        // Draws the mode toggle from the stored setting as soon as the views exist, before any
        // tap.
        initPicModel();
    }

    //必须在onresume请求用户的缓存数据
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so a login, logout or profile edit made on
        // another screen shows up when the user returns here.
        requestUserCache();
    }

    /**
     * 请求用户的缓存信息
     */
    private void requestUserCache() {
        UserModel user = MainApplication.application.getUserModel();
        // A null cached user means logged out. Only then is the header reset, and no network
        // request is sent.
        if (user != null) {
            updateView(user);
            sendRequestData();
        } else {
            hideView();
        }
    }

    private void updateView(UserModel user) {
        if (user != null) {
            LogXhs.i("UserCenterV4", "user header=" + user.getHeadimage());
            FrescoImageLoader.setUserHead(mIvUserHead, user.getHeadimage());
            // The blurred background is set only when canUseGaosi2Img accepts the head image;
            // otherwise the background keeps whatever it showed. A thrown exception is printed and
            // swallowed, so the nickname and list status below are still updated.
            if (BitmapUtils.canUseGaosi2Img(user.getHeadimage())) {
                try {
                    FrescoImageLoader.setBlurUserHead(mIvUserHeadBg, user.getHeadimage(), 70);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // TextUtils.isEmpty treats null and "" alike, so a user with nick "" and account "abc"
            // passes "abc" to doHandleUName.
            String nickName = UserNickNameShowUnits.doHandleUName(TextUtils.isEmpty(user.getUsernick()) ? user.getAccount()
                : user.getUsernick());
            mTvNickName.setText(nickName);
            // Removes every listener from the nickname, including the debounced one set by the
            // binding, so a logged-in nickname tap does nothing; hideView sets this fragment back
            // as its listener.
            mTvNickName.setOnClickListener(null);
            mTvDescription.setVisibility(View.VISIBLE);
            mTvDescription.setText(user.getUserSignature());
            // Journalists get the draft and publish shortcuts and the badge in place of the
            // message-center shortcut, and the adapter gets status 1. Other logged-in users get 0,
            // and hideView passes -1 when there is no user.
            if (UserUtil.isJournalist(user)) {
                mLlInformationCenter.setVisibility(View.GONE);
                mLlUserDraft.setVisibility(View.VISIBLE);
                mLlUserPublish.setVisibility(View.VISIBLE);
                mIvReportV.setVisibility(View.VISIBLE);
                mAdapter.loadUserStatus(1);
            } else {
                mLlInformationCenter.setVisibility(View.VISIBLE);
                mLlUserDraft.setVisibility(View.GONE);
                mLlUserPublish.setVisibility(View.GONE);
                mAdapter.loadUserStatus(0);
                mIvReportV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 请求会员拓展信息
     */
    private void sendRequestData() {
        final BaseAction requestAction = new BaseAction(mContext) {
            @Override
            protected void doInbackground() {
                // doInbackground sends the "user/extendinfo" request and stores the response with
                // update(); onPostExecute reads it back through getData(), which is why the cast
                // below matches this type.
                BaseRequestParamters paramter = new BaseRequestParamters("user/extendinfo");
                ResultModel<UserAskReplyNumBean> resultModel = new UserResponse().requestAskReplyNum(paramter);
                update(resultModel);
            }
        };
        requestAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                ResultModel<UserAskReplyNumBean> resultModel = (ResultModel<UserAskReplyNumBean>) requestAction.getData();
                // A failed response or a null bean leaves the adapter's counts as they were.
                if (resultModel != null && resultModel.isSuccState()) {
                    UserAskReplyNumBean bean = resultModel.getData();
                    if (bean != null) {
                        // Passes getMyAskReplyNum first and getAskMeNum second; the adapter
                        // receives them in that order.
                        mAdapter.setCount(bean.getMyAskReplyNum(), bean.getAskMeNum());
                    }
                }
            }
        });
        requestAction.execute(true);
    }


    /**
     * 隐藏显示的内容
     */
    private void hideView() {
        try {
            // The same blur call as in updateView, but on a bundled default image; a thrown
            // exception is swallowed so the rest of the reset still runs.
            FrescoImageLoader.setBlurUserHeadRes(mIvUserHeadBg, R.mipmap.ic_my_big_head, 70);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FrescoImageLoader.loadResPic(mContext, mIvUserHead, R.mipmap.ic_my_small_head);
        mTvNickName.setText(R.string.click_to_login);
        // Makes the login prompt tappable again. The tap reaches onClick's nickname case directly,
        // without the debouncing the binding had set up.
        mTvNickName.setOnClickListener(this);
        mTvDescription.setVisibility(View.GONE);
        mLlInformationCenter.setVisibility(View.VISIBLE);
        mLlUserDraft.setVisibility(View.GONE);
        mLlUserPublish.setVisibility(View.GONE);
        mIvReportV.setVisibility(View.GONE);
        mAdapter.loadUserStatus(-1);

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reports back through onPermissionsGranted or onPermissionsDenied on this
        // fragment. Both are empty, so neither a grant nor a denial changes this screen.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected String getColumnName() {
        return "个人中心";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void itemClick(int position, Object item) {
        MainApplication.application.getUserModel();
        // Entries are matched by their shown name against string resources, so a renamed resource,
        // or a name matching none of them, makes the tap do nothing. The cast requires the adapter
        // to supply only UserItemEntity items.
        UserItemEntity entity = (UserItemEntity) item;
        String title = entity.getName();
        //主页
        if (isEqual(title, R.string.my_home_page)) {
            // Only the home page, attention and ask-me entries wait for LoginHelper.login to
            // return true; the other entries open their screen whether or not a user is logged in.
            if (LoginHelper.login(getActivity(), true)) {
                NewsSkipUtils.skip2UserHomePage(getActivity(), MainApplication.application.getUserId_2());
            }
        } else if (isEqual(title, R.string.my_attention)) { //我的关注
            if (LoginHelper.login(getActivity(), true)) {
                UserAttentionActivity.show(mContext);
            }
        } else if (isEqual(title, R.string.information_center)) { //消息中心
            // Matches onClick's message-center case: a title plus a FragmentParamEntity of type 1
            // under the key "entity".
            Bundle extraspush = new Bundle();
            extraspush.putString("title", "消息中心");
            FragmentParamEntity valuepush = new FragmentParamEntity();
            valuepush.setType(1);
            extraspush.putSerializable("entity", valuepush);
            FrameActivity.launcher(getActivity(), extraspush);
        } else if (isEqual(title, R.string.my_collection)) { //我的收藏
            CollectionNewsActivity.launcher(getActivity(), CollectionNewsActivity.class, null);
        } else if (isEqual(title, R.string.my_comment)) { //我的评论
            Bundle extras = new Bundle();
            extras.putString("title", "我的评论");
            FragmentParamEntity value = new FragmentParamEntity();
            // Differs from the message-center bundle only in its title and in type 3.
            value.setType(3);
            extras.putSerializable("entity", value);
            FrameActivity.launcher(getActivity(), extras);
        } else if (isEqual(title, R.string.my_question)) { //向我提问
            if (LoginHelper.login(getActivity(), true)) {
                Bundle extras = new Bundle();
                // Both question entries open AskMeActivity and differ only in TYPE_ACTIVITY, 0
                // here and 1 below, and in this one requiring a login.
                extras.putInt("TYPE_ACTIVITY", 0);
                AskMeActivity.launcher(getActivity(), AskMeActivity.class, extras);
            }
        } else if (isEqual(title, R.string.my_asked_question)) {//我的问答
            Bundle extras = new Bundle();
            extras.putInt("TYPE_ACTIVITY", 1);
            AskMeActivity.launcher(getActivity(), AskMeActivity.class, extras);
        } else if (isEqual(title, R.string.my_feedback)) { //意见反馈
            SuggessActivity.launcher(getActivity());
        }
    }

    /**
     * @param title
     * @param stringId
     * @return 是否相等
     */
    private boolean isEqual(String title, int stringId) {
        // Reads the string for the current locale on each call. title must not be null, because
        // equals is called on it; a resource text that differs simply gives false.
        String text = mContext.getString(stringId);
        return title.equals(text);
    }

    @OnClick({R.id.iv_user_small_head, R.id.tv_user_nick,R.id.ll_user_infomation_center,
        R.id.ll_user_draft, R.id.ll_user_publish,R.id.ll_user_text_mode,
        R.id.ll_user_setting_center})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Head image and nickname share one case. When logged out, the nickname tap arrives
            // here through the listener hideView sets.
            case R.id.iv_user_small_head://头像
            case R.id.tv_user_nick: //点击登录
                if (LoginHelper.login(getActivity(), true)) {
                    PersonInfoActivity.launcher(getActivity(), PersonInfoActivity.class, null);
                    // Clears the haveNewFunction flag only after the profile screen has been
                    // opened.
                    SharedPreferencesBase.getInstance(getActivity()).saveParams("haveNewFunction", false);
                }
                break;
            case R.id.ll_user_infomation_center://消息中心
                Bundle extraspush = new Bundle();
                extraspush.putString("title", "消息中心");
                FragmentParamEntity valuepush = new FragmentParamEntity();
                valuepush.setType(1);
                extraspush.putSerializable("entity", valuepush);
                FrameActivity.launcher(getActivity(), extraspush);
                break;
            case R.id.ll_user_draft://草稿箱
                BaseActivity.launcher(getActivity(), MyMailActivity_v400.class, null);
                break;
            case R.id.ll_user_publish: // 我的稿件
                BaseActivity.launcher(getActivity(), MySubmitActivity.class, null);
                break;
            case R.id.ll_user_text_mode: //文字模式
                // Toggles the stored value: 0 shows a toast and saves 1, 1 shows a toast and saves
                // 0. Any other value saves nothing.
                if (SharedPreferencesDao.getPicModel(getActivity()) == 0) {
                    ToastView.showShort("已切换到文字模式");
                    SharedPreferencesDao.savePicModel(getActivity(), 1);
                } else if (SharedPreferencesDao.getPicModel(getActivity()) == 1) {
                    ToastView.showShort("已切换到图片模式");
                    SharedPreferencesDao.savePicModel(getActivity(), 0);
                }
                // Runs whatever the stored value was. With a value other than 0 or 1, initPicModel
                // leaves the icon and label unchanged.
                MainApplication.getInstance().setFlowMode();
                initPicModel();
                break;
            case R.id.ll_user_setting_center: //设置中心
                Intent intent = new Intent();
                intent.setClass(getActivity(), SettingActivity.class);
                // Started from the host activity, so the result for request code 2003 goes to that
                // activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, 2003);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
                break;
        }
    }

    /**
     * 初始化文字模式显示
     */
    private void initPicModel() {
        int picmodel = SharedPreferencesDao.getPicModel(mContext);
        // 0 shows the text-mode icon and label, and 1 shows the picture-mode ones. Any other value
        // leaves both as the layout or an earlier call set them.
        if (picmodel == 0) {
            mIvUserTextMode.setImageResource(R.mipmap.ic_my_text_mode);
            mTvUserTextMode.setText("文字模式");
        } else if (picmodel == 1) {
            mIvUserTextMode.setImageResource(R.mipmap.ic_my_picture_mode);
            mTvUserTextMode.setText("图片模式");
        }
    }
}
