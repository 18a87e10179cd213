package com.yandex.passport.internal.network.exception

import com.yandex.passport.common.exception.BaseException

// The int arguments only select the constructor; their values are not used.
open class NetworkException2 : BaseException {
    constructor(message: String) : super(message)

    /**
     * Passes a literal 0 as the second base argument, whatever kind is given.
     */
    constructor(message: String, kind: Int) : super(message, 0)

    constructor(message: String, kind: Int, variant: Int) : super(message)
}
