/*
 * Sends a create-product request through the helper's business API and returns its NetworkResult
 * as is, with no error reporting.
 */
package app.post3

import app.network.api.NetworkResult
import com.yandex.rhythm.network.model.business.CreateProductDto
import com.yandex.rhythm.network.model.business.CreateProductResponse

internal suspend fun createProductCoroutine(
    helper: CreatePostHelper,
    createProductDto: CreateProductDto
): NetworkResult<CreateProductResponse> {
    return helper.businessApi.createProduct(
        data = createProductDto
    )
}
