/*
 * Animates a view's height between a given full height and 35 percent of it by changing its layout
 * params on each frame; those params must be RelativeLayout.LayoutParams or the cast fails.
 */
package net.dravator.mainclient.util.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ReportPlayViewAnimation extends Animation {

	private int playerHieght;
	
	private boolean scaleSmall = true;
	
	private View targetView;
	
	public ReportPlayViewAnimation(int playerHieght,boolean scaleSmall,View targetView){
		this.playerHieght = playerHieght;
		this.scaleSmall = scaleSmall;
		this.targetView = targetView;
	}
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		
		// Shrinking goes from full height down to 0.35 of it, e.g. 1000 at half time gives 675;
		// growing runs from 350 up to 1000.
		if(scaleSmall){
			
			((RelativeLayout.LayoutParams)targetView.getLayoutParams()).height =playerHieght-(int)(playerHieght *interpolatedTime*0.65f );
		}else{
			((RelativeLayout.LayoutParams)targetView.getLayoutParams()).height = (int)(playerHieght *0.35f+playerHieght*interpolatedTime*0.65f );
		}
		// Changing the params alone does not re-measure the view, so the layout request is what
		// makes each frame's height show.
		targetView.requestLayout();
        super.applyTransformation(interpolatedTime, t);
	}

}
