/*
 * Holds the startup configuration that Moshi reads from JSON. Each @Json name maps a snake_case
 * key onto a nullable camelCase property, and the redirect_urls object is read as a nested
 * RedirectUrlsDto.
 */
package com.yandex.rhythm.core.startup

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a missing key stays null. The units come
 * from the key suffixes: milliseconds, seconds and days.
 */
data class BaseConfigDto(
    @Json(name = "base_url")
    val baseUrl: String? = null,
    @Json(name = "chat_bot_id")
    val chatBotId: String? = null,
    @Json(name = "min_aspect_ratio")
    val minAspectRatio: Float? = null,
    @Json(name = "max_aspect_ratio")
    val maxAspectRatio: Float? = null,
    @Json(name = "drop_table_period_ms")
    val dropTablePeriodMS: Long? = null,
    @Json(name = "reset_session_timeout_sec")
    val resetSessionTimeoutSec: Long? = null,
    @Json(name = "notification_request_period_day")
    val notificationRequestPeriodDay: Int? = null,
    @Json(name = "max_notification_request_count")
    val maxNotificationRequestCount: Int? = null,
    @Json(name = "web_base_url")
    val webBaseUrl: String? = null,
    @Json(name = "redirect_urls")
    val redirectUrls: RedirectUrlsDto? = null,
)
