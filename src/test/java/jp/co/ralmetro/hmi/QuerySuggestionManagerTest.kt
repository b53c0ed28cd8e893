/*
 * Tests how QuerySuggestionManager turns shared text and clipboard text into a place suggestion.
 * The extraction repository and settings are stubs built here. Before each test, setUp
 * re-initialises the shared manager. Its repository lambda records every URL it is asked about and
 * answers with the current `extraction`, copied with that URL. A test that wants a found place
 * sets `extraction` before calling the manager.
 */
package jp.co.ralmetro.hmi

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.linecorp.clovaauto.common.data.Extraction
import io.reactivex.Single
import jp.co.ralmetro.hmi.data.extraction.ExtractionRepository
import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuerySuggestionManagerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Every URL sent to the repository, in order. The first test checks that only the URL, not the
     * words around it, was sent.
     */
    private val extracted = mutableListOf<String>()
    /**
     * The next repository answer. This default carries no place name or coordinates, which is why
     * the second test expects the TEXT source.
     */
    private var extraction = Extraction("", null, null, null)

    @Before
    fun setUp() {
        val extractionRepository = ExtractionRepository { url ->
            extracted += url
            // The copy keeps the place set by the test but reports the URL actually asked for.
            Single.just(extraction.copy(url = url))
        }
        // Only clipboard search is asked of the settings here: it is on.
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NaviSettingsRepository::class.java)) { _, m, _ ->
            if (m.name == "isClipBoardSearchEnabled") true else null
        } as NaviSettingsRepository
        // The manager is a shared object, so each test re-inits it with these fresh stubs and its
        // own `extracted` list.
        QuerySuggestionManager.init(app, extractionRepository, settings)
    }

    @Test
    fun urlInSharedTextBecomesThePlaceTheExtractionFound() {
        extraction = Extraction("", "Tokyo Tower", 35.6586, 139.7454)

        // The URL sits between words ("look at … now"); only the URL part must reach the
        // repository.
        val suggestion = QuerySuggestionManager.getSuggestionFromText("look at https://example.com/p?id=1 now").blockingGet()

        assertEquals(listOf("https://example.com/p?id=1"), extracted)
        assertEquals(QuerySuggestionManager.DataSource.URL, suggestion.dataSource)
        assertEquals("Tokyo Tower", suggestion.poiName)
        assertEquals(35.6586, suggestion.latitude!!, 0.0)
    }

    @Test
    fun urlWithoutAPlaceFallsBackToTheTextSuggestion() {
        val suggestion = QuerySuggestionManager.getSuggestionFromText("https://example.com/nothing").blockingGet()

        assertEquals(QuerySuggestionManager.DataSource.TEXT, suggestion.dataSource)
        assertNull(suggestion.poiName)
    }

    @Test
    fun clipboardTextIsNotOfferedAgainAfterDismiss() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // An address with no URL in it, so the suggestion can only come from the text itself.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "東京都港区芝公園4-2-8"))

        val first = QuerySuggestionManager.getSuggestionFromClipboard().blockingGet()
        // The suggestion's fingerprint is what dismiss takes. After it, the same clipboard text
        // yields null at the second call.
        QuerySuggestionManager.dismiss(first!!.fingerPrint!!)

        assertEquals(QuerySuggestionManager.DataSource.TEXT, first.dataSource)
        assertNull(QuerySuggestionManager.getSuggestionFromClipboard().blockingGet())
    }
}
