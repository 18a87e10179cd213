package com.yandex.passport.sloth

import com.yandex.passport.sloth.data.SlothTheme
import com.yandex.passport.sloth.dependencies.SlothLoginProperties

/**
 * The kind of registration a login started with these properties leads to, for the registration
 * report.
 */
interface RegistrationTypeProvider {
    fun getRegistrationType(properties: SlothLoginProperties): SlothTheme
}
