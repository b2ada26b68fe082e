/*
 * A character style that paints its text range with the given Shader, set on the TextPaint each
 * time the draw state is updated.
 */
package net.dravator.mainclient.mvp.ui.widget.webview;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class ShaderSpan extends CharacterStyle {

    private final Shader shader;

    public ShaderSpan(Shader shader) {
        this.shader = shader;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShader(shader);
    }
}
