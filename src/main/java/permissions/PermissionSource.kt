package permissions

/**
 * The outcome of a permission request as the callbacks see it: the permissions it reports.
 */
interface PermissionSource {
    val permissions: Set<Permission>
}
