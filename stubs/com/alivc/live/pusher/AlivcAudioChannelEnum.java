// Stand-in for the Aliyun live pusher SDK (AlivcLivePusher; not served by any registry): audio channels.
package com.alivc.live.pusher;

public enum AlivcAudioChannelEnum { AUDIO_CHANNEL_ONE, AUDIO_CHANNEL_TWO }
