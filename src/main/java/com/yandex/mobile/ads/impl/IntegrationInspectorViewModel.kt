/*
 * Drives the integration inspector screen: UI actions arrive through handleAction, which may push
 * a new ViewState onto a StateFlow and then start a coroutine that loads and maps the items for
 * that state's status. One-off outcomes, such as a shared report, an error or a message, go out as
 * events through a Channel read as a Flow. Each Load, Fail or Select action keeps the old state in
 * previous, so Restore can step back one level at a time.
 */
package com.yandex.mobile.ads.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class IntegrationInspectorViewModel(
    private val getInspectorReportUseCase: GetInspectorReportUseCase,
    private val switchDebugErrorIndicatorVisibilityUseCase: SwitchDebugErrorIndicatorVisibilityUseCase,
    private val getDebugPanelFeedDataUseCase: GetDebugPanelFeedDataUseCase,
    private val getAdUnitsDataUseCase: GetAdUnitsDataUseCase,
    private val getAdUnitDataUseCase: GetAdUnitDataUseCase,
    private val getMediationNetworkDataUseCase: GetMediationNetworkDataUseCase,
    private val debugPanelFeedUiMapper: DebugPanelFeedUiMapper,
    private val adUnitsUiMapper: AdUnitsUiMapper,
    private val adUnitUiMapper: AdUnitUiMapper,
    private val adUnitMediationAdapterUiMapper: AdUnitMediationAdapterUiMapper,
    private val mediationNetworkUiMapper: MediationNetworkUiMapper
) : ViewModel() {
    /**
     * Starts Idle with no previous state and no items; Idle makes reload show the debug panel
     * feed.
     */
    private val mutableState = MutableStateFlow(ViewState(null, LoadStatus.Idle, false, emptyList()))
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    /**
     * A default Channel is a rendezvous channel, so each send suspends until a collector takes the
     * event, which is why sends run in launched coroutines; receiveAsFlow hands each event to one
     * collector only.
     */
    private val mutableEvents = Channel<ViewEvent>()
    val events: Flow<ViewEvent> = mutableEvents.receiveAsFlow()

    /**
     * Refresh and Share leave the state as it is; Load, Fail and Select first push a new state
     * linked to the old one and only then reload, so the load reads the new status.
     */
    fun handleAction(action: ViewAction) {
        when(action) {
            ViewAction.Refresh -> reload()
            ViewAction.Share -> shareReport()

            // The visibility switch runs synchronously, so the reload starts only after it has
            // been applied.
            ViewAction.ToggleErrorIndicator -> {
                switchDebugErrorIndicatorVisibilityUseCase.invoke()
                reload()
            }
            ViewAction.Restore -> restoreState()
            is ViewAction.Load -> {
                val state = mutableState.value
                updateState(
                    state.copy(
                        previous = state,
                        status = LoadStatus.Loading
                    )
                )
                reload()
            }

            is ViewAction.Fail -> {
                val state = mutableState.value
                updateState(
                    state.copy(
                        previous = state,
                        status = LoadStatus.Error(action.message)
                    )
                )
                reload()
            }

            is ViewAction.Select -> {
                // From an Error status, Select shows the chosen item as Selected; from any other
                // status, Selected included, it moves to Toggled with the item's toggle value.
                val state = mutableState.value
                updateState(
                    state.copy(
                        previous = state,
                        status = when (state.status) {
                            is LoadStatus.Error -> LoadStatus.Selected(action.item)
                            else -> LoadStatus.Toggled(action.item.toggle)
                        }
                    )
                )
                reload()
            }

            is ViewAction.Dispatch -> showMessage(action.event)
        }
    }

    /**
     * A success, failure or empty result each becomes exactly one event; the use case runs in
     * viewModelScope, so clearing the ViewModel cancels it.
     */
    private fun shareReport() {
        viewModelScope.launch {
            when (val result = getInspectorReportUseCase.invoke()) {
                is UseCaseResult.Success -> sendEvent(ViewEvent.Report(value = result.value))
                is UseCaseResult.Failure -> sendEvent(ViewEvent.Error(error = result.error))
                is UseCaseResult.Empty -> sendEvent(ViewEvent.Empty)
            }
        }
    }

    /**
     * Steps back one level: the restored state keeps its own previous link, so repeated Restore
     * walks the chain until it is null and then sends NoReport. Its stored items are shown again
     * without a reload.
     */
    private fun restoreState() {
        val previous = mutableState.value.previous
        if (previous == null) {
            sendEvent(ViewEvent.NoReport)
        } else {
            updateState(previous.copy(isRefreshing = false))
        }
    }

    /**
     * Replaces the state whatever its current value is; the loop repeats only if another writer
     * changes the value between the read and compareAndSet.
     */
    private fun updateState(state: ViewState) {
        while (true) {
            val prev = mutableState.value
            if (mutableState.compareAndSet(prev, state)) break
        }
    }

    // Loads the data for the current screen and publishes it as the state's items.
    private fun reload() {
        viewModelScope.launch {
            // The state is read once when the coroutine starts. If the state changes during the load,
            // the loaded items are dropped.
            val state = mutableState.value
            // Idle shows the debug panel feed, Loading the list of ad units, Error one ad unit
            // looked up by the error message, Selected the item's mediation adapters without any
            // use case, and Toggled a mediation network looked up by the toggle.
            val items = when (val status = state.status) {
                LoadStatus.Idle -> debugPanelFeedUiMapper.map(getDebugPanelFeedDataUseCase.invoke())
                LoadStatus.Loading -> adUnitsUiMapper.map(getAdUnitsDataUseCase.invoke())
                is LoadStatus.Error -> adUnitUiMapper.map(getAdUnitDataUseCase.invoke(status.message))
                is LoadStatus.Selected -> adUnitMediationAdapterUiMapper.map(status.item)
                is LoadStatus.Toggled -> mediationNetworkUiMapper.map(
                    getMediationNetworkDataUseCase.invoke(status.toggle)
                )
            }
            // StateFlow.compareAndSet compares by equals, so a current state equal to the captured
            // one still accepts the items.
            mutableState.compareAndSet(state, state.copy(items = items))
        }
    }

    /**
     * The returned Job is ignored by the callers here; the send suspends until the events flow is
     * collected.
     */
    private fun sendEvent(event: ViewEvent): Job = viewModelScope.launch {
        mutableEvents.send(event)
    }

    /**
     * Sends the dispatched text as a Message event with the same suspending send as sendEvent.
     */
    private fun showMessage(message: String) {
        viewModelScope.launch {
            mutableEvents.send(ViewEvent.Message(message = message))
        }
    }

}
