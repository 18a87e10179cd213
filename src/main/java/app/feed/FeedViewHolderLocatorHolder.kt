/*
 * Wraps one FeedViewHolderLocator in a holder class.
 */
package app.feed

class FeedViewHolderLocatorHolder(val feedViewHolderProvider: FeedViewHolderLocator)
