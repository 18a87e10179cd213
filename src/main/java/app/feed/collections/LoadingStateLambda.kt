package app.feed.collections

import business.profile2.ScreenState

/**
 * The state updates a model hands to its reducer, told apart by [kind]: kind 1 sets the business
 * profile's refreshing flag on its logged-in state to [value] (the profile's reload sets it before
 * the refresh and clears it after). [target] is the model that asked for the update.
 */
class LoadingStateLambda(
    private val kind: Int,
    val target: Any?,
    private val value: Boolean?,
    val extra: Boolean?,
) : Function1<Any?, Any?> {

    override fun invoke(state: Any?): Any? = when (kind) {
        1 -> (state as ScreenState.LoggedInState).copy(isRefreshing = value == true)
        else -> throw IllegalArgumentException("Unknown state update $kind")
    }
}
