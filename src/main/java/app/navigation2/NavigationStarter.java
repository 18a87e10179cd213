package app.navigation2;

import com.yandex.rhythm.navigation.api.NavigationData;

import org.jetbrains.annotations.NotNull;

/**
 * Destination of navigation data: creates the screen that shows the data.
 */
public interface NavigationStarter {

    @NotNull
    NavigationScreen create(
            @NotNull NavigationData<?> navigationData
    );
}
