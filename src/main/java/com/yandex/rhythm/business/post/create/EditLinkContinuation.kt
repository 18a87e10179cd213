package com.yandex.rhythm.business.post.create

/**
 * The link is updated only when the dialog returns a value; a null result leaves it unchanged.
 */
internal suspend fun TelsaNoModel.editLink() {
    val link = store.state().value.link
    createProduct(true, R.string.create_post_screen_product_link_description, null, link)
        ?.let { newLink -> updateState { it.copy(link = newLink) } }
}
