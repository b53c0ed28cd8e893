package com.linecorp.clovaauto.app.data.agreement;

import com.linecorp.clovaauto.app.data.agreement.model.AgreementResponse;
import com.linecorp.clovaauto.app.data.agreement.model.Term;

import io.reactivex.Single;

import kotlin.Metadata;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

@Metadata(
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H'J\u0018\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\b\u001a\u00020\tH'\u00a8\u0006\n"},
   d2 = {"Lcom/linecorp/clovaauto/app/data/agreement/AgreementService;", "", "getAgreementState", "Lio/reactivex/Single;", "Lcom/linecorp/clovaauto/app/data/agreement/model/AgreementResponse;", "term", "", "setAgreement", "body", "Lcom/linecorp/clovaauto/app/data/agreement/model/Term;", "app_realRelease"},
   mv = {1, 1, 16}
)
public interface AgreementService {
   @Headers({"Accept: application/json"})
   @GET("agreement")
   Single<AgreementResponse> getAgreementState(@Query("term") String term);

   @Headers({"Content-Type: application/json"})
   @POST("agreement")
   Single<AgreementResponse> setAgreement(@Body Term body);
}
