// Stand-in for the Umeng-based share module (com.umeng.share, not served by any registry): share
// outcome callbacks, the same as the Umeng share listener's.
package com.umeng.share.sharePerform;

import com.umeng.socialize.UMShareListener;

public interface IShareListener extends UMShareListener {
}
