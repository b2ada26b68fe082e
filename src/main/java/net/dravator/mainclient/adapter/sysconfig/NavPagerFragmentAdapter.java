/*
 * Pages a list of fragments for a ViewPager and also supplies custom tab views to
 * CustomPagerSlidingTabStrip. Pages come from setFragments and titles from setTitle, and only the
 * fragment list sets the page count. Each tab view is inflated fresh from a selected or a normal
 * layout. setTabUI styles it from the NavMarkNumEntity (text size, colours, red badge, mark), and
 * reMeasureTabViews then sizes it from dp constants. addRedNums updates the badge through the
 * TextView saved during the last bind of the badge tab, so that tab must have been built first.
 */
package net.dravator.mainclient.adapter.sysconfig;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lhh.apst.library.CustomPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NavMarkNumEntity;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.widget.text.FontTextView;

public class NavPagerFragmentAdapter extends FragmentStatePagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider {

	/**
	 * Never reassigned; setFragments copies the caller's items into this list.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<NavChildEntity> alNavigation = new ArrayList<NavChildEntity>();

    private LayoutInflater mInflater =null;

    /**
     * This constructor leaves context and mInflater null, so building tab views needs the
     * two-argument constructor.
     */
    public NavPagerFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

    private NavMarkNumEntity markNumEntity=null;
    private Context context;


    /**
     * Null or empty input is ignored and the old titles stay; otherwise the titles are replaced by
     * a copy.
     */
    public void setTitle(ArrayList<NavChildEntity> _alNavigation) {
        if (_alNavigation == null || _alNavigation.size() == 0)
            return;
        alNavigation.clear();
        alNavigation.addAll(_alNavigation);
    }

    public NavPagerFragmentAdapter(FragmentManager fm,Context _context) {
        super(fm);
        this.context=_context;
        mInflater=LayoutInflater.from(context);
    }

    @Override
	public Fragment getItem(int position) {
        Fragment fragment = null;
        if (fragments != null) {
            // A position past the end is clamped to the last fragment; for example, with 3
            // fragments position 5 uses index 2.
            int index = position >= fragments.size() ? (fragments.size() - 1) : position;
            fragment = fragments.get(index);
        }else{
            fragment=new Fragment();
        }
		return fragment;
	}

    @Override
    public CharSequence getPageTitle(int position) {
        // A position with no matching title gets an empty string.
        return (alNavigation != null && alNavigation.size() > 0 && position < alNavigation.size()) ? alNavigation.get(position).getName() : "";
    }

