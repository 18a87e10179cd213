package com.yandex.passport.api.exception

/**
 * Wrapper exception that separates throwables from external code from other passport exceptions.
 */
public open class PassportWrapperException :
    PassportException {
    /**
     * Separate type lets callers tell failures from external code apart from passport's own
     * exceptions.
     */
    public constructor(cause: Throwable) : super(cause)
    public constructor(message: String) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
    public constructor(message: String?, code: Int) : super(message, code)
}
