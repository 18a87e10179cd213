package feed.search

import feed.state.Action
import feed.state.ScreenEvent

/** Actions of the main feed host's view. */
sealed interface MainFeedAction : Action {

    /** The shown feed finished the reload the model asked for. */
    data object LoadingCompleted : MainFeedAction
}

/** What the main feed host's model asks of its view. */
sealed interface MainFeedEvent : ScreenEvent {

    /** Reload the shown feed and report [MainFeedAction.LoadingCompleted] when it is done. */
    data object Reload : MainFeedEvent
}
