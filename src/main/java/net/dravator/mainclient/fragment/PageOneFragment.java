/*
 * Runs a staged intro animation every time the fragment resumes. The page-one background slides
 * out; then page two appears, with its top image fading in while the phone layout slides up; then
 * the list header and list slide in with overlapping timing. A single `currentId` field moves
 * `AnimListener` from one stage to the next. Views are bound in `onCreateView` and animations are
 * loaded in `onActivityCreated`, so both must be done before `onResume` triggers `start()`.
 * `onPause` shows page one again for the next replay.
 */
package net.dravator.mainclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.dravator.mainclient.R;

public final class PageOneFragment extends Fragment {
	private ImageView ivPageOne;
	private Animation topOutAnim;
	private RelativeLayout ryPhone;
	
	private Animation bottomPhoneAnim;
	private RelativeLayout llPageTwo;
	private ImageView ivPageTwoTopImg;
	
	private Animation bottomListTopAnim;
	private ImageView ivPageTwoListTopImg;
	
	private Animation bottomListAnim;
	private ImageView ivPageTwoList;
	
	private Animation alphaIn;
	
	/**
	 * Drives `AnimListener`: 1 means the background slide is running, 2 means the phone slide is
	 * running. It is later set to view ids, which no case matches, so further end events are
	 * ignored.
	 */
	private int currentId = 0;
	
	/**
	 * Returns a new instance on each call.
	 */
	public static PageOneFragment newInstance() {
		return new PageOneFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the framework adds the returned view to `container` itself.
		View view = getLayoutInflater(savedInstanceState).inflate(R.layout.page_one_layout, null);
		
		ivPageOne = (ImageView) view.findViewById(R.id.ivPageOneBg);
		
		ivPageTwoTopImg = (ImageView)view.findViewById(R.id.ivPageTwoTopImg);
		
		ryPhone = (RelativeLayout)view.findViewById(R.id.ray_phone_bg);
		
		llPageTwo = (RelativeLayout)view.findViewById(R.id.llPageTwo);
		
		ivPageTwoListTopImg = (ImageView)view.findViewById(R.id.ivPageTwoListTopImg);
		ivPageTwoList = (ImageView)view.findViewById(R.id.ivPageTwoList);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// `start()` is called from `onResume`, which comes after this callback, so every animation
		// it uses is already loaded.
		topOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_top_out);
		
		bottomPhoneAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_in);
		// Without fill-after, the phone layout is drawn at its normal position after sliding in.
		bottomPhoneAnim.setFillAfter(false);
		
		bottomListTopAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_list_in);
		
		// A second instance from the same resource, so the header and list each keep their own
		// duration and listener, and identity checks can separate them.
		bottomListAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_list_in);
		
		alphaIn = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
	}
	@Override
	public void onResume() {
		super.onResume();
		start();
	}
	
	public void start(){
		// Resetting visibility here lets every resume replay the sequence from page one;
		// `INVISIBLE` list images still reserve their space.
		llPageTwo.setVisibility(View.GONE);
		ivPageTwoListTopImg.setVisibility(View.INVISIBLE);
		ivPageTwoList.setVisibility(View.INVISIBLE);
		currentId = 1;
		ivPageOne.setAnimation(topOutAnim);
		// Attaching before starting ensures the end of this slide reaches stage 1.
		topOutAnim.setAnimationListener(new AnimListener());
		topOutAnim.start();
	}	
	
	@Override
	public void onPause() {
		super.onPause();
		llPageTwo.setVisibility(View.GONE);
		ivPageOne.setVisibility(View.VISIBLE);
	}
	
	public class BottomListAnimListener implements Animation.AnimationListener{
		@Override
		public void onAnimationStart(Animation animation) {
			// Each list image was hidden by `start()` and is shown only when its own slide begins.
			if(animation == bottomListTopAnim){
				ivPageTwoListTopImg.setVisibility(View.VISIBLE);
			}else if(animation == bottomListAnim){
				ivPageTwoList.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		
		}
	}
	
	public class AnimListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			switch (currentId) {
				case 1:
					ivPageOne.setVisibility(View.GONE);
					llPageTwo.setVisibility(View.VISIBLE);
					ivPageTwoTopImg.setAnimation(alphaIn);
					alphaIn.start();
					ryPhone.setAnimation(bottomPhoneAnim);
					// The phone slide's end event runs case 2, since `currentId` becomes 2 right
					// after it starts.
					bottomPhoneAnim.setAnimationListener(new AnimListener());
					bottomPhoneAnim.start();
					currentId = 2;
				break;
			case 2:
				bottomListTopAnim.setDuration(700);
				ivPageTwoListTopImg.setAnimation(bottomListTopAnim);
				bottomListTopAnim.setAnimationListener(new BottomListAnimListener());
				bottomListTopAnim.start();
				// A view id is not 1 or 2, so the sequence stops after this stage.
				currentId = R.id.ivPageTwoListTopImg;
				
				// Header: starts at 0 ms and lasts 700 ms. List: starts at 200 ms and lasts 400
				// ms, ending at 600 ms. The `Handler` uses the looper of the thread running this
				// callback.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						bottomListAnim.setDuration(400);
						ivPageTwoList.setAnimation(bottomListAnim);
						bottomListAnim.setAnimationListener(new BottomListAnimListener());
						bottomListAnim.start();
						currentId = R.id.ivPageTwoList;
					}
				}, 200);
				
				break;
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}

	

}
