package business.profile2

import com.yandex.attachments.base.FileInfo

internal class BusinessAvatarUpload(
    private val model: BusinessProfileModel,
    private val fileInfo: FileInfo
) : suspend (String) -> Boolean {
    /**
     * Reports an error action on failure; the Boolean result is passed back to
     * updateBusinessProfile.
     */
    override suspend fun invoke(businessId: String): Boolean {
        val uploaded = model.businessProfileUpdater.uploadAvatar(fileInfo, businessId)
        if (!uploaded) {
            model.reportEvent("error", arrayOf("avatar"), null)
        }
        return uploaded
    }
}