    @Override
    public int getCount() {
        // Counted from the fragments, not the titles, so there can be fewer titles than pages.
        return fragments != null ? fragments.size() : 0;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        // The pager is notified once with the list empty and again with the new contents.
        this.fragments.clear();
        notifyDataSetChanged();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public NavMarkNumEntity getMarkNumEntity() {
        return markNumEntity;
    }

    public void setMarkNumEntity(NavMarkNumEntity markNumEntity) {
        this.markNumEntity = markNumEntity;
    }

    /**
     * Sizes in dp: the width of one title character, the extra width for the mark and for the
     * badge, and the tab height.
     */
    private float tabOneTxtWidthUnit=30;
    private float markWidthAdd=10;
    private float redNumberWidthAdd=10;
    private float tabHeight=40;
    /**
     * The badge view from the most recent bind of the tab at the badge position.
     */
    private TextView ftvRed=null;

    /**
     * Adds to the stored red count, writes it into the saved badge view and makes the badge
     * visible whatever the result is; does nothing without a markNumEntity.
     */
    public void addRedNums(int addCount){
        if(markNumEntity != null){
            markNumEntity.setRedNumber(markNumEntity.getRedNumber()+addCount);
            ftvRed.setText(""+markNumEntity.getRedNumber());
            ftvRed.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Any exception from the superclass is caught and printed to standard output, so it does
        // not escape destroyItem.
        try {
            super.destroyItem(container, position, object);
        } catch (Exception e){
            System.out.println(e.toString());
        }

    }

    @Override
    public View getSelectTabView(int position,View convertView) {
        HolderView holder=null;
        // The convertView argument is ignored, and a new view is inflated with no parent on every
        // call.
        convertView = mInflater.inflate(R.layout.tab_nav_select,null);
        if (holder==null){
                holder=new HolderView();
        }
        holder.rlRoot=(RelativeLayout)convertView.findViewById(R.id.rlTabRoot);
        holder.tvTab=(FontTextView) convertView.findViewById(R.id.tvTab);
        holder.tvRedNum=(TextView)convertView.findViewById(R.id.tvRedNum);
        holder.ivMark=(ImageView)convertView.findViewById(R.id.ivMark);

        holder.tvTab.setText(getPageTitle(position));
        // The title is set before styling because setTabUI measures the title length for size and
        // width.
        setTabUI(holder,position,true);

        return convertView;
    }

    /**
     * Only lives for one bind; it is not stored as a tag, because every tab view is inflated new.
     */
    class HolderView{
        RelativeLayout rlRoot;
        FontTextView tvTab;
        TextView tvRedNum;
        ImageView ivMark;
    }

    @Override
    public View getDisSelectTabView(int position,View convertView) {

        HolderView holder=null;

        convertView = mInflater.inflate(R.layout.tab_nav_normal,null);
        if (holder==null){

                holder=new HolderView();
        }

        holder.rlRoot=(RelativeLayout)convertView.findViewById(R.id.rlTabRoot);
        holder.tvTab=(FontTextView) convertView.findViewById(R.id.tvTab);
        holder.tvRedNum=(TextView)convertView.findViewById(R.id.tvRedNum);
        holder.ivMark=(ImageView)convertView.findViewById(R.id.ivMark);

        holder.tvTab.setText(getPageTitle(position));
        setTabUI(holder,position,false);

        return convertView;
    }


    /**
     *
     * @param holder
     * @param position
     * @param currentTab is the current tab
     */
    private void setTabUI(HolderView holder,int position,boolean currentTab){
        // Without a markNumEntity the tab keeps the layout's own size, colours and visibility, and
        // is not re-measured.
        if(markNumEntity != null){

            int tabTitleTxtLength=0;
            // A null title is counted as two characters.
            if(getPageTitle(position) == null){
                tabTitleTxtLength=2;
            }else{
                tabTitleTxtLength=getPageTitle(position).length();
            }
            // Only the selected tab is enlarged, and only when its title has at most three
            // characters: a two-character title gets 18sp and a four-character title stays at
            // 16sp.
            if( currentTab && markNumEntity.isScaleBig4CurTab() && tabTitleTxtLength <=3){
                holder.tvTab.setTextSize(18);
            }else{
                holder.tvTab.setTextSize(16);
            }

            if(currentTab){
                // A colour of 0 leaves the layout's text colour unchanged.
                if(markNumEntity.getTabSelectColor() != 0)
                    holder.tvTab.setTextColor(markNumEntity.getTabSelectColor());
            }else{
                if(markNumEntity.getTabNormalColor() != 0)
                    holder.tvTab.setTextColor(markNumEntity.getTabNormalColor());
            }

            boolean showMark=false;
            boolean showNum=false;
            // Only the tab at the badge position saves its view for addRedNums. It shows the badge
            // only for a count above 0, yet still sets showNum, so badge width is reserved even at
            // 0.
            if(markNumEntity.getRedNumPositon() == position){
                ftvRed=holder.tvRedNum;
                holder.tvRedNum.setText(""+markNumEntity.getRedNumber());
                if(markNumEntity.getRedNumber()>0){
                    holder.tvRedNum.setVisibility(View.VISIBLE);
                }else{
                    holder.tvRedNum.setVisibility(View.GONE);
                }
                showNum=true;
            }else{
                holder.tvRedNum.setVisibility(View.GONE);
            }

            // The mark shows only when the flag is set and the position matches.
            if(markNumEntity.isShowMark()){
                if(markNumEntity.getMarkPosition() == position){
                    holder.ivMark.setVisibility(View.VISIBLE);
                    showMark=true;
                }else{
                    holder.ivMark.setVisibility(View.GONE);
                }
            }else{
                holder.ivMark.setVisibility(View.GONE);
            }

            reMeasureTabViews(holder,tabTitleTxtLength,showMark,showNum,markNumEntity.isScaleBig4CurTab(),currentTab);

        }

    }

    private void  reMeasureTabViews(HolderView holder,int tabTextCount,boolean showMark,boolean showNum,boolean scaleBig,boolean currentTab){

        // Titles shorter than two characters are sized as two.
        if(tabTextCount<2){
            tabTextCount=2;
        }
        float widthMain=0;
        if( scaleBig && currentTab ){
            // For example, a selected, enlarged three-character tab with mark and badge is
            // 10+(30+10)*3+10+10 = 150 dp wide; unselected it is 10+30*3+10+10 = 120 dp.
            widthMain=10+(tabOneTxtWidthUnit+10)*tabTextCount+(showMark ? markWidthAdd : 0)+(showNum ? redNumberWidthAdd : 0);
        }else{
            widthMain=10+(tabOneTxtWidthUnit)*tabTextCount+(showMark ? markWidthAdd : 0)+(showNum ? redNumberWidthAdd : 0);
        }

        // The dp values are converted to pixels with DensityUtil.dip2px before being applied to
        // the root.
        RelativeLayout.LayoutParams layoutParam=new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, widthMain),DensityUtil.dip2px(context, tabHeight));
        holder.rlRoot.setLayoutParams(layoutParam);
        holder.rlRoot.requestLayout();

        //main txt
        RelativeLayout.LayoutParams layoutMainTxt=new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, tabOneTxtWidthUnit*tabTextCount),DensityUtil.dip2px(context, tabHeight));
        // The text box is only unit times length wide (90 dp for three characters) and is centred,
        // so the extra root width lies around it.
        layoutMainTxt.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.tvTab.setLayoutParams(layoutMainTxt);
        holder.tvTab.setGravity(Gravity.CENTER);
        holder.tvTab.requestLayout();

    }


}
