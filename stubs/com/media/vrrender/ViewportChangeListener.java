// Stand-in for the VR render library (com.media.vrrender; not served by any registry, MLPlayerActivity of it is in the tree): the viewed part of the sphere changed (JSON).
package com.media.vrrender;

public interface ViewportChangeListener {
    void onViewportChange(String jsonContent);
}
