/*
 * A single class implements many unrelated callback interfaces. Most methods behave the same for
 * every instance, but fromBundle and isValidValue choose their behaviour by kind. The companion
 * holds static helpers for hashing, string building, colour maps and property references. Because
 * each method casts its argument to the type that its interface needs, passing a value of another
 * type throws.
 */
package hashing

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import components.ComponentContainer
import components.ComponentFactory
import diagnostics.DiagnosticLog
import diagnostics.LogLevel
import extensions.Extension
import flags.Toggle
import java.util.HashMap
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.jvm.internal.ReflectionFactory
import media.BundleConvertible
import media.MediaDetails
import media.MediaEntry
import queues.BoundedQueue
import reflection.MutablePropertyRef
import selection.CrossState
import selection.SelectionAdjuster
import selection.SelectionRange
import selection.SelectionSnapshot
import stages.Stage
import supply.Supplier
import threading.MainThreadExecutor
import transform.ResultMapper
import validation.ListValidator
import validation.ValueValidator

/**
 * Shared callback; methods that depend on the use site switch on [kind].
 */
class HashCombiner(
    val kind: Int
) : ResultMapper, BundleConvertible.Creator, Toggle, Extension, Stage.Dispatcher, com.yandex.passport.legacy.lx.ValueReceiver, ComponentFactory,
    SelectionAdjuster, Supplier, ListValidator, ValueValidator {

    companion object {

        /**
         * Adds the string's hash to i1, then multiplies the sum by i2, and Int overflow wraps. For
         * example, i1=1, i2=31 and i3="a" (hash 97) give 98*31 = 3038.
         */
        @JvmStatic
        fun hashWithSeed(i1: Int, i2: Int, i3: String): Int =
            (i1 + i3.hashCode()) * i2

        @JvmStatic
        fun append4(s: StringBuilder, a: String, b: String, c: String, d: String) {
            s.append(a).append(b).append(c).append(d)
        }

        /**
         * Returns the builder's whole content, not just the appended part, and leaves the builder
         * changed.
         */
        @JvmStatic
        fun appendChar(s: StringBuilder, s2: String, c: Char): String {
            s.append(s2).append(c)
            return s.toString()
        }

        /**
         * Builds a reference to owner's named mutable property and lets the factory wrap it.
         */
        @JvmStatic
        fun mutableProperty(owner: Class<*>, name: String, signature: String, flags: Int, factory: ReflectionFactory): MutablePropertyRef =
            factory.mutableProperty0(MutablePropertyReference0Impl(owner, name, signature, flags))

        /**
         * Packs the three components into one ARGB int with full alpha and stores it under key,
         * replacing any earlier value.
         */
        @JvmStatic
        fun putRgb(i1: Int, i2: Int, i3: Int, m: HashMap<String, Int>, key: String) {
            m[key] = Color.rgb(i1, i2, i3)
        }

        @JvmStatic
        fun concat5(a: String, b: String, c: String, d: String, e: String): String =
            StringBuilder(a).append(b).append(c).append(d).append(e).toString()
    }

    override fun dispatch(listener: Stage.Listener, stage: Stage) {
        listener.onStage(stage)
    }

    /**
     * Only checks the type. A null value, or one that is not a ResultValue, makes the cast throw;
     * otherwise the same object is returned.
     */
    override fun mapResult(value: Any?): Any? = value as ResultValue


    override fun b(value: Any?) {
        val th = value as Throwable
        // Logs only while the diagnostic controller is enabled; otherwise the failure is dropped.
        if (DiagnosticLog.controller.isEnabled()) {
            DiagnosticLog.print(LogLevel.INFO, null, "Load avatar failed", th)
        }
    }

    override fun adjust(snapshot: SelectionSnapshot): SelectionRange {
        val span = snapshot.span
        // Both ends are anchored from the span's offsets. The flag is true only when the snapshot
        // reports CROSSED.
        return SelectionRange(
            span.anchorAt(span.startOffset),
            span.anchorAt(span.endOffset),
            snapshot.crossState() == CrossState.CROSSED
        )
    }

    override fun create(container: ComponentContainer): Any = MainThreadExecutor.INSTANCE

    override fun isEnabled(): Boolean = false

    /**
     * Kind 2 rebuilds an ad group from its keyed fields, and every other kind rebuilds a media
     * entry.
     */
    override fun fromBundle(bundle: Bundle): BundleConvertible = when (kind) {
        2 -> {
            val time = bundle.getLong(AdPlaybackState.a_2.j)
            val count = bundle.getInt(AdPlaybackState.a_2.k)
            val originalCount = bundle.getInt(AdPlaybackState.a_2.q)
            val uris = bundle.getParcelableArrayList<Uri>(AdPlaybackState.a_2.l)
            val states = bundle.getIntArray(AdPlaybackState.a_2.m)
            val durations = bundle.getLongArray(AdPlaybackState.a_2.n)
            val resumeOffset = bundle.getLong(AdPlaybackState.a_2.o)
            val serverInserted = bundle.getBoolean(AdPlaybackState.a_2.p)
            // Missing arrays become empty ones, so the constructor never receives null. Missing
            // primitives read as 0 or false, which are Bundle's defaults.
            AdPlaybackState.a_2(
                time, count, originalCount, states ?: IntArray(0),
                uris?.toTypedArray() ?: arrayOf<Uri>(),
                durations ?: LongArray(0), resumeOffset, serverInserted
            )
        }
        else -> {
            // The default keeps id non-null, so the !! cannot fail.
            val id = bundle.getString(MediaEntry.KEY_ID, "")!!
            val liveBundle = bundle.getBundle(MediaEntry.KEY_LIVE)
            // Each nested bundle that is absent falls back to that part's unset or empty constant
            // instead of being parsed.
            val live = if (liveBundle == null) MediaEntry.LiveSettings.UNSET
            else MediaEntry.LiveSettings.CREATOR.fromBundle(liveBundle) as MediaEntry.LiveSettings
            val detailsBundle = bundle.getBundle(MediaEntry.KEY_DETAILS)
            val details = if (detailsBundle == null) MediaDetails.EMPTY
            else MediaDetails.CREATOR.fromBundle(detailsBundle) as MediaDetails
            val clipBundle = bundle.getBundle(MediaEntry.KEY_CLIP)
            val clip = if (clipBundle == null) MediaEntry.ClipRange.UNSET
            else MediaEntry.ClipSettings.CREATOR.fromBundle(clipBundle) as MediaEntry.ClipRange
            val requestBundle = bundle.getBundle(MediaEntry.KEY_REQUEST)
            val request = if (requestBundle == null) MediaEntry.RequestInfo.EMPTY
            else MediaEntry.RequestInfo.CREATOR.fromBundle(requestBundle) as MediaEntry.RequestInfo
            // The third constructor argument is always null here.
            MediaEntry(id, clip, null, live, details, request)
        }
    }

    /**
     * Each call returns a new queue whose bound is Int.MAX_VALUE.
     */
    override fun get(): Any = BoundedQueue(Int.MAX_VALUE)

    /**
     * Rejects only empty lists.
     */
    override fun isValid(data: List<*>): Boolean = data.size >= 1

    override fun isValidValue(t: Any?): Boolean = when (kind) {
        // Kind 25 accepts a Double from 0.0 to 1.0 inclusive, and any other kind accepts a
        // non-negative Long. A value of the other type makes the cast throw.
        25 -> (t as Double) >= 0.0 && t <= 1.0
        else -> (t as Long) >= 0L
    }
}
