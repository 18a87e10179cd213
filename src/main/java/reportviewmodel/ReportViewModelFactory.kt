/*
 * Builds the report screen's view model for a ViewModelProvider, passing on its component factory.
 */
package reportviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.report.di.ReportModelComponent

internal class ReportViewModelFactory(
    private val modelComponentFactory: ReportModelComponent.Factory,
) : ViewModelProvider.Factory {

    fun create(): ViewModelProvider.Factory = this

    /**
     * Any requested class gets a ReportViewModel; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ReportViewModel(modelComponentFactory) as T
}
