/*
 * Uploads a chosen image and then sets a business profile's cover or avatar to the resulting URL.
 * Both public methods go through uploadCoverImage, which rejects non-images, downscales the file
 * with the chooser converter, uploads the bytes and returns the URL. Only after that succeeds is
 * updateBusiness called, with a DTO that sets just the one field. A failure at either step is
 * reported under business_profile and becomes a false result, so callers get no exception.
 */
package business.profile2

import android.util.Size
import app.chooser3.ChooserConverter
import com.yandex.attachments.base.FileInfo
import com.yandex.rhythm.network.api.BusinessApi
import com.yandex.rhythm.network.model.business.UpdateBusinessProfileDto
import app.coroutines.CoroutineDispatchers
import errors.ErrorReporter
import kotlinx.coroutines.withContext
import app.media.MediaType
import app.media.MediaUploader
import app.network.api.isSuccess
import app.network.api.onFailure
import app.network.api.safeApiCall
import app.network.call.reportSimpleError

class BusinessProfileUpdater(
    private val mediaUploader: MediaUploader,
    private val businessApi: BusinessApi,
    private val chooserConverter: ChooserConverter,
    private val errorReporter: ErrorReporter,
    private val ioDispatcher: CoroutineDispatchers
) {

    suspend fun uploadCover(
        file: FileInfo,
        businessGuid: String
    ): Boolean = withContext(ioDispatcher) {
        // Bounds the cover to 1920 by 1080. If the upload fails, the error is reported and
        // withContext returns false without calling the API.
        val coverUrl =
            uploadCoverImage(file, 1920, 1080)
                .onFailure { errorReporter.reportError("business_profile", it) }
                .getOrElse { return@withContext false }

        safeApiCall {
            businessApi.updateBusiness(
                businessGuid,
                profile = UpdateBusinessProfileDto(
                    coverUrl = coverUrl
                )
            )
        }.onFailure { error ->
            errorReporter.reporter.reportSimpleError(
                service = "business_profile",
                exception = error,
                sourcePrefix = "business_cover_update"
            )
        }.isSuccess
    }

    /**
     * Avatars are bounded to 320 by 320. Unlike uploadCover, this method does not switch to
     * ioDispatcher itself.
     */
    suspend fun uploadAvatar(avatarInfo: FileInfo, businessId: String): Boolean {
        val uploadedImage = uploadCoverImage(avatarInfo, 320, 320).onFailure {
            errorReporter.reportError("business_profile", it)
        }.getOrElse { return false }

        return safeApiCall {
            businessApi.updateBusiness(businessId, UpdateBusinessProfileDto(avatarUrl = uploadedImage))
        }.onFailure { error ->
            errorReporter.reporter.reportSimpleError(
                service = "business_profile",
                exception = error,
                sourcePrefix = "business_avatar_update"
            )
        }.isSuccess
    }

    /**
     * Java callers see this method as getImageUrl. Width and height only cap the converted bytes,
     * and any converter failure is returned as it is.
     */
    @JvmName("getImageUrl")
    suspend fun uploadCoverImage(
        file: FileInfo,
        width: Int,
        height: Int
    ): Result<String> {
        if (file.isImage().not()) {
            return Result.failure(
                IllegalArgumentException("Wrong media type of file. Should be image")
            )
        }

        val updatedCoverPayload = chooserConverter.getImageByteArray(
            info = file,
            maxWidth = width,
            maxHeight = height,
        ).getOrElse { return Result.failure(it) }

        // imageSize is the original file's width and height, not the capped bounds. A successful
        // upload result is reduced to its url.
        return mediaUploader.upload(
            fileName = file.displayName,
            mediaType = MediaType.IMAGE,
            fileBytes = updatedCoverPayload,
            imageSize = Size(file.width, file.height),
        ).map { coverVariant ->
            coverVariant.url
        }
    }
}
