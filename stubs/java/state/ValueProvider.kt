// Stand-in for a shrunk state holder of the UI libraries (not available under this name): a value
// read when a layer is drawn. Only the members that the app calls.
package state

fun interface ValueProvider {
    fun value(): Any?
}
