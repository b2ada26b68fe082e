// Stand-in for the QK WebRTC meeting SDK's RenderManager (part of the vendor SDK not in the tree; written from the in-tree SDK files' calls).
package com.cydarex.qkwebrtcsdk.beauty;

/**
 * Beauty filter renderer for camera textures. The GL filter engine is not part of this build:
 * frames pass through unchanged (the current texture is the one last drawn).
 */
public class RenderManager {

    private static RenderManager sInstance;

    private int currentTexture;
    private int width;
    private int height;
    private final float[] transformMatrix = new float[16];

    public static synchronized RenderManager getInstance() {
        if (sInstance == null) {
            sInstance = new RenderManager();
        }
        return sInstance;
    }

    public void init() {
        currentTexture = 0;
    }

    public void setTextureTransformMatirx(float[] matrix) {
        if (matrix != null) {
            System.arraycopy(matrix, 0, transformMatrix, 0, Math.min(matrix.length, transformMatrix.length));
        }
    }

    public void onFilterChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void drawFrame(int textureId) {
        currentTexture = textureId;
    }

    public int getCurrentTexture() {
        return currentTexture;
    }

    public void release() {
        currentTexture = 0;
    }
}
