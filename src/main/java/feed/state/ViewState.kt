package feed.state

/**
 * State rendered by an MVI view; implementations are immutable snapshots.
 */
interface ViewState
