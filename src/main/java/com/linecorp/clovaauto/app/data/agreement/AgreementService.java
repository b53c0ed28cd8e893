/*
 * Retrofit calls to the agreement path: GET asks for the state of one term, sent as the term query
 * value, and POST sends a Term as a JSON body; each emits one AgreementResponse or an error.
 */
package com.linecorp.clovaauto.app.data.agreement;

import com.linecorp.clovaauto.app.data.agreement.model.AgreementResponse;
import com.linecorp.clovaauto.app.data.agreement.model.Term;

import io.reactivex.Single;


import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AgreementService {
   @Headers({"Accept: application/json"})
   @GET("agreement")
   Single<AgreementResponse> getAgreementState(@Query("term") String term);

   @Headers({"Content-Type: application/json"})
   @POST("agreement")
   Single<AgreementResponse> setAgreement(@Body Term body);
}
