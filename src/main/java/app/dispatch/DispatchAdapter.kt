/*
 * Adapts one object to many single-method callback interfaces from camera, playback, transport,
 * sign-in and UI code, forwarding each callback to target. Most overrides ignore kind and cast
 * target to the one type that callback expects; onActivityResult and b switch on kind, and
 * onRefresh picks its path by target's runtime type. sendRequest does most of the work: it gzips a
 * JSON request, POSTs it to the transport backend and turns the outcome, including connection and
 * encoding failures, into a response carrying a status code, an optional redirect URL and a wait
 * time.
 */
package app.dispatch

import com.google.android.exoplayer2.analytics.AnalyticsListener as PlaybackListener
import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import camera.CapturePipeline
import app.business.search.BusinessSearchAction as CatalogAction
import app.business.search.SearchViewController as CatalogViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.legacy.UiUtil
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider as DrmProvider
import com.google.android.exoplayer2.drm.DrmSessionManager as PlayerDrmSessionManager
import com.google.firebase.encoders.EncodingException
import app.feed.collections.FeedAction
import app.feed.collections.CollectionsFeedViewHolder as FeedViewModel
import androidx.arch.core.util.Function
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.yandex.passport.internal.impl.PassportUiApiImpl
import com.google.android.gms.auth.api.identity.Identity as SignInClients
import imaging.ImageReaderSource
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger
import com.google.android.exoplayer2.MediaItem as MediaEntry
import business.profile2.BusinessPostsPagerAdapter as PagerBinder
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.datatransport.runtime.logging.Logging as TransportLog
import com.google.android.datatransport.cct.CctBackendAccess as TransportBackend
import com.google.android.datatransport.cct.internal.LogResponse as ServerResponse
import video.VideoOutput
import video.VideoOutputHost

