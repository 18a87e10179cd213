package com.yandex.passport.common.permission

import android.content.Context

/**
 * Asks the user for the SDK's runtime permissions in [context]; built by the logging module's
 * provider.
 */
class PermissionRequester(val context: Context)
