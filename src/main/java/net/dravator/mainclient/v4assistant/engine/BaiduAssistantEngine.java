/*
 * Puts the assistant and speech contracts on top of the DuerSDK. init sets up the SDK with an app
 * id and key. registerCallback installs a message listener that passes raw reply strings to the
 * assistant callback, and it asks for location, phone, audio and storage permissions. askAssistant
 * sends text queries. The speech methods start and end recognition, whose events arrive in
 * listener and go on to speechCallback. registerCallback and bindButton both set speechCallback,
 * so the later call wins. bindButton's showUI flag decides whether listener also updates the
 * volume overlay it adds. init must run first, because the speech calls and the permission-denied
 * toast use appContext.
 */
package net.dravator.mainclient.v4assistant.engine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.duersdk.DuerSDK;
import com.baidu.duersdk.DuerSDKFactory;
import com.baidu.duersdk.DuerSDKImpl;
import com.baidu.duersdk.datas.DuerMessage;
import com.baidu.duersdk.message.IReceiveMessageListener;
import com.baidu.duersdk.message.ISendMessageFinishListener;
import com.baidu.duersdk.message.SendMessageData;
import com.baidu.duersdk.utils.AppLogger;
import com.baidu.duersdk.utils.FileUtil;
import com.baidu.duersdk.utils.PermissionUtil;
import com.baidu.duersdk.utils.Tools;
import com.baidu.duersdk.voice.VoiceInterface;

