package com.yandex.passport.internal.usecase

import android.net.Uri
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.BaseUrlDispatcher
import usecase.AbstractUseCase

/**
 * Where the password of [Params.uid] is changed: the change-password page of its environment's
 * frontend ("am/password"), opened signed in as the account, which returns to the web flows'
 * return path when done.
 */
internal class ChangePasswordUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val baseUrlDispatcher: BaseUrlDispatcher,
    private val personProfileHelper: PersonProfileHelper,
) : AbstractUseCase<ChangePasswordUseCase.Params, ChangePasswordUseCase.ChangePasswordPage>(coroutineDispatchers.ioDispatcher) {

    data class Params(val uid: Uid)

    /** The page [url] (already signed in) of [environment]; it goes to [returnUrl] at the end. */
    data class ChangePasswordPage(
        val environment: Environment,
        val url: String,
        val returnUrl: Uri,
    )

    override suspend fun run(params: Params): Result<ChangePasswordPage> = runCatching {
        val environment = params.uid.getEnvironment2()
        val returnUrl = baseUrlDispatcher.getRetPath(environment)
        val pageUrl = baseUrlDispatcher.getFrontendUrl(environment, "am/password").buildUrl("retpath" to returnUrl)
        ChangePasswordPage(
            environment = environment,
            url = personProfileHelper.getAuthorizationUri(params.uid, pageUrl.urlString).toString(),
            returnUrl = Uri.parse(returnUrl)
        )
    }
}
