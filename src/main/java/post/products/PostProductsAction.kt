/*
 * Lists the products screen's user actions: closing it, tapping a product by its id, or opening
 * the profile.
 */
package post.products

import feed.state.Action

sealed interface PostProductsAction : Action {

    data object CloseButtonClick : PostProductsAction

    data class ProductButtonClick(
        val productId: String,
    ) : PostProductsAction

    data object NavigateProfileButtonClick : PostProductsAction
}
