/*
 * Moshi-parsed feature flags keyed by name, plus a test-bucket string that defaults to empty.
 */
package com.yandex.rhythm.config.features.model

import com.squareup.moshi.Json

data class Features(
    @Json(name = "flags")
    val flags: Map<String, String>? = null,
    @Json(name = "test_buckets")
    val testIds: String = ""
)
