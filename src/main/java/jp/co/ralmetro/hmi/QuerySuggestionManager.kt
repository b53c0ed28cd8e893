package jp.co.ralmetro.hmi

import android.annotation.SuppressLint
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.location.Address
import android.location.Geocoder
import io.reactivex.Maybe
import io.reactivex.Single
import jp.co.ralmetro.hmi.data.extraction.ExtractionRepository
import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository

/**
 * Turns text the user copied or shared into a place to search: a URL is sent to the extraction
 * service, which may find a place in the page; other text is looked up with the geocoder as an
 * address. A clipboard text is offered once: after it was shown (dismiss), the same text is not
 * offered again.
 */
@SuppressLint("StaticFieldLeak")
object QuerySuggestionManager {

    enum class DataSource {
        TEXT,
        URL
    }

    /** Identifies a text that was offered, without keeping the text itself. */
    data class FingerPrint(val hash: String)

    data class Suggestion(
        val dataSource: DataSource,
        val fingerPrint: FingerPrint?,
        val text: String?,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val poiName: String? = null
    )

    private const val PREF_KEY_DISMISSED_FINGER_PRINT = "PREF_KEY_QUERY_SUGGESTION_DISMISSED"
    private val URL_PATTERN = Regex("https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+")

    lateinit var context: Context
        private set

    private lateinit var extractionRepository: ExtractionRepository
    private lateinit var naviSettingsRepository: NaviSettingsRepository

    val geocoder: Geocoder
        get() = GeocoderProvider()

    fun init(application: Application, extractionRepository: ExtractionRepository, naviSettingsRepository: NaviSettingsRepository) {
        this.context = application
        this.extractionRepository = extractionRepository
        this.naviSettingsRepository = naviSettingsRepository
    }

    /** The address as one line, from its address lines (or its parts when it has none). */
    fun addressToText(address: Address): String {
        val lines = (0..address.maxAddressLineIndex).mapNotNull { address.getAddressLine(it) }
        if (lines.isNotEmpty()) {
            return lines.joinToString(" ")
        }
        return listOfNotNull(address.adminArea, address.locality, address.subLocality,
            address.thoroughfare, address.subThoroughfare, address.featureName).joinToString("")
    }

    /** A suggestion for the text: the place a URL in it points at, or the address it reads as. */
    fun getSuggestionFromText(text: String): Single<Suggestion> {
        val fingerPrint = fingerPrintOf(text)
        val defaultSingle = Single.fromCallable(DefaultSuggestionCallable(text, fingerPrint))
        val url = URL_PATTERN.find(text)?.value ?: return defaultSingle
        return extractionRepository.extract(url)
            .flatMap(UrlSuggestionFunction(defaultSingle, fingerPrint))
            .onErrorResumeNext(defaultSingle)
    }

    /**
     * A suggestion for the text on the clipboard, when clipboard search is on and the text was
     * not offered before.
     */
    fun getSuggestionFromClipboard(): Maybe<Suggestion> = Maybe.defer {
        if (!naviSettingsRepository.isClipBoardSearchEnabled()) {
            return@defer Maybe.empty<Suggestion>()
        }
        val text = clipboardText()
        if (text.isNullOrBlank() || fingerPrintOf(text).hash == dismissedHash()) {
            Maybe.empty<Suggestion>()
        } else {
            getSuggestionFromText(text).doOnSuccess(ClipboardSuggestionConsumer).toMaybe()
        }
    }

    /** The text with this finger print is not offered again. */
    fun dismiss(fingerPrint: FingerPrint) {
        SharedPreferencesProvider().edit().putString(PREF_KEY_DISMISSED_FINGER_PRINT, fingerPrint.hash).apply()
    }

    private fun dismissedHash(): String? =
        SharedPreferencesProvider().getString(PREF_KEY_DISMISSED_FINGER_PRINT, null)

    private fun clipboardText(): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }

    private fun fingerPrintOf(text: String): FingerPrint =
        FingerPrint(java.security.MessageDigest.getInstance("SHA-256")
            .digest(text.toByteArray()).joinToString("") { "%02x".format(it) })
}
