/*
 * Only an add-button click is handled: it is reported first, then its URL goes to the model. Other
 * actions do nothing here.
 */
package com.yandex.rhythm.collections.post.product.create

internal suspend fun CreatingProductPostModel.onViewAction(action: ViewAction) {
    if (action is ViewAction.AddButtonClick) {
        report("clicked", arrayOf("add_button")) { action }
        addButtonClick(action.url)
    }
}
