// Stand-in for a shrunk draggable state of the maker's UI libraries (not available): the anchors
// that a dragged item snaps to, keyed by their values, and the animator of its position. Only the
// members that the app calls.
package drag

class DragState(private val positions: Map<Any?, Float>) {
    val animator = Animator()

    /** The index of the anchor that a running drag goes to; null when none. */
    var anchorIndex: Int? = null

    private var remoteKey: Any? = null

    /** The anchors as they stand now. */
    fun lookup(): Anchors = Anchors(positions)

    /** The anchor value that the state stands at. */
    fun setRemoteKey(key: Any?) {
        remoteKey = key
    }

    class Anchors(private val positions: Map<Any?, Float>) {
        /** The position of [anchor]; NaN when it is no anchor. */
        fun indexOf(anchor: Any?): Float = positions[anchor] ?: Float.NaN
    }

    class Animator {
        var position = 0f
            private set
        var velocity = 0f
            private set

        /** Moves to [position] at once, with [velocity]. */
        fun jumpTo(position: Float, velocity: Float) {
            this.position = position
            this.velocity = velocity
        }
    }
}
