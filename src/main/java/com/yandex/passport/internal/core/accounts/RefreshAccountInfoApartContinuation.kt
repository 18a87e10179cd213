/*
 * Suspends until the permissions request completes, returning its bundle or null.
 */
package com.yandex.passport.internal.core.accounts

import kotlinx.coroutines.Deferred

suspend fun refreshAccountInfoApartContinuation(permissionsAsync: Deferred<BackendPermissionBundle?>) =
        permissionsAsync.await()
