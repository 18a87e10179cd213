package com.yandex.passport.internal.core.accounts

/**
 * The result of an account refresh's permissions request. No file reads its fields, so it holds
 * none.
 */
class BackendPermissionBundle
