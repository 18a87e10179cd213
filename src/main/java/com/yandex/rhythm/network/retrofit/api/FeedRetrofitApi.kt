/*
 * Declares the feed and post routes behind PostsApi: the main feed, a business feed, fetching and
 * deleting one post, reactions and user-action reporting. Paged calls take a nullable next and an
 * amount, and null query values are left out of the URL.
 */
package com.yandex.rhythm.network.retrofit.api

import app.network.api.NetworkResult
import app.network.api.PostsApi
import com.yandex.rhythm.network.model.feed.FeedPageDto
import com.yandex.rhythm.network.model.feed.PostGetResponse
import com.yandex.rhythm.network.model.feed.UserActionDto
import com.yandex.rhythm.network.model.feed.UserActionsBody
import com.yandex.rhythm.network.model.reaction.ReactionDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface FeedRetrofitApi : PostsApi {
    @GET("feed/{public_id}")
    override suspend fun getBusinessFeed(
        @Path(value = "public_id", encoded = false) publicId: String,
        @Query("next") next: String?,
        @Query("amount") amount: Int,
        @Query("statuses") statuses: String?
    ): NetworkResult<FeedPageDto>

    @GET("feed")
    override suspend fun getFeed(
        @Query("next") next: String?,
        @Query("amount") amount: Int,
        @Query("first_post_id") firstPostId: String?,
        @Query("push_payload") pushPayload: String?,
        @Query("push_id") pushId: String?,
    ): NetworkResult<FeedPageDto>

    /**
     * The only method here without override, so it can be called only through FeedRetrofitApi
     * itself, not through PostsApi.
     */
    @GET("posts/{post_id}")
    suspend fun getPost(@Path(value = "post_id", encoded = false) id: String): NetworkResult<PostGetResponse>

    @DELETE("posts/{post_id}")
    override suspend fun deletePost(@Path(value = "post_id", encoded = false) postId: String): NetworkResult<Unit>

    /**
     * Puts the post id in the path, position and source details in the query and the reaction in
     * the body. postNumber is always sent, and the nullable values are sent only when set.
     */
    @POST("posts/{post_id}/reaction")
    override suspend fun reaction(
        @Path(value = "post_id", encoded = false) postId: String,
        @Query("post_number") postNumber: Int,
        @Query("event_source") eventSource: String?,
        @Query("collection_id") collectionId: String?,
        @Body body: ReactionDto
    ): NetworkResult<Unit>

    /**
     * Batched actions go in one body to user/actions, while a single UserActionDto is posted to
     * its own route below.
     */
    @POST("user/actions")
    override suspend fun sendUserActions(@Body body: UserActionsBody): NetworkResult<Unit>

    @POST("user/instant_action")
    override suspend fun sendUserInstantAction(@Body body: UserActionDto): NetworkResult<Unit>

}
