/*
 * Shows the given text with " copied" appended as a toast.
 */
package app.ui.content

suspend fun copyText(model: DebugPanelPresenter, text: String) {
    model.toastProvider.show(text + " copied")
}
