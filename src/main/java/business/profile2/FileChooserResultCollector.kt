/*
 * Handles file chooser results for the business profile. A successful result with a readable file
 * for the avatar or cover request reports a saving event, then hands an upload function to
 * model.updateBusinessProfile. FileChooserResultObserver feeds it the model's activity result
 * flow. Results with another code, request code, no data or no file info are dropped silently.
 */
package business.profile2

import app.core.ActivityResultBus
import filechooser.getFileInfo
import kotlinx.coroutines.flow.FlowCollector

internal class FileChooserResultCollector(
    private val model: BusinessProfileModel
) : FlowCollector<ActivityResultBus.Result> {
    override suspend fun emit(
        state: ActivityResultBus.Result
    ) {
        val requestCode = state.requestCode
        // Only result code -1 goes on; any other result code returns at once.
        if (state.resultCode == -1) {
            val data = state.data
            // 100 is the avatar picker request, 101 the cover picker request
            if (requestCode == 100) {
                if (data != null) {
                    val intentFileInfo = getFileInfo(data)
                    // A null file info skips both the event and the upload, so nothing reports
                    // that the pick could not be read.
                    if (intentFileInfo != null) {
                        model.reportEvent("saving", arrayOf("avatar"), null)
                        model.updateBusinessProfile(
                            2132018707,
                            BusinessAvatarUpload(model, intentFileInfo)
                        )
                    }
                    return
                }
                return
            } else if (requestCode == 101) {
                if (data != null) {
                    val intentFileInfo2 = getFileInfo(data)
                    if (intentFileInfo2 != null) {
                        model.reportEvent("saving", arrayOf("cover"), null)
                        model.updateBusinessProfile(
                            2132018708,
                            UploadCoverCoroutine(model, intentFileInfo2)
                        )
                    }
                    return
                }
                return
            } else {
                return
            }
        } else {
            return
        }
    }
}
