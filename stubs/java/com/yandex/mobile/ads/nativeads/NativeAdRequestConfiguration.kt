// Stand-in for the maker's ads SDK (not the real SDK): what a native ad request asks for.
package com.yandex.mobile.ads.nativeads

import com.yandex.mobile.ads.common.AdTheme

class NativeAdRequestConfiguration private constructor(
    val adUnitId: String,
    val parameters: Map<String, String>,
    val preferredTheme: AdTheme?,
) {
    class Builder(private val adUnitId: String) {
        private var parameters: Map<String, String> = emptyMap()
        private var preferredTheme: AdTheme? = null

        fun setParameters(parameters: Map<String, String>): Builder = apply { this.parameters = parameters }

        fun setPreferredTheme(theme: AdTheme): Builder = apply { preferredTheme = theme }

        fun build(): NativeAdRequestConfiguration = NativeAdRequestConfiguration(adUnitId, parameters, preferredTheme)
    }
}
