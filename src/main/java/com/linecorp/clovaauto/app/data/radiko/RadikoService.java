/*
 * Declares the remote calls for radio playback, station lists and recent stations. Each one is a
 * POST with a device-id header and a request body, and Retrofit resolves the relative path against
 * its base URL.
 */
package com.linecorp.clovaauto.app.data.radiko;

import com.linecorp.clovaauto.app.data.radiko.model.RadikoStationListResponse;
import com.linecorp.clovaauto.app.data.radiko.model.RecentRadikoResponse;
import com.linecorp.clovaauto.common.data.common.CicRequest;

import io.reactivex.Completable;
import io.reactivex.Single;


import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RadikoService {
   /**
    * All three methods share one path, so the body alone tells the server which operation is
    * meant.
    */
   @POST("internal/v1/api-gw/radio/")
   Completable playRadiko(@Header("X-Pelvenia-Device-Id") String deviceId, @Body CicRequest body);

   @POST("internal/v1/api-gw/radio/")
   Single<RadikoStationListResponse> getRadikoStationList(@Header("X-Pelvenia-Device-Id") String deviceId, @Body CicRequest body);

   @POST("internal/v1/api-gw/radio/")
   Single<RecentRadikoResponse> getRecentlyRadiko(@Header("X-Pelvenia-Device-Id") String deviceId, @Body CicRequest body);
}
