/*
 * Pairs a parsed experiments result with the raw response text, which may be null.
 */
package com.yandex.passport.internal.network.response

import com.yandex.passport.internal.network.backend.requests.ExperimentsRequest

internal class ExperimentsResponse(val experimentsResult: ExperimentsRequest.Result, val rawResponse: String?)
