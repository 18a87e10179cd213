/*
 * Sealed set of outcomes for the logout bottom sheet: no action, logout with its properties and
 * chosen behaviour, or delete with properties only.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.logout.LogoutAction

sealed interface LogoutBottomSheetAction {

  object NoAction : LogoutBottomSheetAction

  data class Logout(val properties: LogoutProperties, val behaviour: LogoutAction) :
      LogoutBottomSheetAction

  data class Delete(val properties: LogoutProperties) : LogoutBottomSheetAction
}
