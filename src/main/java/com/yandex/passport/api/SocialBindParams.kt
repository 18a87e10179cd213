package com.yandex.passport.api

import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid

/** A social-bind request in the SDK's own types: which account binds which provider. */
interface SocialBindParams {
    val filter: Filter
    val theme: PassportTheme
    val uid: Uid
    val socialBindingConfiguration: ProviderToken
}
