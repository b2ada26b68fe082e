/*
 * Records where a view sits in its window (x, y from getLocationInWindow) and its width and
 * height, together with a path string, as a Serializable value. It can be passed across screens,
 * as VideoFragment does when opening the detail screen from a tapped thumbnail.
 */
package net.dravator.mainclient.v4video.entity;

import android.view.View;

import java.io.Serializable;

/**
 * 类描述：view的对应屏幕实例
 */
public class RectEntity implements Serializable {
    private int x;
    private int y;
    private int width;
    private int height;
    private String path;

    public RectEntity(View view, String path) {
        initBean(view, path);
    }

    public RectEntity(View view, int pos, String path) {
        initBean(view, path);
    }

    public RectEntity() {
    }

    public void initBean(View view, String path) {
        int[] location = new int[2];
        // Coordinates are relative to the window, not the screen; a view not yet laid out reports
        // width and height 0.
        view.getLocationInWindow(location);
        setX(location[0]);
        setY(location[1]);
        setWidth(view.getWidth());
        setHeight(view.getHeight());
        this.path = path;
    }


    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // The path is not included in this text.
        return "RectEntity{" +
                "x='" + x + '\'' +
                ",y='" + y + '\'' +
                ",width='" + width + '\'' +
                ",height='" + height + '\'' +
                '}';
    }
}
