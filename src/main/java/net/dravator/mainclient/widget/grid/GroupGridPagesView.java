/*
 * Splits a list into horizontal pages of four grid cells inside a GridScrollView, with a row of
 * dot indicators below them. setGridView resets the view, builds one GridView per page and hands
 * each adapter its slice of the list. The current page lives in the global ViewCfg and is updated
 * by the scroll view's page callback, and both the item click mapping and the dots read it. When
 * there is more than one page, touch interception keeps horizontal drags inside this view and lets
 * vertical drags reach the parent.
 */
package net.dravator.mainclient.widget.grid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsServiceEntity;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.widget.ViewCfg;

public class GroupGridPagesView<T> extends RelativeLayout {

	public GridScrollView getMyScrollView() {
		return myScrollView;
	}

	/**
	 * After setGridView this is the caller's own list, not a copy, so a later initViewFirst clears
	 * that list too.
	 */
	private List<T> listDate = new ArrayList<T>();
	private GridScrollView myScrollView;
	private LinearLayout layPage;
	private GridView gridViewMain;
	private LayoutInflater layoutInflater;
	/**
	 * Each instance keeps its own page count. The current page, though, is global, kept in
	 * ViewCfg.
	 */
	private int pageCount=0;
	/**
	 * Items per page; it stays 0 until setGridView sets it to 4.
	 */
	private int pageNum=0;
	HashMap<Object, Object> hashMaps=new HashMap<Object, Object>();
	List<Object> locallist=null;
	View downloadview=null;
		private IGridViewOnitemListener gridViewOnitemListener = null;
		private AdapterView.OnItemClickListener gridListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped grid is the child at the global current page, and the list index is
				// position + page * 4, so position 1 on page 2 maps to index 9.
				GridView pageGrid = (GridView) myScrollView.getChildAt((ViewCfg.getCurPage()));
				if (pageGrid != null) {
					int index = position+ViewCfg.getCurPage()*pageNum;
					IndexGridAdapter adapter = (IndexGridAdapter) pageGrid.getAdapter();
					if (adapter != null) {
						// Entries are cast to NewsServiceEntity, so clicks work only when T is
						// that type.
						NewsServiceEntity columnEntity = (NewsServiceEntity) listDate.get(index);
						if (gridViewOnitemListener != null)
						gridViewOnitemListener.callBackList(columnEntity);
					}
				}

			}
		};

	/**
	 * Only the two-argument constructor calls initView; with this one, the child views stay null
	 * until initView is called.
	 */
	public GroupGridPagesView(Context context) {
		super(context);
	}

	public GroupGridPagesView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		initView(context);
	}
		public IGridViewOnitemListener getGridViewOnitemListener() {
			return gridViewOnitemListener;
		}

		public void setGridViewOnitemListener(IGridViewOnitemListener gridViewOnitemListener) {
			this.gridViewOnitemListener = gridViewOnitemListener;
		}
	public void initView(Context context){
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.groupgridview_layout, null);
		addView(view);
		layPage = (LinearLayout) findViewById(R.id.layPage);
		myScrollView = (GridScrollView) findViewById(R.id.scrollView);
		myScrollView.setPageListener(new MyPageListener());
	}
	/**
	 * 初始化数据
	 */
	public void initViewFirst(){
		// Resets the list, the pages, the dots and the global current page to 0 before new data is
		// laid out.
		listDate.clear();
		myScrollView.removeAllViews();
		ViewCfg.setCurPage(0);
		pageCount=0;
		layPage.removeAllViews();
		myScrollView.setToScreen(0);
	}
	/**
	 * GroupGridPagesView添加数据
	 * @param _listDate 数据源
	 */
	public void setGridView(List<T> _listDate) {

		try {
			// A null or empty list leaves the previous pages in place.
			if(_listDate!=null && _listDate.size()>0){
				initViewFirst();
				listDate=_listDate;
				int nStartIndex=0;
				int totalNum =_listDate.size();
				int nEnd=0;
				
				RelativeLayout.LayoutParams layoutParame = (android.widget.RelativeLayout.LayoutParams) myScrollView
						.getLayoutParams();
				layoutParame.width = LayoutParams.MATCH_PARENT;
				layoutParame.height= (int) DensityUtil.dip2px(getContext(), 82.0F);
				myScrollView.setLayoutParams(layoutParame);		
				// Pages are the item count divided by 4, rounded up, so 10 items give 3 pages with
				// slices 0-4, 4-8 and 8-10.
				pageNum=4;
				if (totalNum % pageNum > 0) {
					pageCount = totalNum / pageNum + 1;
				} else {
					pageCount = totalNum / pageNum;
				}			
				myScrollView.removeAllViews();
				if (myScrollView.getChildCount() == 0) {
					for (int page = 0; page < pageCount; page++) {
						gridViewMain = (GridView) layoutInflater.inflate(R.layout.index_gridview,null);
						gridViewMain.setId(page);   
						gridViewMain.setSelector(new ColorDrawable(
								android.graphics.Color.TRANSPARENT));
						IndexGridAdapter indexGridAdapter=new IndexGridAdapter(getContext());
						gridViewMain.setAdapter(indexGridAdapter);             
						gridViewMain.setOnItemClickListener(gridListener);
						gridViewMain.setGravity(Gravity.CENTER);			
						myScrollView.addView(gridViewMain);
					}
				}

				for (int page = 0; page < pageCount; page++) {
					nStartIndex=page*pageNum;
					nEnd=(page+1)*pageNum;
					// The last page's slice is cut at the item count.
					if(nEnd>totalNum) nEnd=totalNum;
					GridView view = (GridView) myScrollView.getChildAt(page);
					if (view != null) {
						IndexGridAdapter adapter = (IndexGridAdapter) view.getAdapter();
						adapter.setList(listDate, nStartIndex, nEnd);
						adapter.notifyDataSetChanged();
					}
				}
				ViewCfg.setCurPage(0);
				setCurPage(0);	
				myScrollView.setToScreen(0);				
			}

		} catch (Resources.NotFoundException e) {
		}

	}


	/**
	 * 页面指示页
	 * @param page 当前页
	 */
	private void setCurPage(int page) {
		// A single page shows no dots; with several, one dot per page is rebuilt each time and the
		// dot whose id equals page gets the checked image.
		if (pageCount > 1) {
			
			myScrollView.setReturnstatus(false);
			layPage.setVisibility(View.VISIBLE);
			layPage.removeAllViews();
			for (int i = 0; i < pageCount; i++) {
				ImageView imgCur = new ImageView(getContext());
				imgCur.setId(i);
				if (imgCur.getId() == page) {
					imgCur.setBackgroundResource(R.drawable.point_manager_checkon);
				} else {
					imgCur.setBackgroundResource(R.drawable.point_manager_checkno);		
				}
				layPage.addView(imgCur);
			}
		} else {
			myScrollView.setReturnstatus(true);
			layPage.setVisibility(View.GONE);
			layPage.removeAllViews();
		}
	}

	/**
	 * 自定义页面监听
	 * 
	 */
	private class MyPageListener implements GridScrollView.PageListener {
		public MyPageListener() {
		}
		@Override
		public void page(int page) {
			// Clamps the reported page into 0..pageCount-1, so with 3 pages a report of 5 becomes
			// 2, then stores it globally and refreshes the dots.
			int curpage=0;
			if(page<0){
				curpage=0;
			}else if(page>pageCount-1){
				curpage=pageCount-1;
			}else{
				curpage=page;
			}
			ViewCfg.setCurPage(curpage);
			setCurPage(curpage);
		}
	}
	float   xDistance;  
    float   yDistance;  
    float   xLast;  
    float   yLast;  
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {   
        switch (ev.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
            // A new gesture starts the distance totals at zero; with several pages the parent is
            // told not to intercept from the start.
            xDistance = yDistance = 0f;  
            xLast = ev.getX();  
            yLast = ev.getY();    
            if(pageCount>1){
            	 getParent().requestDisallowInterceptTouchEvent(true);  
            }           
            break;  
        case MotionEvent.ACTION_MOVE:  
          
            final float curX = ev.getX();  
            final float curY = ev.getY();   
            // Distances add up the absolute moves over the whole gesture, so the dominant
            // direction so far decides whether the parent may take over: horizontal keeps it out,
            // vertical lets it intercept.
            xDistance += Math.abs(curX - xLast);  
            yDistance += Math.abs(curY - yLast);  
            xLast = curX;  
            yLast = curY;
            
            if (xDistance > yDistance){
            	 if(pageCount>1){
            		  getParent().requestDisallowInterceptTouchEvent(true);  
                 }   
            }
            else{
            	 if(pageCount>1){
            		  getParent().requestDisallowInterceptTouchEvent(false);  
                 }  
            }  
           
            
            break;  
        }  
        // This view's own interception is left to the default behaviour; only the parent is
        // affected.
        return super.onInterceptTouchEvent(ev);  
    }  
	public interface IGridViewOnitemListener {
	void callBackList(NewsServiceEntity info);

	}	
}
