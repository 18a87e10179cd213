/*
 * Opens the product dialog to edit the post link, prefilled with the current linkUrl from state; a
 * non-null result replaces linkUrl.
 */
package com.yandex.rhythm.business.post.create

import com.yandex.rhythm.R

internal suspend fun CreatePostModel.editLink() {
    val link = state.getFlow().value.linkUrl
    openCreatingProductDialog(true, R.string.create_post_screen_product_link_description, null, link)
        ?.let { newLink -> updateState { copy(linkUrl = newLink) } }
}
