/*
 * Declares one factory method per login SDK flow, each returning an activity-result contract with
 * star-projected input and output types. An implementation picks the concrete contract. Through
 * these signatures a caller gets no input or output type to work with.
 */
package com.yandex.passport.api

import androidx.activity.result.contract.ActivityResultContract

/**
 * Makes the activity-result contract of each login SDK screen.
 */
internal interface ResultContractFactory {
    /**
     * Despite the Adapter name, this method and createPostProductInsertAdapter return contracts
     * like the others.
     */
    fun createPostProductInfoInsertAdapter(): ActivityResultContract<*, *>

    fun createLoginIntentContract(): ActivityResultContract<*, *>

    fun createDeleteAccountContract(): ActivityResultContract<*, *>

    fun createBindPhoneIntentContract(): ActivityResultContract<*, *>

    fun createPostProductInsertAdapter(): ActivityResultContract<*, *>

    fun createSetCurrentAccountContract(): ActivityResultContract<*, *>

    fun createSocialBindContract(): ActivityResultContract<*, *>

    fun createLoginContract(): ActivityResultContract<*, *>

    fun createTurboAppAuthContract(): ActivityResultContract<*, *>

    fun createConfirmQrAuthorizationContract(): ActivityResultContract<*, *>

    fun createLogoutContract(): ActivityResultContract<*, *>

    fun createSocialApplicationBindContract(): ActivityResultContract<*, *>

    fun createAccountNotAuthorizedContract(): ActivityResultContract<*, *>
}
