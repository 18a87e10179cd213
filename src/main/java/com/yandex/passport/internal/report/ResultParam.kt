/*
 * Reports a Result as result: a failure gives error: plus the exception's text, a success goes
 * through convert.
 */
package com.yandex.passport.internal.report

internal class ResultParam<T>(
    private val convert: (T) -> String,
    result: Result<T>
) : ReportParam {
    /**
     * Defaults convert to plain toString.
     */
    constructor(result: Result<T>) : this(ToStringFunction, result)

    override val name: String = "result"
    override val value: String

    init {
        val failure = result.exceptionOrNull()
        value = failure?.let { "error:$it" } ?: convert(result.getOrThrow())
    }

    override val isEnabled: Boolean = true
}
