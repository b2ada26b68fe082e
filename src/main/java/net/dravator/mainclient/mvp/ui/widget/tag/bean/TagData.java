/*
 * Plain holder for one cast device: its position, display name and connected flag. TagLeboListView
 * shows the name and selects the row only when the device is connected and check display is
 * enabled.
 */
package net.dravator.mainclient.mvp.ui.widget.tag.bean;

/**
 * 投屏设备列表里的一项：设备在列表中的位置、名称、是否已连接
 */
public class TagData {

    private int position;
    private String name;
    private boolean connected;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
