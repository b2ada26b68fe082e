package app.recognize;

/**
 * 回调
 */
public interface RecognizeListener extends RecognizeCallback<RecognizeInfo> {


}
