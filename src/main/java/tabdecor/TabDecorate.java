package tabdecor;

/**
 * Extra decoration of one tab title in SlidingTabLayout10: an icon drawn beside the title.
 * iconPosition: 0 left, 1 right, 2 top, 3 bottom of the title text.
 */
public class TabDecorate {
    private boolean showIcon;
    private int iconPosition;
    private int iconRes;

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public int getIconPosition() {
        return iconPosition;
    }

    public void setIconPosition(int iconPosition) {
        this.iconPosition = iconPosition;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
