package com.yandex.passport.api

/**
 * The host app's sink for the SDK's log lines.
 */
interface DeliveryTask
