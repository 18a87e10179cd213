package com.yandex.mobile.ads.impl

/** The integration inspector's screen: its [status], its rows, and the screen that Restore goes back to. */
internal data class ViewState(
    val previous: ViewState?,
    val status: LoadStatus,
    val isRefreshing: Boolean,
    val items: List<ListUnit>,
)

/** Which of the inspector's screens shows, named by the action that opens it. */
internal sealed class LoadStatus {
    /** The first screen: the app, its ad network settings, the mediation networks. */
    object Idle : LoadStatus()

    /** The list of ad units. */
    object Loading : LoadStatus()

    /** One ad unit, by its id. */
    data class Error(val message: String) : LoadStatus()

    /** One mediation adapter of an ad unit. */
    data class Selected(val item: DebugPanelMediationAdapterData) : LoadStatus()

    /** One mediation network, by its name. */
    data class Toggled(val toggle: String) : LoadStatus()
}

/** What the inspector's rows ask of its view model. */
internal sealed class ViewAction : DebugAction {
    object Refresh : ViewAction()

    object Share : ViewAction()

    object ToggleErrorIndicator : ViewAction()

    object Restore : ViewAction()

    /** Opens the list of ad units. */
    object Load : ViewAction()

    /** Opens the ad unit whose id is [message]. */
    data class Fail(val message: String) : ViewAction()

    data class Select(val item: DebugPanelMediationAdapterData) : ViewAction()

    /** Shows [event] as a message. */
    data class Dispatch(val event: String) : ViewAction()
}

/** What the inspector's view is told once. */
internal sealed class ViewEvent {
    /** The report to share. */
    data class Report(val value: String) : ViewEvent()

    data class Error(val error: String) : ViewEvent()

    /** No report: the app has no ad units. */
    object Empty : ViewEvent()

    /** Restore found no screen to go back to. */
    object NoReport : ViewEvent()

    data class Message(val message: String) : ViewEvent()
}
