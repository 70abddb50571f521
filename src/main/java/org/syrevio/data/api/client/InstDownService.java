/*
 * Retrofit endpoints: an oEmbed lookup by post url, raw GETs of any full URL for page HTML or
 * media bytes, and an ads settings fetch by package name.
 */
package org.syrevio.data.api.client;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.syrevio.data.model.response.AdsManager;
import org.syrevio.data.model.response.InstEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface InstDownService {

    /**
     * "." resolves to the base URL itself, so the url parameter becomes its only query.
     */
    @GET(".")
    Observable<InstEntity> getDataInsta(@Query("url") String url);

    @GET
    Observable<ResponseBody> getPageHtml(@Url String url);

    @GET("/app/{packageName}/onplayads")
    public Observable<AdsManager> getAdsManager(@Path("packageName") String packageName);

    @GET
    Observable<ResponseBody> downloadMediaFile(@Url String url);

}
