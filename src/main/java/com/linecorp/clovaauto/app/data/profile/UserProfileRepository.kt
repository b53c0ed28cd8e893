/*
 * Contract for reading the user profile and setting or clearing its birthday, each returning a
 * UserProfileResponse.
 */
package com.linecorp.clovaauto.app.data.profile

import com.linecorp.clovaauto.app.data.profile.model.UserProfileResponse
import io.reactivex.Single

interface UserProfileRepository {
    fun getUserProfileInfo(): Single<UserProfileResponse>

    fun updateBirthday(birthday: String): Single<UserProfileResponse>

    fun deleteBirthday(): Single<UserProfileResponse>
}
