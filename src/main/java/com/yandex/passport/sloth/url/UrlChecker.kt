package com.yandex.passport.sloth.url

import android.net.Uri

/**
 * Tells the links that a sloth page opens apart: those of the session's own service stay in the
 * page, and the service's finish page ends the session.
 */
internal class UrlChecker {

    /** True where [url] is on the host (and port) of the session's [start] page. */
    fun isOwn(start: Uri?, url: Uri) = start != null && start.host == url.host && start.port == url.port

    /** True for the page that the service leads to when the page's work is done. */
    fun isFinish(url: Uri) = url.path?.trimEnd('/')?.endsWith("/am/finish") == true

    /** True where the finish page reports that the work succeeded. */
    fun isSuccess(url: Uri) = url.getQueryParameter("status") == "ok"
}
