package app.navigation2;

import com.yandex.rhythm.navigation.api.NavigationData;
import com.yandex.rhythm.navigation.api.NavigationResult;

import org.jetbrains.annotations.NotNull;

/**
 * Starts navigation with typed data and returns a handle to it.
 */
public interface NavigationStarter {

    @NotNull
    <ND extends NavigationData<NR>, NR extends NavigationResult> NavigationHandle navigate(
            @NotNull ND nd
    );
}
