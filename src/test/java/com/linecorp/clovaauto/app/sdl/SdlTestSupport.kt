package com.linecorp.clovaauto.app.sdl

import android.app.Application
import app.map.bridge.ApplicationControllerWrapper
import app.map.bridge.Optional
import app.sdl.client.SdlClient
import com.smartdevicelink.managers.SdlManagerListener
import com.smartdevicelink.proxy.rpc.enums.AppHMIType
import com.smartdevicelink.transport.HeadUnit
import com.smartdevicelink.transport.MultiplexTransportConfig
import io.reactivex.subjects.BehaviorSubject
import jp.co.ralmetro.hmi.event.BassEventHandler
import jp.co.ralmetro.navi.ApplicationController
import jp.co.ralmetro.navi.ApplicationInfo
import jp.co.ralmetro.navi.Language
import java.util.Vector

/** What the head-unit tests share: the engine started afresh, the car connected. */
object SdlTestSupport {
    /** The engine stand-in is new for each test; the wrapper object, kept in the sandbox, hears it afresh (once the main looper runs). */
    @Suppress("UNCHECKED_CAST")
    fun startEngine() {
        val field = ApplicationControllerWrapper::class.java.getDeclaredField("appInfoSubject").apply { isAccessible = true }
        val subject = field.get(ApplicationControllerWrapper) as BehaviorSubject<Optional<ApplicationInfo?>>
        subject.onNext(Optional(null))
        ApplicationController.getInstance().addListener(object : BassEventHandler.BaseApplicationEventListener() {
            override fun onInitNaviFinished(requestId: Int, result: Int, info: ApplicationInfo?) = subject.onNext(Optional(info))
        })
        ApplicationControllerWrapper.maybeInitNavi(Language.JAPANESE) {}
    }

    /** The app's client, connecting to [headUnit] as the service would. */
    fun connect(app: Application, headUnit: HeadUnit): SdlClient {
        HeadUnit.set(headUnit)
        return SdlClient(app, "app", Vector(listOf(AppHMIType.NAVIGATION)), "id", MultiplexTransportConfig(app, "id", 0)).apply {
            setSdlManagerListener(object : SdlManagerListener {
                override fun onStart() {}
                override fun onDestroy() {}
                override fun onError(info: String?, e: Exception?) {}
            })
        }
    }
}
