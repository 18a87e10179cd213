package app.feed.model

/**
 * Position from which a repository loads the next page.
 */
interface PageAnchor
