/*
 * Text-to-speech through the DuerSDK speech engine. initialTts must come first: it stores context
 * and callback, then runs setTTSEngine, which initializes the engine and registers one state
 * listener that relays events to the callback. speak splits text on '&', wraps each paragraph to a
 * weighted width of 100 and plays each line under its own random utterance id. destoryTts removes
 * that listener again.
 */
package net.dravator.mainclient.v4assistant.speech;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.baidu.duersdk.DuerSDKFactory;
import com.baidu.duersdk.tts.TTSInterface;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class BaiduTTS implements TextTrans2Speech {
	private Callback callback;
	private Context context;
	private TTSInterface.ITTSListener ttsListener;


	@Override
	public void initialTts(Context context, Callback callback) {
		this.context=context;
		this.callback=callback;
		setTTSEngine();
	}

	@Override
	public void destoryTts() {
		// Stops playback through the SDK, removes the state listener and clears callback and context.
		DuerSDKFactory.getDuerSDK().getSpeech().stop();
		DuerSDKFactory.getDuerSDK().getSpeech().removeTTSStateListener(ttsListener);
		ttsListener = null;
		callback = null;
		context = null;
	}

	@Override
	public String speak(String text) {
		DuerSDKFactory.getDuerSDK().getSpeech().openTTS();
		// Ends as the id of the last line of the last paragraph, which can be matched against
		// utteranceId in onSpeechFinish. It stays empty only when nothing is played; for example,
		// "&&" splits into no paragraphs. Null text throws from trim.
		String ret="";
		String paragraphs[] = splitParagraph(text);
		
		for(String p:paragraphs){
			p = BaiduTTS.getChangedString(p,100);
			String paps[] = p.split("\n");
			for(int i=0;i<paps.length;i++){
				String sentence = paps[i];
				// A fresh UUID per line lets listener events be told apart line by line.
				String id = UUID.randomUUID().toString();
				DuerSDKFactory.getDuerSDK().getSpeech().play(sentence, id);
				Log.d("BaiduTTS", "speak: text = " + sentence);
				
				if(i == paps.length -1){
					ret = id;
				}
			}
		}
		return ret;
		
	}

	@Override
	public void pause() {
		DuerSDKFactory.getDuerSDK().getSpeech().pause();
	}

	@Override
	public void resume() {
		DuerSDKFactory.getDuerSDK().getSpeech().resume();
	}

	@Override
	public void stop() {
		DuerSDKFactory.getDuerSDK().getSpeech().stop();
	}
	
	public void setTTSEngine(){
		TTSInterface.TTSParam ttsParam=new TTSInterface.TTSParam();
		ttsParam.setVolume(5);
		ttsParam.setSpeed(5);
		ttsParam.setSpeeaker(3);
		ttsParam.setAppId("YOUR_APP_ID");
		ttsParam.setApikey("YOUR_API_KEY");
		ttsParam.setSecretkey("YOUR_SECRET_KEY");
		ttsParam.setAudioRate(1);
		// context must already be set, which initialTts does; the SDK and the init Toast receive
		// its application context.
		final Context appContext = context.getApplicationContext();
		DuerSDKFactory.getDuerSDK().getSpeech().initTTS(appContext, ttsParam, new TTSInterface.InitTTSListener(){
				@Override
				public void onInitResult(int errorCode, String errorMessage) {
					// The init result is only shown as a Toast and is not forwarded to callback.
					Toast.makeText(appContext, "初始化结果:errorCode=" + errorCode + " errorMessage="+ errorMessage,
						Toast.LENGTH_SHORT).show();
				}
			});
		// The state listener is added once per instance. Synthesis start and finish are only logged; the
		// rest are forwarded when callback is set.
		if(ttsListener!=null)
			return;
		ttsListener = new TTSInterface.ITTSListener(){
			@Override
	        public void onSynthesizeStart(String utteranceId) {
	            Log.i("BaiduTTS" ,"onSynthesizeStart: utteranceId=" + utteranceId);
	        }
			
			@Override
            public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
                Log.i("BaiduTTS" ,"onSynthesizeDataArrived: utteranceId=" + utteranceId);
                if(callback!=null)
                	callback.onSynthesizeDataArrived(utteranceId, audioData, progress);
            }

            @Override
            public void onSynthesizeFinish(String utteranceId) {
                Log.i("BaiduTTS" ,"onSynthesizeFinish: utteranceId=" + utteranceId);
            }

            @Override
            public void onSpeechStart(String utteranceId) {
                Log.i("BaiduTTS" ,"onSpeechStart: utteranceId=" + utteranceId);
                if(callback!=null)
                	callback.onSpeechStart(utteranceId);
            }

            @Override
            public void onSpeechProgressChanged(String utteranceId, int progress) {
                Log.i("BaiduTTS" ,"onSpeechProgressChanged: utteranceId=" + utteranceId);
                if(callback!=null)
                	callback.onSpeechProgressChanged(utteranceId, progress);
            }

            @Override
            public void onSpeechFinish(String utteranceId) {
                Log.i("BaiduTTS" ,"onSpeechFinish: utteranceId=" + utteranceId );
                if(callback!=null)
                	callback.onSpeechFinish(utteranceId);
            }

            @Override
            public void onError(String utteranceId, TTSInterface.TtsError error){
                Log.i("BaiduTTS" ,"onError: utteranceId=" + utteranceId + " error:" + error.toString());
                if(callback!=null)
                	callback.onError(utteranceId, error.code, error.description);
            }
		};
		DuerSDKFactory.getDuerSDK().getSpeech().addTTSStateListener(ttsListener);
	}

	/**
	 * 根据分隔符"&"把文字分段
	 */
	public String[] splitParagraph(String source) {
		String strings[] = null;
		// Trimming happens before splitting, and String.split drops trailing empty pieces: "a&b&"
		// gives a and b, while "a&&b" keeps an empty middle paragraph.
		strings = source.trim().split("&");
		return strings;
	}

	/**
	 * 按累计长度在文字中插入换行符，每行长度不超过byteLength
	 * 
	 * @param inputString
	 * @return
	 */
	public static String getChangedString(String inputString, int byteLength) {
		char[] chars = inputString.toCharArray();
		// Twice the input length fits every character plus at most one inserted newline each,
		// which holds for any byteLength above 1.
		char[] workChars = new char[chars.length * 2];
		int index = 0;
		int totalLen = 0;
		// len is a weighted width. A two-byte GBK character adds 1 in its branch and 1 more below,
		// for 2 in all. Other characters add 1 below plus their branch adjustment.
		float len = 0;
		for (int i = 0; i < chars.length; i++) {
			// A newline restarts the count, though the newline itself then adds 1.05.
			if (chars[i] == '\n') {
				len = 0;
			}
			try {
				workChars[index] = chars[i];
				if (new Character(chars[i]).toString().getBytes("GBK").length == 2) {
					len++;
					// A two-byte character can reach the limit here. The newline goes right after
					// it, unless it is the last character or is already followed by a newline.
					if (len >= byteLength) {
						if (i + 1 < chars.length && chars[i + 1] != '\n') {
							workChars[++index] = '\n';
							totalLen++;
						}
						len = 0;
					}
				} else if (new Character(chars[i]).toString().getBytes("GBK").length == 1) {
					// 半角字符：空格减0.5，其他加0.05
					if (chars[i] == ' ')
						len = (float) (len - 0.5);
					else
						len = (float) (len + 0.05);
				}
			} catch (UnsupportedEncodingException e) {
				// If GBK is unsupported, the character is already copied and is counted only by
				// the plain increment below.
				e.printStackTrace();
			}
			// With byteLength 100, Chinese text breaks after every 50th character: 49 characters
			// give 98, and the 50th reaches 100 here. Letters add 1.05 each, so 95 letters reach
			// 99.75 and the break follows the 96th.
			totalLen++;
			len++;
			if (len >= byteLength) {
				if (i + 1 < chars.length && chars[i + 1] != '\n') {
					workChars[++index] = '\n';
					totalLen++;
				}
				len = 0;
			}

			index++;
		}
		// totalLen counts written characters including inserted newlines, so the substring drops
		// the unused tail of the buffer.
		String outputString = new String(workChars).substring(0, totalLen);
		return outputString;
	}

}
