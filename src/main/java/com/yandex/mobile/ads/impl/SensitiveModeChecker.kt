package com.yandex.mobile.ads.impl

/** The check of the SDK's sensitive mode that a configuration load is given (no member is called yet). */
internal class SensitiveModeChecker
