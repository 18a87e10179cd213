/*
 * Collects many unrelated callback, factory and validator interfaces in one class, whose `variant`
 * is fixed at construction and picks the behaviour of the methods that branch on it: ID3 frame
 * filtering, bundle restoration, value validation and player-listener events. The other methods
 * ignore the variant and forward to a logger, a library helper or the transport runtime, so one
 * instance can serve any of the implemented interfaces. The companion holds static helpers for
 * string building, hashing, null-checked reads and node grouping, and none of them keeps state
 * between calls.
 */
package app.dispatch

import graph.Node
import graph.NodeGroup

import android.os.Bundle
import android.telephony.SubscriptionManager

import com.google.android.material.textfield.TextInputLayout
import android.content.Context
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.yandex.passport.legacy.LegacyLogger

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.F2_2
import io.appmetrica.analytics.impl.O6_2
import io.appmetrica.analytics.impl.bn
import io.appmetrica.analytics.impl.kq
import io.appmetrica.analytics.impl.nq

import java.util.ArrayList

import kotlin.jvm.internal.Intrinsics

import org.json.JSONObject

/**
 * Only evaluate, fromBundle, isValidValue and invoke read `variant`; because it is a val, an
 * instance's behaviour never changes after construction.
 */
class CallbackHub(@JvmField val variant: Int) : Id3Decoder.FramePredicate, validation.ValueValidator, OnFailureListener, com.yandex.passport.legacy.lx.ValueReceiver, json.parsing.ErrorListener, O6_2, FunctionWithThrowable<Any?, Any?>, nq, ComponentFactory<Any>, MeasurePolicy, Bundleable.Creator<Bundleable>, ListenerSet.Event<Any>, validation.ListValidator
{
    // The arguments are not used; this form always selects variant 23.
    constructor(index: Int, eventTime: AnalyticsListener.EventTime, flag: Boolean) : this(23)

    override fun a(object1: JSONObject, object2: JSONObject): JSONObject = kq.a(object1, object2)

    override fun a(e: Throwable): Boolean {
        return F2_2.a(e)
    }

    override fun apply(input: Any?): Any? {
        // A null input, or one that is not a SubscriptionManager, fails at the cast before bn.b is
        // reached.
        return bn.b(input as SubscriptionManager)
    }

