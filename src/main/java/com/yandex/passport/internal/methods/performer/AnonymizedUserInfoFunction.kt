/*
 * Fetches anonymized user info for a turbo app. The uid in the turbo-app auth properties selects a
 * bootstrapped modern account, and that account's master token, the app id and the properties'
 * fingerprint go to the backend client for the uid's environment. Failures are translated into API
 * exceptions.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.ApiIoException
import com.yandex.passport.api.exception.NoMasterTokenException
import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.exception.NetworkException2
import com.yandex.passport.internal.provider.InternalProviderHelper
import org.json.JSONException
import java.io.IOException

internal object AnonymizedUserInfoFunction : (InternalProviderHelper, PassportMethod) -> Any {
    override fun invoke(helper: InternalProviderHelper, method: PassportMethod): Any {
        method as PassportMethod.GetAnonymizedUserInfoMethod

        val turboAppAuthProperties = method.turboAppAuthPropertiesArgument.value
        return try {
            val passportUid = turboAppAuthProperties.uid
            val account = helper.accountsRetriever
                .getBootstrappedAccounts()
                .getModernAccountByUid(passportUid)
                ?: throw AccountNotFoundException(passportUid)
            val client = helper.clientFactory.getBackendClient(passportUid.getEnvironment2())
            client.getAnonymizedUserInfo(
                account.masterToken,
                turboAppAuthProperties.appId,
                turboAppAuthProperties.fingerprint()
            )
        } catch (e: IOException) {
            throw ApiIoException(e)
        } catch (e: JSONException) {
            throw ApiIoException(e)
        } catch (e: NetworkException2) {
            // This clause is checked before the PassportException clause, so a NetworkException2
            // always ends up here; a null message gives an empty string.
            throw PassportErrorException(e.message.orEmpty())
        } catch (e: PassportException) {
            // Any other PassportException is reported as NoMasterTokenException, and the original
            // cause is dropped.
            throw NoMasterTokenException()
        }
    }
}
