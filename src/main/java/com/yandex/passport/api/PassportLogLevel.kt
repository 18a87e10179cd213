package com.yandex.passport.api

/** Level of a log line the SDK hands to the host app's [DeliveryTask]. */
enum class PassportLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
}
