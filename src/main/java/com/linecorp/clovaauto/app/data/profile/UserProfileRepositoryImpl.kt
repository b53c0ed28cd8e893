/*
 * Reads the user profile from the remote service and keeps the last successful response in memory,
 * so later reads skip the network. Birthday updates and deletes overwrite that cache with the
 * server's reply. Malformed birthdays are rejected before any request and come back as a failing
 * Single.
 */
package com.linecorp.clovaauto.app.data.profile

import com.linecorp.clovaauto.app.data.profile.model.PersonalInfo
import com.linecorp.clovaauto.app.data.profile.model.UserProfile
import com.linecorp.clovaauto.app.data.profile.model.UserProfileResponse
import io.reactivex.Single
import io.reactivex.functions.Consumer
import org.threeten.bp.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserProfileRepositoryImpl @Inject constructor(
    val service: UserProfileService
) : UserProfileRepository {

    /**
     * Null until the first successful call, and nothing here clears it, so one cached profile is
     * served for the object's lifetime.
     */
    private var cachedUserProfileResponse: UserProfileResponse? = null

    override fun getUserProfileInfo(): Single<UserProfileResponse> {
        cachedUserProfileResponse?.let {
            return Single.just(it)
        }
        return service.getUserProfileInfo()
            .doOnSuccess(Consumer { cachedUserProfileResponse = it })
    }

    override fun updateBirthday(birthday: String): Single<UserProfileResponse> {
        return try {
            // Rejects birthdays that are not in yyyy-MM-dd format
            DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(birthday)
            service.updatePersonalInfo(
                UserProfile(
                    personalInfo = PersonalInfo(
                        birthday = birthday
                    )
                )
            ).doOnSuccess(Consumer { cachedUserProfileResponse = it })
        } catch (ex: Exception) {
            // Any exception from parsing or from building the request becomes an
            // IllegalArgumentException, delivered when the Single is subscribed to rather than
            // thrown to the caller.
            Single.create<UserProfileResponse> { emitter ->
                emitter.onError(IllegalArgumentException())
            }
        }
    }

    override fun deleteBirthday(): Single<UserProfileResponse> {
        return service.updatePersonalInfo(
            UserProfile(
                personalInfo = PersonalInfo(
                    birthday = ""
                )
            )
        ).doOnSuccess(Consumer { cachedUserProfileResponse = it })
    }
}
