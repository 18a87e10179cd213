package com.yandex.passport.sloth.data

/**
 * Colour theme of the web pages.
 */
enum class Theme { LIGHT, DARK, FOLLOW_SYSTEM }
