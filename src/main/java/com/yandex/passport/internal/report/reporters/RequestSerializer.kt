/*
 * Serializes a CompleteStatusRequest result to a JSON string using the shared NetworkJson
 * configuration and the type's generated serializer, and can be called as a plain function.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.network.backend.NetworkJson
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest

internal object RequestSerializer: (CompleteStatusRequest.Result) -> String {
    override fun invoke(result: CompleteStatusRequest.Result) = NetworkJson.json
        .encodeToString(CompleteStatusRequest.Result.serializer(), result)
}
