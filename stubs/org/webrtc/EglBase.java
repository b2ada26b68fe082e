// Stand-in for WebRTC (org.webrtc; not served by any registry): an EGL context holder. There is no GL here: a context
// is only an identity shared between the objects that are given it.
package org.webrtc;

public interface EglBase {
    int[] CONFIG_PLAIN = new int[0];
    int[] CONFIG_PIXEL_BUFFER = new int[0];

    interface Context {
    }

    static EglBase create() {
        return create(null, CONFIG_PLAIN);
    }

    static EglBase create(Context sharedContext, int[] configAttributes) {
        final Context context = new Context() {
        };
        return new EglBase() {
            private boolean hasSurface;

            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void createDummyPbufferSurface() {
                hasSurface = true;
            }

            @Override
            public void makeCurrent() {
                if (!hasSurface) {
                    throw new RuntimeException("No EGLSurface - can't make current");
                }
            }

            @Override
            public void release() {
                hasSurface = false;
            }
        };
    }

    Context getEglBaseContext();

    void createDummyPbufferSurface();

    void makeCurrent();

    void release();
}
