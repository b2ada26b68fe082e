/*
 * Defines the contract for managing live appointments. The Model exposes the add/cancel request
 * and the appointment list fetch as RxJava Observables, and the View declares callbacks that
 * receive their results.
 */
package net.dravator.mainclient.mvp.contract.live;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveAppointmentBean;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AppointBookReqParamter;

/**
 * 预约管理
 **/
public interface LiveAppointContract {

    interface Model extends IModel {
        /**
         * 预约添加和取消
         */
        Observable<BaseResponse> appointAdd(AppointBookReqParamter appointBookReqParamter);

        /**
         * 预约列表
         */
        Observable<BaseResponse<LiveNavEntity>> getAppointList();

    }

    interface View extends IView {
        void operateResultSuccess(int isSub, int position); //操作结果

        /**
         * Receives the results as two separate lists of the same bean type, appoints and lives,
         * rather than as one combined list.
         */
        void showAppointList(List<LiveAppointmentBean> appoints, List<LiveAppointmentBean> lives);
    }
}
