/*
 * Fetches the account-management profile URL for the uid carried by a
 * GetAccountManagementUrlMethod through the helper's accountManagementUrlProvider and returns it.
 * IO, JSON and PassportException failures become ApiIoException wrapping the cause, and a
 * NetworkException2 becomes PassportErrorException with its message, or an empty string when the
 * message is null.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.ApiIoException
import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.exception.NetworkException2
import com.yandex.passport.internal.provider.InternalProviderHelper
import org.json.JSONException
import java.io.IOException

internal object AccountManagementUrlFunction : (InternalProviderHelper, PassportMethod) -> Any {
    override fun invoke(helper: InternalProviderHelper, method: PassportMethod): Any {
        // The cast throws ClassCastException for any other PassportMethod; once it passes, method
        // is smart-cast so its uidArgument can be read.
        method as PassportMethod.GetAccountManagementUrlMethod
        val uid = method.uidArgument.value
        return try {
            helper.accountManagementUrlProvider.getProfileUrl(uid)
        } catch (e: IOException) {
            throw ApiIoException(e)
        } catch (e: JSONException) {
            throw ApiIoException(e)
        } catch (e: PassportException) {
            throw ApiIoException(e)
        } catch (e: NetworkException2) {
            // Reached only when the NetworkException2 was not caught by the PassportException
            // branch above.
            throw PassportErrorException(e.message.orEmpty())
        }
    }
}
