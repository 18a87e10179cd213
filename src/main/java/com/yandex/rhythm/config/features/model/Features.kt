package com.yandex.rhythm.config.features.model

import json.JsonName

/**
 * Both fields have defaults, so missing "flags" gives null and missing "test_buckets" gives an
 * empty string.
 */
data class Features(
    @JsonName(name = "flags")
    val flags: Map<String, String>? = null,
    @JsonName(name = "test_buckets")
    val testIds: String = ""
)
