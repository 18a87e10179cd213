/*
 * A callback that receives a Flow of navigation results.
 */
package app.navigation2;

import kotlinx.coroutines.flow.Flow;

import com.yandex.rhythm.navigation.api.NavigationResult;

import org.jetbrains.annotations.NotNull;

public interface NavigationResultConsumer {

    /**
     * Receives the stream itself, so the consumer chooses when to collect it.
     */
    void onResult(
            @NotNull Flow<? extends NavigationResult> flow
    );
}
