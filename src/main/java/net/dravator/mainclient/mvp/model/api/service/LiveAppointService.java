/*
 * Declares Retrofit POST endpoints for live authentication, adding an appointment, and fetching
 * live navigation tags and preview scenes.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveMultiAuthentication;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveNavTagEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AppointBookReqParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveMultiRequestParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveAppointService {

    @POST("1107/c/liveapi/live/authentication")
    Observable<BaseResponse<LiveMultiAuthentication>> authentication(@Body LiveMultiRequestParam liveMultiRequestParam);


    /**
     * This path is under the /u/ user data API rather than the /c/ live API, and its raw
     * BaseResponse leaves any data untyped.
     */
    @POST("1107/u/userdataapi/cmsLive/addSceneOrder")
    Observable<BaseResponse> addAppoint(@Body AppointBookReqParamter reqParamter);


    /**
     * Neither this call nor getPreviewSceneList sends a body. This one returns an ArrayList of
     * tags.
     */
    @POST("1107/c/liveapi/live/sceneTaglist")
    Observable<BaseResponse<ArrayList<LiveNavTagEntity>>> getLiveNav();

    @POST("1107/c/liveapi/live/previewScenelist")
    Observable<BaseResponse<LiveNavEntity>> getPreviewSceneList();
}
