/*
 * Pairs a Model that fetches quick tags and tag records as RxJava Observables of
 * BaseResponse-wrapped lists with a View that receives those same lists already unwrapped from the
 * response.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.sysconfig.VoiceTagNewBean;
import net.dravator.mainclient.mvp.model.entity.user.param.ServiceTagUpdataRet;
import net.dravator.mainclient.mvp.model.entity.user.param.VoicetTagUpdataParam;

public interface AssistantContract {
    //对于经常变化的以及从后台返回的数据，我们用RxJava来做异步操作
    //对应于页面的操作接口View(做页面放回view ,返回的值与参数是自己要得到或者使用的)
    //与Model放回操作（model 提供获取服务器上的接口来取得数据）
    interface Model extends IModel {


        Observable<BaseResponse<List<VoiceTagNewBean>>> getFastTags();

        /**
         * Takes a VoicetTagUpdataParam and yields ServiceTagUpdataRet records, which reach the
         * View through handleTagRecord.
         */
        Observable<BaseResponse<List<ServiceTagUpdataRet>>> getFastTagsRecord(VoicetTagUpdataParam param);
    }

    interface View extends IView {
        void handleFastTags(List<VoiceTagNewBean> list);

        void handleTagRecord(List<ServiceTagUpdataRet> data);
    }

}
