/*
 * Asks the model's logs manager to clear the logs. A failure goes to logSendError, and success
 * shows a toast.
 */
package debug.panel.settings

internal class ClearLogsCoroutine(private val model: DebugPanelSettingsModel) {

    suspend fun run() {
        model.logsManager.value
            .clearLogs().let {
                it.onFailure { e -> model.logSendError(e) }
                it.onSuccess { model.toastProvider.showToast("Logs have been cleared") }
            }
    }
}
