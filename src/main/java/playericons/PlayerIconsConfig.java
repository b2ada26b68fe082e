/*
 * Holds the drawable resource ids for the player's controls, one int field per icon, each filled
 * by its own setter.
 */
package playericons;

/**
 * The drawable ids a report-detail player uses for its controls (back, play/pause, enlarge/shrink,
 * barrage on/off, love, full-screen barrage add).
 */
public class PlayerIconsConfig {

    /**
     * Every id starts at 0 until its setter is called, so an icon that is never set keeps 0.
     */
    private int backIcon;
    private int playIcon;
    private int pauseIcon;
    private int enlargeIcon;
    private int shrinkIcon;
    private int barrageOpenIcon;
    private int barrageCloseIcon;
    private int loveUnpressedIcon;
    private int lovePressedIcon;
    private int fullBarrageAddIcon;

    /**
     * Each setter stores the value as given, with no range or resource check, and a later call
     * overwrites the earlier one.
     */
    public void setBackIcon(int backIcon) {
        this.backIcon = backIcon;
    }

    public void setPlayIcon(int playIcon) {
        this.playIcon = playIcon;
    }

    public void setPauseIcon(int pauseIcon) {
        this.pauseIcon = pauseIcon;
    }

    public void setEnlargeIcon(int enlargeIcon) {
        this.enlargeIcon = enlargeIcon;
    }

    public void setShrinkIcon(int shrinkIcon) {
        this.shrinkIcon = shrinkIcon;
    }

    public void setBarrageOpenIcon(int barrageOpenIcon) {
        this.barrageOpenIcon = barrageOpenIcon;
    }

    public void setBarrageCloseIcon(int barrageCloseIcon) {
        this.barrageCloseIcon = barrageCloseIcon;
    }

    public void setLoveUnpressedIcon(int loveUnpressedIcon) {
        this.loveUnpressedIcon = loveUnpressedIcon;
    }

    public void setLovePressedIcon(int lovePressedIcon) {
        this.lovePressedIcon = lovePressedIcon;
    }

    /**
     * The full-barrage add icon is set on its own like the others, and setting it changes no other
     * field.
     */
    public void setFullBarrageAddIcon(int fullBarrageAddIcon) {
        this.fullBarrageAddIcon = fullBarrageAddIcon;
    }
}
