/*
 * Declares Retrofit POST endpoints for a robot question call and two tag lookups, each returning
 * an RxJava Observable.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.robot.AskRobotParam;
import net.dravator.mainclient.mvp.model.entity.sysconfig.VoiceTagNewBean;
import net.dravator.mainclient.mvp.model.entity.user.param.ServiceTagUpdataRet;
import net.dravator.mainclient.mvp.model.entity.user.param.VoicetTagUpdataParam;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AssistantService {
    /**
     * Returns the raw ResponseBody instead of a BaseResponse, so the caller must read and parse
     * the body itself and then close it.
     */
    @POST("1107/c/kitapi/robot/xiaoxin")
    Observable<ResponseBody> askRobot(@Body AskRobotParam param);

    @POST("1107/c/kitapi/robot/service")
    Observable<BaseResponse<List<VoiceTagNewBean>>> getFastTags();

    /**
     * Unlike getFastTags, this call sends a request body.
     */
    @POST("1107/c/kitapi/robot/function/state")
    Observable<BaseResponse<List<ServiceTagUpdataRet>>> getFastTagsRecord(@Body VoicetTagUpdataParam param);
}
