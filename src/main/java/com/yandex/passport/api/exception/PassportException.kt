/*
 * Abstract base for the passport exceptions; each constructor passes its message and cause
 * straight to Exception, so each subclass chooses which combination to expose.
 */
package com.yandex.passport.api.exception

public abstract class PassportException : Exception {
    public constructor() : super()
    public constructor(message: String) : super(message)
    /** [code] is not kept; subclasses pass zero. */
    public constructor(message: String?, @Suppress("UNUSED_PARAMETER") code: Int) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
    public constructor(cause: Throwable?) : super(cause)
}