    // Variant 2 accepts the frames "COMM" and "MLLT", given as character codes.
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // Any variant other than 2 rejects every frame. Under major version 2 only three codes are
        // compared, because ID3v2.2 frame IDs have three characters. For example, version 3 with
        // codes 67, 79, 77, 77 passes, but 67, 79, 77, 0 fails; under version 2 the same 67, 79,
        // 77, 0 passes.
        return when (variant) {
            2 -> {
                id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) ||
                id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)
            }
            else -> false
        }
    }

    override fun b(error: Any?) {
        // The cast assumes a Throwable. Wrapping it in a new Exception keeps the original as its
        // cause, so the logger gets an Exception even when it is handed an Error.
        val e = error as Throwable
        LegacyLogger.logError(Exception(e))
    }
    override fun onError(e: Exception) {
    }
    // Measures to an empty layout that places nothing.
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult = layout(0, 0) {}

    // Each call builds a new factory, and the container must provide a Context component for the
    // initialization to run.
    override fun create(container: ComponentContainer): Any {
        // The registrar's legacy transport factory: the runtime is set up on the app context first.
        TransportRuntime.initialize(container.get(Context::class.java))
        return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE)
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Variant 20 restores a track-selection override. The -1 defaults make a missing index or
        // type fail the argument check, and a missing int array fails at the !! assertion.
        return when (variant) {
            20 -> {
                // Any variant other than 20 reads a live configuration instead, using
                // Long.MIN_VALUE + 1 and -Float.MAX_VALUE as the defaults for absent keys.
                // The override's bundle keys are its field indexes in radix 36.
                val groupIndex = bundle.getInt(Util.intToStringMaxRadix(0), -1)
                val intArray = bundle.getIntArray(Util.intToStringMaxRadix(1))
                val type = bundle.getInt(Util.intToStringMaxRadix(2), -1)
                // A bundle with group index 2 and type 0 passes. One that lacks the type key reads
                // -1, and checkArgument throws IllegalArgumentException before any override is
                // built.
                Assertions.checkArgument(groupIndex >= 0 && type >= 0)
                DefaultTrackSelector.SelectionOverride(groupIndex, intArray!!, type)
            }
            else -> MediaItem.LiveConfiguration(            bundle.getLong(Util.intToStringMaxRadix(0), -9223372036854775807L),            bundle.getLong(Util.intToStringMaxRadix(1), -9223372036854775807L),            bundle.getLong(Util.intToStringMaxRadix(2), -9223372036854775807L),            bundle.getFloat(Util.intToStringMaxRadix(3), -3.4028235E38f),            bundle.getFloat(Util.intToStringMaxRadix(4), -3.4028235E38f)            )
        }
    }

    override fun isValidValue(value: Any): Boolean {
        // Variant 6 accepts anything, and variant 27 accepts Longs that are zero or more (0
        // passes, -1 fails). Every other variant needs a Double strictly above zero, so 0.0 is
        // rejected. A value of the wrong boxed type throws at the cast.
        return when (variant) {
            6 -> {
                true
            }
            27 -> {
                (value as Long) >= 0L
            }
            else -> {
                (value as Double) > 0.0
            }
        }
    }

    override fun invoke(target: Any) {
        // Variant 21 reports a playback error, built from a timeout exception, to a
        // Player.Listener. Every other variant only casts the target, so no listener method runs,
        // and a target that is not an AnalyticsListener throws at the cast.
        when (variant) {
            21 -> {
                val listener = target as Player.Listener
                val cause = ExoTimeoutException(1)
                listener.onPlayerError(ExoPlaybackException.createForUnexpected(cause, 1003))
            }
            else -> {
                target as AnalyticsListener
            }
        }
    }

    override fun isValid(it: List<Any>): Boolean {
        // Only an empty list fails.
        return it.size >= 1
    }

    override fun onFailure(exception: Exception) {
        // The failure is only logged at debug level and is not rethrown.
        LegacyLogger.d("Error starting sms retriever", exception)
    }

    companion object {
        @JvmStatic
        fun statusName(status: Int): String {
            // Statuses 1, 2 and 3 map to names. Any other status, including 0, throws
            // NullPointerException instead of returning a value.
            return when (status) {
                1 -> "success"
                2 -> "cancel"
                3 -> "error"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun flaggedHash(hash: Int, multiplier: Int, flag: Boolean): Int {
            // Folds the Boolean's hash into a running hash before multiplying, and Int overflow
            // wraps. For example, flag true, hash 0 and multiplier 31 give 1231 × 31 = 38161.
            return (flag.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun closeGroup(type: Node.Type, attributes: Node.Attributes, group: NodeGroup, groups: ArrayList<Any?>, finished: NodeGroup): NodeGroup {
            // The node is added to the current group before the finished group is stored. A fresh
            // empty group is returned, and the caller must use it as its new current group.
            group.add(Node.of(type, attributes))
            groups.add(finished)
            return NodeGroup()
        }

        @JvmStatic
        fun checkedGet(item: Any?, itemName: String, list: List<*>?, listName: String, index: Int): Any? {
            // Both item and list must be non-null even though only the list is read. The names
            // appear only in the failure message, and an out-of-range index throws from the list
            // lookup.
            Intrinsics.checkNotNullParameter(item, itemName)
            Intrinsics.checkNotNullParameter(list, listName)
            return list!![index]
        }

        @JvmStatic
        fun concat(first: String?, second: String?, third: String?): String {
            // A null argument becomes the text null, so ("a", null, "b") gives "anullb".
            return first + second + third
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String?, second: String?): String {
            // The builder is changed in place, and the returned string includes anything it held
            // before the call.
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun appendClass(reflection: kotlin.jvm.internal.ReflectionFactory, type: Class<*>, builder: StringBuilder): String {
            // What is appended is the string form of the KClass obtained from the factory for
            // `type`.
            builder.append(reflection.getOrCreateKotlinClass(type))
            return builder.toString()
        }

        @JvmStatic
        fun appendNumberAndTexts(builder: StringBuilder, number: Int, first: String?, second: String?, third: String?) {
            // Nothing is returned; the caller reads the builder afterwards.
            builder.append(number)
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }

        @JvmStatic
        fun readFlag(reader: flags.FlagStore.Reader, index: Int, valueName: String): Boolean {
            // The name is used only in the exception message if the value read is null.
            val flag = reader.flagAt(index)
            Intrinsics.checkNotNullExpressionValue(flag, valueName)
            return flag
        }
    }
}
