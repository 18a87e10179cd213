package com.yandex.passport.sloth.url

import com.yandex.passport.sloth.dependencies.UrlValidator
import source.JsonSource

/** The sloth screen's URL checks: the EULA link validator, with the JSON helpers it is handed. */
class SlothUrlChecker(val eulaUrlChecker: UrlValidator, val json: JsonSource)
