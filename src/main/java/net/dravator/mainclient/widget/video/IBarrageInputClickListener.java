/*
 * Callback pair for showing an input view and resetting its height.
 */
package net.dravator.mainclient.widget.video;

/**
 * @desc   : video 弹幕输出监听
 */

public interface IBarrageInputClickListener {
	void showInputView();
	void resetInputViewHeight();
}
