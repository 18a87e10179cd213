package com.yandex.rhythm.report.data.api

import app.network.api.NetworkResult
import uj.p_2
import uj.s_2
import uj.t_2

/**
 * Each call reports one item by id; the reason goes as an integer and the event source may be
 * null.
 */
interface ReportApi {
    @p_2("collections/{collection_id}/report")
    suspend fun reportCollection(
        @s_2("collection_id") collectionId: String,
        @t_2("report_reason") reason: Int,
        @t_2("event_source") eventSource: String?
    ): NetworkResult<Unit>

    /**
     * Same shape as the collection report, keyed by post id instead.
     */
    @p_2("posts/{post_id}/report")
    suspend fun reportPost(
        @s_2("post_id") postId: String,
        @t_2("report_reason") reason: Int,
        @t_2("event_source") eventSource: String?
    ): NetworkResult<Unit>

    /**
     * Same shape again, keyed by business id.
     */
    @p_2("business/{business_id}/report")
    suspend fun reportBusiness(
        @s_2("business_id") businessId: String,
        @t_2("report_reason") reason: Int,
        @t_2("event_source") eventSource: String?
    ): NetworkResult<Unit>
}
