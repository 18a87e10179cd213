package com.yandex.mobile.ads.impl

import android.content.Context

/** Reads the Open Measurement SDK's script that the SDK stored, or null while none is stored. */
internal class OmSdkJsLoader(context: Context) {

    private val omSdkJsStorage = PreferenceStorageProvider2.getInstance(context.applicationContext)

    fun loadJs(): String? = omSdkJsStorage.omSdkJs
}
