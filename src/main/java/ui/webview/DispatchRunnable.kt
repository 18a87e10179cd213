/*
 * A Runnable whose three untyped slots are cast to different types depending on kind. Kind 0
 * forwards a downstream format change to a listener, using the dispatcher's window index and
 * period id. Kind 1 hands a response to wh_2.deliver. Kind 2 logs into a suggested account during
 * registration and posts success, a phone confirmation request or an error, then clears loading.
 * Kind 3 calls a callback with a WebView unless the lifecycle is destroyed. Any other kind reaches
 * an analytics collector by reflection.
 */
package ui.webview

import android.util.Pair
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.yandex.mobile.ads.impl.p02
import com.yandex.mobile.ads.impl.q6_2
import com.yandex.mobile.ads.impl.wh_2
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.interaction.RegistrationInteraction
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.RegTrack
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaLoadData as LoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener as SourceEventListener

/** A [Runnable] that runs one of several deferred actions, selected by [kind]. */
public class DispatchRunnable(
    @JvmField public val primary: Any?,
    @JvmField public val secondary: Any?,
    @JvmField public val tertiary: Any?,
    @JvmField public val kind: Int,
) : Runnable {

    /**
     * Sets kind to 3, so run takes the WebView branch with the arguments in this order.
     */
    public constructor(
        controller: com.yandex.passport.sloth.ui.webview.WebViewController,
        callback: Function1<WebView, Unit>,
        webView: WebView,
    ) : this(controller, callback, webView, 3)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts the slots to the types it expects, so a kind that does not match the
        // stored objects throws ClassCastException when run.
        when (kind) {
            0 -> {
                val pending = primary as SourceEventListener.EventDispatcher
                val index = pending.windowIndex
                val loadData = tertiary as LoadData
                (secondary as SourceEventListener).onDownstreamFormatChanged(index, pending.mediaPeriodId, loadData)
            }
            1 -> {
                val request = secondary as q6_2
                val response = tertiary as p02
                wh_2.deliver(primary as wh_2, response)
            }
            2 -> {
                val interaction = primary as RegistrationInteraction
                val regTrack = secondary as RegTrack
                val selectedUid = tertiary as String
                try {
                    val environment: Environment = regTrack.environment
                    // A null firstName or lastName throws NullPointerException, which the generic
                    // Exception handler below posts as an error.
                    val domikResult: DomikResult = interaction.domikLoginHelper.loginSuggestedAccount(
                        environment,
                        regTrack.trackId,
                        regTrack.firstName!!,
                        regTrack.lastName!!,
                        selectedUid,
                        AnalyticsFromValue.REGISTRATION_SUGGESTED_ACCOUNT,
                    )
                    interaction.onSuccessAuth.invoke(regTrack, domikResult)
                } catch (e: com.yandex.passport.internal.network.exception.NetworkException2) {
                    // The server message phone.not_confirmed leads to phone confirmation, with a
                    // copy of the track that records the chosen uid.
                    if ("phone.not_confirmed" == e.message) {
                        interaction.onPhoneConfirmationRequired.invoke(
                            regTrack.copy(selectedUid = selectedUid)
                        )
                    } else {
                        interaction.eventErrors.postValue(interaction.errors.exceptionToErrorCode(e))
                    }
                } catch (e: Exception) {
                    interaction.eventErrors.postValue(interaction.errors.exceptionToErrorCode(e))
                } finally {
                    // Runs on every outcome, so the loading flag is always cleared.
                    interaction.isLoading.postValue(false)
                }
            }
            3 -> {
                val controller = primary as com.yandex.passport.sloth.ui.webview.WebViewController
                val dispatch = secondary as Function1<WebView, Unit>
                val webView = tertiary as WebView
                // Only dispatch if the lifecycle has not been destroyed.
                if (controller.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    dispatch.invoke(webView)
                }
            }
            else -> {
                // ExoPlayer's MediaSourceList.ForwardingEventListener is package-private: its owner's
                // analytics collector is read by reflection.
                val owner = primary!!.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(primary)
                val listener = owner.javaClass.getDeclaredField("eventListener").apply { isAccessible = true }.get(owner) as AnalyticsCollector
                // secondary carries the window index and period id as a Pair.
                val pair = secondary as Pair<*, *>
                val index = pair.first as Int
                val id = pair.second as MediaSource.MediaPeriodId
                listener.onDownstreamFormatChanged(index, id, tertiary as LoadData)
            }
        }
    }
}
