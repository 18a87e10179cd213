/*
 * Answers the credential-manager-for-autologin flag query by reading that feature flag from
 * FlagRepository and wrapping the boolean through BooleanResults.
 */
package com.yandex.passport.internal.methods.performer

import results.BooleanResults
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.methods.PassportMethod

internal class GetFlagPerformer(
    private val flagRepository: FlagRepository
) : MethodPerformer {
    override fun perform(method: PassportMethod): Any? {
        // Any other method subtype fails here with a ClassCastException.
        method as PassportMethod.GetFlagCredentialManagerForAutoLoginMethod
        return BooleanResults.wrap(flagRepository.get(FeatureFlags.credentialManagerForAutologin))
    }
}
