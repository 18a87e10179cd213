/*
 * Gives the cached page number for an anchor: 0 for FirstLoad, and the link's own number for
 * NextLink. Finished throws.
 */
package app.feed.posts

fun PageIndex.pageIndexOf(): Long {

    return when (this) {
        PageIndex.Loadable.FirstLoad -> 0L
        is PageIndex.Loadable.NextLink -> this.cachedPageIndex
        PageIndex.Finished -> throw IllegalStateException("Unknown page index")
    }
}
