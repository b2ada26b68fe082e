/*
 * Speech-to-text through the DuerSDK voice recognizer. bindButton must run first, because it
 * stores the activity and obtains the SDK that startSpeech, stopSpeech and cancelSpeech use. With
 * showUI, it adds a hidden full-screen overlay and makes the button push-to-talk. One listener
 * forwards partial text, final results, volume and errors to the callback stored last.
 */
package net.dravator.mainclient.v4assistant.speech;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.duersdk.DuerSDK;
import com.baidu.duersdk.DuerSDKFactory;
import com.baidu.duersdk.utils.AppLogger;
import com.baidu.duersdk.voice.VoiceInterface;

import net.dravator.mainclient.R;

public class BaiduSpeech implements SpeechTrans2Text{
	private DuerSDK duerSDK;
	private Activity activity;
	private Callback speechCallback;
	private boolean showUI;
	private View speechTips;

	@Override
	public void bindButton(final Activity activity, View btn, final Callback callback, boolean showUI) {
		this.activity = activity;
		this.speechCallback = callback;
		this.showUI = showUI;
		duerSDK = DuerSDKFactory.getDuerSDK();
		// Without showUI, no overlay or touch listener is installed, and the caller drives
		// startSpeech and stopSpeech itself.
		if(this.showUI){
			speechTips = View.inflate(activity, R.layout.bd_asr_popup_speech, null);
			speechTips.setVisibility(View.GONE);
			activity.addContentView(speechTips, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
			btn.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					boolean ret = false;
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						speechTips.setVisibility(View.VISIBLE);
						startSpeech(0, callback);
						// Returning true for the down event keeps the button receiving the up or
						// cancel event of the same gesture, which is what stops recognition.
						ret = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						speechTips.setVisibility(View.GONE);
						stopSpeech();
						break;
					}

					return ret;
				}
			});
		}
	}

	@Override
	public void startSpeech(int mode, final Callback speechCallback) {
		VoiceInterface.VoiceParam voiceParam = new VoiceInterface.VoiceParam();
		voiceParam.setVoiceMode(VoiceInterface.VOICEMODE.TOUCH);
		// Mode 0 selects VOICE_ONLY and mode 1 selects VOICE_DUER; any other value leaves the
		// result mode unset on the parameter.
		if (mode == 0) {
			voiceParam.setVoiceResultMode(VoiceInterface.VOICERESULTMODE.VOICE_ONLY);
		} else if (mode == 1) {
			voiceParam.setVoiceResultMode(VoiceInterface.VOICERESULTMODE.VOICE_DUER);
		}
		voiceParam.setKeyworld("");
		// Replaces the stored callback, so later listener events go to this callback rather than
		// the one given to bindButton.
		this.speechCallback = speechCallback;
		duerSDK.getVoiceRecognize().startRecognition(activity, voiceParam, listener);
		if (speechCallback != null)
			speechCallback.onStartListening();

	}

	@Override
	public void stopSpeech() {
		duerSDK.getVoiceRecognize().recognitionFinish(activity);
		if (speechCallback != null)
			speechCallback.onStopListening();
	}

	@Override
	public void cancelSpeech() {
		// Unlike stopSpeech, cancelling does not call onStopListening.
		duerSDK.getVoiceRecognize().cancelRecognition(activity);
	}

	@Override
	public void destroy() {

	}
	
	VoiceInterface.IVoiceEventListener listener = new VoiceInterface.IVoiceEventListener() {
		@Override
		public void onVoiceEvent(VoiceInterface.VoiceResult voiceResult) {
			if (voiceResult != null) {
				AppLogger.v("BaiduSpeech", voiceResult.getStatus() + " time:" + System.currentTimeMillis());
				// Any other status is only logged.
				switch (voiceResult.getStatus()) {
				case PARTIAL:
					
					if(speechCallback!=null)
						speechCallback.onPartialResults(voiceResult.getSpeakText());
					break;
				case FINISH:
					if(speechCallback!=null)
						speechCallback.onResults(voiceResult.getSpeakText(), voiceResult.getDuerResult());
					break;
				case VOLUME:
					if(speechCallback!=null)
						speechCallback.onRmsChanged(voiceResult.getVolume());
					break;
				case ERROR:
					int errorInfo = voiceResult.getErrorCode();
					String errMsg;
					String errInfo;
					// Codes fall into three message pairs: 3 and 9 report the microphone, 1 and 2
					// the network, and 4 to 8 speech that was not heard clearly. For example, code
					// 6 gives the not-heard-clearly pair, and any unlisted code gives a generic
					// try-again pair.
					switch (errorInfo) {
					case 3:
					case 9:
						errMsg = "麦克风貌似不可用哦";
						errInfo = "请检查麦克风设置";
						break;
					case 1:
					case 2:
						errMsg = "网络出问题了";
						errInfo = "请检查网络设置";
						break;
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
						errMsg = "抱歉，我没听清";
						errInfo = "请说话大声些或换一个安静的环境再试试";
						break;
					default:
						errMsg = "好像哪里不对劲";
						errInfo = "建议再试一次";
					}
					Log.d("BaiduSpeech", "识别错误---errorCode - subErrorCode :" + voiceResult.getErrorCode() + " - " + voiceResult.getSubErrorCode() + " \n");
					Log.d("BaiduSpeech", "识别错误---主标题 :" + errMsg + " \n");
					Log.d("BaiduSpeech", "识别错误---附标题 :" + errInfo + " \n");
					// Only the main error code reaches the callback; the sub-error code is only
					// logged.
					if(speechCallback!=null)
						speechCallback.onError(errorInfo, errMsg, errInfo);

			
				}
			}
		}
	};


}
