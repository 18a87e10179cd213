/*
 * Wraps a BackendError as a network exception whose message is its string form.
 */
package com.yandex.passport.internal.network.exception

import com.yandex.passport.common.network.BackendError

class BackendErrorException(val backendError: BackendError) : NetworkException2(backendError.toString())
