/*
 * Drives the profile photo crop end to end. A real account view model is handed to the crop
 * fragment through the view model factory, and it is given a picked JPEG file. The fragment is
 * then shown on a host whose NavController has moved from the account destination to the crop
 * destination. Tapping the title text starts the crop, which records a file path on the view
 * model. The test checks that the cropped image is square, then taps done and checks that the path
 * reaches the view model's email value and that navigation is back on the account destination. The
 * SDK module is initialised before the messenger repository is built and is reset after each test.
 */
package com.linecorp.clovaauto.app.settings.linemessenger

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.databinding.ImageCropBinding
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.home.HomeRepositoryImpl
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepositoryImpl
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountService
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.settings.SettingsScreens
import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerAccountViewModel
import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerCropImageFragment
import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerCropImageFragment_MembersInjector
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job: the messenger profile photo: a picked picture is cropped round on the crop screen and shown on the account screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProfilePhotoCropScreenTest {
    /** The messenger repository's SDK module is set up per test; later tests start without it. */
    @After
    fun tearDown() = SdkTestSupport.reset()

    @Test
    fun aPickedPictureIsCroppedToASquareFile() {
        val app = RuntimeEnvironment.getApplication()
        MessengerTestSupport.initModule()
        val token = LocalGateway.signIn()
        val prefs = UserInfoPreferences(SharedPreferencesModule().provideUserSharedPreferencesHelper(app))
        // the account screen's view model, which the graph shares with the crop screen
        val account = LineFAMessengerAccountViewModel(app, LineAccountRepositoryImpl(LocalGateway.gateway(LineAccountService::class.java, token)),
            MessengerTestSupport.messengerRepository(token), HomeRepositoryImpl(prefs))
        // The picture is written to the app cache dir, so the file URI points to a local file the
        // screen can read.
        val picked = File(app.cacheDir, "picked.jpg")
        // The input is 200 by 100 and so not square, which means a square result shows the crop
        // changed the shape rather than passing the picture through.
        picked.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The uri is set on the shared view model before the fragment is created, so the crop
        // screen finds the source picture there.
        account.uri.set(Uri.fromFile(picked))

        // The factory returns this same instance, so the crop fragment and the test read and write
        // the same state.
        val factory = SettingsScreens.factory(LineFAMessengerAccountViewModel::class.java to { account })
        val fragment = LineFAMessengerCropImageFragment()
        // The host starts on the account destination and the action moves it to the crop
        // destination, which leaves the account destination under crop on the back stack for done
        // to return to.
        val (host, nav) = SettingsScreens.host(R.id.line_fa_account_dest)
        nav.navigate(R.id.action_line_fa_account_dest_to_line_fa_crop_dest)
        SettingsScreens.show(host, fragment) { LineFAMessengerCropImageFragment_MembersInjector.injectViewModelFactory(it, factory) }
        // The binding is found among the root's children, and first() throws if no child carries
        // an ImageCropBinding.
        val binding = (fragment.requireView() as ViewGroup).children
            .mapNotNull { DataBindingUtil.getBinding<ImageCropBinding>(it) }.first()
        // The click below is made only after the crop view has a drawable, meaning the picture has
        // loaded.
        MessengerTestSupport.waitUntil { binding.cropView.drawable != null }

        // Clicking the title text starts the crop, and the result is read from imageFilePath once
        // the view model sets it.
        binding.titleText.performClick()
        MessengerTestSupport.waitUntil { account.imageFilePath != null }
        val cropped = BitmapFactory.decodeFile(account.imageFilePath)
        assertTrue(File(account.imageFilePath!!).name.startsWith("temp_crop_"))
        // Equal width and height from the 200 by 100 input show the output was cut square.
        assertEquals(cropped.width, cropped.height)
        binding.doneButton.performClick()
        // idle runs the queued main-thread work from the done click before the final checks.
        SettingsScreens.idle()
        assertEquals(account.imageFilePath, account.email.value)
        assertEquals(R.id.line_fa_account_dest, nav.currentDestination!!.id)
    }
}
