package solbedex

import feed.state.Action

/**
 * User intents the draft model reacts to.
 */
sealed interface SolbeDexAction : Action {

    data object BackClick : SolbeDexAction

    /**
     * Carries the id sent by the nested feed.
     */
    data class PostClick(val postId: String) : SolbeDexAction
}
