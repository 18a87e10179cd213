package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * Payload of the page's command; no field of it is read yet, so any it sends are ignored.
 */
@Serializable
class PhoneHintData
