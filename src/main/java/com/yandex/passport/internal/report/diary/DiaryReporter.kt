/*
 * Turns diary counts into report events through BaseReporter's reportVararg. Each method count and
 * each parameter-value count becomes its own event carrying its count as a string. Beside these,
 * one event gives a run's upload total and one gives a database error. A missing name, method or
 * value is sent empty, so the event is not dropped.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.internal.report.DearDiaryReport
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MethodParam2
import com.yandex.passport.internal.report.NameValueParam
import com.yandex.passport.internal.report.ParamValueParam
import com.yandex.passport.internal.report.reporters.BaseReporter

/** Sends the diary's counts as the dear_diary events: one a method, one a parameter value. */
internal class DiaryReporter(reporter: EventReporter) : BaseReporter(reporter) {

    /**
     * Example: a count with a null name and count 3 is sent with an empty entry name and count
     * "3".
     */
    fun reportMethod(count: DiaryMethodCount) = reportVararg(
        DearDiaryReport.Methods.MethodEntry(DearDiaryReport.Methods.INSTANCE, count.name.orEmpty()),
        NameValueParam("count", count.count.toString())
    )

    fun reportParameter(count: DiaryParameterCount) = reportVararg(
        DearDiaryReport.Params.ParamsEntry(DearDiaryReport.Params.INSTANCE, count.name.orEmpty()),
        MethodParam2(count.methodName.orEmpty()),
        ParamValueParam(count.value.orEmpty()),
        NameValueParam("count", count.count.toString())
    )

    /**
     * The total that DiaryUploadUseCase returns; it is sent once for each run that finds a kept
     * row, even when the total is zero.
     */
    fun reportUpload(methods: Int) = reportVararg(DearDiaryReport.Upload.INSTANCE, NameValueParam("count", methods.toString()))

    /**
     * The error is sent as its toString(), which is its class name followed by its message.
     */
    fun reportError(e: Throwable) = reportVararg(DearDiaryReport.ErrorWorkWithDb.INSTANCE, NameValueParam("error", e.toString()))
}
