/*
 * Turns each UpgradeStatus into a lowercase name. The when has no else branch, so a new enum
 * constant fails compilation until it is mapped here.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.UpgradeStatus

internal object StatusNameMapper: (UpgradeStatus) -> String {
    override fun invoke(status: UpgradeStatus) = when (status) {
        UpgradeStatus.NOT_NEEDED -> "not_needed"
        UpgradeStatus.NEEDED -> "needed"
        UpgradeStatus.SKIPPED -> "skipped"
        UpgradeStatus.REQUIRED -> "required"
    }
}
