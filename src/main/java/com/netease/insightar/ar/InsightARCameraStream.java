/*
 * Runs the native AR session in camera-stream mode, so the caller supplies camera frames instead
 * of the session opening its own camera. A flag records whether that mode has been applied to the
 * current native instance. The constructor and each overridden iarInit and iarRegister apply the
 * mode if the flag is still false. iarStop clears the flag because the parent's stop releases the
 * native side. After setCameraParam has described the stream, frames go in through
 * updateWithBuffer.
 */
package com.netease.insightar.ar;

import android.content.Context;

import com.netease.insightar.ar.callback.OnInsightARAlgInnerCallback;

import java.nio.ByteBuffer;

public class InsightARCameraStream extends InsightARSession {
    //Private static final type
	private static final String TAG = "InsightARCameraStream";

    //Private member vars
    private boolean hasCamModeSetted = false;

    //Constructor
    public InsightARCameraStream(){
        // The parent constructor has already tried to initialize native code; if the mode call
        // throws here, the flag stays false and a later init or register applies it again.
        try{
            useCameraStreamNative();
            hasCamModeSetted = true;
        }catch (Exception e){ }catch (Error e){ }
    }

    //Override InsightARSession public functions
    @Override
    @Deprecated
    public void switchCamera(){
	    //do nothing
    }

    @Override
    public void iarInit(android.content.Context context, String configPath, OnInsightARAlgInnerCallback callback){
        // Native must be initialized before the mode is applied. After an iarStop the parent's
        // flag is false, and calling the mode on a released instance would apply it to nothing.
        super.checkNativeSetupAndDo();
        if(!hasCamModeSetted){
            useCameraStreamNative();
            hasCamModeSetted = true;
        }
        // The parent's three-argument init forwards to the four-argument overload, which
        // dispatches to the override below; its mode check then finds the flag already set and
        // does nothing.
        super.iarInit(context, configPath, callback);
    }

    @Override
    public void iarInit(Context context, String configPath, String resource, OnInsightARAlgInnerCallback callback) {
        super.checkNativeSetupAndDo();
        if(!hasCamModeSetted){
            useCameraStreamNative();
            hasCamModeSetted = true;
        }
        super.iarInit(context, configPath, resource, callback);
    }

    @Override
    public void iarRegister(String key, String secret){
        // The parent call initializes native if needed, so the mode is applied only after
        // initialization.
        super.iarRegister(key, secret);
        if(!hasCamModeSetted){
            useCameraStreamNative();
            hasCamModeSetted = true;
        }
    }

    /**
     * The parent stop releases the native instance, so the mode must be applied again on the next
     * init or register.
     */
    @Override
    public void iarStop(){ super.iarStop(); hasCamModeSetted = false; }

    //Public user functions
    @Deprecated
    public static void setDefaultCameraFacingDirection(boolean isFrontCaming){
    }

    public void setCameraParam( float fov,
                                int width, int height,
                                int texWidth, int texHeight,
                                int videoRotation){
        setCameraParamNative(fov, width, height, texWidth, texHeight, videoRotation);
    }

    public void updateWithBuffer(ByteBuffer buffer, double timeStamp){
        updateWithBufferNative(buffer, timeStamp);
    }

    //Private member natives
    private native void useCameraStreamNative();
    private native void setCameraParamNative( float fov,
                                                     int width, int height,
                                                     int texWidth, int texHeight,
                                                     int videoRotation);
    private native void updateWithBufferNative(ByteBuffer buffer, double timestamp);
}
