package com.yandex.passport.sloth

/**
 * Ends a sloth session: its results go to [actionReporter], its failures to [eventReporter].
 */
internal class SlothFinishProcessor(
    val actionReporter: SlothActionReporter,
    val eventReporter: EventReporter
)
