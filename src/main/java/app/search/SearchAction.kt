/*
 * Lists the user inputs the search screen sends to its model; SearchModel handles all seven cases
 * in its exhaustive when.
 */
package app.search

import com.yandex.rhythm.post.PostMetadata
import feed.state.Action

sealed interface SearchAction : Action {

    data class SearchInputChange(val input: String) : SearchAction

    data object SearchInputDoneButtonClick : SearchAction

    data object SearchClearInputButtonClick : SearchAction

    data class SearchInputFocusChange(val hasFocus: Boolean) : SearchAction

    data object PageStartScrolling : SearchAction

    data class GridPostClick(val post: PostMetadata) : SearchAction

    data class PageSelected(val position: Int) : SearchAction
}
