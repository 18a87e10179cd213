/*
 * Checks that BouncerResultParam gives the Dismissed and Processing results their plain names as
 * value.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import org.junit.Assert.assertEquals
import org.junit.Test

class BouncerResultParamTest {

    @Test
    fun dismissedAndProcessingAreReportedByTheirOwnNames() {
        assertEquals("Dismissed", BouncerResultParam(BouncerResult.Dismissed).value)
        assertEquals("Processing", BouncerResultParam(BouncerResult.Processing).value)
    }
}
