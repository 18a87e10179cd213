package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.database.diary.DiaryParameterEntity
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.PassportUidMethod

/** Writes the arguments of a provider method that the diary keeps as its parameter rows. */
internal class DiaryArgumentsRecorder(
    private val timeProvider: SystemTimeProvider,
    private val entityRecorder: DiaryEntityRecorder,
) {
    /** The account that a method is called for is kept as its "uid" parameter. */
    suspend fun recordMethodArguments(method: PassportMethod) {
        val arguments = method.toBundle()
        if (arguments.containsKey(PassportUidMethod.passportUid.key)) {
            recordParameter(method.name, "uid", PassportUidMethod.passportUid.read(arguments).value.toString())
        }
    }

    suspend fun recordParameter(methodName: String, name: String, value: String): Result<Long> =
        entityRecorder.recordParameterEntity(
            DiaryParameterEntity(name = name, methodName = methodName, value = value, issuedAt = timeProvider.now())
        )
}
