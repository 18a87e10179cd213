package com.yandex.passport.internal.ui.bouncer.model.middleware

/** The bouncer's middlewares: each reads the actions alone and answers. */
internal class BouncerMiddlewares(
    val sortAccountsMiddleware: SortAccountsMiddleware,
    val startSlothMiddleware: StartSlothMiddleware,
    val showMansionMiddleware: ShowMansionMiddleware,
    val deleteBlockedMiddleware: DeleteBlockedMiddleware,
    val loadAccountsMiddleware: LoadAccountsMiddleware,
)
