/*
 * Turns a get-authorization-url method into a URL string by resolving the URI from its properties
 * through authorizationUrlHelper. Any PassportException becomes NoMasterTokenException, while IO,
 * JSON and network failures are wrapped in ApiIoException with the cause kept.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.ApiIoException
import com.yandex.passport.api.exception.NoMasterTokenException
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.exception.NetworkException2 as NetworkException
import com.yandex.passport.internal.provider.InternalProviderHelper
import org.json.JSONException
import java.io.IOException

internal object AuthorizationUrlPerformer : (
    InternalProviderHelper,
    PassportMethod
) -> String {
    override fun invoke(helper: InternalProviderHelper, method: PassportMethod): String {
        // The cast sits outside the try, so any other method type throws ClassCastException
        // without being remapped.
        val properties = (method as PassportMethod.GetAuthorizationUrlMethod).propertiesArgument.value
        try {
            return helper.authorizationUrlHelper.resolveAuthorizationUri(properties).toString()
        } catch (e: PassportException) {
            // The caught exception is not attached; callers see only that no master token is
            // available.
            throw NoMasterTokenException()
        } catch (e: IOException) {
            throw ApiIoException(e)
        } catch (e: JSONException) {
            throw ApiIoException(e)
        } catch (e: NetworkException) {
            throw ApiIoException(e)
        }
    }
}
