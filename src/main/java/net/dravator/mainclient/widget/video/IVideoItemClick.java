/*
 * Item click callback passing its RelativeLayout and list position.
 */
package net.dravator.mainclient.widget.video;

import android.widget.RelativeLayout;

/**
 * @desc   : IVideoItemClick
 */

public interface IVideoItemClick {
	void itemClick(final RelativeLayout rel_info,int position);
}
