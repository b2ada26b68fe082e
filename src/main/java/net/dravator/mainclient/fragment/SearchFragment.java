/*
 * Shows a search box whose hint, background and empty-input toast depend on a position value: 0
 * means search by media name, and any other value means search by content. onCreateView reads the
 * position back from the fragment arguments before the layout is built. The search button
 * URL-encodes the typed text and opens the search-result page in WapActivity, adding searchType 1
 * for position 0 and 2 otherwise.
 */
package net.dravator.mainclient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import net.dravator.mainclient.widget.ToastView;

import java.net.URLEncoder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.WapActivity;

/**
 * @desc 搜索页面fragment  
 * 
 * 
 */
public class SearchFragment extends CommBaseFragment {
	private EditText etinputsearch  = null;
	private  int position = 0;
	private RelativeLayout rlbg = null;
	private ImageButton ibtnsearch  = null;
	public SearchFragment(int position) {
		this.position  = position;
		// Kept in the arguments too, so a fragment the system re-creates through the
		// no-argument constructor shows the same page.
		Bundle args = new Bundle();
		args.putInt("position", position);
		setArguments(args);
	}

	public SearchFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read from the arguments rather than trusting the field, because a re-created fragment
		// only has the value in its arguments.
		position = getArguments().getInt("position");
		View vilew = inflater.inflate(R.layout.search_frament, null);
		initWidget(vilew);
		return vilew;
	}

	/**
	 * 初始化控件
	 * @param vilew
	 */
	private void initWidget(View vilew){
		etinputsearch  = (EditText) vilew.findViewById(R.id.etinputsearch);
		ibtnsearch  = (ImageButton) vilew.findViewById(R.id.ibtnsearch);
		ibtnsearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only a truly empty field is rejected, so text made only of spaces still counts
				// as input and is sent.
				if(TextUtils.isEmpty(etinputsearch.getText().toString())){
					if(position == 0){
					  ToastView.showToast("请输入媒体名称");
					}else{
					 ToastView.showToast("请输入搜索内容");	
					}
					
				}else{
					try{
						String etString = etinputsearch.getText().toString();
						// URLEncoder uses form encoding, so typing "a b" gives "?searchStr=a+b",
						// and non-ASCII text becomes UTF-8 percent escapes.
						String tempString = "?searchStr="+URLEncoder.encode(etString, "utf-8");
						if(position == 0){
							tempString = tempString+"&searchType=1";
						}else{
							tempString = tempString+"&searchType=2";
						}
						// With position 0 the query ends in "?searchStr=...&searchType=1",
						// appended to the fixed search-list address.
						WapActivity.wapLauncher(getActivity(), "搜索", "http://mobile.news.example:8091/v120/searchlist"+tempString);
					}catch (Exception e) {
					}
				}
			}
		});
		rlbg = (RelativeLayout) vilew.findViewById(R.id.rlbg);
		// The same position rule as the click handler picks the hint and background, so the look
		// of the box matches the search it will send.
		if(position == 0){
			etinputsearch.setHint("输入媒体名称");
			rlbg.setBackgroundResource(R.drawable.search_bg_itme);
		}else{
			etinputsearch.setHint("输入搜索内容");
			rlbg.setBackgroundResource(R.drawable.search_bg_itmeright);
		}
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}
 
 
}
