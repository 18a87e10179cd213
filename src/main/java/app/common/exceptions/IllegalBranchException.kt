package app.common.exceptions

/**
 * Thrown where a branch is reached that the code rules out, e.g. an auth state none of the
 * handled ones.
 */
class IllegalBranchException : IllegalStateException()
