package app.common.exceptions

/**
 * Thrown where a branch is reached that the code rules out, e.g. an auth state none of the
 * handled ones.
 */
class IllegalBranchException() : IllegalStateException() {
    /** [branch] numbers the ruled-out branch at the throwing place; it is not kept. */
    constructor(@Suppress("UNUSED_PARAMETER") branch: Int) : this()
}
