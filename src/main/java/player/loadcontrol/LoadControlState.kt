/*
 * Holds the buffer state for load control; DEFAULT is built with a default BufferState.
 */
package player.loadcontrol

internal data class LoadControlState(
    val bufferState: BufferState = BufferState()
) {

    companion object {
        val DEFAULT = LoadControlState(
            bufferState = BufferState()
        )
    }
}
