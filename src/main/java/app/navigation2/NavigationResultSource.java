/*
 * Exposes a Flow of NavigationAction values for observers.
 */
package app.navigation2;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface NavigationResultSource {

    @NotNull
    Flow<NavigationAction> getResults();
}
