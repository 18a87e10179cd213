/*
 * Implements four unrelated interfaces with the same two fields, each method casting owner and
 * holder to the types it needs. As a resolver it stores the completer and returns a tag; as a
 * value receiver it forwards an auth result. As a track factory it builds one candidate per track,
 * and as a read-only delegate it combines two boolean checks. Which method may be called depends
 * on what the fields were constructed with; any other use fails with ClassCastException.
 */
package app.dispatch

import app.collect.FixedList
import app.collect.ReadOnlyList
import app.delegate.ReadOnlyValue
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.reflect.PropertyReference
import app.source.TrackGroupData
import app.tracks.TrackChooser
import com.yandex.passport.internal.analytics.Q_2
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import java.util.concurrent.atomic.AtomicReference

class SurfaceCallback : CallbackToFutureAdapter.Resolver<Any?>, ReadOnlyValue, com.yandex.passport.legacy.lx.ValueReceiver,
    TrackChooser.Candidate.Factory {
    val owner: Any
    val holder: Any

    constructor(owner: Any, holder: Any) {
        this.owner = owner
        this.holder = holder
    }

    /**
     * The owner is cast only to check its type; its hashCode gives the tag a per-instance suffix.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        owner as PlayerArguments
        holder as AtomicReference<Any?>
        // The completer is stored, not completed; the future stays pending until the reference's
        // reader completes it.
        holder.set(completer)
        return "SurfaceRequest-surface-recreation(${owner.hashCode()})"
    }

    override fun b(result: Any?) {
        owner as com.yandex.passport.internal.interaction.c_2
        val domikResult = result as DomikResult
        val listener = owner.f
        // Q_2.authSuccess is passed first, then the holder, cast to AuthTrack, and the result are
        // passed to the second call.
        listener.`val$a`.l(Q_2.authSuccess)
        listener.`val$b`.d(holder as AuthTrack, domikResult)
    }

    override fun buildTracks(
        rendererIndex: Int,
        group: TrackGroupData,
        tracks: IntArray
    ): ReadOnlyList<TrackChooser.TrackCandidate> {
        val builder = FixedList.Builder<TrackChooser.TrackCandidate>()

        var trackIndex = 0
        // One candidate is built per track index from 0 to group.length - 1. For a group of length
        // 3 that gives indices 0, 1 and 2, each paired with tracks[0..2]. tracks must hold at
        // least group.length entries, or indexing throws.
        while (trackIndex < group.length) {
            val trackSupport = tracks[trackIndex]
            builder.add(
                TrackChooser.TrackCandidate(
                    rendererIndex,
                    group,
                    trackIndex,
                    owner as TrackChooser.Settings,
                    trackSupport,
                    holder as String
                )
            )
            trackIndex++
        }

        return builder.build()
    }

    override fun getValue(thisRef: Any?, property: PropertyReference): Any? {
        owner as com.yandex.passport.internal.features.a_2
        holder as com.yandex.passport.internal.flags.e_2
        // && short-circuits: when owner.b() is false, owner.a.b is never called. Its result must
        // be a Boolean, or the cast throws.
        return owner.b() && owner.a.b(holder) as Boolean
    }
}
