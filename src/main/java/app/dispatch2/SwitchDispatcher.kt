/*
 * Adapts one object to many single-method callback interfaces, and the integer kind given at
 * construction decides the branch taken in the methods that switch on it. The bundle reader picks
 * a rating type by kind, and the long validator adds an upper bound for one kind. The other
 * overrides ignore kind and do a fixed job: they forward a config or event, log a failed avatar
 * load, build a chunk extractor from a container MIME type, fetch an executor by reflection, or
 * convert an sRGB value. No method reads or writes state beyond kind.
 */
package app.dispatch2

import android.os.Bundle
import callbacks.Callback
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor
import colorspace.TransferFunction
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.yandex.mobile.ads.impl.BundleWritable
import com.yandex.mobile.ads.impl.SurfaceFitChecker
import com.yandex.mobile.ads.impl.ValueConsumer
import com.yandex.mobile.ads.impl.YesNoRating
import com.yandex.mobile.ads.impl.PercentageRating
import com.yandex.mobile.ads.impl.StarRating
import com.yandex.mobile.ads.impl.VisibleShareChecker
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.android.exoplayer2.extractor.Extractor
import io.appmetrica.analytics.PulseConfig
import io.appmetrica.analytics.impl.B1_2
import io.appmetrica.analytics.impl.y1_2
import java.util.concurrent.ScheduledExecutorService
import logging.LogLevel
import logging.Logger
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.Format
import player.Player
import session.SessionEvent
import com.google.android.gms.tasks.Continuation
import util.ClickHandler
import com.google.android.exoplayer2.util.MimeTypes
import validation.ValueValidator

class SwitchDispatcher(
    val kind: Int
) : TransferFunction,
    Callback,
    SessionEvent.EventListener,
    Continuation<Any?, Any>,
    ValueConsumer,
    BundleWritable.Creator,
    SurfaceFitChecker.Condition,
    com.yandex.passport.legacy.lx.ValueReceiver,
    ComponentFactory<Any>,
    y1_2,
    ClickHandler.ProviderListener,
    ValueValidator {

    override fun a(config: PulseConfig) {
        B1_2.a(config)
    }

    override fun b(value: Any?) {
        // A null or non-Throwable value fails at this cast before anything is logged.
        val error = value as Throwable
        com.yandex.passport.internal.ui.domik.password.PasswordFragment.FRAGMENT_TAG
        // The failure is only logged when the logger is enabled, at INFO level with no tag.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.INFO, null, "Load avatar failed", error)
        }
    }

    /** Picks a Matroska extractor for WebM/Matroska containers and a fragmented MP4 one otherwise; text tracks get none. */
    fun createChunkExtractor(
        trackType: Int,
        format: Format,
        enableEventMessageTrack: Boolean,
        closedCaptionFormats: ArrayList<Format>,
        playerEmsgCallback: com.google.android.exoplayer2.source.dash.PlayerEmsgHandler.PlayerTrackEmsgHandler?
    ): BundledChunkExtractor? {
        val mimeType = format.containerMimeType
        // Text tracks get no extractor, so callers must handle a null result.
        if (MimeTypes.isText(mimeType)) {
            return null
        }
        val extractor: Extractor
        // A null MIME type takes the fragmented MP4 branch, as does any type not starting with a
        // WebM or Matroska prefix: "video/webm; codecs=vp9" gets Matroska, while "video/mp4" gets
        // MP4.
        if (mimeType == null || !mimeType.startsWith("video/webm") && !mimeType.startsWith("audio/webm")
            && !mimeType.startsWith("application/webm") && !mimeType.startsWith("video/x-matroska")
            && !mimeType.startsWith("audio/x-matroska") && !mimeType.startsWith("application/x-matroska")
        ) {
            // The flag value 4 is passed only when the event message track is enabled.
            val flags = if (enableEventMessageTrack) 4 else 0
            extractor = FragmentedMp4Extractor(flags, null, null, closedCaptionFormats, playerEmsgCallback)
        } else {
            extractor = MatroskaExtractor(1)
        }
        return BundledChunkExtractor(extractor, trackType, format)
    }

    /**
     * Reads a static field of ExecutorsRegistrar by reflection and returns its provider's value,
     * so renaming that field makes this throw NoSuchFieldException.
     */
    override fun create(container: ComponentContainer): Any {
        // The registrar keeps its blocking executor in a package-private field.
        val blocking = ExecutorsRegistrar::class.java.getDeclaredField("BLOCKING_EXECUTOR")
            .apply { isAccessible = true }.get(null) as com.google.firebase.inject.Provider<*>
        // The provided object must be a ScheduledExecutorService, or this cast throws.
        return blocking.get() as ScheduledExecutorService
    }

    /**
     * Kind 9 and kind 10 each have their own bundle reader; every other kind falls back to StarRating.
     */
    override fun fromBundle_2(bundle: Bundle): BundleWritable = when (kind) {
        9 -> YesNoRating.fromBundle(bundle)
        10 -> PercentageRating.fromBundle(bundle)
        else -> StarRating.fromBundle(bundle)
    }

    /**
     * Non-Long input throws at the cast. Every kind rejects negatives, and only kind 23 also caps
     * the value below 100: 100L is false for kind 23 but true for kind 18.
     */
    override fun isValidValue(value: Any): Boolean {
        val number = value as Long
        return when (kind) {
            18 -> number >= 0L
            19 -> number >= 0L
            20 -> number >= 0L
            21 -> number >= 0L
            22 -> number >= 0L
            23 -> number >= 0L && number < 100L
            24 -> number >= 0L
            25 -> number >= 0L
            26 -> number >= 0L
            27 -> number >= 0L
            28 -> number >= 0L
            else -> number >= 0L
        }
    }

    /**
     * Ignores the task and always yields -1, whatever the task's outcome.
     */
    override fun then(task: Task<Any?>): Any = -1

    /**
     * The argument must be a Player.EventListener, which then receives onSeekProcessed.
     */
    override fun invoke(o: Any) {
        (o as Player.EventListener).onSeekProcessed()
    }

    /** sRGB to linear transfer, applied to the magnitude with the sign kept. */
    override fun transfer(value: Double): Double {
        // Works on the magnitude so the power curve never sees a negative base. For example, 0.5
        // maps to about 0.214, and -0.01 takes the linear segment to about -0.000774.
        val magnitude = if (value < 0.0) -value else value
        return Math.copySign(
            if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
            else magnitude * 0.07739938080495357,
            value
        )
    }

    override fun accept(listener: Any) {
        (listener as com.monetization.ads.exo.drm.f_2.a_2).b()
    }

    override fun matches(
        surfaceWidth: Int,
        surfaceHeight: Int,
        contentWidth: Int,
        contentHeight: Int,
        checkAlpha: Int
    ) = VisibleShareChecker.isVisible(surfaceWidth, surfaceHeight, contentWidth, contentHeight, checkAlpha)

    override fun dispatchEvent(handler: SessionEvent.EventHandler, event: SessionEvent) {
        handler.handle(event)
    }

    companion object {
        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, value: Long, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }
    }
}
