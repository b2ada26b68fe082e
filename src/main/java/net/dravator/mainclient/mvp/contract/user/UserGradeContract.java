/*
 * Loads grade data from two Model calls that both take a BaseCommonParam: getIntegralRange emits
 * GradeRuleEnity rules and getIntegralWork emits IntegralWorkEntity items. The View gets the rules
 * list, a shared failure callback, and handleIntegralResult, which takes two IntegralWorkEntity
 * lists in one call.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.GradeRuleEnity;
import net.dravator.mainclient.mvp.model.entity.user.IntegralWorkEntity;

public interface UserGradeContract {

    interface View extends IView {
        void getDataFailed();

        void handleIntegralRule(ArrayList<GradeRuleEnity> value);

        void handleIntegralResult(List<IntegralWorkEntity> value, List<IntegralWorkEntity> work);
    }

    interface Model extends IModel {
        Observable<BaseResponse<ArrayList<GradeRuleEnity>>> getIntegralRange(BaseCommonParam commonParm);

        Observable<BaseResponse<ArrayList<IntegralWorkEntity>>> getIntegralWork(BaseCommonParam commonParm);
    }
}
