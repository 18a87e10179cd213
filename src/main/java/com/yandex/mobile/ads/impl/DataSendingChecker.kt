package com.yandex.mobile.ads.impl

import android.content.Context

/** Whether the SDK's analytics may send data: not when the user has refused consent. */
internal class DataSendingChecker {
    fun isDataSendingEnabled(context: Context): Boolean = SdkSettings.Instance.get().userConsent != false
}
