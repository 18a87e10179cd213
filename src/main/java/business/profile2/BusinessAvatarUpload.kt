package business.profile2

import com.yandex.attachments.base.FileInfo

internal class BusinessAvatarUpload(
    private val model: BusinessProfileModel,
    private val fileInfo: FileInfo
) : suspend (String) -> Boolean {
    /**
     * Shows an error progress on failure; the Boolean result is passed back to
     * updateBusinessProfile.
     */
    override suspend fun invoke(businessId: String): Boolean {
        val uploaded = model.profileUpdater.uploadAvatar(fileInfo, businessId)
        if (!uploaded) {
            model.showProgress("error", arrayOf("avatar"), null)
        }
        return uploaded
    }
}
