// Stand-in for the VR render library (com.media.vrrender; not served by any registry, MLPlayerActivity of it is in the tree): render settings.
package com.media.vrrender;

public class VrRenderConfig {
    public enum ProjectionMode { VR_PROJECTION_MODE_SPHERE, VR_PROJECTION_MODE_PLANE }

    public enum TouchMode { VR_TOUCH_MODE_NONE, VR_TOUCH_MODE_GYRO, VR_TOUCH_MODE_TOUCH, VR_TOUCH_MODE_BOTH }

    public enum DisplayMode { DISPLAY_MODE_NORMAL, DISPLAY_MODE_GLASS }

    public enum ContentMode { VR_Content_MODE_ERP, VR_Content_MODE_CUBE }

    private ProjectionMode projectionMode = ProjectionMode.VR_PROJECTION_MODE_SPHERE;
    private TouchMode touchMode = TouchMode.VR_TOUCH_MODE_BOTH;
    private DisplayMode displayMode = DisplayMode.DISPLAY_MODE_NORMAL;
    private ContentMode contentMode = ContentMode.VR_Content_MODE_ERP;
    private boolean flag;

    public void setProjectionMode(ProjectionMode mode) {
        projectionMode = mode;
    }

    public void setTouchMode(TouchMode mode) {
        touchMode = mode;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
    }

    public void setContentMode(ContentMode mode) {
        contentMode = mode;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
