package feed.preview

import feed.state.Action

/**
 * Actions of the preview feed screen's view.
 */
sealed interface PreviewFeedAction : Action {

    /**
     * The toolbar's navigation button was pressed.
     */
    data object Close : PreviewFeedAction
}
