/*
 * Retrofit declaration for uploading logs: a form-encoded POST to a full URL given per call, with
 * the logs in the content field, emitted as an RxJava Observable.
 */
package com.bravero.hitlog.http;

import com.bravero.hitlog.model.BaseEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<BaseEntity> postLogs(@Url String url, @Field("content") String logs);
}
