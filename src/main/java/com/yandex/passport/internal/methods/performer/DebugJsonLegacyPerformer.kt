/*
 * Returns the debug JSON text from the helper's provider. A JSONException raised while building it
 * is logged at debug level and rethrown wrapped in PassportWrapperException, with the original
 * kept as cause. Other exceptions pass through unchanged.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportWrapperException
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.InternalProviderHelper
import com.yandex.passport.legacy.LegacyLogger
import org.json.JSONException

object DebugJsonLegacyPerformer : Function2<InternalProviderHelper, PassportMethod.GetDebugJSonMethod, String> {
    override fun invoke(helper: InternalProviderHelper, input: PassportMethod.GetDebugJSonMethod): String {
        try {
            return helper.debugJsonProvider.debugJSon
        } catch (e: JSONException) {
            LegacyLogger.d("getDebugJSon()", e)
            throw PassportWrapperException(cause = e)
        }
    }
}
