package com.yandex.passport.internal.push

/**
 * A value of the client-token dropping interactor's five-value form (TokenCoordinatorFactory).
 * No file calls a member of it, so it has none.
 */
class PushTokenManager
