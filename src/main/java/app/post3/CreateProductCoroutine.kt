package app.post3

import com.yandex.rhythm.network.model.business.CreateProductDto

/**
 * Calls createProduct directly with no safeApiCall wrapper, so its errors reach the caller.
 */
suspend fun createProductCoroutine(
    helper: TelsaNoHelper,
    createProductDto: CreateProductDto
): ProductDto {
    return helper.businessApi.createProduct(
        createProductDto = createProductDto
    )
}
