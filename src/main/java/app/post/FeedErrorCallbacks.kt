package app.post

import feed.state.MviViewActions
import feed3.FeedAction

/** The feed's error row: its retry click goes to the feed through [actions]. */
class FeedErrorCallbacks(@JvmField val actions: MviViewActions<FeedAction>)
