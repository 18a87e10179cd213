package callbacks

import com.yandex.passport.internal.SocialConfiguration

/** Receives the configuration of the social provider whose button was pressed. */
fun interface ConfigurationCallback {
    fun invoke(configuration: SocialConfiguration)
}
