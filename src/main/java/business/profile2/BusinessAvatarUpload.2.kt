package business.profile2

import app.network.api.NetworkResult
import app.network.api.isSuccess
import app.network.api.safeApiCall
import app.network.call.NetworkReportUtils
import com.yandex.attachments.base.FileInfo
import com.yandex.rhythm.network.model.business.UpdateBusinessProfileDto

internal class BusinessAvatarUpload(
    private val profileUpdater: BusinessProfileUpdater,
    private val avatarInfo: FileInfo,
    private val businessId: String,
) {

    /**
     * Returns true only when both the image upload and the profile update succeed; each failure is
     * reported before returning false.
     */
    suspend fun upload(): Boolean {
        // Uploaded at 320 by 320 pixels.
        val uploadedImage = profileUpdater.uploadCoverImage(avatarInfo, 320, 320).onFailure {
            profileUpdater.errorReporter.handleError(it)
        }.getOrElse { return false }

        val result = safeApiCall { profileUpdater.businessApi.updateBusiness(businessId, UpdateBusinessProfileDto(uploadedImage)) }
        when (result) {
            is NetworkResult.Success -> Unit
            is NetworkResult.Failure -> {
                NetworkReportUtils.reportError(
                    profileUpdater.errorReporter.reporter,
                    "business_avatar_update",
                    "business_profile",
                    result.exception
                )
            }
        }
        return result.isSuccess()
    }
}
