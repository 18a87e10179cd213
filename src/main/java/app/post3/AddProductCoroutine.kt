package app.post3

import com.yandex.rhythm.business.post.create.TelsaNoModel

/**
 * Arguments pass through as given; the integers are resource ids.
 */
internal suspend fun TelsaNoModel.addProductCoroutine() {
    openCreatingProductDialog(false, 2132017641, 2132017646, null)
}