class DispatchAdapter(
    val kind: Int,
    val target: Any?,
) : ImageReaderSource.Listener, Function<Void?, Any?>, DrmProvider,
    com.yandex.passport.legacy.lx.ValueReceiver, com.yandex.passport.legacy.lx.ValueMapper,
    TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener,
    ListenerSet.Event<Any>, CallbackToFutureAdapter.Resolver<Any?>, ActivityResultCallback<Any?> {
    /**
     * Builds the adapter for the TOTP error branch of b (kind 5), with the interaction as target.
     */
    constructor(interaction: com.yandex.passport.internal.interaction.TotpInteraction, track: AuthTrack) : this(5, interaction)

    /**
     * The input is ignored. The only effect is switching the host's stream state to STREAMING, and
     * the result is always null.
     */
    override fun apply(input: Void?): Any? {
        val state = VideoOutput.StreamState.STREAMING
        (target as VideoOutputHost).updateStreamState(state)
        return null
    }

    /**
     * The increment of reader.c happens under the lock on reader.a, while k is called after the
     * lock is released, so the dispatch itself runs unlocked.
     */
    override fun incrementAndDispatch(source: ImageReaderSource): Unit {
        val reader = target as androidx.camera.core.d_2
        synchronized(reader.a) {
            reader.c++;
        }
        reader.k(source)
    }

    /**
     * target must be the event time, and each listener passed in receives the DRM-keys-loaded
     * event for it.
     */
    override fun invoke(listener: Any) =
        (listener as PlaybackListener).onDrmKeysLoaded(target as PlaybackListener.EventTime)

    override fun onActivityResult(value: Any?) {
        when (kind) {
            // Kind 4: the Boolean result is emitted into pendingFlow from a coroutine on the
            // owner's scope, because emit suspends and this callback does not. The flow is read
            // before launch, so the value goes to the flow that is current at callback time.
            4 -> {
                val granted = value as Boolean
                val owner = target as PassportUiApiImpl
                val flow = owner.pendingFlow
                owner.scope.launch { flow.emit(granted) }
            }

            else -> {
                // Every other kind treats the result as a phone number hint.
                val result = value as ActivityResult
                val fragment = target as com.yandex.passport.internal.ui.domik.common.BasePhoneNumberFragment<*, *>
                try {
                    // If this call throws, for example on a result without a phone number, the
                    // input, button and keyboard stay as they were and only a warning is logged.
                    val phoneNumber = SignInClients.getSignInClient(fragment.requireActivity())
                        .getPhoneNumberFromIntent(result.data)
                    fragment.phoneInput.setText(phoneNumber)
                    fragment.updateNextButton()
                    if (fragment.phoneSetFromTrack) {
                        UiUtil.showSoftKeyboard(fragment.phoneInput, fragment.messageTextView)
                    }
                } catch (e: Exception) {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.WARN, null, "Phone Number Hint launcher failed", e)
                    }
                }
            }
        }
    }

    /**
     * position indexes screen.tabs, so it must be below that list's size. The title string is
     * resolved through the tab view's context.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val screen = target as PagerBinder
        val titleRes = screen.tabs[position].titleRes
        val string = tab.view.context.getString(titleRes)
        tab.setText(string)
    }

    override fun b(value: Any?) {
        when (kind) {
            5 -> {
                val e = value as Throwable
                val interaction = target as com.yandex.passport.internal.interaction.TotpInteraction
                // A captcha demand gets a fixed error code instead of going through the
                // controller's exception mapping.
                val error: EventError =
                    if (e is com.yandex.passport.internal.network.exception.CaptchaRequiredException) {
                        EventError("fake.rfc_otp.captcha.required", e)
                    } else {
                        interaction.domikController.exceptionToErrorCode(e)
                    }

                com.yandex.passport.legacy.LegacyLogger.d("processTotpError", e)
                val loading = java.lang.Boolean.FALSE
                // postValue lets the loading flag be cleared from a background thread; the
                // LiveData update is delivered later on the main thread.
                interaction.isLoading.postValue(loading)
                // The listener publishes the error on its view model and hands it to the screen's
                // error callback.
                val callback = interaction.totpListener
                callback.onTotpError(error)
            }

            // Both are login fields' text-change callbacks: an edit clears the error shown for the
            // previous login.
            6 -> {
                val fragment: com.yandex.passport.internal.ui.domik.base.BaseDomikFragment<*, *> =
                    target as com.yandex.passport.internal.ui.domik.chooselogin.ChooseLoginFragment
                fragment.hideError()
            }

            else -> {
                // Every kind other than 5 and 6 expects the lite registration fragment as target.
                val fragment: com.yandex.passport.internal.ui.domik.base.BaseDomikFragment<*, *> =
                    target as com.yandex.passport.internal.ui.domik.lite.LiteRegistrationFragment
                fragment.hideError()
            }
        }
    }

    /**
     * Performs the sending of each request. Logs an error if there is any network or encoding error.
     *
     * @param requestObj the request object to be sent to the backend.
     * @return the request response object.
     */
    @Throws(IOException::class)
    fun sendRequest(requestObj: Any?): Any {
        // Both request and target must be non-null; otherwise !! throws NullPointerException
        // before any connection is opened.
        val request = requestObj!!
        val backend = target!!
        val url: URL = TransportBackend.url(request)

        TransportLog.i("CctTransportBackend", "Making request to: %s", url)

        val httpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is a fixed 30000 ms (30 s), while the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000)
        httpURLConnection.setReadTimeout(TransportBackend.readTimeout(backend))
        httpURLConnection.setDoOutput(true)
        // Redirects are not followed here. Status 301, 302 and 307 are handed back to the caller
        // together with their Location below.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        val str = TransportBackend.apiKey(request)
        // The API key header is sent only when the request carries one.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str)
        }

        try {
            // The nested use blocks close the gzip stream first, which writes its trailer, and
            // then the connection's output stream.
            httpURLConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val encoder = TransportBackend.encoder(backend)
                    val body = TransportBackend.body(request)
                    val outputStreamWriter = OutputStreamWriter(gZIPOutputStream)
                    val bufferedWriter = BufferedWriter(outputStreamWriter)
                    // The JSON encoder flushes the writer when it finishes, before the gzip stream
                    // closes, otherwise buffered JSON would be lost from the compressed body.
                    encoder.encode(body, bufferedWriter)
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they are
            // caught first and reported as 500. Any other IOException while writing is reported as
            // 400.
            TransportLog.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.response(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.response(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLog.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.response(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.response(400, null, 0L)
        }

        // From here on nothing is caught, so failures while reading the status or the body
        // propagate to the caller.
        val responseCode: Int = httpURLConnection.getResponseCode()

        TransportLog.i("CctTransportBackend", "Status Code: %d", responseCode)

        TransportLog.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"))
        TransportLog.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"))

        // Example: 200 goes on to parse the body; 404 returns at once with code 404, no URL and
        // wait 0; 302 skips this block and returns its Location URL.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return TransportBackend.response(responseCode, null, 0L)
            }

            httpURLConnection.getInputStream().use { inputStream ->
                val stream: InputStream =
                    if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }

                stream.use {
                    // Only nextRequestWaitMillis is taken from the parsed response, and it is
                    // returned with the 200 code.
                    val waitMillis = ServerResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    return TransportBackend.response(responseCode, null, waitMillis)
                }
            }
        }

        // Reached only for 301, 302 and 307, where the redirect target is returned instead of
        // being followed.
        val headerField = httpURLConnection.getHeaderField("Location")
        return TransportBackend.response(responseCode, URL(headerField), 0L)
    }

    /**
     * The result depends only on target. loginResult must be the Native variant, or the cast
     * throws ClassCastException.
     */
    override fun map(value: Any?): Any? {
        val context = value as Context
        val authenticator: com.yandex.passport.internal.ui.social.authenticators.SocialAuthenticator =
            target as com.yandex.passport.internal.ui.social.authenticators.NativeSocialAuthenticator
        return (authenticator.loginResult as com.yandex.passport.internal.ui.social.SocialLoginResult.Native).nativeSocialIntent;
    }

    /**
     * Every media item gets the same session manager held in target.
     */
    override fun get(mediaEntry: MediaEntry): PlayerDrmSessionManager {
        val drmSessionManager = target as PlayerDrmSessionManager
        return drmSessionManager
    }

    override fun onRefresh() {
        // Pull to refresh reloads the collections feed, or else the business search list.
        if (target is FeedViewModel) refreshFeed() else refreshCatalog()
    }

    /**
     * Each refresh path casts target again, so calling one directly while target holds the other
     * view model throws ClassCastException.
     */
    fun refreshFeed() {
        val action = FeedAction.PullToRefresh;
        (target as FeedViewModel).dispatchAction(action)
    }

    fun refreshCatalog() {
        val action = CatalogAction.PullToRefresh;
        (target as CatalogViewModel).dispatchAction(action)
    }

    /**
     * Stores the completer on the listener, which completes the future later. The returned string
     * only labels the future in its toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        (target as CapturePipeline.ResultListener).completer = completer;
        return "waitFor3AResult"
    }
}
