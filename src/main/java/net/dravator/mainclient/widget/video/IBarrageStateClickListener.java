/*
 * Single callback reporting an on or off state through isOpen.
 */
package net.dravator.mainclient.widget.video;

/**
 * @desc   : 弹幕开关
 */

public interface IBarrageStateClickListener {
	void onStateChanged(boolean isOpen);
}
