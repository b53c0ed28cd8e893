/*
 * Retrofit interface over one profile path: the GET reads it and the PUT sends a UserProfile body,
 * and both replies are parsed as UserProfileResponse. PelveniaCicClientModule creates it on the
 * auth Retrofit that does not follow redirects.
 */
package com.linecorp.clovaauto.app.data.profile

import com.linecorp.clovaauto.app.data.profile.UserProfileConstKt.USER_PROFILE_PATH
import com.linecorp.clovaauto.app.data.profile.model.UserProfile
import com.linecorp.clovaauto.app.data.profile.model.UserProfileResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT

/** The user's profile on the auth host. */
interface UserProfileService {
    @Headers("Accept: application/json")
    @GET(USER_PROFILE_PATH)
    fun getUserProfileInfo(): Single<UserProfileResponse>

    @Headers("Content-Type: application/json")
    @PUT(USER_PROFILE_PATH)
    fun updatePersonalInfo(@Body body: UserProfile): Single<UserProfileResponse>
}
