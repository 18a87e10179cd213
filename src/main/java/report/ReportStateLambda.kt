package report

// Leaves the loading state after a report could not be sent.
class ReportStateLambda : (ReportViewState) -> ReportViewState {

    /**
     * Only the loading flag changes, so the reason and the list stay as they are.
     */
    override fun invoke(state: ReportViewState): ReportViewState {
        return state.copy(isLoading = false)
    }
}
