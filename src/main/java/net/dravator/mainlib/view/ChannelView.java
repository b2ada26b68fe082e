/*
 * A panel that inflates channel_layout as its only child, hosts a fragment in flChannelFragment
 * and fades in and out. open() starts the fade-in, stretches the height to MATCH_PARENT and makes
 * the view visible. close(), also run by the ibtnClose button, fades out and only then collapses
 * the height to 0 and calls updateListener.updateUI() if one is set. The constructor needs an
 * Activity context, and initFragment needs a FragmentActivity.
 */
package net.dravator.mainlib.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import net.dravator.mainlib.R;

public class ChannelView extends LinearLayout implements View.OnClickListener
{

    public interface IUpdateListener
    {
        public void updateUI();
    }

    public interface IColumnStatusChangeListener
    {
        public void open();

        public void close();
    }

    private IUpdateListener updateListener = null;
    ImageButton ibtnClose;
    private Activity context;
    /**
     * 隐藏动画
     * */
    Animation mHideAnimation;
    /**
     * 显示动画
     * */
    Animation mShowAnimation;

    private final int Duration = 600;

    public ChannelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The cast means the view can only be created inside an Activity; any other Context throws
        // ClassCastException at inflation time.
        this.context = (Activity) context;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the layout_* attributes of the XML root, so the child
        // gets the default LinearLayout params from addView.
        addView(mInflater.inflate(R.layout.channel_layout, null));

        ibtnClose = (ImageButton) findViewById(R.id.ibtnClose);
        ibtnClose.setOnClickListener(this);

        mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mHideAnimation.setDuration(Duration);
        // fillAfter keeps alpha at 0 after the fade, so the panel stays see-through until the show
        // animation runs; close never changes visibility itself.
        mHideAnimation.setFillAfter(true);

        mShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        mShowAnimation.setDuration(Duration);
        mShowAnimation.setFillAfter(true);

        setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Consumes clicks so they do not pass through to views below
            }
        });
    }

    public IUpdateListener getUpdateListener()
    {
        return updateListener;
    }

    public void setUpdateListener(IUpdateListener updateListener)
    {
        this.updateListener = updateListener;
    }

    @SuppressLint("NewApi")
    public void initFragment(Fragment fragment)
    {
        // Throws ClassCastException unless the host Activity is a FragmentActivity; commit()
        // schedules the replace rather than running it at once.
        FragmentManager fmanager = ((FragmentActivity) context)
                .getSupportFragmentManager();
        fmanager.beginTransaction()
                .replace(R.id.flChannelFragment, fragment).commit();
    }

    public void open()
    {
    	startAnimation(mShowAnimation);
		// The LayoutParams are changed in place, so requestLayout is needed to apply the new
		// height; getLayoutParams() is null until the view has a parent.
		getLayoutParams().height = LayoutParams.MATCH_PARENT;
		requestLayout();
		setVisibility(View.VISIBLE); 
    }

    public void close()
    {
    	// The shared hide animation gets a new listener on every call, replacing the previous one.
    	mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// The collapse waits for the fade to end so the fade stays visible, and updateUI
				// runs after requestLayout so the listener sees the collapsed panel.
				ChannelView.this.getLayoutParams().height = 0;
				ChannelView.this.requestLayout();
				if(updateListener != null)
				{
					updateListener.updateUI();
				}
			}
		});
        startAnimation(mHideAnimation);
    }

    @Override
    public void onClick(View v)
    {
        // Only the close button is handled here; clicks on the panel itself go to the empty
        // listener set in the constructor.
        if (v == ibtnClose)
        {
            close();
        }
    }
}
