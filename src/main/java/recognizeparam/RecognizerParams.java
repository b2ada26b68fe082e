/*
 * Holds the settings of one recognition as plain fields with no validation. Each setter stores its
 * argument as given and each getter returns the stored value, so null strings and zero or negative
 * limits pass through unchanged. Booleans stay false and longs stay 0 until they are set.
 */
package recognizeparam;

import com.dravator.intelligentspeech.token.TokenLoader;

/**
 * The settings of one speech recognition: the service's app key and token (or the loader that
 * fetches them), the workspace and device, the time limits and the recognition switches sent as
 * its "nls_config". Voice activity detection (setEnableVad) is the "enable_voice_detection" switch.
 */
public class RecognizerParams {
    private String appKey;
    private String token;
    /**
     * The loader is stored separately from the token, and nothing here decides which one is used
     * or clears the other when one is set.
     */
    private TokenLoader tokenLoader;
    private String workspace;
    private String deviceId;
    /**
     * Both time limits start at 0, and this class fixes no unit for them.
     */
    private long idleTimeout;
    private long maxDuration;
    private boolean enableIntermediate;
    private boolean enablePunctuation;
    private boolean enableInverseTextNormalization;
    /**
     * This one field backs both setEnableVad and isEnableVoiceDetection, despite the two different
     * names.
     */
    private boolean enableVad;
    private boolean debugEnabled;
    private String customizationId;
    private String vocabularyId;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public TokenLoader getTokenLoader() {
        return tokenLoader;
    }

    public void setTokenLoader(TokenLoader tokenLoader) {
        this.tokenLoader = tokenLoader;
    }

    public void setWorkspace(String workspace) {
        this.workspace = workspace;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Any long is accepted, including 0 and negative values.
     */
    public void setIdleTimeout(long idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public boolean isEnableIntermediate() {
        return enableIntermediate;
    }

    public void setEnableIntermediate(boolean enableIntermediate) {
        this.enableIntermediate = enableIntermediate;
    }

    public boolean isEnablePunctuation() {
        return enablePunctuation;
    }

    public void setEnablePunctuation(boolean enablePunctuation) {
        this.enablePunctuation = enablePunctuation;
    }

    public boolean isEnableInverseTextNormalization() {
        return enableInverseTextNormalization;
    }

    /**
     * Returns exactly what the last setEnableVad call stored, or false if it was never called.
     */
    public boolean isEnableVoiceDetection() {
        return enableVad;
    }

    /**
     * This is the only writer of the voice-detection switch.
     */
    public void setEnableVad(boolean enableVad) {
        this.enableVad = enableVad;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public String getCustomizationId() {
        return customizationId;
    }

    public String getVocabularyId() {
        return vocabularyId;
    }
}
