package app.dispatch

import graph.Node
import graph.NodeGroup

import android.os.Bundle
import android.telephony.SubscriptionManager

import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.datatransport.TransportRegistrar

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
 * Each interface method is served by a fixed body or by a branch on variant; the variant a caller
 * constructs with decides which branch runs.
 */
class CallbackHub(@JvmField val variant: Int) : metadata.Id3Decoder.FramePredicate, validation.ValuePredicate, TextInputLayout.e_2, tasks.FailureListener, com.yandex.passport.legacy.lx.a_2, parsing.ErrorCallback, O6_2, FunctionWithThrowable<Any?, Any?>, nq, components.ComponentFactory, layout.LayoutPolicy, media.Bundleable.Creator, support.ListenerSet.Event, validation.ListValidator
{
    // The arguments are not used; this form always selects variant 23.
    constructor(index: Int, eventTime: analytics.AnalyticsListener.EventTime, flag: Boolean) : this(23)

    override fun a(object1: JSONObject, object2: JSONObject): JSONObject = kq.a(object1, object2)

    override fun a(e: Throwable): Boolean {
        return F2_2.a(e)
    }

    override fun apply(input: Any?): Any? {
        return bn.b(input as SubscriptionManager)
    }

    // Variant 2 accepts the frames "COMM" and "MLLT", given as character codes.
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // The ids are character codes and majorVersion 2 drops the fourth one. For example, with
        // majorVersion 2 the ids 67, 79, 77 match whatever id3 is.
        return when (variant) {
            2 -> {
                id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) ||
                id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)
            }
            else -> false
        }
    }

    override fun b(error: Any) {
        val e = error as Throwable
        com.yandex.passport.legacy.a_2.h(Exception(e))
    }
    override fun onError(e: Exception) {
    }
    override fun measure(scope: layout.MeasureScope): layout.MeasureResult = layout.MeasureResults.create(scope, layout.LayoutPolicy.Defaults.EmptyPlacement)

    override fun create(container: components.ComponentContainer): Any = TransportRegistrar.b(container)

    override fun fromBundle(bundle: Bundle): media.Bundleable {
        return when (variant) {
            // Variant 20 needs a group index and type that are not negative, and a tracks array.
            // The -1 defaults make a missing key fail the check, and a missing tracks array throws
            // at the non-null assertion.
            20 -> {
                // Any variant other than 20 reads a live configuration instead, using
                // Long.MIN_VALUE + 1 and -Float.MAX_VALUE as the defaults for absent keys.
                val groupIndex = bundle.getInt(selection.SelectionParameters.TrackOverride.KEY_GROUP_INDEX, -1)
                val intArray = bundle.getIntArray(selection.SelectionParameters.TrackOverride.KEY_TRACKS)
                val type = bundle.getInt(selection.SelectionParameters.TrackOverride.KEY_TYPE, -1)
                checks.Preconditions.checkArgument(groupIndex >= 0 && type >= 0)
                selection.SelectionParameters.TrackOverride(groupIndex, type, intArray!!)
            }
            else -> media.MediaItem.LiveConfiguration(            bundle.getLong(media.MediaItem.LiveConfiguration.KEY_TARGET_OFFSET_MS, -9223372036854775807L),            bundle.getLong(media.MediaItem.LiveConfiguration.KEY_MIN_OFFSET_MS, -9223372036854775807L),            bundle.getLong(media.MediaItem.LiveConfiguration.KEY_MAX_OFFSET_MS, -9223372036854775807L),            bundle.getFloat(media.MediaItem.LiveConfiguration.KEY_MIN_SPEED, -3.4028235E38f),            bundle.getFloat(media.MediaItem.LiveConfiguration.KEY_MAX_SPEED, -3.4028235E38f)            )
        }
    }

    override fun accepts(value: Any): Boolean {
        // Variant 6 accepts every value. Variant 27 requires a Long of zero or more. Every other
        // variant requires a Double strictly above zero, and a value of any other type throws
        // ClassCastException.
        return when (variant) {
            6 -> {
                validation.Validators.PASS_THROUGH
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
        // Variant 21 reports a player error with code 1003 that wraps a timeout cause. Other
        // variants only cast the target, so a target of the wrong type throws ClassCastException.
        when (variant) {
            21 -> {
                val listener = target as media.Player.Listener
                val cause = media.PlayerTimeoutException(1)
                listener.onPlayerError(media.PlaybackFailure(2, cause, 1003))
            }
            else -> {
                target as analytics.AnalyticsListener
            }
        }
    }

    override fun isValid(it: List<Any>): Boolean {
        // An empty list is rejected.
        return it.size >= 1
    }

    override fun onFailure(exception: Exception) {
        com.yandex.passport.legacy.a_2.d("Error starting sms retriever", exception)
    }

    companion object {
        @JvmStatic
        fun statusName(status: Int): String {
            // Any status other than 1, 2 or 3 throws NullPointerException instead of returning a
            // name.
            return when (status) {
                1 -> "success"
                2 -> "cancel"
                3 -> "error"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun flaggedHash(hash: Int, multiplier: Int, flag: Boolean): Int {
            // Boolean.hashCode is 1231 for true and 1237 for false. For example, hash 0,
            // multiplier 31 and flag true give 1231 * 31 = 38161, and the product may overflow and
            // wrap.
            return (flag.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun closeGroup(type: Node.Type, attributes: Node.Attributes, group: NodeGroup, groups: ArrayList<Any?>, finished: NodeGroup): NodeGroup {
            // The node is added to the current group and the finished group is recorded, then a
            // new empty group is returned for the caller to fill.
            group.add(Node.of(type, attributes))
            groups.add(finished)
            return NodeGroup()
        }

        @JvmStatic
        fun checkedGet(item: model.Item?, itemName: String, list: List<*>?, listName: String, index: Int): Any? {
            // Both checks run before the list is indexed, so a null argument fails with its given
            // name. An index outside the list throws IndexOutOfBoundsException.
            Intrinsics.checkNotNullParameter(item, itemName)
            Intrinsics.checkNotNullParameter(list, listName)
            return list!![index]
        }

        @JvmStatic
        fun concat(first: String?, second: String?, third: String?): String {
            // A null part is written as "null", so null, "a", null gives "nullanull".
            return first + second + third
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String?, second: String?): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun appendClass(reflection: kotlin.jvm.internal.L_2, type: Class<*>, builder: StringBuilder): String {
            builder.append(reflection.b(type))
            return builder.toString()
        }

        @JvmStatic
        fun appendNumberAndTexts(builder: StringBuilder, number: Int, first: String?, second: String?, third: String?) {
            builder.append(number)
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }

        @JvmStatic
        fun readFlag(reader: flags.FlagStore.Reader, index: Int, valueName: String): Boolean {
            val flag = reader.flagAt(index)
            // The check throws with valueName if reader.flagAt returns null.
            Intrinsics.checkNotNullExpressionValue(flag, valueName)
            return flag
        }
    }
}
