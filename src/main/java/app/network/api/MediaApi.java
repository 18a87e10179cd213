package app.network.api;

import com.yandex.rhythm.network.model.media.MediaDto;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

/**
 * Uploads one file sent as the request body and returns the resulting media record.
 */
public interface MediaApi {
    Object uploadFile(@NotNull RequestBody body, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<MediaDto>> continuation);
}
