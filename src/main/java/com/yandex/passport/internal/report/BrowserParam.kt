/*
 * Reports a Browser by its package name, under the name browser rather than browser_package_name.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.browser.Browser

class BrowserParam(browser: Browser): ReportParam {
    override val isEnabled: Boolean = true
    override val name: String = "browser"
    override val value: String = browser.packageName

}
