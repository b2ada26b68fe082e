/*
 * Wraps a native AR engine in a Java session object: most public methods forward directly to
 * private native calls, and the protected onAR* methods pass engine events to every registered
 * OnInsightARAlgInnerCallback listener. Two flags track whether the native instance is initialized
 * and registered. A stored key/secret pair lets registration be repeated. The required order is
 * native initialize (in the constructor or lazily), then register (through iarRegister or replayed
 * inside iarInit), then init with a config path. iarStop releases native, clears the listeners and
 * resets both flags, so the next iarInit starts over with the saved key. Static helpers probe
 * device support from OS level, sensors, CPU ABI, and reflective ARCore and Huawei AR checks.
 */
package com.netease.insightar.ar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.netease.insightar.ar.callback.OnInsightARAlgInnerCallback;
import com.netease.insightar.commonbase.util.DisplayUtil;
import com.netease.insightar.commonbase.util.OssConfigProvider;
import com.netease.insightar.input.IMUInterface;

import dalvik.system.DexClassLoader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class InsightARSession {
    /**
     * Reset to false by iarStop; checkNativeSetupAndDo, iarRegister and iarInit re-initialize
     * native when it is false.
     */
    private boolean hasNativeInited;
    /**
     * When false, iarInit registers again with the saved keySecret before initializing with the
     * config.
     */
    private boolean hasNativeRegisted;
    /**
     * Holds key at index 0 and secret at index 1 from the last iarRegister. Both stay null until
     * that call, and those nulls are what iarInit would pass to native.
     */
    private String[] keySecret;
    //Private static member variables
	private static final String TAG = "InsightARSession";
    /**
     * Held weakly, so the class loader can be collected; getDexClassLoader then builds a new one
     * on the next call.
     */
    private static WeakReference<DexClassLoader> gRefDexClassLoader;

    //Private member objects
    private  ArrayList<OnInsightARAlgInnerCallback> listARStatusListeners = new ArrayList<OnInsightARAlgInnerCallback>();

    //Constructor
    public InsightARSession() { //Initialize native by default
        hasNativeInited = false;
        hasNativeRegisted = false;
        keySecret = new String[2];
        // Native setup failures are swallowed here, including Errors such as a missing library.
        // The flag stays false so that the next lazy check retries.
        try {
            initializeNative();
            hasNativeInited = true;
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    /**
     * Returns an AREnginesAvailability value for the built-in engine. The checks run in order and
     * the first failure wins: OS below Android M, then the sensor check, then a specific device
     * model, then CPU architecture.
     */
    private static int checkInsightAvty(Context context)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return AREnginesAvailability.Device_OS_NotSupport.getValue();
        }
        AREnginesAvailability availState;
        // Any sensor result other than Available is passed through unchanged as the return value.
        int sensorState = IMUInterface.CheckSensorAccessible(context);
        if (sensorState != AREnginesAvailability.Available.getValue()) {
            return sensorState;
        }
        if(Build.MODEL.toLowerCase().equals("meizu s6"))
            return AREnginesAvailability.Device_Camere_Disable.getValue();
        String abi = Build.CPU_ABI;
        String abi2 = Build.CPU_ABI2;
        // Joining both ABI strings lets a device qualify if either its primary or secondary ABI is
        // 32- or 64-bit ARM.
        String abitest = abi+" "+abi2;
        if(abitest.contains("armeabi-v7a") || abitest.contains("arm64-v8a"))
            availState = AREnginesAvailability.Available;
        else{
            OssConfigProvider.error(TAG,"The architecture of this device: "+abi+" do not support InsightAR");
            availState =  AREnginesAvailability.Device_Arch_NotSupport;
        }
        return availState.getValue();
    }

    /**
     * Checks ARCore through reflection so there is no compile-time dependency.
     * ArCoreApk.getInstance().checkAvailability(context) returns an enum, and its ordinal is
     * mapped to AREnginesAvailability. Below Android O, or with no class loader, the result is
     * Device_OS_NotSupport or Unknown_Error.
     */
    private static int checkARCoreAvty(Context context)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return AREnginesAvailability.Device_OS_NotSupport.getValue();
        AREnginesAvailability ret = AREnginesAvailability.Unknown_Error;
        DexClassLoader classLoader = getDexClassLoader(context);
        if(classLoader==null){ return ret.getValue(); }
        try {
            Class<?> ArCoreApkClazz = classLoader.loadClass("com.google.ar.core.ArCoreApk");
            Method getInstanceMethod = ArCoreApkClazz.getDeclaredMethod("getInstance");
            Object arInstance = getInstanceMethod.invoke(null);
            Method checkAvailabilityMethod = ArCoreApkClazz.getDeclaredMethod("checkAvailability", Context.class);
            Object availabilityEnum = checkAvailabilityMethod.invoke(arInstance, context);
            // Uses the ordinal because the enum type is only known reflectively. The mapping
            // therefore depends on the declaration order of the loaded enum.
            Method ordinalMethod = availabilityEnum.getClass().getMethod("ordinal");
            int avaiValue =(Integer) ordinalMethod.invoke(availabilityEnum);
            if (avaiValue == 0){
                OssConfigProvider.info(TAG,"-ar- checkARCoreAvty:UNKNOWN_ERROR");
                ret = AREnginesAvailability.Unknown_Error;
            }
            else if (avaiValue == 1)
            {
                OssConfigProvider.info(TAG,"-ar- checkARCoreAvty:AREngine_NotInstalled");
                ret = AREnginesAvailability.AREngine_NotInstalled;
            }
            else if (avaiValue == 2)
            {
                OssConfigProvider.info(TAG,"-ar- checkARCoreAvty:Check_Timeout");
                ret = AREnginesAvailability.Check_Timeout;
            }
            else if (avaiValue == 3)
            {
                OssConfigProvider.info(TAG,"-ar- checkARCoreAvty:Device_OS_NotSupport");
                ret = AREnginesAvailability.Device_OS_NotSupport;
            }
            else if (avaiValue == 4)
            {
                // Ordinals 1 and 4 both map to AREngine_NotInstalled.
                OssConfigProvider.info(TAG,"-ar- checkARCoreAvty:AREngine_NotInstalled");
                ret = AREnginesAvailability.AREngine_NotInstalled;
            }
            else if (avaiValue == 5)
            {
                OssConfigProvider.info(TAG,"-ar- checkARCoreAvty:AREngine_Too_Old");
                ret = AREnginesAvailability.AREngine_Too_Old;
            }
            else if (avaiValue == 6)
            {
                OssConfigProvider.info(TAG,"-ar- checkARCoreAvty:Available");
                ret = AREnginesAvailability.Available;
            }
            else
            {
                OssConfigProvider.info(TAG,"-ar- checkARCoreAvty:Unknown_Error");
                ret = AREnginesAvailability.Unknown_Error;
            }
        } catch (Exception e) {
            OssConfigProvider.error(TAG,"-ar- checkARCoreAvty Exception:"+e.toString());
            return AREnginesAvailability.JVM_Error.getValue();
        }
        catch (Error e){
            OssConfigProvider.error(TAG,"-ar- checkARCoreAvty :Unknown_Error");
            return AREnginesAvailability.Unknown_Error.getValue();
        }
        return ret.getValue();
    }

    /**
     * Checks Huawei's AR engine reflectively in two steps.
     * AREnginesSelector.checkAllAvailableEngines must return a non-zero ordinal. Then
     * AREnginesApk.checkAvailability's ordinal is mapped to AREnginesAvailability. Both Exceptions
     * and Errors report JVM_Error.
     */
    private static int checkHWARAvty(Context context)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return AREnginesAvailability.Device_OS_NotSupport.getValue();
        AREnginesAvailability ret = AREnginesAvailability.Unknown_Error;
        DexClassLoader classLoader = getDexClassLoader(context);
        if(classLoader==null){ return ret.getValue(); }
        try {
            Class<?> clazz = classLoader.loadClass("com.huawei.hiar.AREnginesSelector");
            Method arEnginesAvailForAll = clazz.getDeclaredMethod("checkAllAvailableEngines",Context.class);
            Object ret_select = arEnginesAvailForAll.invoke(null,context);
            Method ordinalMethod = ret_select.getClass().getMethod("ordinal");
            int avaiValue =(Integer) ordinalMethod.invoke(ret_select);
            // Ordinal 0 of the selector result stops the check early with Device_OS_NotSupport,
            // and the second class is never loaded.
            if(avaiValue == 0)
            {
                OssConfigProvider.info(TAG,"-ar- checkHWARAvty:HWAR_NONE_ENGINES_SUPPORTED");
                return AREnginesAvailability.Device_OS_NotSupport.getValue();
            }

            Class<?> clazz_available = classLoader.loadClass("com.huawei.hiar.AREnginesApk");
            Method arEnginesAvailability = clazz_available.getMethod("checkAvailability",Context.class);
            Object availabilityEnum = arEnginesAvailability.invoke(null,context);
            Method ordinalMethod2 = availabilityEnum.getClass().getMethod("ordinal");
            int value = (Integer) ordinalMethod2.invoke(availabilityEnum);
            OssConfigProvider.info(TAG,"-ar- checkHWARAvty checkAvailability value:"+value);
            // Ordinals 3 and 4 both map to Device_OS_NotSupport.
            if (value == 0)    //unknown
            {
                return AREnginesAvailability.Unknown_Error.getValue();
            }
            else if  (value == 2)    //time out
            {
                return AREnginesAvailability.Check_Timeout.getValue();
            }
            else if  (value == 3)
            {
                return AREnginesAvailability.Device_OS_NotSupport.getValue();
            }
            else if  (value == 4)    //system not supported
            {
                return AREnginesAvailability.Device_OS_NotSupport.getValue();
            }
            else if (value == 5)    //not installed
            {
                return AREnginesAvailability.AREngine_NotInstalled.getValue();
            }
            else if(value == 6 )    //version too old
            {
                return AREnginesAvailability.AREngine_Too_Old.getValue();
            }
            else if  (value == 7)   // available
            {
                return AREnginesAvailability.Available.getValue();
            }
            else
            {
                // Ordinals not matched above, including 1, are returned as raw numbers rather than
                // as AREnginesAvailability values.
                return value;
            }
        } catch (Exception e) {
            OssConfigProvider.error(TAG,"-ar- checkHWARAvty Exception:"+e.toString());
            return AREnginesAvailability.JVM_Error.getValue();
        }
        catch (Error e){
            OssConfigProvider.error(TAG,"-ar- checkHWARAvty Error:"+e.toString());
            return AREnginesAvailability.JVM_Error.getValue();
        }
    }

    /**
     * Returns {width, height, density} in that fixed order from DisplayUtil.
     */
    private static int[] getDisplayInfo(Context context)
    {
        int decorWidth = DisplayUtil.getWidth(context);
        int decorHeight = DisplayUtil.getHeight(context);
        int density = DisplayUtil.getDensity(context);
        return new int[]{decorWidth, decorHeight, density};
    }

    public static int iarCheckAvailability(Context context, int engineType){
        return iarCheckAvailabilityNative(context, engineType);
    }

    public static int iarSupport(Context context){ return iarSupportNative(context); }

    /**
     * Returns the cached loader while it is still reachable. Otherwise it builds one over this
     * app's own APK, data directory and native library directory, with the context's class loader
     * as parent. It returns null when no activity resolves for the package.
     */
    private static DexClassLoader getDexClassLoader(Context context)
    {
        if( gRefDexClassLoader!=null && gRefDexClassLoader.get()!=null ){
            return gRefDexClassLoader.get();
        }

        String apkPath = null;
        String dexPath = null;
        String libraryPath = null;

        // An Intent with only the package set matches activities of this app; the first match is
        // used just to reach the shared applicationInfo paths.
        Intent mainIntent = new Intent();
        mainIntent.setPackage(context.getPackageName());
        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        if (resInfos.size() > 0){
            ActivityInfo info = resInfos.get(0).activityInfo;
            apkPath = info.applicationInfo.sourceDir;
            dexPath = context.getApplicationInfo().dataDir;
            libraryPath = info.applicationInfo.nativeLibraryDir;
        }
        else{
            OssConfigProvider.debug(TAG, "get packagename Failed");
            return null;
        }

        // The cache holds only a weak reference, so the loader can be collected once callers drop
        // it.
        gRefDexClassLoader = new WeakReference<DexClassLoader>(new DexClassLoader( apkPath, dexPath, libraryPath, context.getClass().getClassLoader()) );
        return gRefDexClassLoader.get();
    }

     public static void setDefaultCameraFacingDirection(boolean isFrontCaming){
         setDefalutCameraPositionNative(isFrontCaming);
     }

     public static String getDecryptKey(){
         return getAPKNative();
     }

     /**
      * Lazily performs native initialization when the constructor's attempt failed or iarStop has
      * released native. Unlike the constructor, it lets exceptions propagate.
      */
     protected void checkNativeSetupAndDo(){
         if(!hasNativeInited){
             initializeNative();
             hasNativeInited=true;
         }
     }
    public void onSurfaceAttrChanged( int texId,
                                             int width, int height){
        onSurfaceAttrChangedNative(texId, width, height);
    }

     public void onSurfaceChanged(int width, int height){
        onSurfaceChangedNative(width, height);
     }

    public void useExteralVideoTexture(){
        useExteralVideoTextureNative();
    }

     public int[] iarGetBackgroundTexture(){
        return iarGetVideoTextureNative();
     }

    public Image iarGetCurrentVideoImage(){
        return getCurrentVideoImageNative();
    }

     public void iarUpdateOnGLThread(){
        iarUpdateOnGLThreadNative();
     }

    public void useRightCoords(){
        useRightCoordsNative();
    }

    public InsightARAnchorData iarGetLastHitTest(float x, float y){
        return iarGetLastHitTestNative(x, y);
    }

    /**
     * Delegates with an empty resource string, so overrides of the four-argument overload also run
     * for this call.
     */
    public void iarInit(Context context, String configPath, OnInsightARAlgInnerCallback callback){
        iarInit(context, configPath, "", callback);
    }

    public void iarInit(Context context, String configPath, String resource, OnInsightARAlgInnerCallback callback) {
        OssConfigProvider.debug(TAG, "-ar- iarInit configPath:"+configPath+", "+resource);
        checkNativeSetupAndDo();
        // Replays registration with the saved key/secret after an iarStop, because stop clears
        // hasNativeRegisted.
        if(!hasNativeRegisted){
            iarRegisterNative(keySecret[0], keySecret[1]);
            hasNativeRegisted=true;
        }
        // Null callbacks and duplicates are skipped, so calling iarInit again with the same
        // listener does not make it receive events twice.
        if(callback!=null && !listARStatusListeners.contains(callback))
            listARStatusListeners.add(callback);
        iarInitWithAssetPathNative(context, configPath, resource);
    }

     /**
      * Resets native with a new config path and an empty resource. It does not touch the flags or
      * the listeners.
      */
     public void iarReload(String configPath) {  iarReload(configPath, "");  }

     public void iarReload(String configPath, String resource) {
        OssConfigProvider.debug(TAG, "-ar- iarReload:"+configPath+", "+resource);
        iarResetWithAssetPathNative(configPath, resource);
     }

     /**
      * Stops and then releases native in that order. Clearing the listeners means callers must
      * pass a callback again on the next iarInit.
      */
     public void iarStop() {
        OssConfigProvider.debug(TAG, "-ar- iarStop");
        iarStopNative();
        if(listARStatusListeners!=null)
            listARStatusListeners.clear();
        releaseNative();
        // With both flags cleared, the next iarInit or iarRegister performs initialization and
        // registration again.
        hasNativeInited = false;
        hasNativeRegisted = false;
    }

    public int  iarGetCurrentAREngineType( ){
        return iarGetCurrentAREngineNative();
    }

    public void switchCamera( ){
        OssConfigProvider.debug(TAG, "-ar- switchCamera");
        iarSwitchCameraNative();
    }

    public static int iarGetVersion(){
        return iarGetVersionNative();
    }

     /**
      * Sends the code together with its message from InsightARError to every listener; no null
      * check is needed for an int.
      */
     protected void onARError(int errcode){
         for (OnInsightARAlgInnerCallback obs : listARStatusListeners){
             obs.onARError(errcode, InsightARError.getErrorMessage(errcode));
         }
     }

    /**
     * Null results are dropped without notifying anyone; the anchor callbacks below follow the
     * same rule.
     */
    protected void onARUpdate(InsightARResult arResult){
        if (arResult == null){ return; }
        for (OnInsightARAlgInnerCallback obs : listARStatusListeners){
            obs.onTracking(arResult);
        }
    }

    protected void onARAnchorAdded(InsightARAnchorData arAnchorData){
        if (arAnchorData == null){ return; }
        OssConfigProvider.debug(TAG, "onARAnchorAdded");
        for (OnInsightARAlgInnerCallback obs : listARStatusListeners){
             obs.onAnchorAdded(arAnchorData);
        }
    }

    protected void onARAnchorUpdated(InsightARAnchorData arAnchorData){
         if (arAnchorData == null){ return; }
         for (OnInsightARAlgInnerCallback obs : listARStatusListeners){
             obs.onAnchorUpdated(arAnchorData);
         }
    }

    protected void onARAnchorRemoved(InsightARAnchorData arAnchorData){
         if (arAnchorData == null){ return; }
         for (OnInsightARAlgInnerCallback obs : listARStatusListeners){
             obs.onAnchorRemoved(arAnchorData);
         }
    }

    /**
     * Passes the timestamp and two point pairs to every listener unchanged, with no validation.
     */
    protected void onARMaskUpdated( long timestamp,
                                   int facePx, int facePy,
                                   int facePx2, int facePy2){
        for (OnInsightARAlgInnerCallback obs : listARStatusListeners){
            obs.onArMaskUpdated(timestamp, facePx, facePy, facePx2, facePy2);
        }
    }

    //listeners
    protected void onARRecognized( String id,
                                 int type, boolean status){
        // Recognition events with a null or empty id are ignored.
        if(TextUtils.isEmpty(id))return;
        OssConfigProvider.debug(TAG, "onARRecognized:"+id);
        for (OnInsightARAlgInnerCallback obs : listARStatusListeners) {
            obs.onARRecognized(id, type, status);
        }
    }

    /**
     * Adds the listener only if it is non-null and not already present, the same rule iarInit
     * applies.
     */
    @Deprecated
    public void registerInsightARListener(OnInsightARAlgInnerCallback callback){
        if(null == callback){
            return ;
        }
        if(!listARStatusListeners.contains(callback)){
            listARStatusListeners.add(callback);
        }
    }

    @Deprecated
    public void unregiseterInsightARListener(OnInsightARAlgInnerCallback callback){
        // The list is created at field initialization and cleared but never reassigned to null
        // here, so removal always runs; removing an absent or null callback changes nothing.
        if(null == listARStatusListeners){
            return ;
        }
        listARStatusListeners.remove(callback);
    }

    /**
     * Initializes native first if needed, because registration needs a live native instance. It
     * saves the pair so iarInit can register again after iarStop.
     */
    public void iarRegister(String key, String secret){
        if(!hasNativeInited) {
            initializeNative();
            hasNativeInited = true;
        }
        keySecret[0] = key;
        keySecret[1] = secret;
        // Registers immediately and marks the session registered, so the next iarInit skips its
        // own registration.
        iarRegisterNative(key, secret);
        hasNativeRegisted = true;
    }

    private native void initializeNative();
    private native void iarRegisterNative(String key, String secret);
    private static native String getAPKNative();
    private static native int iarCheckAvailabilityNative(Context context, int engineType);
    private native void useRightCoordsNative();
    private static native void setDefalutCameraPositionNative(boolean isFrontCamera);
    private static native int iarSupportNative(Context context);
    private native void releaseNative();
    private native InsightARLightEstimate getLightEstimateNative();
    private native void iarInitWithAssetPathNative(Context context, String configPath, String resource);
    private native void iarStopNative();
    private native void iarSwitchCameraNative();
    private static native int iarGetVersionNative();
    private native InsightARAnchorData iarGetLastHitTestNative(float x, float y);
    private native void iarResetWithAssetPathNative(String configPath, String resource);
    private native void onSurfaceAttrChangedNative( int texId,
                                             int width, int height);
    private native void onSurfaceChangedNative(int width, int height);
    private native void useExteralVideoTextureNative();
    private native int[] iarGetVideoTextureNative();
    private native void iarUpdateOnGLThreadNative();
    private native Image getCurrentVideoImageNative();
    private native int iarGetCurrentAREngineNative();
}
