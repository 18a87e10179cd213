package permissions

/**
 * A request waiting for the result of a permission request; it gets every result.
 */
fun interface PendingRequest {
    fun handle(result: PermissionSource)
}
