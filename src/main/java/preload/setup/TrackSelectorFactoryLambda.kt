/*
 * Runs one of four actions chosen by kind, casting the untyped target, source and extra to the
 * types that action needs. Kind 0 returns a TrackSelectorFactory built from the format holder,
 * default track selector parameters for the application, and the AbFlags mono-bitrate settings.
 * The other kinds act on the given objects and return Unit. An argument of the wrong type for the
 * chosen kind throws ClassCastException.
 */
package preload.setup

import android.app.Application
import android.view.View
import app.abconfig.AbFlags
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import trackselection.TrackConfig
import trackselection.TrackSelectorFactory

class TrackSelectorFactoryLambda(
    val target: Any,
    val source: Any,
    val extra: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Only kind 2 reads input, and it casts it to View.
     */
    override fun invoke(input: Any?): Any? {
        // Any kind other than 0, 1 and 2, negatives included, takes the last branch.
        when (kind) {
            0 -> {
                ImmutableList.of<Any>()
                ImmutableSet.of<Any>()
                HashMap<Any, Any>()
                HashSet<Any>()
                return TrackSelectorFactory(
                    (target as TargetFormatHolder).targetFormatProvider,
                    (source as Application).let { DefaultTrackSelector.Parameters.Builder(it).build() },
                    TrackConfig(
                        (extra as AbFlags).enableSelectMonoBitrateInListSDK,
                        extra.degradationStepsMonoBitrateInListSDK
                    ),
                    4
                )
            }
            1 -> {
                val style = (source as ub.j0_2).s()?.a(extra as ib.d_2)
                val audioStyle = source.m()?.a(extra as ib.d_2)
                ta.b_2.a(target as View, style, audioStyle)
                return Unit
            }
            2 -> {
                (target as ta.P_2).c.bindView(input as View, source as ub.K0_2, extra as qa.m_2)
                return Unit
            }
            else -> {
                val selectAll = (source as ub.N1_2).H.a(extra as ib.d_2)
                (target as xa.q_2).setSelectAllOnFocus(selectAll)
                return Unit
            }
        }
    }
}
