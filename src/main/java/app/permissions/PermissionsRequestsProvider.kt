package app.permissions

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Runtime permission requests of the app's services, for the activity to show.
 */
class PermissionsRequestsProvider {

    val requests = MutableSharedFlow<PermissionRequest>(extraBufferCapacity = 1)
}
