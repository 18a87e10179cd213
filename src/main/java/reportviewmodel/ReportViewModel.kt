package reportviewmodel

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.report.di.ReportModelComponent

/**
 * Keeps the report screen's model component across view recreation; the fragment creates it on
 * its first view.
 */
internal class ReportViewModel(
    val modelComponentFactory: ReportModelComponent.Factory,
) : ViewModel() {

    var modelComponent: ReportModelComponent? = null

    /**
     * Stops the model's work when the screen is gone for good.
     */
    override fun onCleared() {
        modelComponent?.model?.cancelScope()
    }
}
