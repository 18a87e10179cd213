package com.yandex.mobile.ads.impl

/** The SDK's environment that its loaders are built with (no member is called yet). */
interface SdkEnvironmentModule2
