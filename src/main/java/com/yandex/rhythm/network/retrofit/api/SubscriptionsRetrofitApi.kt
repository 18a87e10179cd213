/*
 * Handles subscriptions to businesses: listing them page by page through next, and subscribing or
 * unsubscribing. Subscribe uses PUT and unsubscribe uses DELETE on the same path. Both take the
 * same optional context (post id, post number, event source, collection id), and any of these that
 * is null is left out of the URL.
 */
package com.yandex.rhythm.network.retrofit.api

import app.network.api.NetworkResult
import app.network.api.SubscriptionsApi
import com.yandex.rhythm.network.model.profile.SubscriptionsResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface SubscriptionsRetrofitApi : SubscriptionsApi {
    @GET("user/subscriptions")
    override suspend fun getSubscriptions(@Query("next") next: String?): NetworkResult<SubscriptionsResponse>

    /**
     * This call and the DELETE below differ only in method, so the business id in the path alone
     * picks the subscription that changes.
     */
    @PUT("business/{business_id}/subscribe")
    override suspend fun subscribe(
        @Path(value = "business_id", encoded = false) businessId: String,
        @Query("post_id") postId: String?,
        @Query("post_number") postNumber: Int?,
        @Query("event_source") eventSource: String?,
        @Query("collection_id") collectionId: String?
    ): NetworkResult<Unit>

    @DELETE("business/{business_id}/subscribe")
    override suspend fun unsubscribe(
        @Path(value = "business_id", encoded = false) businessId: String,
        @Query("post_id") postId: String?,
        @Query("post_number") postNumber: Int?,
        @Query("event_source") eventSource: String?,
        @Query("collection_id") collectionId: String?
    ): NetworkResult<Unit>
}
