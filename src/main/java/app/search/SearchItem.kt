package app.search

import androidx.annotation.StringRes

/**
 * Pages of the search screen, in tab order; each names the title of its tab.
 */
enum class SearchItem(@StringRes val titleResId: Int) {
    POSTS(R.string.search_tab_posts),
    PROFILES(R.string.search_tab_profiles),
}
