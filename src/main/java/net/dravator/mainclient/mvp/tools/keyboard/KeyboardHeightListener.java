package net.dravator.mainclient.mvp.tools.keyboard;

/**
 * @description: 键盘显示高度监听
 */
public interface KeyboardHeightListener {
    /**
     * @param height 键盘高度
     * @param orientation : 方向
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
