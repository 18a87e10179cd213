/*
 * Builds one-line text descriptions of the bouncer's state, UI state, parameters and login
 * properties, with each function returning a string made through buildString. describeBouncerState
 * composes the others, and the UI-state and sloth-params helpers nest further calls. Large or
 * nested values are reduced to counts, class names or a trailing "..." rather than printed in
 * full.
 */
@file:JvmName("BouncerDescriptionsKt")

package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.sloth.data.SlothParams

internal fun describeBouncerState(state: BouncerState): String {
    return buildString {
        append("BouncerState(")
        append("uiState=${describeBouncerUiState(state.uiState)}")
        append(", ")
        // When loginProperties is null, let is skipped and the template prints
        // "loginProperties=null"; otherwise the nested LoginProperties description is embedded.
        append("loginProperties=${state.loginProperties?.let(::describeLoginProperties)}")
        append(",")
        append("bouncerParameters=${state.bouncerParameters?.let(::describeBouncerParameters)}")
        append(", ")
        // challengeState is printed through its own toString rather than a dedicated describer.
        append("challengeState=${state.challengeState}")
        append(")")
    }
}

internal fun describeBouncerUiState(uiState: BouncerUiState): String {
    return buildString {
        append("BouncerUiState.")
        // The when result is appended after the "BouncerUiState." prefix, so a Sloth state gives
        // "BouncerUiState.Sloth(params=...)".
        append((when(uiState) {
            is BouncerUiState.Error -> "Error"
            is BouncerUiState.Fallback -> buildString {
                append("Fallback")
                append("(")
                append("properties=${describeLoginProperties(uiState.properties)}")
                append(",")
                append("canGoBack=${uiState.canGoBack}")
                append(",")
                append("isAccountChangeAllowed=${uiState.isAccountChangeAllowed}")
                append(", ")
                append("isRelogin=${uiState.isRelogin}")
                append(")")
            }
            is BouncerUiState.Roundabout -> buildString {
                append("Roundabout")
                append("(")
                append("loginProperties=${describeLoginProperties(uiState.loginProperties)}")
                append(",")
                // Only the number of accounts is printed, never their contents.
                append("accounts.size=${uiState.accounts.size}")
                append(")")
            }
            is BouncerUiState.Sloth -> buildString {
                append("Sloth")
                append("(")
                append("params=${describeSlothTrack(uiState.params)}")
                append(")")
            }
            else -> "null"
        }))
    }
}

private fun describeSlothTrack(params: SlothParams): String {
    return buildString {
        append("SlothParams")
        append("(")
        // The variant is reported by the fully qualified name of its runtime class, so its field
        // values never appear.
        append("variant=${params.variant::class.java.name}")
        append(", ")
        append("environment=${params.environment}")
        append(")")
    }
}

internal fun describeBouncerParameters(parameters: BouncerParameters): String {
    return buildString {
        append("BouncerParameters")
        append("(")
        // The literal text "LoginProperties" is written here, and the parameters' actual login
        // properties are not described.
        append("loginProperties=LoginProperties")
        append(", ")
        append("accounts.size=${parameters.accounts.size}")
        append(",")
        // This counts map keys, not the total number of child accounts across all lists.
        append("childInfoAccount.size=${parameters.childInfoAccount.size}")
        append(",")
        append("isRelogin=${parameters.isRelogin}")
        append(", ")
        append("isAccountChangeAllowed=${parameters.isAccountChangeAllowed}")
        append(")")
    }
}

internal fun describeLoginProperties(properties: LoginProperties): String {
    return buildString {
        append("LoginProperties")
        append("(")
        append("filter=${properties.filter}")
        append(",")
        append("isAdditionOnlyRequired=${properties.isAdditionOnlyRequired}")
        append(", ")
        append("isRegistrationOnlyRequired=${properties.isRegistrationOnlyRequired}")
        append(", ")
        append("source=${properties.source}")
        append(",")
        append("webAmProperties=${properties.webAmProperties}")
        append(", ")
        append("setAsCurrent=${properties.setAsCurrent}")
        append(", ")
        // The "..." marks that LoginProperties fields beyond the six listed are left out.
        append("...")
        append(")")
    }
}
