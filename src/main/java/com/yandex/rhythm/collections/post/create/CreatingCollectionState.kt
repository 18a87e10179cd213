package com.yandex.rhythm.collections.post.create

import feed.state.ViewState

/**
 * State of the collection creating/editing sheet: the header's buttons and title, the name's
 * length limit, whether the public switch shows, and whether a request runs.
 */
internal data class CreatingCollectionState(
    val header: Header,
    val maxNameLength: Int = MAX_NAME_LENGTH,
    val showPublicViews: Boolean,
    val isLoading: Boolean = false,
) : ViewState {

    /** The counter of the name field shows the same limit the name is checked against. */
    val counterMaxLength: Int get() = maxNameLength

    data class Header(
        val leftButton: LeftButton,
        val rightButton: RightButton,
        val text: String,
    )

    enum class LeftButton { LEFT_ARROW, CROSS }

    enum class RightButton { CREATE, SAVE }

    companion object {
        const val MAX_NAME_LENGTH = 50
    }
}
