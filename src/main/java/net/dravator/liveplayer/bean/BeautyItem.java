/*
 * Holds one beauty option for BeautyAdapter: a label and two drawable resource ids, one shown when
 * the row is selected and one otherwise.
 */
package net.dravator.liveplayer.bean;

/**
 * 美颜列表项目实体
 *
 */

public class BeautyItem {

    /**
     * Resource ids that BeautyAdapter passes to ImageView.setImageResource.
     */
    int normalIcon, selectedIcon;
    String label;

    public BeautyItem(int normalIcon, int selectedIcon, String label) {
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.label = label;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public String getLabel() {
        return label;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNormalIcon(int normalIcon) {
        this.normalIcon = normalIcon;
    }
}
