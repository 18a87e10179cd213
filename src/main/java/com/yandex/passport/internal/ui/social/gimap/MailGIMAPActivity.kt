package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.ui.BaseActivity

/**
 * The host of the mail (GIMAP) sign-in screens; their result callbacks report through
 * [eventReporter] and finish it with the result.
 */
internal open class MailGIMAPActivity : BaseActivity() {

    val eventReporter: EventReporter by lazy { PassportDi.getPassportProcessGlobalComponent().eventReporter }
}
