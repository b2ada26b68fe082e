/*
 * A bottom sheet asking the user to confirm leaving the account: it starts hidden, show() slides
 * the button panel in and hiden() slides it out, and the sheet turns GONE only when the exit
 * animation ends. Tapping the exit button calls the listener's exit() without hiding the sheet;
 * cancel, back() and a press outside the panel hide it. As in the comment input sheet, the field
 * isShow is true only during the entry animation, while isShow() reports visibility.
 */
package net.dravator.mainclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.util.view.ViewConstansPointUtil;

public class UIExitUserView extends FrameLayout implements View.OnClickListener {

	private View parentView;

	private boolean isShow = false;

	private Button btnExitUser, btnCancel;

	private LinearLayout llExitLayout;

	private IExitUserListener exitUserListener;

	public void setExitUserListener(IExitUserListener exitUserListener) {
		this.exitUserListener = exitUserListener;
	}

	public interface IExitUserListener {
		void exit();
	}

	public UIExitUserView(Context context) {
		super(context);
		init();
	}

	public UIExitUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		parentView = mInflater.inflate(R.layout.exit_user_layout, null);
		addView(parentView);
		parentView.setVisibility(View.GONE);
		btnExitUser = (Button) findViewById(R.id.btnExitUser);
		btnExitUser.setOnClickListener(this);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
		llExitLayout = (LinearLayout) findViewById(R.id.llExitLayout);
		animbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
		animbottomOut.setFillAfter(true);
		animbottomOut.setAnimationListener(new AnimListener());
		animBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
		animBottomIn.setFillAfter(true);
		animBottomIn.setAnimationListener(new AnimListener());
		FrameLayout alPhaFrameLayout = (FrameLayout) findViewById(R.id.alPhaFrameLayout);
		final LinearLayout llExitLayout = (LinearLayout) findViewById(R.id.llExitLayout);
		alPhaFrameLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch going down outside the sheet hides it. All touches are consumed.
				if (event.getAction() == MotionEvent.ACTION_DOWN && !ViewConstansPointUtil.checkViewConstansPoint(llExitLayout, (int) event.getX(), (int) event.getY())) {
					hiden();
				}
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnExitUser:
			// exitUserListener must be set before the exit button is tapped, as it is called
			// without a null check; the sheet stays open afterwards.
			exitUserListener.exit();
			break;
		case R.id.btnCancel:
			hiden();
			break;
		}

	}

	/**
	 * Starts the entry only when the sheet is GONE and no entry is already running, so repeated
	 * calls start at most one animation.
	 */
	public void show() {

		if (parentView.getVisibility() == View.GONE) {
			if (!isShow) {
				isShow = true;
				llExitLayout.startAnimation(animBottomIn);
				parentView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Ignored when the sheet is already GONE, so cancel or back on a hidden sheet does nothing;
	 * the sheet itself turns GONE only when the exit animation ends.
	 */
	public void hiden() {
		if (parentView.getVisibility() == View.VISIBLE) {
			isShow = false;
			llExitLayout.startAnimation(animbottomOut);
		}
	}

	/**
	 * Returns true when it consumed a back press by starting to hide the sheet, false when the
	 * sheet was already hidden.
	 */
	public boolean back() {
		if (parentView.getVisibility() == View.VISIBLE) {
			hiden();
			return true;
		} else {
			return false;
		}
	}

	private Animation animBottomIn;

	private Animation animbottomOut;

	private class AnimListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
			if (isShow) {
				llExitLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Clearing isShow after the entry means the next animation end is handled as an exit,
			// which sets both views to GONE.
			if (isShow) {
				isShow = !isShow;
			} else {
				parentView.setVisibility(View.GONE);
				llExitLayout.setVisibility(View.GONE);
			}
		}
	}

	public boolean isShow() {
		return parentView.getVisibility() == View.VISIBLE;
	}

}
