/*
 * A panel that inflates local_channel_layout, hosts a fragment in flLocalChannelFragment and
 * slides in with anim_top_in when open() is called. Like ChannelView, the constructor needs an
 * Activity context and initFragment needs a FragmentActivity. The update listener uses
 * ChannelView's interface and is only stored and returned here.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import net.dravator.mainlib.R;

public class LocalChannelView extends LinearLayout
{

    /*----------------------------------------private--------------------------------------*/
    private Activity context;

    private ChannelView.IUpdateListener updateListener = null;

    public LocalChannelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Requires an Activity context, or construction throws ClassCastException.
        this.context = (Activity) context;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(mInflater.inflate(R.layout.local_channel_layout, null));

    }

    public ChannelView.IUpdateListener getUpdateListener()
    {
        return updateListener;
    }

    public void setUpdateListener(ChannelView.IUpdateListener updateListener)
    {
        this.updateListener = updateListener;
    }

    @SuppressLint("NewApi")
    public void initFragment(Fragment fragment)
    {
        FragmentManager fmanager = ((FragmentActivity) context)
                .getSupportFragmentManager();
        // commit() schedules the replace; the container id must exist in local_channel_layout.
        fmanager.beginTransaction()
                .replace(R.id.flLocalChannelFragment, fragment).commit();
    }

    public void open(int _openPageIndex)
    {

        // A new animation is loaded on each call, so listeners never pile up on a shared instance.
        Animation animaction = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_top_in);
        // Sets a 400 ms duration over the one in the XML, and fillAfter holds the end state.
        animaction.setDuration(400);
        animaction.setFillAfter(true);
        animaction.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The view becomes VISIBLE only once the slide-in has finished, not when it
                // starts.
                LocalChannelView.this.setVisibility(View.VISIBLE);
            }
        });
        startAnimation(animaction);
    }

    public void close(boolean hasAnim)
    {

    }
}
