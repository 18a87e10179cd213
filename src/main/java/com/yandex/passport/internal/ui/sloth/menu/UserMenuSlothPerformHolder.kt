/*
 * Wraps a single UserMenuSlothPerformBinder in a read-only property.
 */
package com.yandex.passport.internal.ui.sloth.menu

internal class UserMenuSlothPerformHolder(val userMenuSlothPerformBinder: UserMenuSlothPerformBinder)
