package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.saveChildren
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest
import usecase.AbstractUseCase

/** Reads the family members (children) of an account again and stores them with the account. */
internal class UpdateChildrenInfoUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val getChildrenInfoRequest: GetChildrenInfoRequest,
    private val databaseHelper: DatabaseHelper,
) : AbstractUseCase<ModernAccount, Unit>(coroutineDispatchers.ioDispatcher) {

    override suspend fun run(params: ModernAccount): Result<Unit> =
        getChildrenInfoRequest(GetChildrenInfoRequest.Params(params.masterToken, params.uid.getEnvironment2()))
            .map { databaseHelper.saveChildren(params.name, it.members) }

    /** [run] under the name that its Java resume frame calls (the override's JVM name is mangled). */
    @JvmName("run")
    suspend fun runFromFrame(params: ModernAccount) = run(params)
}
