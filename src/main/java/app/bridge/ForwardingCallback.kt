/*
 * Implements eleven unrelated callback interfaces on one class. Each override casts target to the
 * type it needs and forwards the call. Only map() and b() consult type: map() returns the stored
 * Intent for code 3 and otherwise builds a web-view intent, while b() picks one of three handlers
 * by code. The secondary constructor fixes code 14 with a CaptureSession.Callback target, which is
 * the shape attachCompleter() expects. Every override casts unconditionally, so an instance must
 * only be called through the interface that matches its target.
 */
package app.bridge

import androidx.activity.result.ActivityResultCallback
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import camera.CaptureSession
import capture.CapturePipeline
import capture.StillCaptureRequest
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.ui.AutoLoginActivity
import com.yandex.passport.internal.ui.router.LoginRouterActivity
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import com.yandex.rhythm.business.post.create.CreatePostEvent
import com.yandex.rhythm.business.post.create.CreatePostStore
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.core.view.TextInputView
import viewbinding.TextInputBinding as InputFormViews
import androidx.concurrent.futures.CallbackToFutureAdapter
import histogram.Histogram
import com.yandex.pulse.PulseService
import com.yandex.pulse.histogram.HistogramBucket
import com.yandex.pulse.histogram.HistogramStore
import instance.SizedInstance
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.B2_2
import io.appmetrica.analytics.impl.b3_2
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import mediapicker.MediaPickerAdapter
import com.google.android.exoplayer2.Player
import javax.inject.Provider
import provider.SizeConfig
import androidx.activity.result.ActivityResult
import snapshot.HistogramSnapshot
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

