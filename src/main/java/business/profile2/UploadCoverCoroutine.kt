package business.profile2

import com.yandex.attachments.base.FileInfo

internal class UploadCoverCoroutine(
    private val model: BusinessProfileModel,
    private val fileInfo: FileInfo
) : suspend (String) -> Boolean {
    /**
     * Same contract as BusinessAvatarUpload but for the cover: reports an error action on failure
     * and returns the upload result.
     */
    override suspend fun invoke(businessId: String): Boolean {
        val uploaded = model.businessProfileUpdater.uploadCover(fileInfo, businessId)
        if (!uploaded) {
            model.reportEvent("error", arrayOf("cover"), null)
        }
        return uploaded
    }
}
