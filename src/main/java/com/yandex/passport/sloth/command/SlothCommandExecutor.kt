package com.yandex.passport.sloth.command

import com.yandex.passport.sloth.EventReporter

/**
 * Runs the web page's commands: the [parser] reads them, the [handler] holds a performer for each,
 * and the [eventReporter] reports them. Only its constructor is called (by
 * `internal.helper.ServiceProvider`, any type but 0).
 */
internal class SlothCommandExecutor(
    val parser: JsCommandParser,
    val handler: SlothCommandHandler,
    val eventReporter: EventReporter,
)
