/*
 * Checks whether the given uid may access a uri through the helper's uriAccessChecker and returns
 * the checker's result. IO and JSON errors become ApiIoException, NetworkException2 becomes
 * PassportErrorException, and other PassportExceptions become NoMasterTokenException.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.ApiIoException
import com.yandex.passport.api.exception.NoMasterTokenException
import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.exception.NetworkException2
import com.yandex.passport.internal.provider.InternalProviderHelper
import org.json.JSONException
import java.io.IOException

internal object UriAccessCheckFunction : (InternalProviderHelper, PassportMethod) -> Any? {
    /**
     * The function type allows a nullable result, but this override narrows the return type to
     * non-null Any.
     */
    override fun invoke(helper: InternalProviderHelper, method: PassportMethod): Any {
        // Any method other than AcceptAuthInTrackMethod throws ClassCastException here, before the
        // check runs.
        method as PassportMethod.AcceptAuthInTrackMethod
        val passportUid = method.uidArgument.value
        val uri = method.uriArgument.value
        return try {
            helper.uriAccessChecker.checkUriAccess(passportUid, uri)
        } catch (e: IOException) {
            throw ApiIoException(e)
        } catch (e: JSONException) {
            throw ApiIoException(e)
        } catch (e: NetworkException2) {
            // NetworkException2 is caught before PassportException, so if it is a PassportException
            // subtype it is still mapped by this branch.
            throw PassportErrorException(e.message.orEmpty())
        } catch (e: PassportException) {
            // The original PassportException is dropped; only the NoMasterTokenException type
            // reaches the caller.
            throw NoMasterTokenException()
        }
    }
}
