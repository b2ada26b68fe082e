// Stand-in for the Aliyun live pusher SDK (AlivcLivePusher; not served by any registry): external sound format.
package com.alivc.live.pusher;

public enum AlivcSoundFormat { SOUND_FORMAT_S16, SOUND_FORMAT_FLT }
