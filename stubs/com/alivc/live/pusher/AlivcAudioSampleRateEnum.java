// Stand-in for the Aliyun live pusher SDK (AlivcLivePusher; not served by any registry): audio sample rate.
package com.alivc.live.pusher;

public enum AlivcAudioSampleRateEnum { AUDIO_SAMPLE_RATE_16000, AUDIO_SAMPLE_RATE_32000, AUDIO_SAMPLE_RATE_44100, AUDIO_SAMPLE_RATE_48000 }