// Callback whose behaviour is selected by [type]; [target] is the object it forwards to.
class ForwardingCallback(val type: Int, val target: Any) : MediaPickerAdapter.Listener,
    com.yandex.passport.legacy.lx.ValueReceiver, com.yandex.passport.legacy.lx.ValueMapper,
    com.yandex.passport.internal.ui.domik.common.SuggestionsAdapter.SuggestionListener, ActivityResultCallback<Any?>,
    FunctionWithThrowable<Any?, Any?>, TextInputView.TextListener, SynchronizationGuard.CriticalSection<Any?>,
    ListenerSet.Event<Any>, CallbackToFutureAdapter.Resolver<Any?>, Provider<Any?> {

    /**
     * Selects code 14 with the session callback as target.
     */
    constructor(pipelineOptions: CapturePipeline.Options, callback: CaptureSession.Callback) : this(14, callback)

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // The completer is wrapped in a StillCaptureRequest so the session callback can complete
        // the future. The returned string is the debug label CallbackToFutureAdapter attaches to
        // that future.
        val request = StillCaptureRequest(completer)
        (target as CaptureSession.Callback).submit(request)
        return "submitStillCapture"
    }

    override fun apply(input: Any?): Any? {
        return b3_2.b(target as B2_2, input as UsageStatsManager)
    }

    override fun map(input: Any?): Any? {
        val context = input as Context
        return when (type) {
                // Code 3 returns the stored Intent as is; the context is not used.
                3 -> target as Intent
                else -> {
                    // Any other code builds a MAIL_OAUTH web-view intent from the login
                    // properties' environment and theme. The social configuration travels in a
                    // Bundle under "social-provider".
                    val authenticator = target as com.yandex.passport.internal.ui.social.authenticators.AuthSocialViewModel
                    val environment = authenticator.loginProperties.filter.environment
                    val theme = authenticator.loginProperties.theme
                    val socialConfiguration = authenticator.socialConfiguration
                    val bundle = Bundle()
                    bundle.putParcelable("social-provider", socialConfiguration)
                    WebViewActivity.createIntent(environment, context, theme, WebCaseType.MAIL_OAUTH, bundle)
                }
            }
    }

    /**
     * The action is enabled only for non-blank text: null, "" and "  " disable it, while "a"
     * enables it.
     */
    override fun onTextChanged(text: CharSequence?) {
        (target as InputFormViews).action.setEnabled(!(text == null || text.isBlank()))
    }

    override fun onActivityResult(result: Any?) {
        val loginResult = result as ActivityResult
        val activity = target as LoginRouterActivity
        // A result code of 666 calls k().m with the activity and its C. Every other code,
        // including RESULT_OK, finishes the activity.
        if (loginResult.resultCode == 666) {
            activity.k().m(activity, activity.C)
        } else {
            activity.finish()
        }
    }

    override fun onMediaItemSelected(mediaItem: MediaItem, position: Int) {
        // The click is forwarded as a MediaItemClicked event carrying both the item and its
        // position.
        val event = CreatePostEvent.MediaItemClicked(mediaItem, position)
        (target as CreatePostStore).dispatch(event)
    }

    override fun execute(): Any? {
        // The transport runtime's WorkInitializer keeps its store and scheduler private.
        val contextScheduler = target as WorkInitializer
        // The private store and scheduler are read by reflection on every call. Each active
        // transport context is then scheduled with attempt number 1, and null is returned because
        // this critical section has no result.
        fun field(name: String) = WorkInitializer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(contextScheduler)
        for (transportContext in (field("store") as EventStore).loadActiveContexts()) {
            (field("scheduler") as WorkScheduler).schedule(transportContext, 1)
        }
        return null
    }

    /**
     * With no library name, the snapshot goes to the default store. Otherwise it goes to a
     * per-library HistogramBucket, and in both cases the service's histogram prefix is applied.
     */
    fun recordHistogram(histogram: Histogram, snapshot: HistogramSnapshot) {
        val service = target as PulseService
        val store = service.registry.sink as HistogramStore
        val libraryName = service.libraryName
        val histogramName = histogram.name
        if (libraryName == null) {
            val histogramPrefix = service.histogramPrefix
            HistogramStore.record(store.defaultStore, histogramPrefix, histogramName, snapshot)
        } else {
            val histogramPrefix = service.histogramPrefix
            val stores = store.libraryStores
            // The bucket is created on first use, so each library name gets one bucket and the !!
            // below always finds it.
            if (!stores.containsKey(libraryName)) {
                stores.put(libraryName, HistogramBucket())
            }
            HistogramStore.record(stores.get(libraryName)!! as HistogramBucket, histogramPrefix, histogramName, snapshot)
        }
    }

    override fun onSuggestionSelected(login: String) {
        val fragment = target as com.yandex.passport.internal.ui.domik.common.LoginInputFragment<*, *>
        // The text is set first, so the login field already shows the chosen suggestion when
        // CHANGE_LOGIN is reported.
        fragment.editLogin.setText(login)
        fragment.statefulReporter.reportEvent(AuthAnalyticsReporter.AnalyticsScreen.PASSWORD_CREATION, AuthAnalyticsReporter.AnalyticsEvent.CHANGE_LOGIN)
    }

    override fun get(): Any? {
        // Each get() builds a new SizedInstance from the config's current size; nothing is cached
        // between calls.
        val config = target as SizeConfig
        return SizedInstance(config.size)
    }

    override fun invoke(listener: Any) {
        val eventListener = listener as Player.Listener
        // ExoPlayer's PlaybackInfo is package-private.
        val controller = target
        // playWhenReady and playbackState are read from the target's private fields at each
        // dispatch, so every listener sees the values current at that moment.
        fun field(name: String) = controller.javaClass.getDeclaredField(name).apply { isAccessible = true }
        eventListener.onPlayerStateChanged(field("playWhenReady").getBoolean(controller), field("playbackState").getInt(controller))
    }

    override fun b(result: Any?) {
        // Code 2 shows a possibly null bitmap, code 4 handles a captcha download result, and any
        // other code treats the result as text and hides the fragment's error.
        when (type) {
                2 -> {
                    val bitmap = result as Bitmap?
                    val activity = target as AutoLoginActivity
                    activity.J.setImageBitmap(bitmap)
                }
                4 -> {
                    val error = result as Throwable?
                    val viewModel = target as com.yandex.passport.internal.ui.domik.captcha.CaptchaViewModel
                    // A null error skips only the error post; progress is turned off on both
                    // success and failure.
                    if (error != null) {
                        com.yandex.passport.legacy.LegacyLogger.d("Error download captcha", error)
                        viewModel.errors.postValue(viewModel.router.exceptionToErrorCode(error))
                    }
                    viewModel.showProgressData.postValue(false)
                }
                else -> {
                    // Any text change hides the current error, whatever the text is.
                    result as Editable?
                    val fragment = target as com.yandex.passport.internal.ui.domik.base.BaseDomikFragment<*, *>
                    fragment.hideError()
                }
            }
    }
}
