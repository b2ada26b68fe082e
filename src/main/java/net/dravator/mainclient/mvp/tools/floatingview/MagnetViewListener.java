package net.dravator.mainclient.mvp.tools.floatingview;

/**
 * Touch callbacks of FloatingMagnetView: a tap, and the release after a drag (before it snaps to
 * the edge).
 */
public interface MagnetViewListener {

    void onRelease(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
