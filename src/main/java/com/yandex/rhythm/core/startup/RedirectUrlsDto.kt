package com.yandex.rhythm.core.startup

import P8.e_2

/**
 * No defaults, so both arguments are required; paths may hold null entries.
 */
data class RedirectUrlsDto(
    @e_2(name = "paths")
    val paths: List<String?>?,
    @e_2(name = "web_base_url")
    val webBaseUrl: String?
)
