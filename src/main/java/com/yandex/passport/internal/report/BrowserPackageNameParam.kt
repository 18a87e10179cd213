/*
 * Reports a browser package name, given as a plain string, under browser_package_name, always
 * enabled.
 */
package com.yandex.passport.internal.report

class BrowserPackageNameParam(packageName: String): ReportParam {
    override val isEnabled: Boolean = true
    override val name: String = "browser_package_name"
    override val value: String = packageName
}
