/*
 * Retrofit interface with two statistic overloads that send an event to a path built from scope
 * and event. One sends a POST body object and the other sends GET query parameters; the compiler
 * picks the overload from the third argument's type.
 */
package net.dravator.mainclient.app.track;

import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.XhsStatisticParam;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface XhsStatisticService {

    /**
     * Both segments fill a relative path, so the base URL configured on the Retrofit instance
     * decides the host.
     */
    @POST("{scope}/{event}")
    Call<ResponseBody> statistic(@Path("scope") String scope,
                                 @Path("event") String type,
                                 @Body XhsStatisticParam record);

    @GET("{scope}/{event}")
    Call<ResponseBody> statistic(@Path("scope") String scope,
                                 @Path("event") String event,
                                 @QueryMap Map<String, Object> record);
}
