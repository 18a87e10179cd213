/*
 * Runs block via ViewStateBlockAdapter kind 0, which returns the same state.
 */
package feed.state

public fun <T : ViewState> ModelViewStateSource<T>.updateState(block: (T) -> Unit) {
  updateStateDirect { ViewStateBlockAdapter(0, block as (Any?) -> Any?).invoke(this) }
}
