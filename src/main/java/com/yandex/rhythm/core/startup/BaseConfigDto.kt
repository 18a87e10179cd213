package com.yandex.rhythm.core.startup

import P8.e_2

/**
 * Every field is nullable and defaults to null, so a key absent from the payload stays null. Units
 * follow each name: milliseconds, seconds or days. Both webBaseUrl here and inside redirectUrls
 * can be set.
 */
data class BaseConfigDto(
    @e_2(name = "base_url")
    val baseUrl: String? = null,
    @e_2(name = "chat_bot_id")
    val chatBotId: String? = null,
    @e_2(name = "min_aspect_ratio")
    val minAspectRatio: Float? = null,
    @e_2(name = "max_aspect_ratio")
    val maxAspectRatio: Float? = null,
    @e_2(name = "drop_table_period_ms")
    val dropTablePeriodMS: Long? = null,
    @e_2(name = "reset_session_timeout_sec")
    val resetSessionTimeoutSec: Long? = null,
    @e_2(name = "notification_request_period_day")
    val notificationRequestPeriodDay: Int? = null,
    @e_2(name = "max_notification_request_count")
    val maxNotificationRequestCount: Int? = null,
    @e_2(name = "web_base_url")
    val webBaseUrl: String? = null,
    @e_2(name = "redirect_urls")
    val redirectUrls: RedirectUrlsDto? = null,
)
