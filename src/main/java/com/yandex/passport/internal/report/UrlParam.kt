package com.yandex.passport.internal.report

import android.net.Uri
import com.yandex.passport.common.url.CommonUrl

class UrlParam(url: String) : ReportParam {
    /**
     * Converts the Uri to a string through CommonUrl.fromUri before storing it.
     */
    constructor(uri: Uri) : this(CommonUrl.fromUri(uri))
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "url"
    }

    override val value: String = url
}
