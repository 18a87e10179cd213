package com.yandex.passport.common.value

/**
 * Metrica's uuid of this installation.
 */
data class Uuid(val value: String)
