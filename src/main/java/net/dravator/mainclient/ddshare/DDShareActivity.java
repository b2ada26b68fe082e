/*
 * Declares no members, so all behaviour is inherited from DingCallBack.
 */
package net.dravator.mainclient.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {
}
