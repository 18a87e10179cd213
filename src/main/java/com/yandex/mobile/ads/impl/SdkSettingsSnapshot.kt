package com.yandex.mobile.ads.impl

/** The SDK configuration as it stood when the snapshot was taken (none when none was loaded). */
internal class SdkSettingsSnapshot(val configuration: SdkConfiguration?)
