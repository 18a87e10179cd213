package com.yandex.mobile.ads.impl

/** The ad server's response headers that the SDK reads, each under its HTTP header name. */
internal enum class AdHeader(val headerName: String) {
    AD_AB_EXPERIMENTS("x-ad-ab-experiments"),
    AD_ANALYTICS_PARAMETERS("x-ad-analytics-parameters"),
    USER_AGENT("User-Agent"),
    AD_HEADER_WIDTH("x-ad-width"),
    AD_HEADER_HEIGHT("x-ad-height"),
    AD_TYPE_FORMAT("x-ad-type-format"),
    AD_PRODUCT_TYPE("x-ad-product-type"),
    AD_INFO("x-ad-info"),
    AD_SHOW_NOTICE("x-ad-show-notice"),
    AD_EXPERIMENTS("x-ad-experiments"),
    AD_NOTICE_DELAY("x-ad-notice-delay"),
    AD_VISIBILITY_PERCENT("x-ad-visibility-percent"),
    AD_CLICK_TRACKING_URLS("x-ad-click-tracking-urls"),
    AD_CLOSE_BUTTON_DELAY("x-ad-close-button-delay"),
    AD_REWARD_DELAY("x-ad-reward-delay"),
    AD_DESIGN("x-ad-design"),
    AD_LANGUAGE("x-ad-language"),
    AD_RENDER_TRACKING_URLS("x-ad-render-tracking-urls"),
    AD_PREFETCH_COUNT("x-ad-prefetch-count"),
    AD_REFRESH_PERIOD("x-ad-refresh-period"),
    AD_RELOAD_TIMEOUT("x-ad-reload-timeout"),
    AD_EMPTY_INTERVAL("x-ad-empty-interval"),
    AD_SERVER_LOG_ID("x-ad-server-log-id"),
    AD_PRELOAD_NATIVE_VIDEO("x-ad-preload-native-video"),
    AD_DESIGN_FORMAT("x-ad-design-format"),
    AD_NATIVE_VIDEO_PRELOADING_STRATEGY("x-ad-native-video-preloading-strategy"),
    AD_RENDERER("x-ad-renderer"),
    AD_IMPRESSION_DATA("x-ad-impression-data"),
    AD_ROTATION_ENABLED("x-ad-rotation-enabled"),
    AD_NON_SKIPPABLE_AD_ENABLED("x-ad-non-skippable-ad-enabled"),
    AD_MEDIATION("x-ad-mediation"),
    AD_SOURCE("x-ad-source"),
    AD_ID("x-ad-id"),
    AD_INCREASED_AD_SIZE("x-ad-increased-ad-size"),
    AD_FEED_SESSION_DATA("x-ad-feed-session-data"),
    AD_PRELOAD_IMAGES("x-ad-preload-images"),
    AD_RAW_VAST_ENABLED("x-ad-raw-vast-enabled"),
    ;

    /** This header's value in the given headers (its name matched regardless of case). */
    fun header(headers: Map<String, String>): String? = headers.getHeaderValue(this)
}

/** The value of the given header, its name matched regardless of case as HTTP names are. */
internal fun Map<String, String>.getHeaderValue(header: AdHeader): String? =
    entries.firstOrNull { it.key.equals(header.headerName, ignoreCase = true) }?.value
