/*
 * Suspending extension that asks the model to open its creating-product dialog.
 */
package app.post3

import com.yandex.rhythm.business.post.create.CreatePostModel

internal suspend fun CreatePostModel.addProductCoroutine() {
    openCreatingProductDialog(false, 2132017641, 2132017646, null)
}
