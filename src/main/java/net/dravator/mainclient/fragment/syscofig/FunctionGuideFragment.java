/*
 * Shows one guide image chosen by a page index that travels through the fragment arguments:
 * newInstance stores the index, onCreate reads it back into pageId, and onCreateView picks the
 * image from it.
 */
package net.dravator.mainclient.fragment.syscofig;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.dravator.mainclient.R;

public final class FunctionGuideFragment extends Fragment {
	private int pageId = 0;

	/**
	 * Putting the index in the arguments bundle keeps it available when the system recreates the
	 * fragment, since onCreate reads it from there.
	 */
	public static FunctionGuideFragment newInstance(int pageId) {
		FunctionGuideFragment testFragment = new FunctionGuideFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("pageId", pageId);
		testFragment.setArguments(bundle);
		return testFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// If the fragment has no arguments, pageId stays 0, so the first image is shown.
			pageId = bundle.getInt("pageId");
		}
	}

	// 关闭代码格式化
//	@formatter:off
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_one_layout, null);
		ImageView ivFunction = (ImageView) view.findViewById(R.id.ivFunction);
		// Index 0 maps to the first image and 1 to the second. Any other value, such as 2, 5 or
		// -1, falls through to the third.
		if(pageId==0){
			ivFunction.setImageResource(R.mipmap.bg_function_guide_1);
		}else if(pageId==1){
			ivFunction.setImageResource(R.mipmap.bg_function_guide_2);
		}else{
			ivFunction.setImageResource(R.mipmap.bg_function_guide_3);
		}
		return view;
	}
//  @formatter:on
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
