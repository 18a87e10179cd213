package com.yandex.passport.internal.report

/**
 * Reports the package name unchanged under the key "browser_package_name".
 */
class BrowserPackageNameParam(packageName: String): ReportParam {
    override fun isEnabled(): Boolean = true
    override fun getName(): String = "browser_package_name"
    override val value: String = packageName
}
