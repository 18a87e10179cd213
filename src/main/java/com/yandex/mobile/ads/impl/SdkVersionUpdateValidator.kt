package com.yandex.mobile.ads.impl

/** Tells whether the SDK's version has changed since its configuration was loaded (no member is called yet). */
internal class SdkVersionUpdateValidator
