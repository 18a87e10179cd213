package app.permissions

/**
 * Runtime permissions to ask the user for, by their manifest names.
 */
data class PermissionRequest(val permissions: List<String>)
