/*
 * Holds three int colors for the carousel text background, one each for the bottom-left, top-left
 * and bottom-right corners, with a plain getter and setter for each.
 */
package net.dravator.mainclient.mvp.model.entity.news;

/**
 * 轮播图文字背景色
 */
public class CarouselColor {

    /**
     * Each color stays 0 until its setter runs; no range or format is checked here.
     */
    private int bottomLeftColor;
    private int topLeftColor;
    private int bottomRightColor;

    public int getBottomLeftColor() {
        return bottomLeftColor;
    }

    public int getBottomRightColor() {
        return bottomRightColor;
    }

    public int getTopLeftColor() {
        return topLeftColor;
    }

    public void setBottomLeftColor(int bottomLeftColor) {
        this.bottomLeftColor = bottomLeftColor;
    }

    public void setBottomRightColor(int bottomRightColor) {
        this.bottomRightColor = bottomRightColor;
    }

    public void setTopLeftColor(int topLeftColor) {
        this.topLeftColor = topLeftColor;
    }
}
