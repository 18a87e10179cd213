/*
 * Wires the report screen's MVI parts together by handing the injected model, view and navigation
 * processing to the base component's factory methods, without building any of them itself.
 */
package report

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

internal class ReportComponent(
    private val model: ReportModel,
    private val viewController: ReportView,
    private val navigationProcessing: NavigationProcessing
): BaseMviComponent<ReportAction, ReportEvent, ReportViewState, ReportModel, ReportView>() {
    override fun createEffectSource(): NavigationProcessing {
        return navigationProcessing
    }

    override fun createViewController(): ReportView {
        return viewController
    }

    override fun createModel(): ReportModel {
        return model
    }
}
