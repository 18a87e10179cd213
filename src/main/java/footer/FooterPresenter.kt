package footer

import app.mvi.BaseMviViewActions
import feed3.FeedAction

/**
 * Presenter of the feed's footer: the footer's buttons (open search, open the main feed) send
 * their feed actions through [dispatcher].
 */
class FooterPresenter(@JvmField val dispatcher: Dispatcher) {

    /** Hands the footer's actions to the feed view's actions. */
    class Dispatcher(private val viewActions: BaseMviViewActions<FeedAction>) {
        fun dispatch(action: FeedAction) {
            viewActions.sendViewAction(action)
        }
    }
}
