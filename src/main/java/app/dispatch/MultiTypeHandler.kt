/*
 * Implements many single-method interfaces in one class, where the kind fixed at construction
 * changes behaviour only in apply, test and fromBundle; every other method ignores it. Each branch
 * casts its input without checks, so a caller must pair the kind with the argument types it
 * passes. The companion object holds small inline helpers for hashing, string joining and
 * formatting that use no instance state.
 */
package app.dispatch

import android.app.ActivityManager
import android.os.Bundle
import bounds.Bounds
import callbacks.Callback
import checks.Checks
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.yandex.mobile.ads.impl.ValueConsumer
import components.Container
import components.InstanceFactory
import events.EventSource
import functions.Mapper
import io.appmetrica.analytics.PulseConfig
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.B1_2
import io.appmetrica.analytics.impl.b3_2
import io.appmetrica.analytics.impl.y1_2
import logging.LogLevel
import logging.Logger
import player.BooleanValue
import player.BundleConvertible
import player.BundleValue
import providers.Provider
import validation.ListValidator
import validation.Validator

/** Implements several small callbacks; [kind] selects the behaviour where one method serves several uses. */
@Suppress("NOTHING_TO_INLINE")
class MultiTypeHandler(
    @JvmField val kind: Int,
) : Mapper, BundleConvertible.BundleableFactory, Callback, EventSource.Notifier, ValueConsumer,
    com.yandex.passport.legacy.lx.ValueReceiver, InstanceFactory, y1_2, FunctionWithThrowable<Any?, Any?>,
    Provider, Validator, ListValidator {

    /**
     * A new Bounds with both values at Int.MAX_VALUE is built on every call, so no instance is
     * shared.
     */
    override fun get(): Any {
        return Bounds(
            Int.MAX_VALUE,
            Int.MAX_VALUE
        )
    }

    override fun isValid(it: List<*>): Boolean {
        // True for any non-empty list; an empty list fails.
        return it.size >= 1
    }

    override fun apply(o1: Any?): Any? {
        // Kinds other than 0 and 13 report whether the list holds the Boolean true: [false, true]
        // gives true, [] gives false.
        when (kind) {
            0 -> {
                val list = o1 as List<*>
                return null
            }
            // Kind 13 expects an ActivityManager and returns the result of b3_2.c unchanged.
            13 -> return b3_2.c(o1 as ActivityManager)
            else -> return (o1 as List<*>).contains(true)
        }
    }

    override fun a(config: PulseConfig) {
        B1_2.b(config)
    }

    override fun b(o1: Any?) {
        // The input must be a Throwable; it is logged at ERROR only when logging is enabled and
        // otherwise dropped.
        val throwable = o1 as Throwable
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Error loading avatar", throwable)
        }
    }

    override fun create(container: Container): Any {
        // The container argument is not used.
        return (ExecutorsRegistrar.b.get())
    }

    override fun accept(o1: Any?) {
        (o1 as com.monetization.ads.exo.drm.f_2.a_2).a()
    }

    override fun dispatch(listener: EventSource.Listener, source: EventSource) {
        // The source is passed to the listener unchanged.
        listener.onEvent(source)
    }

    override fun test(o1: Any?): Boolean {
        // Kind 23 checks a Double lies in the closed range 0 to 1 (0.5 passes, 1.2 fails, NaN
        // fails both comparisons); every other kind checks that a Long is not negative.
        when (kind) {
            23 -> {
                val value = (o1 as Double)
                return value >= 0 && value <= 1
            }
            else -> return (o1 as Long) >= 0
        }
    }

    override fun fromBundle(bundle: Bundle): BundleConvertible {
        when (kind) {
            3 -> {
                // A missing list yields no ad groups instead of an error; each stored Bundle is
                // rebuilt through the group type's own factory.
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(AdPlaybackState.j)
                val adGroups: Array<AdPlaybackState.a_2> = if (parcelableArrayList == null) {
                    emptyArray()
                } else {
                    Array(parcelableArrayList.size) { i ->
                        AdPlaybackState.a_2.r.fromBundle(parcelableArrayList[i]) as AdPlaybackState.a_2
                    }
                }
                // Missing keys fall back to the defaults given here, and the first constructor
                // argument is always null.
                val l = bundle.getLong(AdPlaybackState.k, 0L)
                val l1 = bundle.getLong(AdPlaybackState.l, -9223372036854775807L)
                val i = bundle.getInt(AdPlaybackState.m, 0)
                return AdPlaybackState(null, adGroups, l, l1, i)
            }
            else -> {
                // A bundle whose type key is not 0 is rejected, including one without the key,
                // which reads as -1.
                Checks.checkArgument(bundle.getInt(BundleValue.KEY_TYPE, -1) == 0)
                // Without the has-value flag the result is an empty BooleanValue; otherwise the
                // stored value is wrapped, false if its key is absent.
                return if (bundle.getBoolean(BooleanValue.KEY_HAS_VALUE, false)) {
                    BooleanValue(bundle.getBoolean(BooleanValue.KEY_VALUE, false))
                } else {
                    BooleanValue()
                }
            }
        }
    }

    @Suppress("UNUSED")
    companion object {
        @JvmStatic
        inline fun hashCombine(result: Int, multiplier: Int, element: Long): Int =
            (element.hashCode() + result) * multiplier

        @JvmStatic
        inline fun appendChar(to: String, string: String, char: Char): String =
            String(to.toCharArray()) + string + char

        @JvmStatic
        inline fun concatFour(original: String, part1: String, part2: String, part3: String): String =
            original + part1 + part2 + part3

        @JvmStatic
        inline fun formatArgs(values: Array<Any?>, size: Int, format: String, format2: String): String =
            String.format(format, *values.copyOf(size))

        @JvmStatic
        inline fun buildMixed(size: Int, capacity: Int, padding: String, separator: String, delimiter: String) =
            StringBuilder(padding).append(size).append(separator).append(capacity)
                .append(delimiter)

    }
}
