/*
 * Declares one callback, create, which receives a SwipeMenu instance.
 */
package net.dravator.mainclient.widget.swipemenu;

/**
 * @desc   : 侧滑创建器
 */

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);

}
