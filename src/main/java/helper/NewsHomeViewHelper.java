package helper;

import net.dravator.mainclient.mvp.contract.news.NewsHomeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;

/**
 * Default handlers of NewsHomeContract.View for list pages that show none of these results: the
 * pages forward the callbacks here and nothing is shown.
 */
public final class NewsHomeViewHelper {

    private NewsHomeViewHelper() {
    }

    /** 点赞结果：列表页不展示 */
    public static void handleSupport(NewsHomeContract.View view, BaseResponse response) {
    }

    /** 轮播新闻：列表页不展示 */
    public static void handleTopNews(NewsHomeContract.View view, NewsTopEntity topEntity) {
    }

    /** 行业部委子列表：列表页不展示 */
    public static void handleTradeSubList(NewsHomeContract.View view, BaseResponse response) {
    }

    /** 频道广告：页面自带广告逻辑时不再加载 */
    public static void loadAdData(NewsHomeContract.View view) {
    }
}
