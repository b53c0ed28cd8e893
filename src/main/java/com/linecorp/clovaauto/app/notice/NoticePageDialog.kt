/*
 * Shows a full-screen, transparent dialog that loads a notice page in a WebView, and sends every
 * link the page opens through openUrl instead of letting the WebView navigate. show builds the
 * fragment with the URL and notice id as arguments. onCreate reads them back, onCreateView
 * configures the WebView, and onViewCreated loads the URL. onActivityCreated dismisses at once
 * when the notice id is already stored as do-not-read; otherwise it subscribes to the root-screen
 * state so onResume logs the right tracking event. A link whose host is close stores the id and
 * dismisses, and other links are launched as intents.
 */
package com.linecorp.clovaauto.app.notice

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.linecorp.clovaauto.R
import app.ixmezo.IxmeZoStateManager
import app.ixmezo.util.TrackingLogger
import com.linecorp.clovaauto.app.util.addDoNotReadNoticeId
import com.linecorp.clovaauto.app.util.hasDoNotReadNoticeId
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.URISyntaxException
import java.util.concurrent.atomic.AtomicBoolean

class NoticePageDialog : AppCompatDialogFragment() {
    companion object {
        private const val ARGUMENT_KET_URL = "ARGUMENT_KET_URL"
        private const val ARGUMENT_KET_NOTICE_ID = "ARGUMENT_KET_NOTICE_ID"

        private const val CLOSE_ACTION = "close"

        /**
         * A null manager makes this a no-op. setStyle runs before show so the style is in place
         * when the dialog is created.
         */
        fun show(manager: FragmentManager?, url : String ,  noticeId: Long) {
            manager?.let {fm ->
                NoticePageDialog().apply {
                    // Both values go in the arguments Bundle, so they survive fragment recreation
                    // and are read again in onCreate.
                    arguments = Bundle().let {
                        it.putString(ARGUMENT_KET_URL, url)
                        it.putLong(ARGUMENT_KET_NOTICE_ID, noticeId)
                        it
                    }
                    setStyle(STYLE_NORMAL, R.style.PelveniaAutoLanPageDialog)
                    show(fm, null)
                }
            }
        }
    }

    private lateinit var webView: WebView

    private val composite = CompositeDisposable()

    private var noticeUrl: String? = null
    private var noticeId: Long? = null

    /**
     * Starts as true, so onResume logs the Home event until the state stream reports a screen
     * other than NONE.
     */
    private val isRootHome = AtomicBoolean(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            noticeUrl = it.getString(ARGUMENT_KET_URL)
            // getLong returns 0 when the key is absent, so noticeId is non-null whenever arguments
            // exist and stays null only when there are none.
            noticeId = it.getLong(ARGUMENT_KET_NOTICE_ID)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.layout_line_notice_page_dialog,
            container
        )

        webView = view.findViewById(R.id.pelvenia_auto_lan_page_view)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        webView.settings.domStorageEnabled = true
        // Before API 26, form data and password saving are switched off through WebSettings. From
        // API 26 on, onActivityCreated excludes the WebView from autofill instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            webView.settings.setSaveFormData(false)
            webView.settings.savePassword = false
            webView.clearFormData()
        }

        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden; the wide viewport
        // lets the page's viewport meta tag set its layout width.
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.useWideViewPort = true

        webView.webViewClient = object : WebViewClient() {
            // Every URL, including the first redirect, goes through openUrl. Returning true keeps
            // the WebView from loading it as well.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                openUrl(url)
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                openUrl(url)
                return true
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null or empty URL leaves the WebView blank, and the dialog stays open until something
        // else dismisses it.
        if (!noticeUrl.isNullOrEmpty()) {
            webView.loadUrl(noticeUrl)

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // set transparent
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Matching parent in both dimensions makes the dialog cover the whole window.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Excludes the WebView and all of its descendants from autofill.
            webView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            val autofillManager = activity?.getSystemService(
                AutofillManager::class.java
            )
            autofillManager?.let {
                autofillManager.disableAutofillServices()
            }
        }

        // Matches an id that a close link stored earlier through addDoNotReadNoticeId. A match
        // dismisses the dialog before any tracking subscription is made.
        if (activity?.hasDoNotReadNoticeId(noticeId) == true) {
            dismissDialog()
        } else {
            // remember whether the root screen is home, used for the tracking log
            val checkIsRootHomeDisposable = IxmeZoStateManager.getInstance().keepScreenState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A NONE emission is skipped, so isRootHome keeps its previous value instead
                    // of being set to false.
                    if (it == IxmeZoStateManager.RootScreen.NONE) {
                        return@subscribe
                    }
                    isRootHome.set(it == IxmeZoStateManager.RootScreen.HOME)
                }
            // Kept in composite so that onDestroy can dispose of the subscription.
            composite.add(checkIsRootHomeDisposable)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Portrait is locked while the dialog is attached and released again in onDetach.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        webView.onResume()
        super.onResume()
        // Runs on every resume, so coming back from an activity that a link launched logs the
        // popup again.
        TrackingLogger.logData(
            if (isRootHome.get()) TrackingServiceData.Home.UserInformationPopup else
                TrackingServiceData.Navi.UserInformationPopup)
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onDetach() {
        super.onDetach()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onDestroy() {
        // clear disposes of the root-screen subscription, then the WebView cache is wiped and the
        // view destroyed before the fragment's own onDestroy.
        composite.clear()
        webView.clearCache(true)
        webView.destroy()
        super.onDestroy()
    }

    private fun dismissDialog() {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // instance state.
        dismissAllowingStateLoss()
    }

    private fun openUrl(url: String) {
        val pendingIntent = try {
            // URI_INTENT_SCHEME accepts both plain URLs and intent: URIs. A string that cannot be
            // parsed closes the dialog without launching anything.
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            dismissDialog()
            return
        }

        val scheme = Uri.parse(url)
        // Case-insensitive match on the custom scheme. Such links become a VIEW intent, and any
        // other scheme is limited to browsable activities and started in a new task.
        if ("lineclovaauto".equals(scheme.scheme, true)) {
            pendingIntent.action = "android.intent.action.VIEW"
        } else {
            pendingIntent.addCategory("android.intent.category.BROWSABLE")
            pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Clearing component and selector means a parsed intent: URI cannot name a specific
        // target, so resolution uses only action, category and data.
        pendingIntent.component = null
        pendingIntent.selector = null

        // If there is no data or no attached activity, nothing happens and the dialog stays open.
        pendingIntent.data?.let { data ->
            activity?.let { act ->
                when (data.host) {
                    // Any URL whose host is close, whatever its scheme, stores the notice id so
                    // the dialog is skipped next time, then dismisses.
                    CLOSE_ACTION -> {
                        act.addDoNotReadNoticeId(noticeId)
                        dismissDialog()
                    }
                    else -> {
                        try {
                            // Request code -1 asks for no result. The call returns false when the
                            // current activity is itself the best match, and then the dialog stays
                            // open; a started activity or a missing handler both dismiss it.
                            if (act.startActivityIfNeeded(pendingIntent, -1)) {
                                dismissDialog()
                            }
                        } catch (e: ActivityNotFoundException) {
                            dismissDialog()
                        }
                    }
                }
            }
        }
    }
}
