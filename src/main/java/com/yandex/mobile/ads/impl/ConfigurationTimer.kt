package com.yandex.mobile.ads.impl

/** The timer of the SDK configuration's loads; SdkConfigurationLoader keeps one (no member is called yet). */
internal class ConfigurationTimer
