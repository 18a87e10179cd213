/*
 * User actions from the sheet: closing, or adding with the entered URL.
 */
package com.yandex.rhythm.collections.post.product.create

import feed.state.Action

sealed interface ViewAction : Action {
    data object CloseButtonClick : ViewAction
    data class AddButtonClick(val url: String) : ViewAction
}
