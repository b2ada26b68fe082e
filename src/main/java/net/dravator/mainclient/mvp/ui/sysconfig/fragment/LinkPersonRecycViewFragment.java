/*
 * Shows the device's contacts in a pull-to-refresh list, posts the tapped contact on the default
 * EventBus and then closes the host activity. Whether contacts may be read comes in through the
 * arguments built by newInstance and read in initBundle, and initData and onRefresh load only when
 * it is set. Loading runs on a new background thread, and the sorting and the adapter update run
 * back on the handler's thread.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.sysconfig.PhoneInfoEntity;
import net.dravator.mainclient.mvp.tools.business.ContactsHelper;
import net.dravator.mainclient.mvp.tools.string.NumberFormatter;
import net.dravator.mainclient.mvp.ui.sysconfig.adapter.LinkPersonAdapter;

import org.greenrobot.eventbus.EventBus;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class LinkPersonRecycViewFragment extends HBaseRecyclerViewFragment {
    /**
     * Gates both the first load and every refresh; stays false unless the "mHasContactRight"
     * argument sets it.
     */
    private boolean mHasContactRight = false;
    /**
     * Written by the worker thread, then read by the runnable it posts afterwards, so the read
     * sees the newly loaded list.
     */
    private List<PhoneInfoEntity> mPersons;
    /**
     * Bound to the looper of the thread that constructs the fragment; the posted runnable touches
     * views, so that must be the main thread.
     */
    Handler handler = new Handler();
    
    public static LinkPersonRecycViewFragment newInstance(boolean hasContactRight) {
        Bundle args = new Bundle();
        LinkPersonRecycViewFragment fragment = new LinkPersonRecycViewFragment();
        // Stored under the same key initBundle reads, so the two strings must change together.
        args.putBoolean("mHasContactRight", hasContactRight);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        
    }
    
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_link_person;
    }
    
    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new LinkPersonAdapter();
    }
    
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            mHasContactRight = bundle.getBoolean("mHasContactRight", false);
        }
    }
    
    @Override
    public void setData(Object data) {
        
    }
    
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Without permission nothing is loaded and the list stays empty; a toast asks the user to
        // grant access.
        if (mHasContactRight) {
            readPersons();
        } else {
            HToast.show("暂无通讯录读取权限，请开启权限");
        }
    }
    
    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        setRecylerMode(RecyclerMode.NONE);
    }
    
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (mHasContactRight) {
            readPersons();
        }
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // getItem can yield null for a position outside the data, and the check keeps such a tap
        // from posting an event or closing the screen.
        PhoneInfoEntity phoneInfoEntity = (PhoneInfoEntity) adapter.getItem(position);
        if (phoneInfoEntity != null) {
            // The contact itself is the event, so it reaches only subscribers of PhoneInfoEntity
            // registered at the moment of posting; the activity finishes right after.
            EventBus.getDefault().post(phoneInfoEntity);
            getActivity().finish();
        }
    }
    
    /**
     * Each call starts its own thread, so overlapping refreshes run in parallel and the
     * later-finishing one decides what mPersons and the list end up holding.
     */
    public void readPersons() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                ContactsHelper contactUtil = new ContactsHelper();
                mPersons = contactUtil.loadContacts(getActivity());

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh indicator stops whether or not any contacts were found.
                        mRefreshLayout.finishRefresh();
                        if (mPersons != null && mPersons.size() > 0) {
                            Collections.sort(mPersons, new Comparator<PhoneInfoEntity>() {

                                public int compare(PhoneInfoEntity o1, PhoneInfoEntity o2) {
                                    // An entry or name that is null sorts before every named
                                    // contact, where the provider's display-name order puts it,
                                    // and such entries compare equal to each other.
                                    if (o1 == null || o1.getName() == null || o2 == null || o2.getName() == null) {

                                        return Boolean.compare(o2 == null || o2.getName() == null, o1 == null || o1.getName() == null);

                                    }

                                    // Named contacts are ordered by the keys
                                    // NumberFormatter.toSortKey builds from their names, not by
                                    // the raw names.
                                    return NumberFormatter.toSortKey(o1.getName()).compareTo(NumberFormatter.toSortKey(o2.getName()));
                                }
                            });
                            // replaceData swaps the whole list, so a refresh shows the new sorted
                            // result instead of appending duplicates.
                            mAdapter.replaceData(mPersons);

                        } else {
                            // A null or empty result keeps whatever the list already showed and
                            // only shows a toast.
                            HToast.show("暂无联系人");
                        }
                    }
                });

            }
        }.start();


    }
}
