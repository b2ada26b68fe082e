// Stand-in for the Aliyun NUI speech SDK (not served by any registry): event, state and mode constants.
package com.alibaba.idst.nui;

public class Constants {
    public enum LogLevel { LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum VadMode { TYPE_P2T, TYPE_VAD, TYPE_KWS, TYPE_KWS2ASR }

    public enum NuiEvent { EVENT_VAD_START, EVENT_VAD_END, EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_RESULT, EVENT_ASR_ERROR, EVENT_DIALOG_EX }

    public enum NuiVprEvent { VPR_REGISTER_START, VPR_REGISTER_DONE, VPR_REGISTER_ERROR }
}
