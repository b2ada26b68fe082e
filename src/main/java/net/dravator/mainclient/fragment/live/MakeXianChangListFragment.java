/*
 * A list fragment for live entries, topped by a sliding advertisement banner. onActivityCreated
 * builds the banner header first, which also creates the ad-loading action. It then creates the
 * list adapter and action, hands both to the base list and starts a refresh. Every refresh also
 * reruns the ad request, and the ads it returns fill the slider and start its auto-scroll. Tapping
 * a slide either goes through the slider's own skip, opens an installed app, or opens an already
 * downloaded install package. onResume and onPause pair the analytics session calls with
 * restarting or stopping the slider's scrolling.
 */
package net.dravator.mainclient.fragment.live;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cyraren.action.AdvAction;
import com.cyraren.action.BaseAction;
import com.cyraren.action.XianChangAction;
import com.cyraren.adapter.XianChangAdapter;
import com.cyraren.entity.AdvEntity;
import com.cyraren.entity.XianChangEntity;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.util.view.ViewConstansPointUtil;
import com.cyraren.view.ListViewInViewPage;
import com.cyraren.view.MySliderView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.live.MakeXianChangDetailActivity;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.util.file.DownLoadUnits;
import net.dravator.mainclient.util.file.SharedPreferencesDao;

/**
 * 选稿--直播列表界面
 */
public class MakeXianChangListFragment extends BaseListFragment {

    private ListViewInViewPage viewPager;

    private String columnId;

    private ImageView ivAdvClose;

    private MySliderView mySliderView;

    private AdvAction advAction;

    @Override
    public int setContentView() {
        return R.layout.zgws_xianchang_list_layout;
    }

    private XianChangAdapter adapter;

    private XianChangAction action;

  

    @Override
    protected void initView() {
        super.initView();
        super.initNotDataView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        loadData();

        // The slider is restarted only once it already has slides; the first start happens in the
        // ad listener after ads arrive.
        if (null != mySliderView && mySliderView.getChildCount() > 0) {
            mySliderView.startAutoScroll(getActivity());
        }
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(getActivity());
        super.onPause();
        mySliderView.stopAutoScroll();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        

      //滚动试图
        addHeadView();
        
        adapter = new XianChangAdapter(getActivity());
        action = new XianChangAction(getActivity());

        super.initList(action, adapter);

        startRefresh();
    }
    
    @Override
    public void startRefresh() {
    	super.startRefresh();
    	// advAction is created in addHeadView, so addHeadView must run before the first refresh.
    	advAction.execute(true);
    }

    /**
     * 添加广告幻灯片控件
     */
    public void addHeadView() {
        // Without an activity the banner is not built and advAction stays unset.
        if(null == getActivity()){
            return;
        }
    
        // The banner is inflated without a parent, so it joins the screen only through
        // addXHeadView below.
        final View advView = getActivity().getLayoutInflater().inflate(R.layout.zgws_advert_layout, null);
        
        ivAdvClose = (ImageView)advView.findViewById(R.id.iv_adv_close);
        ivAdvClose.setOnClickListener(new View.OnClickListener() {
            //关闭按钮的点击事件
            @Override
            public void onClick(View v) {
                // The close button hides the whole banner view, not just the slider, until the
                // view is rebuilt.
                advView.setVisibility(View.GONE);
            }
        });
        mySliderView = (MySliderView)advView.findViewById(R.id.mySliderView);
        mySliderView.setiTouchSliderViewCallBack(new MySliderView.ITouchSliderViewCallBack() {
            @Override
            public void touchCallBack(AdvEntity adventity) {
                
                String downloadtype = adventity.getDownType();
                String packName = adventity.getPackageName();
                String className = adventity.getClassName();
                String apkName = adventity.getApkName();
                
                // A downType of "1" hands the slide straight to skipTo; any other value is treated
                // as an app ad.
                if ("1".equals(downloadtype)) {
                    mySliderView.skipTo(adventity);
                } else {
                    //判断是否成功的正常安装apk
                    boolean appInstallStatus = DownLoadUnits.checkApkExist(getActivity(), packName);
                    if (appInstallStatus) {
                        //打开app
                        DownLoadUnits.openApp(packName, className, getActivity());
                    } else {
                        File file = new File(AppConstantFile.DOWNLOADDIRAPK + apkName);
                        if (file.exists()) {
                            long filelong = file.length();
                            // The package counts as fully downloaded only when its size on disk
                            // equals the length stored in shared preferences for that apk name; a
                            // partial file falls back to skipTo.
                            if (filelong == SharedPreferencesDao.getAPKFILELENGTH(getActivity(), apkName)) {
                                //打开未安装的安装包
                                DownLoadUnits.openInstaillFile(file, getActivity());
                            } else {
                                mySliderView.skipTo(adventity);
                            }

                        } else {
                            mySliderView.skipTo(adventity);
                        }
                    }
                }
            }
        });
        
        listView.addXHeadView(advView, false); //广告幻灯片
        
        advAction = new AdvAction(getActivity() , "1002", "27");
        advAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
                
            }

            @Override
            public void onPostExecute() {
                // The result is cast without a check. An empty or missing list leaves the slider
                // and header unchanged.
                Object object = advAction.getData();
                if(null != object){
                    @SuppressWarnings("unchecked")
                    ArrayList<AdvEntity> advs = (ArrayList<AdvEntity>) object;
                    if(null != advs && advs.size() > 0){
                    	mySliderView.setVisibility(View.VISIBLE);
                    	mySliderView.fillAdapter(advs, getActivity());
                    	listView.showHeadView();
                    	mySliderView.startAutoScroll(getActivity());
                    }                
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        try {
            // One is subtracted for the header row. A tap on the header or out of range throws,
            // and the catch logs it.
            XianChangEntity entity = (XianChangEntity) adapter.getItem(position - 1);
            
    		MakeXianChangDetailActivity.xcDetailLauncher(getActivity(), entity
    				.getId(), columnId);
        } catch (Exception e) {
            Log.e("MakeXianChangList", "Failed to open item at position " + position, e);
        }
    }

    /**
     * Hit-tests the point (x, y) against viewPager through the shared view utility.
     */
    public boolean constans(int x, int y) {
        return ViewConstansPointUtil.checkViewConstansPoint(viewPager, x, y);
    }

}
