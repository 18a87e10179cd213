/*
 * Describes one user interaction event as a Moshi-mapped record. Each property is bound by @Json
 * to a snake_case JSON key, and the nested EventType lists the kinds of interaction, each with an
 * integer code.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

/**
 * Only time, eventType and eventSource are non-null, so every event must carry them. Every other
 * field is nullable, so an event fills in just the identifiers and counters that apply to it.
 * productsIds maps to the JSON key products.
 */
data class UserActionDto(
    @Json(name = "object_id") val objectId: String?,
    @Json(name = "post_id") val postId: String?,
    @Json(name = "business_id") val businessId: String?,
    @Json(name = "collection_id") val collectionId: String?,
    @Json(name = "time") val time: String,
    @Json(name = "event_type") val eventType: EventType,
    @Json(name = "event_source") val eventSource: String,
    @Json(name = "content_id") val contentId: String?,
    @Json(name = "clickout_target") val clickoutTarget: String?,
    @Json(name = "clickout_url") val clickoutUrl: String?,
    @Json(name = "post_number") val postNumber: Int?,
    @Json(name = "slider_content_number") val sliderContentNumber: Int?,
    @Json(name = "not_by_user") val notByUser: Boolean?,
    @Json(name = "dj_request_id") val djRequestId: String?,
    @Json(name = "products") val productsIds: List<String>?,
    @Json(name = "product_id") val productId: String?,
) {
    /**
     * Each constant carries an integer code in value. Codes 1 through 36 run without gaps, then a
     * separate series starts at 1000 with SUBSCRIBE.
     */
    enum class EventType(val value: Int) {
        LIKE(1),
        UNLIKE(2),
        REPORT(3),
        HIDE(4),
        VIEW_STARTED(5),
        VIEW_FINISHED(6),
        SLIDER_MOVED(7),
        SHARE(8),
        CLICKOUT(9),
        SAVE(10),
        UNSAVE(11),
        VIDEO_STARTED(12),
        VIDEO_FINISHED(13),
        IMAGE_OPENED(14),
        IMAGE_CLOSED(15),
        MUTED(16),
        UNMUTED(17),
        VIDEO_PAUSED(18),
        VIDEO_RESUMED(19),
        TEXT_UNROLL(20),
        DISLIKE(21),
        VIEW_V_STAND(22),
        ACTIONS_DELETED(23),
        POST_IN_FEED(24),
        REPORT_BUSINESS(25),
        UNDISLIKE(26),
        PRODUCTS_UNROLL(27),
        PRODUCT_VIEW(28),
        COLLECTION_OPENED(29),
        COLLECTION_CLOSED(30),
        GRID_VIEW_STARTED(31),
        GRID_VIEW_FINISHED(32),
        GRID_TAP(33),
        POST_CLICK(34),
        USER_PROFILE_OPENED(35),
        USER_PROFILE_CLOSED(36),
        SUBSCRIBE(1000),
        UNSUBSCRIBE(1001),
        BLOCK(1002),
        UNBLOCK(1003),
        PROFILE_OPENED(1004),
        PROFILE_CLOSED(1005),
        SELECTED_CATEGORIES(1006),
        BUSINESS_REPORT(1007),
        SEARCH(1008),
    }
}
