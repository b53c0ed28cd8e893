package com.linecorp.clovaauto.app.data.radiko;

import com.linecorp.clovaauto.app.data.radiko.model.RadikoStationListResponse;
import com.linecorp.clovaauto.app.data.radiko.model.RecentRadikoResponse;
import com.linecorp.clovaauto.common.data.common.CicRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Metadata;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000,\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\"\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u00062\b\b\u0001\u0010\u0007\u001a\u00020\bH'J\"\u0010\t\u001a\b\u0012\u0004\u0012\u00020\n0\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u00062\b\b\u0001\u0010\u0007\u001a\u00020\bH'J\u001c\u0010\u000b\u001a\u00020\f2\b\b\u0001\u0010\u0005\u001a\u00020\u00062\b\b\u0001\u0010\u0007\u001a\u00020\bH'¨\u0006\r"},
   d2 = {"Lcom/linecorp/clovaauto/app/data/radiko/RadikoService;", "", "getRadikoStationList", "Lio/reactivex/Single;", "Lcom/linecorp/clovaauto/app/data/radiko/model/RadikoStationListResponse;", "deviceId", "", "body", "Lcom/linecorp/clovaauto/common/data/common/CicRequest;", "getRecentlyRadiko", "Lcom/linecorp/clovaauto/app/data/radiko/model/RecentRadikoResponse;", "playRadiko", "Lio/reactivex/Completable;", "app_realRelease"},
   k = 1,
   mv = {1, 1, 16}
)
public interface RadikoService {
   @POST("internal/v1/api-gw/radio/")
   Completable playRadiko(@Header("X-Pelvenia-Device-Id") String deviceId, @Body CicRequest body);

   @POST("internal/v1/api-gw/radio/")
   Single<RadikoStationListResponse> getRadikoStationList(@Header("X-Pelvenia-Device-Id") String deviceId, @Body CicRequest body);

   @POST("internal/v1/api-gw/radio/")
   Single<RecentRadikoResponse> getRecentlyRadiko(@Header("X-Pelvenia-Device-Id") String deviceId, @Body CicRequest body);
}
