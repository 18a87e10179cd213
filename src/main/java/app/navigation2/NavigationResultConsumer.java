package app.navigation2;

import flow.Flow2;

import com.yandex.rhythm.navigation.api.NavigationResult;

import org.jetbrains.annotations.NotNull;

/**
 * Receives a flow of navigation results.
 */
public interface NavigationResultConsumer {

    void onResult(
            @NotNull Flow2<? extends NavigationResult> flow
    );
}
