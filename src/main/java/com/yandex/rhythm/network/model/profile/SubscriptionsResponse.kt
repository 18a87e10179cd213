/*
 * One page of subscribed businesses read from the JSON key businesses, plus an optional next link;
 * both fields have defaults.
 */
package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

data class SubscriptionsResponse(
    @Json(name = "businesses")
    val subscriptions: List<FeedBusinessDto> = emptyList(),
    @Json(name = "next")
    val nextLink: String? = null
)
