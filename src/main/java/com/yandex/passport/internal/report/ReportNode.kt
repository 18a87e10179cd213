package com.yandex.passport.internal.report

/**
 * A node names one segment of an event path; a null parent marks the root.
 */
abstract class ReportNode(
    val parent: ReportNode?,
    val value: String
) {
    // Full dotted path from the root node down to this one.
    override fun toString(): String {
        // Recursion through parent gives "a.b.c" for a three-level chain.
        var result = value
        parent?.let {
            result = "$it.$result"
        }
        return result
    }
}
