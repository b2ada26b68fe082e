/*
 * Two empty static hooks for PoliticsFragment's order results.
 */
package app.subscribe;

import java.util.Map;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.ui.main.fragment.PoliticsFragment;

public class OrderViewCallbacks {
    public static void onOrderMapLoaded(PoliticsFragment politicsFragment, Map map) {
    }

    public static void onOrderResult(PoliticsFragment politicsFragment, BaseResponse baseResponse) {
    }
}
