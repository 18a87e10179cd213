/*
 * Reports a WebCardSlothResult under result using its full toString, with no masking of contents.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothResult

internal class SlothResultParam(result: WebCardSlothResult) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "result"
    }

    override val value: String = result.toString()
}
