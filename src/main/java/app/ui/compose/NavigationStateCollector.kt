/*
 * Hands each emitted navigation action to the router's attach method, along with the consumer
 * given at construction, one action at a time.
 */
package app.ui.compose

import app.navigation2.NavigationAction
import app.navigation2.NavigationResultConsumer
import app.navigation2.NavigationRouter
import kotlinx.coroutines.flow.FlowCollector

class NavigationStateCollector(val router: NavigationRouter, val consumer: NavigationResultConsumer) : FlowCollector<NavigationAction> {
    override suspend fun emit(value: NavigationAction) {
        router.attach(value, consumer)
    }
}
