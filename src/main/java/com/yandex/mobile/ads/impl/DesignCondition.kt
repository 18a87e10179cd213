package com.yandex.mobile.ads.impl

import android.content.Context

/** Whether an ad layout suits the device as it is now. */
internal interface DesignCondition {
    fun isApplicable(context: Context): Boolean
}
