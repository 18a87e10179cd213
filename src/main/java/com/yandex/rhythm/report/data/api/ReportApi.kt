/*
 * Declares Retrofit suspend endpoints that report a collection, post or business. Each endpoint
 * puts the id in the URL path and sends the reason code and event source as query parameters. Each
 * call returns a NetworkResult with no body.
 */
package com.yandex.rhythm.report.data.api

import app.network.api.NetworkResult
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ReportApi {
    /**
     * When the event source is null, Retrofit leaves it out of the query, so the request then
     * carries only report_reason.
     */
    @POST("collections/{collection_id}/report")
    suspend fun reportCollection(
        @Path("collection_id") collectionId: String,
        @Query("report_reason") reason: Int,
        @Query("event_source") eventSource: String?
    ): NetworkResult<Unit>

    @POST("posts/{post_id}/report")
    suspend fun reportPost(
        @Path("post_id") postId: String,
        @Query("report_reason") reason: Int,
        @Query("event_source") eventSource: String?
    ): NetworkResult<Unit>

    @POST("business/{business_id}/report")
    suspend fun reportBusiness(
        @Path("business_id") businessId: String,
        @Query("report_reason") reason: Int,
        @Query("event_source") eventSource: String?
    ): NetworkResult<Unit>
}
