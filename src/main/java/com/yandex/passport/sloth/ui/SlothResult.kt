/*
 * Lists the outcomes a sloth UI flow can end with: Fail records whether the run was native, and
 * Error carries an integer code and a URL.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.common.url.CommonUrl

sealed interface SlothResult {
    object CompletedResult : SlothResult
    data class Fail(val runInNative: Boolean) : SlothResult
    data class Error(val code: Int, val url: CommonUrl) : SlothResult
    data class FailedCurrentAuth(val showMessage: Boolean = false) : SlothResult
    object CancelledResult : SlothResult
}
