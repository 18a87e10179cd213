package query

/**
 * Builds a MediaStore selection from clauses with "?" placeholders. Each added clause is joined to
 * everything added before it with OR while [useOr] is set, else with AND; [useOr] is read at the
 * time of the add.
 */
class QueryBuilder {
    var useOr = true
    private var selection: String? = null
    private val args = ArrayList<String>()

    fun add(clause: String, vararg clauseArgs: String) {
        val current = selection
        selection = if (current == null) {
            "($clause)"
        } else {
            "($current) ${if (useOr) "OR" else "AND"} ($clause)"
        }
        args.addAll(clauseArgs)
    }

    /** Null while nothing was added. */
    fun build(): Query? {
        val current = selection ?: return null
        return Query(current, args.toTypedArray())
    }

    /** A selection and the values of its placeholders, in order. */
    class Query(val selection: String, val mimeTypes: Array<String>)
}
