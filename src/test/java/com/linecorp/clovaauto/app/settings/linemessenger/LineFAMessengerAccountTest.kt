/*
 * Creates the shared messenger account through its view model, with the local gateway behind the
 * account and messenger repositories and a fake home repository that records card changes. The
 * first test refuses a name one character too long before any request, then passes a cropped JPEG
 * path to the view model. It then submits a valid name and waits for navigation to the group list.
 * The server's profile is read back to confirm the name and the uploaded picture. The second test
 * shows that the gateway rejects image bytes that are not a JPEG.
 */
package com.linecorp.clovaauto.app.settings.linemessenger

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.Application
import android.graphics.Bitmap
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.home.HomeRepository
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepositoryImpl
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountService
import com.linecorp.clovaauto.app.home.card.HomeFunctionCardData
import com.linecorp.clovaauto.app.settings.linemessenger.account.BotNameGuideType
import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerAccountViewModel
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.HttpException
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The messenger account as a new user makes it: a too long name is refused, then the account is
 * created with the cropped profile photo, the home cards are told to reload and the first setup
 * goes on to the group list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LineFAMessengerAccountTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Clears the SDK's sign-in so the next test starts without this user.
        SdkTestSupport.reset()
    }

    @Test
    fun createAccountWithCroppedPhoto() {
        // The module is initialised before signing in, and the messenger repository uses the
        // resulting token.
        MessengerTestSupport.initModule()
        val token = LocalGateway.signIn()
        val messenger = MessengerTestSupport.messengerRepository(token)
        // Captured by the fake home repository, so the test can see whether the view model asked
        // the home cards to reload.
        var cardsChanged = false
        val home = object : HomeRepository {
            override fun getHomeCardOrder() = Single.just(emptyList<HomeFunctionCardData>())
            override fun changeCardOrder(from: Int, to: Int) {}
            override fun setCurrentCardOrder() {}
            override fun setCardChange(changed: Boolean) { cardsChanged = changed }
            override fun isCardChange() = cardsChanged
        }
        val viewModel = LineFAMessengerAccountViewModel(context,
            LineAccountRepositoryImpl(LocalGateway.gateway(LineAccountService::class.java, token)), messenger, home)
        val nav = MessengerTestSupport.navController(context, R.id.line_fa_account_dest)
        viewModel.navigator = nav

        viewModel.load()
        // busy is null until load posts its first value.
        MessengerTestSupport.waitUntil { viewModel.busy.value != null }
        assertEquals(true, viewModel.busy.value)

        // Twenty-one characters, which the view model refuses with the OVER_MAX guide.
        viewModel.userName.value = "x".repeat(21)
        viewModel.clickDelete()
        assertEquals(context.getString(BotNameGuideType.OVER_MAX.messageResId), viewModel.error.value)
        // loading stays false: the name is refused before any request is sent.
        assertEquals(false, viewModel.loading.value)

        // The crop screen leaves the cropped photo as a JPEG file.
        val photo = File(context.cacheDir, "temp_crop_test.jpg")
        // A 40 by 40 bitmap compressed to a real JPEG file, so the upload is one the gateway
        // accepts.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        viewModel.imageFilePath = photo.path
        viewModel.navigateToMainAccountTab()
        // With imageFilePath set, navigateToMainAccountTab posts that path into email.
        assertEquals(photo.path, viewModel.email.value)

        viewModel.userName.value = "Family car"
        viewModel.clickDelete()
        // Creating the account is asynchronous; reaching the group list marks that the first setup
        // went on.
        MessengerTestSupport.waitUntil { nav.currentDestination!!.id == R.id.line_fa_group_list_dest }
        assertTrue(cardsChanged)
        assertEquals(false, viewModel.busy.value)
        val account = messenger.getSharedAccountProfile().blockingGet()
        assertEquals("Family car", account.displayName)
        // After creation, email holds the server's picture URL instead of the local path.
        assertEquals(account.pictureUrl, viewModel.email.value)
        // The URL ends with the uploaded byte count; a file of N bytes gives "-N.jpg", which ties
        // the stored picture to this upload.
        assertTrue(account.pictureUrl!!.endsWith("-${photo.length()}.jpg"))
    }

    @Test
    fun aProfilePhotoTheGatewayRefusesIsAnError() {
        MessengerTestSupport.initModule()
        val messenger = MessengerTestSupport.messengerRepository(LocalGateway.signIn())
        // The account exists first, so the request reaches the image check.
        messenger.createSharedAccountV3("Family car").blockingGet()

        // Not a JPEG: the gateway answers 400 and keeps no picture.
        messenger.updateSharedAccountProfileImage(byteArrayOf(1, 2, 3)).test()
            .awaitDone(10, TimeUnit.SECONDS).assertError(HttpException::class.java)
    }
}
