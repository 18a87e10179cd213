package com.yandex.passport.sloth.url

import com.yandex.passport.sloth.EventReporter
import com.yandex.passport.sloth.ErrorProcessor
import com.yandex.passport.sloth.FinishProcessor
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.AccountDataProvider

/**
* Holds the dependencies used by URL processing.
*/
internal class UrlProcessorDependencies(
	val params: SlothParams,
	val baseUrlProvider: AccountDataProvider,
	val urlChecker: UrlChecker,
	val finishProcessor: FinishProcessor,
	val errorProcessor: ErrorProcessor,
	val reporter: EventReporter
)
