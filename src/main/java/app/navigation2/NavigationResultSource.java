package app.navigation2;

import flow.Flow2;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes the stream of navigation actions.
 */
public interface NavigationResultSource {

    @NotNull
    Flow2<NavigationAction> getResults();
}
