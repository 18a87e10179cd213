/*
 * Maps each SourceType to a fixed lowercase label under the name source.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.upgrader.SourceType

internal class SourceParam(source: SourceType) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "source"
    }

    /**
     * The when has no else, so a new SourceType constant stops compilation until it is given a
     * label.
     */
    override val value: String = when (source) {
        SourceType.REGULAR -> "regular"
        SourceType.RELEVANCE -> "relevance"
        SourceType.REQUEST -> "request"
    }
}
