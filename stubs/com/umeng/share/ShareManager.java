// Stand-in for the Umeng-based share module (com.umeng.share, not served by any registry): builds
// a web-page share (title, summary, link, image) and hands it to the Umeng share stand-in, either
// through a share board listing the platforms or straight to the system share sheet. The board
// layout options (mode, rows, columns) and the install check belong to the original board UI,
// which the plain list here does not have.
package com.umeng.share;

import android.app.Activity;

import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareManager {
    private static final SHARE_MEDIA[] BOARD = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.MORE};

    private final Builder builder;

    private ShareManager(Builder builder) {
        this.builder = builder;
    }

    public void performShare() {
        UMWeb web = new UMWeb(builder.url);
        web.setTitle(builder.title);
        web.setDescription(builder.content);
        if (builder.imageUrl != null && !builder.imageUrl.isEmpty()) {
            web.setThumb(new UMImage(builder.activity, builder.imageUrl));
        }
        ShareAction action = new ShareAction(builder.activity)
                .withSubject(builder.title)
                .withText(builder.content)
                .withMedia(web)
                .setCallback(builder.listener);
        if (builder.withShareBoard) {
            action.setDisplayList(BOARD).open();
        } else {
            action.setPlatform(SHARE_MEDIA.MORE).share();
        }
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String content;
        private String url;
        private String imageUrl;
        private boolean withShareBoard;
        private boolean installCheck;
        private boolean supportH5Action;
        private int shareBoardMode;
        private int rowCount;
        private int maxColumn;
        private IShareListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder shareData(String title, String content, String url, String imageUrl) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder withShareBoard(boolean withShareBoard) {
            this.withShareBoard = withShareBoard;
            return this;
        }

        public Builder withInstallCheck(boolean installCheck) {
            this.installCheck = installCheck;
            return this;
        }

        public Builder supportH5Action(boolean supportH5Action) {
            this.supportH5Action = supportH5Action;
            return this;
        }

        public Builder shareBoardMode(int shareBoardMode) {
            this.shareBoardMode = shareBoardMode;
            return this;
        }

        public Builder rowCount(int rowCount) {
            this.rowCount = rowCount;
            return this;
        }

        public Builder maxColumn(int maxColumn) {
            this.maxColumn = maxColumn;
            return this;
        }

        public Builder shareListener(IShareListener listener) {
            this.listener = listener;
            return this;
        }

        public ShareManager build() {
            return new ShareManager(this);
        }
    }
}
