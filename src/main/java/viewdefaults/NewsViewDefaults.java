package viewdefaults;

import java.util.Map;

import net.dravator.mainclient.mvp.contract.search.SearchResultContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;

/**
 * Default handlers of SearchResultContract.View for pages that show neither result: the page
 * forwards the callback here and nothing is shown.
 */
public final class NewsViewDefaults {

    private NewsViewDefaults() {
    }

    /** 阅读/评论数：该页不展示 */
    public static void handleNewsStaticInfo(SearchResultContract.View view, Map map) {
    }

    /** 点赞结果：该页不展示 */
    public static void handleSupport(SearchResultContract.View view, BaseResponse response) {
    }
}
