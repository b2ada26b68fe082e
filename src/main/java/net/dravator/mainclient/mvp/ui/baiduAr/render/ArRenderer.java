/*
 * Runs on the GLSurfaceView's render thread. onSurfaceCreated wraps two external textures in
 * SurfaceTextures, builds one shader program and hands both SurfaceTextures to the callback.
 * onSurfaceChanged sets the viewport and forwards the size. onDrawFrame latches the newest output
 * frame and draws it on a quad spanning the view. The camera texture is only handed out and
 * released here, never drawn. After release, frames are only cleared.
 */
package net.dravator.mainclient.mvp.ui.baiduAr.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the AR view. On surface creation it makes two external textures: one the camera
 * previews into (the AR engine's input) and one the engine draws its output into; each frame it
 * draws the output texture over the whole view.
 */
public class ArRenderer implements GLSurfaceView.Renderer {

    /**
     * Both methods are called on the render thread.
     */
    public interface RenderCallback {
        void onSurfaceTextureCreated(SurfaceTexture cameraTexture, SurfaceTexture outputTexture);

        void onSurfaceChanged(int width, int height);
    }

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = (uTexMatrix * vec4(aTexCoord, 0.0, 1.0)).xy;\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                    + "}\n";

    /**
     * Each row is x, y, u, v for one corner. In strip order (bottom-left, bottom-right, top-left,
     * top-right) they form two triangles covering clip space -1..1, with texture coordinates 0..1.
     */
    private static final float[] VERTICES = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };

    private final RenderCallback callback;
    private final float[] texMatrix = new float[16];
    private final FloatBuffer vertexBuffer;
    private SurfaceTexture cameraTexture;
    private SurfaceTexture outputTexture;
    private int outputTextureId;
    private int program;

    public ArRenderer(RenderCallback callback) {
        this.callback = callback;
        // Four bytes per float, in native order so GL can read the direct buffer as it is; the
        // buffer is rewound to 0 after the put.
        vertexBuffer = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(VERTICES).position(0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Index 0 becomes the camera's texture and index 1 the output's.
        int[] textures = new int[2];
        GLES20.glGenTextures(2, textures, 0);
        for (int texture : textures) {
            // SurfaceTexture content is sampled through the external OES target, which allows only
            // clamp-to-edge wrapping; linear filtering smooths scaling.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        cameraTexture = new SurfaceTexture(textures[0]);
        outputTextureId = textures[1];
        outputTexture = new SurfaceTexture(outputTextureId);
        // Returns 0 on a compile or link failure, which makes onDrawFrame only clear the view.
        program = buildProgram();
        if (callback != null) {
            callback.onSurfaceTextureCreated(cameraTexture, outputTexture);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        if (callback != null) {
            callback.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Before onSurfaceCreated, after release, or without a program, the view is just cleared
        // to black.
        if (outputTexture == null || program == 0) {
            return;
        }
        // updateTexImage has to run on this GL thread; it latches the newest frame. The transform
        // matrix is read after it because the matrix belongs to the latched frame.
        outputTexture.updateTexImage();
        outputTexture.getTransformMatrix(texMatrix);

        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        // Both attributes read the same interleaved buffer with a 16-byte stride: position from
        // float 0, texture coordinate from float 2. aPosition gets two components, and GL fills z
        // with 0 and w with 1.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer);
        GLES20.glEnableVertexAttribArray(position);
        vertexBuffer.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        // The matrix maps the quad's 0..1 coordinates into the latched frame's texture space, so
        // any flip or crop the producer sets is applied.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, outputTextureId);
        // Sampler unit 0 matches the GL_TEXTURE0 made active above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private static int buildProgram() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        // A 0 from either shader stops the build before a program is created.
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public void release() {
        // Only the two SurfaceTextures are released here.
        if (cameraTexture != null) {
            cameraTexture.release();
            cameraTexture = null;
        }
        if (outputTexture != null) {
            outputTexture.release();
            outputTexture = null;
        }
    }
}
