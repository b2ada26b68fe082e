/*
 * Runs the home screen's tabbed channel pager, which must be hosted by MainHomeActivity. setData,
 * updateUI and message 5 store a channel list in arrayListchannl and call initHome. initHome posts
 * message 1, and the handler then rebuilds one page fragment per channel, hands them to addData
 * and saves the booked list. callChannel and callGroup also post to the handler, as messages 2 and
 * 3, to jump to, order or open a channel. onResume posts message 5 when the static
 * MainApplication.columnEntity holds a column added elsewhere; that field is read by messages 1
 * and 5 and set back to null at the end of message 1. The add-column button opens and closes the
 * channel manager panel through initViewOnKeyDown, which flips isOpen.
 */
package net.dravator.mainclient.fragment.news;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import net.dravator.mainclient.widget.UINotDataView;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.Local.SubmitColumnIdsAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.news.ChannelOrderActivity;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.activity.news.MainHomeActivity;
import net.dravator.mainclient.adapter.sysconfig.SmartNavigationAdapter;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NavIndexEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.util.business.FragmentDoHandelUnits;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.util.txt.IdsUnits;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.widget.navigation.SmartTabLayout;
import net.dravator.mainlib.files.ShareFileDao;
import net.dravator.mainlib.view.ChannelView;
import net.dravator.mainlib.view.UITabViewPager;

public class MainPageFragment extends IndexBasePageFragment {
    /**
     * One page fragment per entry of arrayListchannl, in the same order; it is cleared and
     * refilled on every message 1, and getCurrentFragment uses its size to bound the pager index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Whether the channel manager panel is open; initViewOnKeyDown reads it to choose open or
     * close, then flips it at the end.
     */
    private boolean isOpen = false;
    private SubmitColumnIdsAction submitColumnIdsAction = null;
    /**
     * Channel list backing the tabs; it is replaced by setData and updateUI, and onResume inserts
     * a new column into it.
     */
    private ArrayList<NavChildEntity> arrayListchannl;
    private int index = 0;
    private Animation alphaAnimation = null;
    int count = 0;
    private ImageButton ibtnCloumns;
    private ChannelView.IColumnStatusChangeListener columnStatusChangeListener;
    private UINotDataView uiNotDataView;
    private ArrayList<NavChildEntity> arrayList;
    private ImageView ivAppAnim;
    private View rlAppAnim;
    /**
     * Starts true. Moving from page 0 to another page plays the down animation and clears it, and
     * returning to page 0 plays the up animation and sets it again. Moving between two non-zero
     * pages plays nothing.
     */
    private boolean isUp = true;
    private ChannelManagerFragment_v400 channelManagerFragment = null;
    private boolean isHiden = false;
    MainHomeActivity mainHome;

