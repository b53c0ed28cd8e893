package com.linecorp.clovaauto.app

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import jp.quatenex.common.android.notice.api.ApiHelper
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import standin.device.EmulatedDevice
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command (not part of the test suite: `mvn -o -q test -Dtest=StartCommand`): the stubs'
 * servers, then the app as its host runs it (the Application from the manifest, then the MAIN/LAUNCHER
 * activity the package manager resolves, then each screen it opens), and what the first screen shows:
 * its visible texts in target/start.txt and, in Robolectric's native graphics mode
 * (-Drobolectric.graphicsMode=NATIVE; Linux x86_64, macOS, Windows), its picture in target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartCommand {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            val servers = SdkTestSupport.servers()
            VoiceTestSupport.point(servers)
            System.setProperty("trackingservice.phase", "local")
            System.setProperty("trackingservice.localHost", servers.trackingBaseUrl())
            System.setProperty(ApiHelper.BASE_URL_SETTING, servers.noticeBaseUrl())
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        EmulatedDevice.prepare(app)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen: Activity? = null
        val opened = mutableListOf<String>()
        // The launcher routes and finishes; the first screen is the first one that stays.
        while (intent != null && (screen == null || screen.isFinishing)) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(type, intent).setup().get()
            opened.add(type.simpleName)
            SdkTestSupport.idleMain()
            intent = shadowOf(app).nextStartedActivity
        }
        val root = screen!!.window.decorView
        val report = "Application: ${app.javaClass.name}\nOpened: ${opened.joinToString(" -> ")}\n" +
            "First screen shows:\n" + texts(root).joinToString("") { "  $it\n" }
        File("target/start.txt").writeText(report)
        print(report)
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) return
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        FileOutputStream("target/start.png").use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
