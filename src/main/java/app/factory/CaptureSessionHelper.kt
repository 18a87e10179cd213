/*
 * Holds two untyped values, first and second, plus a kind, and each interface method casts them to
 * the types it expects. The capture-session mapper checks the surfaces collected for a session
 * against their deferred originals. The value mapper opens either a login router or a browser
 * depending on kind. The component factory builds a library version value, the guard action
 * records events into a store, and the listener callback forwards analytics events. A caller must
 * build the instance with the first/second layout that the method it will call reads.
 */
package app.factory

import analytics.AnalyticsListener
import android.content.Context
import android.net.Uri
import camera.CameraLog
import camera2.CaptureSessionBase
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.legacy.lx.ValueMapper
import components.ComponentContainer
import components.ComponentRegistrar2
import concurrent.PendingResult
import decoder.Info
import futures.Completer
import futures.Future2
import futures.FutureUtils
import player.MediaMetadata
import store.Manager
import surfaces.DeferredSurface
import sync.Guard
import util.ClickHandler

class CaptureSessionHelper(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : ComponentRegistrar2,
    ValueMapper,
    Guard.Action,
    ClickHandler.ProviderListener,
    Completer {

    /**
     * Builds kind 6 with decoderName in first and eventTime in second, the layout read by the
     * fallback branch of invoke. The timestamp and duration are not stored.
     */
    constructor(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        timestamp: Long,
        duration: Long
    ) : this(decoderName, 6, eventTime)

    override fun apply(o: Any?): PendingResult<*> {
        val surfaces = o as List<*>
        val captureSession = first as CaptureSessionBase
        CameraLog.debug("SyncCaptureSessionBase", "[$captureSession] getSurface...done")

        val result: Future2<*>
        // A null surface marks a closed one. Its index looks up the matching DeferredSurface in
        // second, so second must be a list aligned with the surfaces: for [s0, null, s2] the
        // failure names second[1].
        if (surfaces.contains(null)) {
            val surfaceIndex = surfaces.indexOf(null)
            val closedSurface = (second as ArrayList<*>)[surfaceIndex] as DeferredSurface
            result = Future2.Failure<Any>(
                DeferredSurface.ClosedException("Surface closed", closedSurface)
            )
        } else if (surfaces.isEmpty()) {
            // An empty list fails with IllegalArgumentException, and a non-empty list with no
            // nulls is passed on as an immediate result.
            result = Future2.Failure<Any>(IllegalArgumentException("Unable to open capture session without surfaces"))
        } else {
            result = FutureUtils.immediate(surfaces)
        }
        return result
    }

    override fun map(o: Any?): Any? {
        // The argument Context is used only by kind 1; the browser branch uses the Context stored
        // in first.
        val context = o as Context
        return when (kind) {
            1 -> {
                val model = first as com.yandex.passport.internal.ui.authsdk.g_2
                GlobalRouterActivity.I
                // Builds login properties for the uid in second and sets flag b before launching
                // the global router.
                val builder = LoginProperties.a_2(model.r.e)
                builder.d(second as Uid)
                builder.b = true
                GlobalRouterActivity.a_2.b(context, builder.b(), true, null, null)
            }
            else -> {
                val authContext = first as Context
                val authUri = second as Uri
                com.yandex.passport.internal.ui.browser.a_2.a(authContext, authUri, null, false)
            }
        }
    }

    override fun createComponent(container: ComponentContainer): Any {
        val context = container.get(Context::class.java)
        // Second must be a version provider; its version for the container's Context is paired
        // with the name held in first.
        val version = (second as VersionComponent.ContextVersionProvider).getVersion(context)
        return LibraryVersionValue(first as String, version)
    }

    override fun execute(): Any? {
        (first as Manager).eventStore.recordAll(second as Iterable<*>)
        return null
    }

    /**
     * Kinds 4 and 5 read the event time from first, while the fallback reads it from second and
     * the decoder name from first, matching the secondary constructor. It then fires three release
     * callbacks in order, passing 1 as the track argument to the last.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            4 -> {
                val eventListener = o as AnalyticsListener
                val eventTime = first as AnalyticsListener.EventTime
                val metadata = second as MediaMetadata
                eventListener.onMediaMetadataChanged(eventTime, metadata)
            }
            5 -> {
                val eventListener1 = o as AnalyticsListener
                val eventTime = first as AnalyticsListener.EventTime
                val info = second as Info
                eventListener1.onDecoderInfo(eventTime, info)
            }
            else -> {
                val eventListener2 = o as AnalyticsListener
                val eventTime = second as AnalyticsListener.EventTime
                val decoderName = first as String
                eventListener2.onDecoderReleased(eventTime, decoderName)
                eventListener2.onRendererDecoderReleased(eventTime, decoderName)
                eventListener2.onTrackDecoderReleased(eventTime, 1, decoderName)
            }
        }
    }
}