import java.io.File;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.v4assistant.engine.model.DuerResponse;
import net.dravator.mainclient.v4assistant.speech.SpeechTrans2Text;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduAssistantEngine implements AssistantEngine,SpeechTrans2Text {
    static final String TAG = "BaiduAssistantEngine";
    private Context appContext;
    private AssistantEngine.Callback assistantCallback;
    private SpeechTrans2Text.Callback speechCallback;
    private boolean showUI;
    private View speechTips;
    private ImageView speech_volume;
    /**
     * Upper bound for a volume reading; the value is capped here before it is mapped to one of the
     * volume images.
     */
    private final float MAX_RMS = 100.0f;
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that created this
     * engine; the volume image updates run there.
     */
    protected Handler handler = new Handler();
    /**
     * Sixteen overlay images in volume order, so index 0 is shown for the quietest input and the
     * last index for the loudest.
     */
    private int[] volumn = {R.drawable.speech_volume_1, R.drawable.speech_volume_2, R.drawable.speech_volume_3, R.drawable.speech_volume_4, R.drawable.speech_volume_5
            , R.drawable.speech_volume_6, R.drawable.speech_volume_7, R.drawable.speech_volume_8, R.drawable.speech_volume_9, R.drawable.speech_volume_10
            , R.drawable.speech_volume_11, R.drawable.speech_volume_12, R.drawable.speech_volume_13, R.drawable.speech_volume_14, R.drawable.speech_volume_15, R.drawable.speech_volume_16

    };
    @Override
    public void init(Application application) {
        // Kept for the speech calls and the permission-denied toast, so nothing else here can run
        // before init.
        appContext = application;
        DuerSDK da = DuerSDKFactory.getDuerSDK();
        String appId = BaiduCommon.appid;
        String appKey = BaiduCommon.appkey;
        File f = new File("sdcard/baidu/duersdk/sdkconfig.txt");
        // 若存在本地配置文件，则从中读取appid和appkey
        if (f.isFile() && f.exists()) {
            try {
                String inString = FileUtil
                        .getFileOutputString("sdcard/baidu/duersdk/sdkconfig.txt");
                JSONObject jsonObject = new JSONObject(inString);
                appId = jsonObject.getString("appid");
                appKey = jsonObject.getString("appkey");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        da.initSDK(application, appId, appKey);

    }

    /**
     * Delegates to DuerResponse.parseRespons and returns its result unchanged.
     */
    public static DuerResponse parseResponse(String response){
        DuerResponse duerResponse = DuerResponse.parseRespons(response);
        return duerResponse;
    }



    @Override
    public void registerCallback(Activity activity, AssistantEngine.Callback callback,SpeechTrans2Text.Callback speechCallback) {
        // Both callbacks replace any that were set before; replies from the SDK are passed on as
        // raw strings.
        assistantCallback = callback;
        this.speechCallback = speechCallback;
        IReceiveMessageListener messageListener = new IReceiveMessageListener() {

            @Override
            public void messageReceive(String megSourceString) {
                if(assistantCallback != null)
                    assistantCallback.onResult(megSourceString);
            }
        };
        DuerSDKFactory.getDuerSDK().getMessageEngine().setReceiveMessageListener(messageListener);
        // A closed GPS only shows a toast; registration and the permission request still go ahead.
        if(!Tools.isGpsOPen(activity.getApplicationContext())){
            Toast.makeText(activity.getApplicationContext(), "没有打开GPS", Toast.LENGTH_SHORT).show();
        }
        String[] permissions = new String []{"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE",
                "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionUtil.getInstance().getPermission(activity, permissions, new PermissionUtil.PermissionHandles() {
            @Override
            public void allowed() {
                // Location is requested only once the permissions are granted; onActivityDestory
                // stops it again.
                DuerSDKImpl.getLocation().requestLocation(false);
            }

            @Override
            public void denied() {
                CharSequence text = "语音助手 权限申请 被你拒绝了..." ;
                Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onActivityDestory() {
        DuerSDKImpl.getLocation().stopLocation();
    }

    @Override
    public void askAssistant(final String message) {
        // Query type "1" is sent for typed text, while replies come back through the listener set
        // in registerCallback.
        SendMessageData sendMessageData = new SendMessageData();
        sendMessageData.setQuery(message);
        sendMessageData.setQueryType("1");
        DuerMessage duerMessage = DuerSDKFactory.getDuerSDK().getMessageEngine().createMessage(sendMessageData);
        DuerSDKFactory.getDuerSDK().getMessageEngine().sendMessage(duerMessage, new ISendMessageFinishListener() {
            @Override
            public void messageSendStatus(MSG_SENDSTATUS msg_sendstatus, DuerMessage duerMessage, JSONObject jsonObject) {
                AppLogger.i("BaiduAssistantEngine", "duerMessage:" + message + "messageSendStatus:" + msg_sendstatus + " errorJson:" + jsonObject);
                try {
                    // Every send status is logged, but the callback hears only of MSG_SENDFAILURE;
                    // the try block also catches an exception from calling toString on a null
                    // jsonObject.
                    if(msg_sendstatus ==  ISendMessageFinishListener.MSG_SENDSTATUS.MSG_SENDFAILURE && assistantCallback != null)
                        assistantCallback.onSendError(message, jsonObject.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void bindButton(Activity activity, View button, final SpeechTrans2Text.Callback callback, boolean showUI) {
        // When showUI is false, only the callback and flag are stored and the button gets no touch
        // handling.
        speechCallback = callback;
        this.showUI = showUI;
        if(this.showUI){
            speechTips = View.inflate(activity, R.layout.bd_asr_popup_speech, null);
            speech_volume = (ImageView)speechTips.findViewById(R.id.speech_volume);
            speechTips.setVisibility(View.GONE);
            // The overlay covers the whole content area and starts hidden; listener later sets its
            // volume image.
            activity.addContentView(speechTips,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean ret = false;
                    switch (event.getAction()) {
                        // Pressing shows the overlay at the lowest volume image and starts
                        // voice-only recognition. Returning true here makes the view keep sending
                        // the matching UP or CANCEL event.
                        case MotionEvent.ACTION_DOWN:
                            speechTips.setVisibility(View.VISIBLE);
                            speech_volume.setImageResource(volumn[0]);
                            startSpeech(0);
                            ret = true;
                            break;
                        // Release and cancel both hide the overlay and end recognition with
                        // stopSpeech, so the result still goes through FINISH instead of being
                        // dropped.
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
    public void startSpeech(int mode) {
        VoiceInterface.VoiceParam param = new VoiceInterface.VoiceParam();
        // Touch mode is always used; mode decides only how results come back.
        param.setVoiceMode(VoiceInterface.VOICEMODE.TOUCH);

        // Mode 0 returns recognised text only, mode 1 also asks for an assistant answer, and any
        // other value leaves the result mode unset.
        if (mode == 0) {
            param.setVoiceResultMode(VoiceInterface.VOICERESULTMODE.VOICE_ONLY);
        } else if (mode == 1) {
            param.setVoiceResultMode(VoiceInterface.VOICERESULTMODE.VOICE_DUER);
            // When the SDK has no location of its own, the app's stored coordinates are sent as
            // WGS84 extra parameters; a JSON error is printed and the partly filled object is
            // still sent.
            if(!DuerSDKImpl.getLocation().isAvailable()){
                JSONObject extraParam = new JSONObject();
                try {
                    extraParam.put("location_system", "wgs84");
                    extraParam.put("longitude", MainApplication.getInstance().getLongitude());
                    extraParam.put("latitude", MainApplication.getInstance().getLatitude());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                param.setExtraParam(extraParam.toString());
            }
        }
        param.setKeyworld("");
        DuerSDKFactory.getDuerSDK().getVoiceRecognize().startRecognition(appContext, param,
                listener);
        // The callback is told listening has begun right after the start call, before any
        // recognition event arrives.
        if(speechCallback != null)
            speechCallback.onStartListening();
    }

    @Override
    public void startSpeech(int mode, SpeechTrans2Text.Callback speechCallback) {

    }

    @Override
    public void stopSpeech() {
        // Ends recording and tells the callback; cancelSpeech sends no callback at all.
        DuerSDKFactory.getDuerSDK().getVoiceRecognize().recognitionFinish(appContext);
        if(speechCallback != null)
            speechCallback.onStopListening();
    }
    @Override
    public void cancelSpeech() {
        DuerSDKFactory.getDuerSDK().getVoiceRecognize().cancelRecognition(appContext);
    }

    @Override
    public void destroy() {

    }



    /**
     * Receives every recognition event and sends it by status to speechCallback; a null event is
     * ignored, and statuses not listed here are dropped.
     */
    VoiceInterface.IVoiceEventListener listener = new VoiceInterface.IVoiceEventListener() {

        @Override
        public void onVoiceEvent(final VoiceInterface.VoiceResult arg) {
            if (null != arg) {
                AppLogger.v("BaiduSpeech", arg.getStatus() + " time:" + System.currentTimeMillis());
                switch (arg.getStatus()) {
                    // Partial text arrives while the user is still speaking.
                    case PARTIAL:
                        if(speechCallback != null)
                            speechCallback.onPartialResults(arg.getSpeakText());

                        break;
                    // The raw volume always reaches the callback; only with the overlay enabled is
                    // an image update posted 100 ms later on handler.
                    case VOLUME:
                        if(speechCallback != null)
                            speechCallback.onRmsChanged(arg.getVolume());
                        if(showUI){
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    // MAX_RMS/100 is 1, so the level is the volume capped at 100.
                                    // With 16 images the step is 100/16 = 6. Volume 50 gives 50/6
                                    // = image 8, volume 100 gives 16, clamped to 15, and volumes
                                    // up to 6 stay at image 0.
                                    int volumnLevel = (int)(Math.min(MAX_RMS, arg.getVolume()) / (MAX_RMS/100.0f)) ;
                                    int defaultVolumn = 0;
                                    int range = 100/volumn.length;
                                    if(volumnLevel > range){
                                        defaultVolumn = volumnLevel/range;
                                        if(defaultVolumn >= volumn.length)
                                            defaultVolumn = volumn.length - 1;
                                    }
                                    speech_volume.setImageResource(volumn[defaultVolumn]);
                                }
                            };
                            handler.postDelayed(runnable, 100);
                        }
                        break;
                    // The final text is delivered together with the assistant result, which
                    // depends on the mode given to startSpeech.
                    case FINISH:
                        if(speechCallback != null)
                            speechCallback.onResults(arg.getSpeakText(), arg.getDuerResult());
                        break;
                    case ERROR:
                        String main;
                        String sub;
                        int errorCode = arg.getErrorCode();
                        // Error codes are grouped into a title and subtitle for the user: 1 and 2
                        // mean a network problem, 3 and 9 the microphone, 4 to 8 speech that was
                        // not heard clearly, and anything else a generic retry message.
                        switch (errorCode) {
                            case 1:
                            case 2:
                                main = "网络出问题了";
                                sub = "请检查网络设置";
                                break;
                            case 3:
                            case 9:
                                main = "麦克风貌似不可用哦";
                                sub = "请检查麦克风设置";
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                main = "抱歉，我没听清";
                                sub = "请说话大声些或换一个安静的环境再试试";
                                break;
                            default:
                                main = "好像哪里不对劲";
                                sub = "建议再试一次";
                                break;
                        }
                        Log.d("BaiduSpeech","识别错误---errorCode - subErrorCode :"+arg.getErrorCode()+" - "+arg.getSubErrorCode()+" \n");
                        Log.d("BaiduSpeech","识别错误---主标题 :"+main+" \n");
                        Log.d("BaiduSpeech","识别错误---附标题 :"+sub+" \n");
                        // The callback gets the raw code with both texts; the sub error code is
                        // only logged.
                        if(speechCallback != null)
                            speechCallback.onError(errorCode, main, sub);
                        break;
                    default:
                        break;
                }
            }
        }

    };
}
