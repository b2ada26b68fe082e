// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): paster (sticker) manager of an editor.
package com.aliyun.svideosdk.editor;

public interface AliyunPasterManager {
}
