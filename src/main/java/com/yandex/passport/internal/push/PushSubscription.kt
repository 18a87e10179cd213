package com.yandex.passport.internal.push

import com.yandex.passport.internal.entities.Uid

/** The account [uid] receives the sign-in service's pushes on the device token whose SHA-256 is [tokenHash]. */
data class PushSubscription(val uid: Uid, val tokenHash: String)
