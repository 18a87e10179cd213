/*
 * Fetches turbo-app user info by sending the method's OAuth token to the backend client built for
 * the method's environment, and translates failures into API exceptions.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.ApiIoException
import com.yandex.passport.api.exception.ApiNetworkException
import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.exception.NetworkException2
import com.yandex.passport.internal.provider.InternalProviderHelper
import org.json.JSONException
import java.io.IOException

internal object TurboAppUserInfoFunction : (InternalProviderHelper, PassportMethod) -> Any {
    override fun invoke(helper: InternalProviderHelper, method: PassportMethod): Any {
        method as PassportMethod.GetTurboAppUserInfoMethod
        val environment = method.environmentArgument.value
        val oauthToken = method.oAuthTokenArgument.value
        return try {
            // Building the client happens inside the try, so its failures are mapped by the same
            // catch clauses as the request.
            val client = helper.clientFactory.getBackendClient(environment)
            client.getTurboAppUserInfo(oauthToken)
        } catch (e: IOException) {
            throw ApiIoException(e)
        } catch (e: JSONException) {
            throw ApiIoException(e)
        } catch (e: NetworkException2) {
            // This clause is checked before the PassportException clause, so a NetworkException2
            // always ends up here; a null message gives an empty string.
            throw PassportErrorException(e.message.orEmpty())
        } catch (e: PassportException) {
            // Any other PassportException is reported as an ApiNetworkException with the
            // invalid_token code, without the original cause.
            throw ApiNetworkException("invalid_token")
        }
    }
}
