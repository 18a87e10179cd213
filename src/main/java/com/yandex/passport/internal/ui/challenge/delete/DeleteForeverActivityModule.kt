package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.internal.properties.DeleteAccountProperties

/** The delete-forever screen's module value: the properties that the screen was opened with. */
class DeleteForeverActivityModule(@JvmField val deleteAccountProperties: DeleteAccountProperties)