    /**
     * Created without a Looper, so it is bound to the thread that constructs the fragment. Page
     * rebuilds, channel lookups and column storage updates run one at a time, in the order their
     * messages were posted.
     */
    private Handler handle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 0 is posted one second after the columns button starts the icon animation,
            // and pauses the visible page.
            if (msg.what == 0) {
                getCurrentFragment().onPause();
            } else if (msg.what == 1) {

                // Rebuilt from scratch so that the index of each fragment matches its channel in
                // arrayListchannl.
                fragments.clear();
                for (int i = 0; i < arrayListchannl.size(); i++) {
                    fragments.add(FragmentDoHandelUnits.getFragment(arrayListchannl
                            .get(i)));
                }
                try {

                    // Sits in the same try as the column cleanup, so a failure in either is only
                    // printed and the booked list below is still saved.
                    addData(fragments, arrayListchannl);

                    // Removes every entry whose id matches the new column from the unbooked
                    // channels of the saved columns, so the new channel is no longer listed there.
                    String json = SharedPreferencesDao.getColumns(
                            getActivity(), false);
                    if (!TextUtils.isEmpty(json)) {
                        NavIndexEntity mainEntity = GsonTools.getObject(json,
                                NavIndexEntity.class);
                        if (mainEntity != null && mainEntity.getData() != null
                                && MainApplication.columnEntity != null) {
                            for (int i = 0; i < mainEntity.getData().size(); i++) {
                                NavChildEntity entity = mainEntity.getData()
                                        .get(i);
                                // The i-- after a removal keeps the loop on the element that
                                // shifted into slot i. For data [A,X,X,B] with X matching,
                                // removing at index 1 leaves [A,X,B], and index 1 is checked
                                // again, so both copies of X go.
                                if (entity.getId().equals(
                                        MainApplication.columnEntity
                                                .getId())) {
                                    mainEntity.getData().remove(entity);
                                    i--;
                                }
                            }

                            SharedPreferencesDao.saveColumns(getActivity(), new Gson().toJson(mainEntity), false);
                        }
                    }
                } catch (Exception e) {
                    System.out.println("e" + e.toString());

                }
                // A separate try, so the booked channels are saved even if the cleanup above
                // threw.
                try {
                    ShareFileDao.saveBookedChannels(
                            getActivity(), new Gson().toJson(arrayListchannl));
                } catch (Exception e) {
                    System.out.println("e" + e.toString());

                }

                // Cleared here so a later onResume does not insert the same column a second time.
                MainApplication.columnEntity = null;
            } else if (msg.what == 2) {

                Bundle bundle1 = msg.getData();
                String id = bundle1.getString("id");
                String name = bundle1.getString("name");

                // -1 means the id is not among the booked channels. This local shadows the field
                // of the same name.
                int count = -1;

                if (arrayListchannl != null) {
                    for (int i = 0; i < arrayListchannl.size(); i++) {
                        NavChildEntity entity = arrayListchannl.get(i);
                        if (entity.getId().equals(id)) {
                            count = i;
                            break;
                        }
                    }
                }

                if (count != -1) {
                    // 如果是已有频道 则直接跳转 否则进行提交
                    viewPager.setCurrentItem(count);
                } else {

                    // For an unbooked channel, a minimal entity with columntype "4002" carrying
                    // only the id and name is passed to ChannelOrderActivity to be ordered.
                    Bundle bundle = new Bundle();
                    NavChildEntity en = new NavChildEntity();
                    en.setId(id);
                    en.setName(name);
                    en.setColumntype("4002");
                    bundle.putSerializable("entity", en);
                    BaseActivity.launcherForResult(getActivity(),
                            ChannelOrderActivity.class, bundle);

                }

            } else if (msg.what == 3) {
                // Opens the group in FrameActivity: the name becomes the title, and a
                // FragmentParamEntity of type 12 carries the id and column type.
                Bundle bundle = new Bundle();
                Bundle bundle1 = msg.getData();
                String name = bundle1.getString("name");
                String id = bundle1.getString("id");
                String columnType = bundle1.getString("columnType");
                bundle.putString("title", name);
                FragmentParamEntity item = new FragmentParamEntity();
                item.setType(12);

                NavChildEntity entity = new NavChildEntity();
                entity.setColumntype(columnType);
                entity.setId(id);

                item.setEntity(entity);
                bundle.putSerializable("entity", item);
                FrameActivity.launcher(getActivity(), bundle);

            } else if (msg.what == 5) {

                // Adds the pending column to the saved order_data at the same position onResume
                // used in arrayListchannl, and removes matching entries from the saved data list.
                // For example, an order of 5 gets it at index 3, and an order of 2 gets it
                // appended at index 2.
                String json = SharedPreferencesDao.getColumns(
                        getActivity(), false);
                if (!TextUtils.isEmpty(json)) {

                    NavIndexEntity mainEntity = GsonTools.getObject(json,
                            NavIndexEntity.class);

                    if (mainEntity.getOrder_data().size() > 3) {
                        mainEntity.getOrder_data().add(3,
                                MainApplication.columnEntity);
                    } else {
                        mainEntity.getOrder_data().add(
                                MainApplication.columnEntity);
                    }

                    try {
                        for (int i = 0; i < mainEntity
                                .getData().size(); i++) {
                            if (mainEntity.getData().get(i).getId()
                                    .equals(MainApplication.columnEntity.getId())) {
                                mainEntity.getData().remove(i);
                            }
                        }
                    } catch (Exception e) {
                        System.out.print(e.toString());
                    }
                    SharedPreferencesDao.saveColumns(getActivity(), new Gson().toJson(mainEntity), false);
                }
                // message 5 is handled before the message 1 posted here, so columnEntity is still
                // set above. Message 1 then rebuilds the pages with the new column and clears the
                // field.
                initHome();

                // Reports the updated channel order through submitColumnIdsAction.
                String ids = IdsUnits.returnIds(arrayListchannl);

                submitColumnIdsAction.load(ids, 0);

            }

        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_page, null);

        ivAppAnim = (ImageView) view.findViewById(R.id.ivAppAnim);
        rlAppAnim = view.findViewById(R.id.rlAppAnim);
        // Tapping the icon area returns the pager to the first page.
        rlAppAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);

            }
        });
        ivAppAnim.setImageResource(R.drawable.app_icon_list_downanim);

        viewPager = (UITabViewPager) view.findViewById(R.id.viewPager);
        proloading = (ProgressBar) view.findViewById(R.id.proloading);
        tabTVNavigation = (SmartTabLayout) view.findViewById(R.id.tabTVNavigation);
        // Built on the child fragment manager, so the page fragments are owned by this fragment
        // and not by the activity.
        pagerFragmentAdapter = new SmartNavigationAdapter(getChildFragmentManager());

        ibtnCloumns = (ImageButton) view.findViewById(R.id.ibtnCloumns);

        ibtnCloumns.setImageResource(R.drawable.column_add);
        // Stays hidden until setData receives a non-empty list.
        ibtnCloumns.setVisibility(View.GONE);
        // Casting here means the fragment works only inside MainHomeActivity. The channel manager
        // is registered with that activity's channelView before initViewOnKeyDown or updateUI use
        // it.
        mainHome = (MainHomeActivity) getActivity();
        channelManagerFragment = new ChannelManagerFragment_v400();
        mainHome.channelView.initFragment(channelManagerFragment);

        uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);
        uiNotDataView.gone();

        return view;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fade-in from 0.1 to 1.0 alpha over 1000 ms, played on the pager on every setData.
        // Because it is created here, setData must not run before onActivityCreated.
        alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(1000);
        submitColumnIdsAction = new SubmitColumnIdsAction(getActivity());



        // Retry asks the host to request data again and shows the spinner; the result is expected
        // back through setData.
        uiNotDataView.setClickLoadListener(new UINotDataView.IClickLoadListener() {

            @Override
            public void load() {
                ((MainHomeActivity) (getActivity())).requestData();
                proloading.setVisibility(View.VISIBLE);
                uiNotDataView.gone();
            }
        });

        ibtnCloumns.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Assumes the drawable on ivAppAnim is an AnimationDrawable; another drawable type
                // would fail this cast.
                AnimationDrawable rocketAnimation = (AnimationDrawable) ivAppAnim
                        .getDrawable();
                rocketAnimation.start();

                handle.sendEmptyMessageDelayed(0, 1000);


                    initViewOnKeyDown();



            }



        });
    }



    public void setIColumnStatusChange(
            ChannelView.IColumnStatusChangeListener columnStatusChangeListener) {
        this.columnStatusChangeListener = columnStatusChangeListener;
    }

    public interface IOnclicEventListener {
        void onOpenClick(boolean isOpen);
    }

    /**
     * A non-empty list becomes the tab source and starts a rebuild. A null or empty list shows the
     * no-data view with its retry and keeps the previous arrayListchannl.
     */
    public void setData(ArrayList<NavChildEntity> entity) {

        proloading.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.startAnimation(alphaAnimation);
        if (entity != null && entity.size() > 0) {
            arrayListchannl = entity;
            initHome();
            ibtnCloumns.setVisibility(View.VISIBLE);
            uiNotDataView.gone();
        } else {
            ibtnCloumns.setVisibility(View.GONE);
            uiNotDataView.show();
        }
    }

    /**
     * Acts only when the channel manager reports a pending change, and resets that flag first so a
     * repeated call does nothing. The edited list is read, submitted and saved on a background
     * thread; the list swap and the rebuild are moved back to the UI thread.
     */
    public void updateUI() {

        if (channelManagerFragment.isIsloadStatus()) {
            channelManagerFragment.setIsloadStatus(false);

            new Thread(new Runnable() {

                @Override
                public void run() {
                    arrayList = (ArrayList<NavChildEntity>) channelManagerFragment
                            .getUserAdapter().getChannnelLst();

                    String ids = IdsUnits.returnIds(arrayList);
                    submitColumnIdsAction.load(ids, 0);
                    channelManagerFragment.saveChannel();
                    FragmentActivity activity = getActivity();
                    // The fragment can be detached while the thread runs; getActivity() then
                    // returns null and the UI update is skipped.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            arrayListchannl = arrayList;

                            initHome();
                        }
                    });
                }
            }).start();

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 2004, the channel manager reloads its data only when a result intent
        // came back.
        if (requestCode == 2004 && channelManagerFragment != null) {
            if (data != null) {
                channelManagerFragment.initViewData();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // A column added elsewhere waits in MainApplication.columnEntity. It becomes the fourth
        // tab, or is appended when there are 3 or fewer: with 6 channels it lands at index 3, with
        // 2 at index 2. Message 5 then saves it and rebuilds.
        if (MainApplication.columnEntity != null) {
            if (arrayListchannl.size() > 3) {
                arrayListchannl.add(3, MainApplication.columnEntity);
            } else {
                arrayListchannl.add(MainApplication.columnEntity);
            }
            handle.sendEmptyMessage(5);
        }
    }


    /**
     * When the panel is closed, the manager data is reloaded before opening. Both branches reset
     * the button icon, and the listener's open or close is chosen from isOpen before it flips.
     */
    public void initViewOnKeyDown() {
        if (isOpen) {

            ibtnCloumns.setImageResource(R.drawable.column_add);
        } else {
            channelManagerFragment.initViewData();
            ibtnCloumns.setImageResource(R.drawable.column_add);
        }

        if (columnStatusChangeListener != null) {
            if (isOpen) {
                columnStatusChangeListener.close();
            } else {
                columnStatusChangeListener.open();
            }

        }

        isOpen = !isOpen;

    }

    /**
     * Returns null when there is no pager or the current index is past the end of fragments;
     * otherwise the item comes from the adapter, not from the fragments list.
     */
    public Fragment getCurrentFragment() {
        if (viewPager == null || fragments == null) {
            return null;
        }
        int index = viewPager.getCurrentItem();

        if (fragments.size() > index) {
            return pagerFragmentAdapter.getItem(index);
        }
        return null;
    }

    /**
     * Posted as message 2, so the lookup runs in order after messages already queued, such as a
     * pending rebuild.
     */
    public void callChannel(String channleId, String channelName) {
        Message msg = handle.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("name", channelName);
        bundle.putString("id", channleId);
        msg.setData(bundle);
        msg.what = 2;
        handle.sendMessage(msg);
    }

    public void callGroup(String channleId, String channelName, String columnType) {
        Message msg = handle.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("id", channleId);
        bundle.putString("name", channelName);
        bundle.putString("columnType", columnType);
        msg.setData(bundle);
        msg.what = 3;
        handle.sendMessage(msg);
    }

    /**
     * Posts the rebuild instead of running it inline, so it runs after the current call or message
     * has finished.
     */
    private void initHome() {
        handle.sendEmptyMessage(1);
    }

    /**
     * Shows or hides the title bar and the columns button together. The pager gets setTouch(false)
     * when they are visible and setTouch(true) when hidden, and isHiden records the hidden state.
     */
    public void setTitleColummVisiable(int visiable) {

        MainPageFragment.this.getView().findViewById(R.id.llTitleLayout)
                .setVisibility(visiable);
        ibtnCloumns.setVisibility(visiable);

        if (visiable == View.VISIBLE) {
            isHiden = false;
            viewPager.setTouch(false);
        } else {
            isHiden = true;
            viewPager.setTouch(true);
        }
    }

    /**
     * Needs getView() to be non-null, and returns 0 if called before the title bar has been laid
     * out.
     */
    public int getTitleColumnHeight() {
        int height = MainPageFragment.this.getView()
                .findViewById(R.id.llTitleLayout).getHeight();
        return height;

    }

    @Override
    protected void onPageChangeCall(int position) {
        super.onPageChangeCall(position);

        // Position 0 plays the up animation only after the down animation has played. Any other
        // case plays the down animation only when isUp is still set.
        if (position == 0 && !isUp) {
            isUp = true;
            ivAppAnim.setImageResource(R.drawable.app_icon_list_upanim);
            AnimationDrawable rocketAnimation = (AnimationDrawable) ivAppAnim.getDrawable();
            rocketAnimation.start();

        } else {
            if (isUp) {
                isUp = false;
                ivAppAnim.setImageResource(R.drawable.app_icon_list_downanim);
                AnimationDrawable rocketAnimation = (AnimationDrawable) ivAppAnim.getDrawable();
                rocketAnimation.start();
            }

        }

    }

    public void setCurrentFragment(int position) {
        viewPager.setCurrentItem(position);

    }


    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void set() {
        fragments.get(index);
    }

}
