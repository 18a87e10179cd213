/*
 * Converts public social-bind settings into SocialBindProperties, and wraps the conversion in an
 * object so Java callers get a static from method.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportSocialBindProperties
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid

@JvmName("fromProperties")
internal fun PassportSocialBindProperties.toSocialBindProperties() =
    SocialBindProperties(
        filter = Filter.from(filter),
        theme = theme,
        uid = Uid.from(uid),
        socialBindingConfiguration = socialBindingConfiguration
    )

/** The Java-style entry point the social-bind contract calls. */
internal object SocialBindPropertiesConverter {
    // JvmStatic makes from a static method on the object's class for Java callers.
    @JvmStatic
    fun from(properties: PassportSocialBindProperties): SocialBindProperties = properties.toSocialBindProperties()
}
