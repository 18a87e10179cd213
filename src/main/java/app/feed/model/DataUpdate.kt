package app.feed.model

/**
 * A change applied to loaded data by a DataUpdater.
 */
interface DataUpdate
