/*
 * Groups the user menu activity with its menu and progress properties as one value.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.properties.UserMenuProperties

internal class UserMenuDependencies(
    val userMenuActivity: UserMenuActivity,
    val userMenuProperties: UserMenuProperties,
    val progressProperties: ProgressProperties
)
