// Stand-in for the maker's analytics SDK (not the real SDK): startup metrics settings.
package io.appmetrica.analytics

class MviConfig private constructor(val coldStartTimestamp: MviTimestamp) {
    class Builder(private val coldStartTimestamp: MviTimestamp) {
        fun build() = MviConfig(coldStartTimestamp)
    }
}
