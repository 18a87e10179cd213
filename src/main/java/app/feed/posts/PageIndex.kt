/*
 * Page anchors for the feed. FirstLoad starts the feed, NextLink carries a remote link together
 * with a cached page number, and Finished marks the end.
 */
package app.feed.posts

import app.feed.model.PageAnchor

sealed interface PageIndex : PageAnchor {

    sealed interface Loadable : PageIndex {

        data object FirstLoad : Loadable {

            override fun toString(): String = "FirstLoad"
        }

        data class NextLink(
            val remoteLink: String,
            val cachedPageIndex: Long,
        ): Loadable
    }

    data object Finished : PageIndex {

        override fun toString(): String {
            return "FeedFinished"
        }
    }
}
