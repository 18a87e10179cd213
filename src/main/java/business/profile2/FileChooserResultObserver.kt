/*
 * Collects the model's activity result flow into a FileChooserResultCollector, suspending while
 * the flow runs.
 */
package business.profile2

internal class FileChooserResultObserver(
    private val model: BusinessProfileModel
) {
    suspend fun observe() {
        model.resultObserver.resultFlow.collect(FileChooserResultCollector(model))
    }
}
