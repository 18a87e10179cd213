/*
 * Declares suspend calls for editing a business profile, creating and updating posts, and creating
 * products, each wrapping its outcome in NetworkResult. Callers must run them inside a coroutine,
 * and updates target an existing record by its string id.
 */
package com.yandex.rhythm.network.api

import retrofit2.http.Body
import app.network.api.NetworkResult
import com.yandex.rhythm.network.model.business.CreatePostDto
import com.yandex.rhythm.network.model.business.CreateProductDto
import com.yandex.rhythm.network.model.business.CreateProductResponse
import com.yandex.rhythm.network.model.business.UpdateBusinessProfileDto
import com.yandex.rhythm.network.model.business.UpdatePostDto
import com.yandex.rhythm.network.model.business.UpdatePostResponse

interface BusinessApi {
    //Карточка бизнеса
    suspend fun updateBusiness(
        businessId: String,
        profile: UpdateBusinessProfileDto,
    ): NetworkResult<Unit>

    suspend fun createPost(post: CreatePostDto): NetworkResult<Unit>
    /**
     * Unlike createPost, this returns a typed UpdatePostResponse payload.
     */
    suspend fun updatePost(postId: String, post: UpdatePostDto): NetworkResult<UpdatePostResponse>

    // Продукты
    suspend fun createProduct(
        @Body data: CreateProductDto
    ): NetworkResult<CreateProductResponse>

}
