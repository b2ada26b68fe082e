/*
 * A Retrofit GET whose whole URL is supplied per call through @Url, emitting the response body as
 * a String.
 */
package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FileDownloadService {
    @GET
    Observable<String> getNewsDetail(@Url String url);
}
