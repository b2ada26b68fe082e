// Stand-in for the Aliyun short-video demo module svideo-media (not served by any registry): the JSON helper a MediaStorage is given.
// The stand-in MediaStorage keeps its list in memory, so none of its methods are needed.
package com.aliyun.svideo.media.JsonExtend;

public class JSONSupportImpl {
}
