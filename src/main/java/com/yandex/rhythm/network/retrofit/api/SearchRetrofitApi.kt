/*
 * Serves search. getSearchFeed pages through posts for a query using next and amount, while
 * getBusinesses returns businesses for a query as UsersResponse.
 */
package com.yandex.rhythm.network.retrofit.api

import app.network.api.FeedSearchApi
import app.network.api.NetworkResult
import com.yandex.rhythm.network.model.feed.FeedPageDto
import com.yandex.rhythm.network.model.profile.UsersResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface SearchRetrofitApi : FeedSearchApi {
    @GET("feed/search")
    override suspend fun getSearchFeed(
        @Query("query") query: String?,
        @Query("next") next: String?,
        @Query("amount") amount: Int
    ): NetworkResult<FeedPageDto>

    /**
     * A null query leaves the parameter out of the request, but limit is always sent.
     */
    @GET("business")
    override suspend fun getBusinesses(
        @Query("query") query: String?,
        @Query("limit") limit: Int
    ): NetworkResult<UsersResponse>
}
