package com.yandex.passport.internal.network.response

import com.yandex.passport.internal.network.backend.requests.ExperimentsRequest

/**
 * The raw response may be null while the parsed result is always given.
 */
class ExperimentsResponse(val experimentsResult: ExperimentsRequest.ExperimentsResult, val rawResponse: String?)
