/*
 * Maps a Permission to its permissionString, for use as a mapping function.
 */
package permissions

object PermissionToName : (Permission) -> String {
    override fun invoke(value: Permission): String {
        return value.permissionString
    }
}
