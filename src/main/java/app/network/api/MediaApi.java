package app.network.api;

import account.AccountItemData;

import com.yandex.rhythm.network.model.media.MediaDto;

import org.jetbrains.annotations.NotNull;

/**
 * Uploads one file described by the account item data and returns the resulting media record.
 */
public interface MediaApi {
    Object uploadFile(@NotNull AccountItemData accountItemData, @NotNull kotlin.coroutines.Continuation<? super NetworkResult<MediaDto>> continuation);
}
