/*
 * Updates a person's profile for a uid through the helper's profile helper. Each expected failure
 * is converted to an API-level exception. Catch clauses are tried in order, so an exception
 * matching an earlier type is mapped by that clause.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.api.exception.ApiIoException
import com.yandex.passport.api.exception.EmptyApiException as ApiPassportException
import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.InternalProviderHelper
import com.yandex.passport.internal.network.exception.NetworkException2
import org.json.JSONException
import java.io.IOException

object UpdateProfileLegacyPerformer : Function2<InternalProviderHelper, PassportMethod.UpdatePersonProfileMethod, Unit> {
    override fun invoke(helper: InternalProviderHelper, input: PassportMethod.UpdatePersonProfileMethod) {
        try {
            val uid = input.uidArgument.value
            val profile = input.personProfileArgument.value
            helper.profileHelper.updatePersonProfile(uid, profile)
        } catch (e: PassportException) {
            // The original PassportException is dropped. The thrown EmptyApiException carries no
            // cause or message.
            throw ApiPassportException()
        } catch (e: JSONException) {
            // JSON errors and I/O errors are both reported as ApiIoException, with the original
            // kept as cause.
            throw ApiIoException(e)
        } catch (e: IOException) {
            throw ApiIoException(e)
        } catch (e: NetworkException2) {
            // A null network message becomes an empty string.
            throw PassportErrorException(e.message.orEmpty())
        }
    }
}
