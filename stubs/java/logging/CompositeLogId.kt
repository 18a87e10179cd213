// Stand-in for the maker's DivKit log id (not available): only the member the app reads.
package logging

/** Identifies a shown div in logs: the scope's log id, the data tag and the action's log id. */
data class CompositeLogId(
    val scopeLogId: String,
    val dataTag: String,
    val actionLogId: String,
)
