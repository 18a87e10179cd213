package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.CurrentAccountResolver
import usecase.AbstractUseCase

/**
 * The url the user menu page of [UserMenuUrlParams.environment] is opened at: when the current
 * account is of that environment, [UserMenuUrlParams.url] wrapped so that the page opens signed in
 * as it (GetAuthorizationUrlUseCase, in the screens' locale); otherwise the url as it is.
 */
internal class UserMenuUrlUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val currentAccountResolver: CurrentAccountResolver,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val uiLanguageProvider: LocaleProvider,
) : AbstractUseCase<UserMenuUrlUseCase.UserMenuUrlParams, String>(coroutineDispatchers.ioDispatcher) {

    override suspend fun run(params: UserMenuUrlParams): Result<String> = runCatching {
        val account = currentAccountResolver.getCurrentAccount()
            ?.takeIf { it.uid.getEnvironment2() == params.environment }
            ?: return@runCatching params.url
        getAuthorizationUrlUseCase(
            GetAuthorizationUrlUseCase.GetAuthorizationUrlParams(
                uid = account.uid,
                locale = uiLanguageProvider.locale,
                url = CommonUrl(params.url)
            )
        ).getOrThrow().urlString
    }

    data class UserMenuUrlParams(
        val environment: Environment,
        val url: String,
    )

    /** Runs the use case on its dispatcher; a failure comes back in the Result. */
    class UserMenuUrlTask(private val useCase: UserMenuUrlUseCase) {
        suspend fun execute(params: UserMenuUrlParams): Result<String> = useCase(params)
    }
}
