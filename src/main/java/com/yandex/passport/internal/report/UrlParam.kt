package com.yandex.passport.internal.report

import android.net.Uri

class UrlParam(url: String) : ReportParam {
    /**
     * Converts the Uri to a string before storing it.
     */
    constructor(uri: Uri) : this(uri.toString())
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "url"
    }

    override val value: String = url
}
