/*
 * Implements many unrelated callback interfaces in one class. The kind given at construction
 * selects branches only in create, accepts and isValid. The companion object holds stateless
 * helpers: behavior flags and names keyed by the integers 1 to 7, an integer scaling formula, and
 * StringBuilder builders.
 */
package player.codec

import analytics.PlaybackListener
import android.os.Bundle
import app.util.Assertions
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import components.ComponentLookup
import components.InstanceFactory
import kotlin.jvm.internal.Intrinsics
import logging.LogLevel
import logging.Logger
import media.BundleConvertible
import media.MediaEntry
import media.PlaybackState
import session.SessionEvent
import source.SourceFactory
import source.SourceProvider
import source.SourceRequest
import source.SourceResult
import util.ListenerList
import validation.ListValidator
import validation.ValueValidator

class SwitchableCallbacks(
    val kind: Int,
) : RendererListener,
    SessionEvent.Dispatcher,
    com.yandex.passport.legacy.lx.ValueReceiver,
    InstanceFactory,
    SourceFactory,
    BundleConvertible.Creator,
    ListenerList.Event,
    ValueValidator,
    ListValidator {

    /**
     * Both arguments are ignored, and kind is fixed at 11.
     */
    constructor(eventInfo: PlaybackListener.EventInfo, state: PlaybackState) : this(11)

    override fun dispatch(listener: SessionEvent.Listener, event: SessionEvent) {
        listener.onEvent(event)
    }

    override fun b(o: Any?) {
        // Any non-Throwable argument fails this cast; logging happens only when the Logger is
        // enabled.
        val e = o as Throwable?
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Error loading app icon", e)
        }
    }

    /**
     * Delegates directly, so a DecoderQueryException from CodecUtil reaches the caller.
     */
    @Throws(CodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(mimeType: String, secure: Boolean, tunneling: Boolean): List<*> =
        CodecUtil.getDecoderInfos(mimeType, secure, tunneling)

    /**
     * Always uses the Default mode, whatever the request.
     */
    override fun createSource(request: SourceRequest): SourceResult =
        SourceProvider.provide(request, SourceFactory.Mode.Default)

    override fun create(container: ComponentLookup): Any? = when (kind) {
        // Kind 8 uses the transport registrar; every other kind, including 11, uses the
        // installations registrar.
        8 -> TransportRegistrar.c(container)
        else -> FirebaseInstallationsRegistrar.a(container)
    }

    override fun fromBundle(bundle: Bundle): BundleConvertible {
        val builder = MediaEntry.Clipping.Builder()
        val unset = MediaEntry.Clipping.UNSET
        // Each field falls back to the matching UNSET value when its key is missing from the
        // bundle.
        val startPositionMs = bundle.getLong(MediaEntry.Clipping.KEY_START_POSITION_MS, unset.startPositionMs)
        // A negative start fails the argument check before the builder is touched.
        Assertions.checkArgument(startPositionMs >= 0L)
        builder.startPositionMs = startPositionMs
        val endPositionMs = bundle.getLong(MediaEntry.Clipping.KEY_END_POSITION_MS, unset.endPositionMs)
        // Long.MIN_VALUE marks an open end
        Assertions.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L)
        builder.endPositionMs = endPositionMs
        builder.relativeToLiveWindow =
            bundle.getBoolean(MediaEntry.Clipping.KEY_RELATIVE_TO_LIVE_WINDOW, unset.relativeToLiveWindow)
        builder.relativeToDefaultPosition =
            bundle.getBoolean(MediaEntry.Clipping.KEY_RELATIVE_TO_DEFAULT_POSITION, unset.relativeToDefaultPosition)
        builder.startsAtKeyFrame =
            bundle.getBoolean(MediaEntry.Clipping.KEY_STARTS_AT_KEY_FRAME, unset.startsAtKeyFrame)
        return MediaEntry.ClippingProperties(builder)
    }

    override fun accepts(value: Any?): Boolean {
        val kind = this.kind
        // A null or non-Long value throws here before any kind is checked.
        val l = value as Long
        return when (kind) {
            15 -> l >= 0L
            19 -> l >= 0L
            20 -> l >= 0L
            21 -> l >= 0L
            22 -> l >= 0L
            // Kind 23 alone rejects zero: 0 passes for kind 15 but fails for 23.
            23 -> l > 0L
            24 -> l >= 0L
            25 -> l >= 0L
            28 -> l >= 0L
            else -> l >= 0L
        }
    }

    override fun invoke(listener: Any?) {
        // Only the cast has an effect, so a non-PlaybackListener argument throws
        // ClassCastException.
        listener as PlaybackListener
    }

    override fun isValid(list: List<*>): Boolean {
        // Every branch gives the same rule: an empty list is invalid and any non-empty list is
        // valid.
        return when (kind) {
            16 -> list.size >= 1
            17 -> list.size >= 1
            18 -> list.size >= 1
            26 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    companion object {
        @JvmStatic
        fun isBehaviorAllowed(behavior: Int): Boolean = when (behavior) {
            1 -> true
            2, 3 -> false
            4 -> true
            5 -> false
            6 -> true
            7 -> false
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun scaledOffset(value: Int, start: Int, step: Int, offset: Int): Int = (value - start) / step + offset

        @JvmStatic
        fun appendLongAndBuild(value: Long, suffix: String, builder: StringBuilder): String {
            // The builder keeps the appended text, and the result includes whatever it already
            // held.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendMapAndBuild(builder: StringBuilder, map: Map<*, *>, suffix: Char): String {
            // The map is appended in its toString form.
            builder.append(map)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun checkedBuilder(value: String?, expression: String): StringBuilder {
            // Throws NullPointerException naming the expression if value is null; the returned
            // builder is new and empty.
            Intrinsics.checkNotNullExpressionValue(value, expression)
            return StringBuilder()
        }

        @JvmStatic
        fun concat(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
            StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

        @JvmStatic
        fun behaviorName(behavior: Int): String = when (behavior) {
            1 -> "NATIVE_WITH_FALLBACK"
            2 -> "NATIVE_ONLY"
            3 -> "KATANA_ONLY"
            4 -> "WEB_ONLY"
            5 -> "WEB_VIEW_ONLY"
            6 -> "DIALOG_ONLY"
            7 -> "DEVICE_AUTH"
            else -> throw NullPointerException()
        }
    }
}
