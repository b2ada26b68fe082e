package tabdata;

/**
 * One bottom tab of HomeTabLayout: either built-in icon resources (with an indicator drawable, 0 for
 * none) or icon files of a downloaded skin (paths), plus an optional indicator path for the skin.
 */
public class TabEntity {
    private int selectedIconRes;
    private int unselectedIconRes;
    private int indicatorRes;

    private String selectedSkinIcon;
    private String unselectedSkinIcon;
    private String skinIndicator;

    private boolean skinIcon;

    public TabEntity(int selectedIconRes, int unselectedIconRes, int indicatorRes) {
        this.selectedIconRes = selectedIconRes;
        this.unselectedIconRes = unselectedIconRes;
        this.indicatorRes = indicatorRes;
        this.skinIcon = false;
    }

    public TabEntity(String selectedSkinIcon, String unselectedSkinIcon, String skinIndicator) {
        this.selectedSkinIcon = selectedSkinIcon;
        this.unselectedSkinIcon = unselectedSkinIcon;
        this.skinIndicator = skinIndicator;
        this.skinIcon = true;
    }

    public boolean isSkinIcon() {
        return skinIcon;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public int getUnselectedIconRes() {
        return unselectedIconRes;
    }

    public String getSelectedSkinIcon() {
        return selectedSkinIcon;
    }

    public String getUnselectedSkinIcon() {
        return unselectedSkinIcon;
    }
}
