package app.feed

import app.account.AccountManagerImpl

/**
 * Account, config and state resolver handed to feed components together.
 */
class FeedDependencies internal constructor(
    val accountManager: AccountManagerImpl,
    val config: FeedConfig,
    val feedConditionsResolver: PostStateResolver
)
