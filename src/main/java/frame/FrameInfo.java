package frame;

import android.view.View;

import java.io.Serializable;

/**
 * Where a video cover sits on screen (position and size in pixels) and its image URL, handed to
 * the video detail screen so it can grow the cover from there.
 */
public class FrameInfo implements Serializable {

    private final float x;
    private final float y;
    private final int width;
    private final int height;
    private final String url;

    public FrameInfo(View view, String url) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        this.x = location[0];
        this.y = location[1];
        // A view not laid out yet still gives a usable, non-zero frame.
        this.width = Math.max(1, view.getWidth());
        this.height = Math.max(1, view.getHeight());
        this.url = url;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }
}
