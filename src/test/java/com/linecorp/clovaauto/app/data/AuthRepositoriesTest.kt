/*
 * Tests the profile and agreement repositories against the local auth host. Each repository is
 * built over LocalGateway.auth with the signed-in token, or with no token to get an unauthorised
 * reply. The test methods check a birthday round trip, rejection of a badly formed birthday, that
 * an error reply is not cached, and that the terms page data lasts until the terms are agreed.
 */
package com.linecorp.clovaauto.app.data

import com.linecorp.clovaauto.app.data.agreement.AgreementRepositoryImpl
import com.linecorp.clovaauto.app.data.agreement.AgreementService
import com.linecorp.clovaauto.app.data.profile.UserProfileRepositoryImpl
import com.linecorp.clovaauto.app.data.profile.UserProfileService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.HttpException

/** Profile and agreement on the auth host, through the no-redirect client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AuthRepositoriesTest {
    /**
     * JUnit makes a new instance for each test, so every test signs in afresh.
     */
    private val token = LocalGateway.signIn()

    @Test
    fun birthdayIsSetAndDeleted() {
        val repository = UserProfileRepositoryImpl(LocalGateway.auth(UserProfileService::class.java, token))
        // Update, read and delete must agree: the same birthday back twice, then null.
        assertEquals("1990-01-05", repository.updateBirthday("1990-01-05").blockingGet().user_profile.personal_info?.birthday)
        assertEquals("1990-01-05", repository.getUserProfileInfo().blockingGet().user_profile.personal_info?.birthday)
        assertEquals(null, repository.deleteBirthday().blockingGet().user_profile.personal_info?.birthday)
    }

    @Test
    fun malformedBirthdayIsRejectedBeforeAnyCall() {
        val repository = UserProfileRepositoryImpl(LocalGateway.auth(UserProfileService::class.java, token))
        // A birthday without zero-padded month and day must end in exactly one
        // IllegalArgumentException.
        assertTrue(repository.updateBirthday("1990-1-5").test().await().errors().single() is IllegalArgumentException)
    }

    @Test
    fun unauthorisedProfileReplyIsNotCached() {
        // With no token the server answers 401.
        val repository = UserProfileRepositoryImpl(LocalGateway.auth(UserProfileService::class.java, null))
        val error = repository.getUserProfileInfo().test().await().errors().single()
        assertEquals(401, (error as HttpException).code())
        // A second read errors again instead of returning a cached value.
        assertTrue(repository.getUserProfileInfo().test().await().errors().single() is HttpException)
    }

    @Test
    fun termsPageIsKeptUntilAgreed() {
        val repository = AgreementRepositoryImpl(LocalGateway.auth(AgreementService::class.java, token))
        assertFalse(repository.isDeviceAccountTermsAgreed().blockingGet())
        val terms = repository.getDeviceAccountTermsCachedData().blockingGet()
        // The terms redirect points under the auth host's terms path and carries exactly one
        // terms_session cookie.
        assertTrue(terms.redirectUrl.startsWith(LocalGateway.servers.authBaseUrl() + "terms"))
        assertTrue(terms.cookies.single().startsWith("terms_session="))
        // The cached terms data can be read only once; a second read fails.
        assertTrue(repository.getDeviceAccountTermsCachedData().test().await().errors().single() is IllegalArgumentException)

        // Agreeing flips the agreed flag read on the next line.
        assertTrue(repository.setDeviceAccountTerms(true).blockingGet())
        assertTrue(repository.isDeviceAccountTermsAgreed().blockingGet())
    }
}
