/*
 * Wraps several unrelated one-argument actions in one `Function1`, and `kind` selects the action.
 * Each branch casts `target` and the argument to the types that branch expects. A `kind` paired
 * with the wrong target or argument type fails with a ClassCastException at call time. Some
 * branches mutate the target and return Unit, while others return a newly built or derived value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // the scrollable container node and the text handles are internal to Compose
package app.player.loadcontrol

import android.os.CancellationSignal
import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.foundation.lazy.layout.SelfPageState
import androidx.compose.foundation.lazy.layout.SelfPageStateHolder
import app.tracking.TrackingCommonArguments
import bindings.DeleteBindingLambda
import buffergoal.SkipBufferRange
import buffergoalrules.SkipsHolder
import com.yandex.passport.internal.ui.sloth.SlabProvider
import constraints.BaseUi
import constraints.ConstraintSet
import geometry.PackedOffset
import kotlin.jvm.internal.Ref
import ru.yandex.video.data.DrmType
import ru.yandex.video.player.skips.data.PlayerSkip
import selection.HandleAnchor
import selection.HandleInfo
import selection.HandlePositionSource
import selection.SelectionKeys
import semantics.SemanticsReceiver
import snapshot.ValueState
import styles.StrikethroughStyle
import textfield.HandleType
import textfield.OffsetListener
import textstyle.StrikethroughBinder

class SkipsLambda(
    val kind: Int,
    val target: Any,
) : Function1<Any?, Any?> {

    /**
     * The binder argument is not used. Kind 10 sends every call to the final branch, which binds a
     * strikethrough style to the given target.
     */
    constructor(binder: StrikethroughBinder, target: DeleteBindingLambda) : this(10, target)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            val skips = p1 as List<PlayerSkip>
            // every skip becomes a range whose bounds are both zero
            val ranges = skips.map {
                val positionSec = 0L / 1000.0
                SkipBufferRange(positionSec, positionSec)
            }.toTypedArray()
            (target as SkipsHolder).skips = ranges.sortedBy { it.startPosition }.toList()
            Unit
        }

        1 -> {
            (target as BaseUi).setupConstraints(p1 as ConstraintSet)
            Unit
        }

        // Returns a copy with only the DRM type replaced by the target. The passed-in arguments
        // object is left as it was.
        2 -> (p1 as TrackingCommonArguments).copy(drmType = target as DrmType)

        // The flag latches once it is set. While it is false, the node's `enabled` value is stored
        // and negated, so false returns true and true returns false. After it turns true, the node
        // is no longer read and every call returns false.
        3 -> {
            target as Ref.BooleanRef
            (if (!target.element)
                (p1 as ScrollableContainerNode).enabled else true)
                .also { target.element = it }
                .not()
        }
        // The function is read from the state on every call, so replacing the state's value
        // changes later results. Any Number argument is narrowed to Float first.
        4 -> ((target as ValueState).value as Function1<Float, Float>).invoke((p1 as Number).toFloat())
        5 -> SelfPageStateHolder(target as SelfPageState)
        6 -> (target as SlabProvider).get()

        // Each call reads the current position again and publishes it as a cursor handle with a
        // middle anchor.
        7 -> {
            (p1 as SemanticsReceiver).set(
                SelectionKeys.handleInfoKey,
                HandleInfo(HandleType.Cursor, (target as HandlePositionSource).currentPosition(), HandleAnchor.Middle, true)
            )
            Unit
        }
        8 -> {
            (target as OffsetListener).onOffset((p1 as PackedOffset).packedValue)
            Unit
        }
        9 -> {
            // Only a non-null argument cancels the signal. A null argument does nothing.
            if (p1 != null) (target as CancellationSignal).cancel()
            Unit
        }
        else -> {
            val strikethrough = p1 as StrikethroughStyle
            StrikethroughBinder.bind(target as DeleteBindingLambda, strikethrough)
            Unit
        }
    }
}
