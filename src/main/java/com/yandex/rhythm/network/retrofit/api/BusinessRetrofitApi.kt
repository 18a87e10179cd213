/*
 * Declares the business endpoints as a Retrofit interface that also implements BusinessApi, so
 * callers can use the shared contract while Retrofit builds each HTTP call from these annotations.
 * Paths have no leading slash, so they resolve against the Retrofit base URL.
 */
package com.yandex.rhythm.network.retrofit.api

import app.network.api.NetworkResult
import com.yandex.rhythm.network.api.BusinessApi
import com.yandex.rhythm.network.model.business.CreatePostDto
import com.yandex.rhythm.network.model.business.CreateProductDto
import com.yandex.rhythm.network.model.business.CreateProductResponse
import com.yandex.rhythm.network.model.business.UpdateBusinessProfileDto
import com.yandex.rhythm.network.model.business.UpdatePostDto
import com.yandex.rhythm.network.model.business.UpdatePostResponse
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

internal interface BusinessRetrofitApi : BusinessApi {
    /**
     * The business id is filled into the path, and the profile changes travel as a PATCH body
     * through the registered converter.
     */
    @PATCH("business/{business_id}")
    override suspend fun updateBusiness(
        @Path("business_id") businessId: String,
        @Body body: UpdateBusinessProfileDto
    ): NetworkResult<Unit>

    @POST("posts")
    override suspend fun createPost(@Body data: CreatePostDto): NetworkResult<Unit>

    /**
     * Unlike createPost, an update returns a decoded body of type UpdatePostResponse, and postId
     * is placed in the path.
     */
    @PATCH("posts/{post_id}")
    override suspend fun updatePost(
        @Path("post_id") postId: String,
        @Body data: UpdatePostDto
    ): NetworkResult<UpdatePostResponse>

    @POST("products")
    override suspend fun createProduct(@Body data: CreateProductDto): NetworkResult<CreateProductResponse>
}
