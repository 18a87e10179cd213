/*
 * Wraps the raw result text returned for a badges specification request.
 */
package com.yandex.passport.internal.network.response

import com.yandex.passport.internal.network.backend.requests.GetBadgesSpecificationRequest

internal class RawResultResponse(result: GetBadgesSpecificationRequest.Result, val rawResult: String)
