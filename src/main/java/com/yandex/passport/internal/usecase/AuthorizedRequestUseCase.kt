package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.core.tokens.ClientTokenFetcher
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.client.BackendClient

/**
 * What a request made on behalf of an account needs: the backend client, the profile helper and
 * the client token fetcher. FlagsDependenciesProvider builds it; no file runs a request of it yet.
 */
internal class AuthorizedRequestUseCase(
    val coroutineDispatchers: CoroutineDispatchers,
    val backendClient: BackendClient,
    val personProfileHelper: PersonProfileHelper,
    val clientTokenProvider: ClientTokenFetcher,
)
