/*
 * Attaches a navigation action to a router, optionally with a consumer for its results.
 */
package app.navigation2;

import org.jetbrains.annotations.NotNull;

public interface NavigationRouter {

    void attach(
            @NotNull NavigationAction navigationAction,
            NavigationResultConsumer navigationResultConsumer
    );

    final class NavigationRouterDefaults {

        public static void attachWithoutConsumer(NavigationRouter router, NavigationAction action) {

            // Passes null as the consumer, so any implementation of attach must accept a null
            // consumer.
            router.attach(action, null);
        }
    }
}
