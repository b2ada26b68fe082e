/*
 * Share statistics parameters: a news id, a share URL and a channel, held as public strings that
 * default to empty.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class UserShareStaticicsParam extends BaseCommonParam {
    public String newsId = "";
    public String shareUrl = "";
    public String channel = "";

    public UserShareStaticicsParam(Context ctx) {
        super(ctx);
    }

    /**
     * Assigns the arguments as given, so a null argument replaces the empty default.
     */
    public UserShareStaticicsParam(Context ctx, String newsId, String shareUrl, String channel) {
        super(ctx);
        this.newsId = newsId;
        this.channel = channel;
        this.shareUrl = shareUrl;
    }
}
