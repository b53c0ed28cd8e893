/*
 * Drives the media view models and the media player service directly against the local servers,
 * without opening any screen. setUp resets the voice server and the SDK, points voice support at
 * the servers, builds a PelveniaManager, logs in and starts it, and waits for the module; tearDown
 * resets the SDK so the next test starts clean. Each test triggers an action and then polls,
 * through sentEvent or a repository, for what reached the servers, because those requests finish
 * asynchronously. The music and radio tests build their view models on repositories over the local
 * gateway, while the notification test feeds the manager's audio player manager directly.
 */
package com.linecorp.clovaauto.app.media

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.app.Activity
import android.app.Application
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.music.MusicRepositoryImpl
import com.linecorp.clovaauto.app.data.music.MusicService
import com.linecorp.clovaauto.app.data.radiko.RadikoRepositoryImpl
import com.linecorp.clovaauto.app.data.radiko.RadikoService
import com.linecorp.clovaauto.app.media.music.MusicViewModel
import com.linecorp.clovaauto.app.media.music.model.MusicPanelItem
import com.linecorp.clovaauto.app.media.player.PlayerViewModel
import com.linecorp.clovaauto.app.media.radiko.RadikoViewModel
import com.linecorp.clovaauto.app.media.service.MediaPlayerService
import com.linecorp.clovaauto.app.data.source.remote.media.model.MediaContent
import com.linecorp.clovaauto.app.pelvenia.AudioPlayerManager
import android.content.Intent
import org.robolectric.Robolectric
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.robolectric.Shadows.shadowOf
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import localservers.LocalServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Jobs: music browse and play, radio list and play, the player's controls; each reaches its server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MediaScreensTest {
    /**
     * Set in setUp; sentEvent reads the voice server's recorded events through it.
     */
    private lateinit var servers: LocalServers
    /**
     * Kept so the notification test can push player state into this manager's audio player
     * manager.
     */
    private lateinit var manager: PelveniaManager
    /**
     * A getter, so each use asks Robolectric for the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        servers = SdkTestSupport.servers()
        // The voice server is reset before anything is sent, so sentEvent's checks start from this
        // test's events.
        servers.voice().reset()
        SdkTestSupport.reset()
        // Same order as MainScreen.signIn: servers pointed at, then the manager built, then the
        // login.
        VoiceTestSupport.point(servers)
        manager = PelveniaManager(app)
        // The login has to answer RESULT_OK; otherwise the test fails here, before the manager is
        // started.
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-media"))
        manager.start(false)
        // Waits up to 10000 ms; the playback events the tests look for are sent through the
        // started module.
        SdkTestSupport.waitUntil({ manager.pelveniaModule.isStarted }, 10000)
    }

    @After
    fun tearDown() {
        // Resets the SDK after each test so the next setUp does not find this test's login or
        // module.
        SdkTestSupport.reset()
    }

    /**
     * Matches the full event name, so sentEvent("PlayCommandIssued") keeps only
     * "PlaybackController.PlayCommandIssued"; it returns every match, so callers can test for
     * emptiness or insist on single().
     */
    private fun sentEvent(name: String) = servers.voice().events().filter { it.fullName() == "PlaybackController.$name" }

    @Test
    fun musicIsBrowsedAndATappedStationPlays() {
        val model = MusicViewModel(app, MusicRepositoryImpl(LocalGateway.gateway(MusicService::class.java)))
        model.showSubPanel("genre")
        // trackList stays null until the load answers, so waiting for a value waits out the
        // request.
        VoiceTestSupport.waitFor("genre stations listed") { model.trackList.value != null }
        // Only content items are counted as stations; any other kind of panel item is dropped by
        // filterIsInstance.
        val stations = model.trackList.value!!.filterIsInstance<MusicPanelItem.MusicPanelContentItem>()
        assertEquals(listOf("J-POP", "ロック", "ジャズ", "クラシック"), stations.map { it.title })
        assertEquals(false, model.emptyState.value)

        // Tapping the item should send a play event whose payload carries "tk-jazz" as a quoted
        // JSON string.
        model.onItemClick(stations.first { it.title == "ジャズ" })
        VoiceTestSupport.waitFor("play asked") { sentEvent("PlayCommandIssued").isNotEmpty() }
        // single() requires exactly one play event, so a repeated request would also fail here.
        assertTrue(sentEvent("PlayCommandIssued").single().payload().toString().contains("\"tk-jazz\""))
    }

    @Test
    fun musicThatCannotBeLoadedLeavesTheRetryAndAMessage() {
        // A gateway path that does not exist answers 404.
        val broken = Retrofit.Builder().baseUrl(LocalGateway.servers.gatewayBaseUrl() + "missing/")
            .client(LocalGateway.client(null))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(MusicService::class.java)
        // Same view model as above, but over the service whose base path answers 404, so every
        // load fails.
        val model = MusicViewModel(app, MusicRepositoryImpl(broken))
        model.showSubPanel("featured")
        VoiceTestSupport.waitFor("load failed") { model.emptyState.value == true }
        // The failure must also leave a snackbar with text, and isLoading must be back to false.
        assertTrue(model.snackbarEvent.value!!.text.isNotEmpty())
        assertEquals(false, model.isLoading.value)
    }

    @Test
    fun radioStationsAreListedAndATappedOnePlays() {
        // Kept in a variable because the test reads its recently played list after playing.
        val repository = RadikoRepositoryImpl(LocalGateway.gateway(RadikoService::class.java))
        val model = RadikoViewModel(app, repository)
        model.loadStations()
        VoiceTestSupport.waitFor("stations listed") { model.stations.value != null }
        // The stations LiveData holds a pair; its second component is the station list.
        val stations = model.stations.value!!.second
        assertEquals("TBSラジオ", stations.first().name)

        model.play(stations.first { it.stationId == "QRR" })
        // Playing a station records it in the recently played list; blockingGet reads that list on
        // each poll.
        VoiceTestSupport.waitFor("station played") { repository.getRecentlyRadiko().blockingGet().isNotEmpty() }
        assertEquals("QRR", repository.getRecentlyRadiko().blockingGet().first().stationId)
    }

    @Test
    fun playerControlsGoToTheAudioPlayer() {
        val model = PlayerViewModel(app)
        model.start()
        // playing has not been set here, so this toggle is expected to send a resume.
        model.togglePlayPause()
        model.skipToNext()
        model.skipToPrevious()
        // All three controls must have reached the server; their order is not checked.
        VoiceTestSupport.waitFor("controls sent") {
            sentEvent("ResumeCommandIssued").isNotEmpty() && sentEvent("NextCommandIssued").isNotEmpty() &&
                sentEvent("PreviousCommandIssued").isNotEmpty()
        }
        // While something plays the same button pauses it.
        model.playing.value = true
        // With playing set to true the same call is expected to send a pause instead.
        model.togglePlayPause()
        VoiceTestSupport.waitFor("pause sent") { sentEvent("PauseCommandIssued").isNotEmpty() }
        model.stop()
    }

    @Test
    fun mediaNotificationShowsWhatPlaysAndItsButtonsControlThePlayer() {
        // Built through Robolectric so its foreground notification can be read from the service's
        // shadow.
        val service = Robolectric.buildService(MediaPlayerService::class.java).create().get()
        val player = manager.audioPlayerManager
        player.isPlayerVisible.onNext(true)
        // canMoveNext true and canMovePrevious false decide which buttons the notification offers
        // below.
        player.mediaContent.onNext(MediaContent("track-1", "LINE MUSIC", "海沿いの道", "サンプル・バンド", null, null,
            null, null, null, canMoveNext = true, canMovePrevious = false, canSelect = false))
        player.playState.onNext(AudioPlayerManager.PlayState.PLAYING)
        // Waits until the notification's "android.title" extra equals the title of the content
        // just pushed.
        VoiceTestSupport.waitFor("notification shown") {
            shadowOf(service).lastForegroundNotification?.extras?.getCharSequence("android.title")?.toString() == "海沿いの道"
        }
        val notification = shadowOf(service).lastForegroundNotification
        // No previous control: pause, next and close.
        assertEquals(listOf("Pause", "Next", "Close"), notification.actions.map { it.title.toString() })

        // Delivers the next action the way a notification button would, through onStartCommand
        // with start id 1.
        service.onStartCommand(Intent(app, MediaPlayerService::class.java).setAction("PLAYER_SERVICE_NEXT"), 0, 1)
        VoiceTestSupport.waitFor("next sent") { sentEvent("NextCommandIssued").isNotEmpty() }

        // Hiding the player ends the service.
        player.isPlayerVisible.onNext(false)
        // isStoppedBySelf on the shadow shows the service called stopSelf.
        VoiceTestSupport.waitFor("service stopped") { shadowOf(service).isStoppedBySelf }
    }
}
