package net.dravator.mainclient.v4assistant.speech;

import android.app.Activity;
import android.view.View;

/**
 * Speech-to-text contract. BaiduSpeech delivers recognition events from its SDK listener through
 * Callback.
 */
public interface SpeechTrans2Text {
	public interface Callback {

		/**
		 * 停止监听
		 */
		public abstract void onStopListening();

		/**
		 * 开始监听
		 */
		public abstract void onStartListening();

		/**
		 * 识别结果
		 * 
		 * @param results1 识别出的文字
		 * @param results2 Duer返回的结果
		 */
		public abstract void onResults(String results1, String results2);

		/**
		 * 识别错误
		 * 
		 * @param errorCode
		 * @param errorMsg
		 * @param error
		 */
		public abstract void onError(int errorCode, String errorMsg, String error);

		/**
		 * 声音强度变化
		 * 
		 * @param vol
		 */
		public abstract void onRmsChanged(int vol);

		/**
		 * 部分识别结果
		 * 
		 * @param partialResult
		 */
		public abstract void onPartialResults(String partialResult);

	}

	public void bindButton(Activity activity,View btn,Callback callback,boolean showUI);
	/**
	 * In BaiduSpeech, mode 0 is voice-only and 1 adds the Duer result. The callback replaces the
	 * one given to bindButton.
	 */
	public void startSpeech(int mode,Callback callback);
	public void stopSpeech();
	public void cancelSpeech();
	public void destroy();
}
