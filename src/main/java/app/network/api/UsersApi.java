/*
 * Loads a UserDto either for the current user or for a given id, each as a suspending call
 * returning NetworkResult.
 */
package app.network.api;

import com.yandex.rhythm.network.model.profile.UserDto;

import org.jetbrains.annotations.NotNull;

public interface UsersApi {

    Object getCurrentUserInfo(@NotNull kotlin.coroutines.Continuation<? super NetworkResult<UserDto>> continuation);

    Object getUserInfo(@NotNull String userId, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<UserDto>> continuation);
}
