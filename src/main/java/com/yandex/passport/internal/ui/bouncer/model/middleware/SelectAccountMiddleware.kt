package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.report.reporters.BadgesReporter

/**
 * The bouncer's account-selection middleware, as `SingleProviderFactory` builds it: only its
 * constructor is called in the tree (the bouncer answers a chosen account in `BouncerFlowActor`).
 */
internal class SelectAccountMiddleware(private val badgesReporter: BadgesReporter)
