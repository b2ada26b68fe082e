/*
 * Single callback that hands over a text string to send.
 */
package net.dravator.mainclient.widget.video;

/**
 * @desc   : 弹幕提交
 */

public interface ISubmmitBarrageListener {
	void send(String txt);
}
