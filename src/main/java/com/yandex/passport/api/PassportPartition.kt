package com.yandex.passport.api

/** One partition (service area) an account belongs to, by its code name. */
data class PassportPartition(val codeName: String)
