/*
 * Fetches system configuration by handing the parameters and a result type to HttpDac: init info,
 * server endpoints, splash images, app update info and the message-center list. requestData is
 * used for single objects and requestDatalist for lists. Every method returns the HttpDac result
 * unchanged except updateApp.
 */
package net.dravator.mainclient.web.Sysconfig;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.sysconfig.InitUrlEntity;
import net.dravator.mainclient.mvp.model.entity.user.PushMsgChildEntity;
import net.dravator.mainclient.mvp.model.entity.sysconfig.StartImgModel;
import net.dravator.mainclient.entity.sysconfig.UpdateApkVerinfo;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * 系统配置
 */
public class ConfigResponse extends WebBaseResponse {

    /**
     * 获取客户端初始化信息
     */
    public ResultModel<String> getConfigs(BaseRequestParamters paramters) {

        return HttpDac.requestData(paramters, String.class);
    }

    /**
     * 获取服务器端口
     */
    public ResultModel<InitUrlEntity> getServerInit(BaseRequestParamters paramters) {

        return HttpDac.requestData(paramters, InitUrlEntity.class);
    }

    /**
     * 启动画面
     */
    public ResultModelList<StartImgModel> getStartImage(BaseRequestParamters paramters) {

        return HttpDac.requestDatalist(paramters, StartImgModel.class);
    }

    /**
     * 手机应用版本升级接口
     *
     * @param paramter
     * @return
     */
    public UpdateApkVerinfo updateApp(BaseRequestParamters paramter) {
        // Unwraps the update info, returning the inner UpdateApkVerinfo only when the model is
        // non-null and isSuccState is true. A failed request and a non-success reply both give
        // null.
        ResultModel<UpdateApkVerinfo> resultModel = HttpDac.requestData(paramter, UpdateApkVerinfo.class);
        if (resultModel != null && resultModel.isSuccState()) {
            return resultModel.getData();
        }
        return null;
    }

    /**
     * 消息中心
     */
    public ResultModelList<PushMsgChildEntity> getPushMsgList(BaseRequestParamters paramters) {

        return HttpDac.requestDatalist(paramters, PushMsgChildEntity.class);
    }

    /**
     * app初始化信息
     */
    public ResultModel<InitUrlEntity> getInitInfo(BaseRequestParamters paramters) {

        // Same call and result type as getServerInit; the two differ only in the parameters
        // callers pass.
        return HttpDac.requestData(paramters, InitUrlEntity.class);
    }
}
