/*
 * Fetches the startup Config in one suspending call whose value arrives wrapped in NetworkResult.
 */
package app.network.api;

import com.yandex.rhythm.network.model.startup.Config;

import org.jetbrains.annotations.NotNull;

public interface ConfigApi {
    Object getConfig(@NotNull kotlin.coroutines.Continuation<? super NetworkResult<Config>> continuation);
}
