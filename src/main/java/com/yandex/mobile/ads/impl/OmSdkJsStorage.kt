/*
 * Exposes two nullable strings backed by local storage under fixed keys. Every read and write goes
 * straight to storage, with nothing cached here.
 */
package com.yandex.mobile.ads.impl

class OmSdkJsStorage(
    private val localStorage: LocalStorage
) {

    var omSdkJs: String?
        get() = localStorage.getString(OM_SDK_JS_KEY)
        set(value) = localStorage.putString(OM_SDK_JS_KEY, value)

    var omSdkJsUrl: String?
        get() = localStorage.getString(OM_SDK_JS_URL_KEY)
        set(value) = localStorage.putString(OM_SDK_JS_URL_KEY, value)

    private companion object {
        private const val OM_SDK_JS_KEY = "YmadOmSdkJs"
        private const val OM_SDK_JS_URL_KEY = "YmadOmSdkJsUrl"
    }
}
