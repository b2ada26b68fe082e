/*
 * Chooses the media kind and the URL for a live item, falling back to its enclosing block when the
 * item is null or its type matches none of the four codes. Both methods turn the type into a
 * string and compare it with VipEnums.ArticleType codes in the same order, so the kind and the URL
 * come from matching branches. When neither source decides, the kind defaults to "image" and the
 * URL to "".
 */
package net.dravator.mainclient.mvp.tools.business;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportImgEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

public class LiveMediaHelper {

    private static final String TYPE_AUDIO = "audio";
    private static final String TYPE_IMAGE = "image";
    private static final String TYPE_LIVE = "live";
    private static final String TYPE_VIDEO = "video";

    public static String getMediaType(LiveItemEntity liveItem, LiveBlockEntity block) {
        if (liveItem != null) {
            // Concatenating with "" turns the type value into text so it can be compared with the
            // string codes; anything unrecognised falls through to the block check.
            String livetype = "" + liveItem.getLivetype();
            if (VipEnums.ArticleType.LIVE_VOICE.getCode().equals(livetype)) {
                return TYPE_AUDIO;
            } else if (VipEnums.ArticleType.LIVE_PICTURE.getCode().equals(livetype)) {
                return TYPE_IMAGE;
            } else if (VipEnums.ArticleType.LIVE_LIVING.getCode().equals(livetype)) {
                return TYPE_LIVE;
            } else if (VipEnums.ArticleType.LIVE_VIDEO.getCode().equals(livetype)) {
                return TYPE_VIDEO;
            }
        }

        // Any block type other than the video code counts as live, including picture or voice
        // codes.
        if (block != null) {
            String livetype = "" + block.getReporttype();
            if (VipEnums.ArticleType.LIVE_VIDEO.getCode().equals(livetype)) {
                return TYPE_VIDEO;
            } else {
                return TYPE_LIVE;
            }
        }
        return TYPE_IMAGE;
    }

    public static String getMediaUrl(LiveItemEntity liveItem, LiveBlockEntity block, int imgIndex) {
        if (liveItem != null) {
            String livetype = "" + liveItem.getLivetype();
            if (VipEnums.ArticleType.LIVE_VOICE.getCode().equals(livetype)) {
                return liveItem.getMediaurl();
            } else if (VipEnums.ArticleType.LIVE_PICTURE.getCode().equals(livetype)) {
                List<ReportImgEntity> imgList = liveItem.getImglist();
                if (imgList == null) {
                    imgList = new ArrayList<>();
                }
                // The index must not be negative. With two images, index 1 returns the second
                // image's src, while index 2 returns "".
                if (imgIndex < imgList.size()) {
                    return imgList.get(imgIndex).getSrc();
                }
                return "";
            } else if (VipEnums.ArticleType.LIVE_LIVING.getCode().equals(livetype)) {
                // On the item the state is compared as the string "2", but on the block as the int
                // 2. State 2 selects the live stream, and any other state selects the media URL.
                if ("2".equals(liveItem.getLivestate())) {
                    return liveItem.getLivestream();
                } else {
                    return liveItem.getMediaurl();
                }
            } else if (VipEnums.ArticleType.LIVE_VIDEO.getCode().equals(livetype)) {
                return liveItem.getMediaurl();
            }
        }

        if (block != null) {
            String livetype = "" + block.getReporttype();
            if (VipEnums.ArticleType.LIVE_VIDEO.getCode().equals(livetype)) {
                return block.getMediaurl();
            } else if (2 == block.getLivestate()) {
                return block.getLivestream();
            } else {
                return block.getMediaurl();
            }
        }
        return "";
    }
}
