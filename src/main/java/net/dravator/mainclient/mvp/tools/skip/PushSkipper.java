/*
 * Turns a tapped push item into navigation: codes 1 and 4 are copied field by field into a
 * NewsEntity and opened through NewsLinkRouter, code 3 opens the assistant route, and any other
 * code, or a null item, does nothing.
 */
package net.dravator.mainclient.mvp.tools.skip;

import android.content.Context;
import android.text.TextUtils;

import net.dravator.mainclient.mvp.model.entity.news.ArData;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.push.PushChildItem;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums.ArticleType;

public class PushSkipper {
    
    public static void handlePushItem(Context context, PushChildItem childItem) {
        if(childItem == null)
            return;
        if(childItem.getCode() == 1 || childItem.getCode() == 4){
            NewsEntity newItem = new NewsEntity();
            newItem.setId(childItem.getId());
            newItem.setArId(childItem.getArid());
            try {
                // A relid that does not parse as an int, such as "abc" or null, ends the method
                // before anything opens; "12" becomes 12.
                newItem.setRelid(Integer.parseInt(childItem.getRelid()));
            } catch (NumberFormatException e) {
                return;
            }
            newItem.setNewstype(childItem.getNewstype());
            newItem.setShowtype(childItem.getShowtype());
            ArData data = new ArData();
            data.setArKey(childItem.getArKey());
            data.setArType(childItem.getArType());
            newItem.setArData(data);
            newItem.setJsonPath(childItem.getJsonPath());
            // Items of the ADV_INNER_LINK type keep no link URL from the push.
            if(!TextUtils.equals(childItem.getNewstype(), ArticleType.ADV_INNER_LINK.getCode()))
                newItem.setLinkurl(childItem.getLinkurl());
            if(childItem.getCode() == 4)
                newItem.setYouthPush( true );
            // 处理互动活动和用户提问
            if(childItem.getNewstype() != null
                    && (childItem.getNewstype().equals(ArticleType.INTER_ACTIVITY.getCode())
                    || childItem.getNewstype().equals(ArticleType.USER_RECEIVE_QUESTION.getCode()))){
                newItem.setOpentype(childItem.getO());
                // For these two types the id replaces any link URL set above.
                newItem.setLinkurl(childItem.getId());
            }
            // Code 4 items reach here with the youth flag set; the three trailing flags are fixed
            // for every push.
            NewsLinkRouter.openNews(context, newItem, null, null,true,false,true);
        }else if(childItem.getCode() == 3){
            //助手
            RouteNavigator.navigateTo(context, "/main/Assistant", null);
        }
    }
}
