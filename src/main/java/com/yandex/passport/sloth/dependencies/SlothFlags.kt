/*
 * Holds a single flag value, the SlothTheme stored as registrationType.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.data.SlothTheme

data class SlothFlags (val registrationType: SlothTheme)
