/*
 * Maps each CacheType to a fixed lowercase label under the name type.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.upgrader.CacheType

internal class TypeParam2(type: CacheType) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "type"
    }

    override val value: String = when (type) {
        CacheType.CACHED -> "cached"
        CacheType.ACTUAL -> "actual"
        // RELEVANCE_CHECK keeps its underscore and becomes relevance_check, which is the constant
        // name lowercased.
        CacheType.RELEVANCE_CHECK -> "relevance_check"
    }
}
