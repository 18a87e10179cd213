package onboarding.welcome

import app.account.AccountManagerImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OnboardingCategoriesObserverImpl(
    accountManager: AccountManagerImpl,
    dispatcher: CoroutineDispatcher,
) {

    /**
     * Read-only view of a flag that starts false; nothing here can set it.
     */
    val state = MutableStateFlow(false).asStateFlow()

    /**
     * No replay, so subscribers that join after an emit miss it.
     */
    val screenShownEvents = MutableSharedFlow<Unit>()

    val categoriesUpdates = screenShownEvents.asSharedFlow()

    /**
     * A scope built on the given dispatcher, with no job to cancel it here.
     */
    val scope = CoroutineScope(dispatcher)

    /**
     * Tells the subscribers that the categories screen has been shown; sent from this observer's
     * own scope, so the caller doesn't wait for them.
     */
    fun handleScreenShown() {
        scope.launch { emitCategoriesScreenShown(this@OnboardingCategoriesObserverImpl) }
    }
}
